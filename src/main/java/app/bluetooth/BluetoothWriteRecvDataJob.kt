package app.bluetooth

import kotlin.jvm.internal.Ref
import util.ByteUtils
import com.zenlelia.powerinsight.service.BluetoothServiceK

/**
 * Records the sent frame and the received data of a Bluetooth exchange.
 */
class BluetoothWriteRecvDataJob(
    private val service: BluetoothServiceK,
    private val tag: String,
    private val dataRef: Ref.ObjectRef<ByteArray?>, // frame that was sent
    private val logText: String        // received data as hex text
) {
    suspend fun run() {
        val sendText = ByteUtils.bytesToHex(dataRef.element)

        service.writeRecord(tag, service.lastWriteTime, System.currentTimeMillis(), sendText, logText, 1)
    }
}
