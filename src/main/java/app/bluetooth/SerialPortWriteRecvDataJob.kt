package app.bluetooth

import util.ByteUtils
import com.zenlelia.powerinsight.service.SerialPortService

/**
 * Records the sent frame and the received data of a serial port exchange.
 */
class SerialPortWriteRecvDataJob(
    private val service: SerialPortService,
    private val tag: String,
    private val sent: ByteArray,       // frame that was sent
    private val logText: String        // received data as hex text
) {
    suspend fun run() {
        val sendText = ByteUtils.bytesToHex(sent)

        service.writeRecord(tag, service.lastWriteTime, System.currentTimeMillis(), sendText, logText, 1)
    }
}
