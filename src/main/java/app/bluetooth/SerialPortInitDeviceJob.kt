package app.bluetooth

import com.zenlelia.powerinsight.service.SerialPortService
import kotlinx.coroutines.delay

/**
 * Starts the device initialisation of the serial port service after a short delay.
 */
class SerialPortInitDeviceJob(
    private val service: SerialPortService
) {
    suspend fun run() {
        delay(500L)
        SerialPortService.startInitSequence(service)
    }
}
