package app.bluetooth

import app.support.ByteArrayRef
import app.util.toText
import com.zenlelia.powerinsight.service.SerialPortService

/**
 * Records the sent frame and the received data of a serial port exchange.
 */
class SerialPortWriteRecvDataJob(
    private val service: SerialPortService,
    private val tag: String,
    private val dataRef: ByteArrayRef, // frame that was sent
    private val logText: String        // received data as hex text
) {
    suspend fun run() {
        val bytesToSend = dataRef.value
        val sendText = bytesToSend.toText()

        service.sendAndRecord(tag, service.timeout, System.currentTimeMillis(), sendText, logText, 1)
    }
}
