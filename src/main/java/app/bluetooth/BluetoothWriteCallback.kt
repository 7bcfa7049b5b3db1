/*
 * Handles write results for the scan service with a bounded retry. Each failure increments
 * taskState. Below 3, a coroutine resets stage to 0 after one second. At 3, stage resets at once
 * and the service finishes the current task. A success whose write ID matches sets stage to 2,
 * clears the failure count and records the activity time.
 */
package app.bluetooth

import android.os.SystemClock
import com.zenlelia.baselibrary.utils.LogUtils
import com.zenlelia.powerinsight.service.BluetoothScanServiceK
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import strings.StringDecoder
import util.ByteUtils
import blemanager.BleWriteError
import blemanager.WriteCallback

class BluetoothWriteCallback(private val service: BluetoothScanServiceK) : WriteCallback() {

    override fun onWriteFailure(error: BleWriteError) {
        val logMsg = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val logLevel = LogUtils.level
        val msgStatus = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        // Starting from 0, the third consecutive failure reaches 3, while a matched success in
        // between resets the count.
        service.taskState++
        if (service.taskState < 3) {
            // 只在协程中执行延迟逻辑
            service.coroutineScope.launch {
                // The wait runs in the service's coroutine scope, so the callback returns without
                // blocking.
                delay(1000)
                service.stage = 0
            }
        } else {
            // 重试次数达到上限
            service.stage = 0
            val msgSkip = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            service.finishCurrentTask()
        }
    }

    override fun onWriteSuccess(bleWriteId: Int, writeId: Int, data: ByteArray?) {
        val msgPrefix = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val logLevel = LogUtils.level
        val msgWrite = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        if (data != null) {
            val msgResponse = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            ByteUtils.bytesToHex(data, 0, data.size)
            val msgData = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            ByteUtils.bytesToHex(data, 0, data.size)
        }

        if (writeId == bleWriteId) {
            service.stage = 2
            service.taskState = 0
            service.lastActivityTime = SystemClock.elapsedRealtime()
        }
    }
}
