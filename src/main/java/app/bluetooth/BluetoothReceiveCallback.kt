/*
 * Receives BLE frames for a scan service, appending each frame to the service's shared command
 * buffer under its lock and handing all bytes gathered so far to the current task for parsing. The
 * service's retryCount field serves as the buffer's fill position, and timeoutCount is cleared on
 * every frame received.
 */
package app.bluetooth

import com.zenlelia.baselibrary.utils.LogUtils
import com.zenlelia.powerinsight.service.BluetoothScanServiceK
import strings.StringDecoder
import util.ByteUtils
import blemanager.BleWriteError
import blemanager.FrameReceiverBase

class BluetoothReceiveCallback(private val service: BluetoothScanServiceK) : FrameReceiverBase() {

    override fun onClosed() {
    }

    override fun onFrameReceived(data: ByteArray?) {
        if (data == null) return

        val msgPrefix = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        ByteUtils.bytesToHex(data, 0, data.size)
        val logLevel = LogUtils.level
        val msgData = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        ByteUtils.bytesToHex(data, 0, data.size)

        synchronized(service.lock) {
            service.timeoutCount = 0

            // 缓冲区放得下时追加数据并交给当前任务解析
            val bufferLength = service.retryCount + data.size
            // A frame that would overflow the buffer is dropped whole: with 10 bytes buffered, a
            // 20-byte frame and a 25-byte buffer, 30 > 25 and nothing is copied.
            if (bufferLength <= service.commandBuffer.size) {
                System.arraycopy(data, 0, service.commandBuffer, service.retryCount, data.size)
                service.retryCount += data.size

                val finalTask = service.currentTask
                val len = service.retryCount
                finalTask?.parseResponse(service.commandBuffer, len)
            }
        }
    }

    override fun onError(error: BleWriteError?) {
    }
}
