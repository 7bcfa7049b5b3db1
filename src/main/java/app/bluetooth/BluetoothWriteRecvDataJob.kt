package app.bluetooth

import app.support.ByteArrayRef
import app.util.toText
import com.zenlelia.powerinsight.service.BluetoothServiceK

/**
 * Records the sent frame and the received data of a Bluetooth exchange.
 */
class BluetoothWriteRecvDataJob(
    private val service: BluetoothServiceK,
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
