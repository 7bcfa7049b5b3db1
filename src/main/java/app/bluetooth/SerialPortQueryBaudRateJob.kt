/*
 * After one second, drops every queued and current request of the serial port service. It then
 * installs a single register read, tagged with the given flag, as the service's only request.
 */
package app.bluetooth

import strings.StringDecoder
import app.modbus.ReadRegistersRequest
import com.zenlelia.powerinsight.service.SerialPortService
import kotlinx.coroutines.delay

/**
 * Replaces the pending requests of the serial port service with a single baud rate query.
 */
class SerialPortQueryBaudRateJob(
    private val service: SerialPortService,
    private val defaultFlag: String
) {
    suspend fun run() {
        delay(1000L)
        val flag = defaultFlag
        service.getActiveList().clear()
        // The current request is cleared too, so nothing from the old queue stays in flight.
        service.currentRequest = null

        val requestTag = flag

        // Reads 20 registers starting at 65000.
        val request = ReadRegistersRequest(65000, 20, null, requestTag, 2000, 3000).apply {
            address = StringDecoder.decode(byteArrayOf(), byteArrayOf()).toShort()
        }
        service.setRequests(arrayListOf(request))
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }
}
