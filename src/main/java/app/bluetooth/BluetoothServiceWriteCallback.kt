/*
 * Handles write results for a BLE service, retrying failures through a counter and marking a
 * matched write as sent. On failure, a retryCount below 3 schedules sendState back to 0 after two
 * seconds. A failure that brings the count to 3 resets the state at once. Depending on the current
 * request's name, it then either removes that request from the pending list, posts an event and
 * sends the next one, or increments failCount. A successful write with a matching ID records both
 * timestamps. For a polling request whose client flags a resend, it also clears the receive buffer
 * and lets the request parse an empty response.
 */
package app.bluetooth

import android.os.SystemClock
import com.zenlelia.baselibrary.utils.LogUtils
import com.zenlelia.powerinsight.service.BluetoothServiceK
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.modbus.PollingRequest
import app.network.EventMsg
import org.greenrobot.eventbus.EventBus
import strings.StringDecoder
import util.ByteUtils
import java.util.Arrays
import blemanager.BleWriteError
import blemanager.WriteCallback

class BluetoothServiceWriteCallback(private val service: BluetoothServiceK) : WriteCallback() {

    override fun onWriteFailure(exception: BleWriteError) {
        val logMsg = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val logLevel = LogUtils.level

        // Counting from 0, failures one and two take the delayed branch, and the third reaches the
        // limit, after which the counter is set back to 0.
        service.retryCount++

        if (service.retryCount < 3) {
            service.scope.launch {
                delay(2000)
                service.sendState = 0
            }
        } else {
            service.sendState = 0
            val taskMsg = StringDecoder.decode(byteArrayOf(), byteArrayOf())

            val taskName = service.currentRequest?.name
            if (taskName == StringDecoder.decode(byteArrayOf(), byteArrayOf())
                || taskName == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                // 从请求列表中移除当前任务
                val list = service.pendingList
                list.remove(service.currentRequest)

                EventBus.getDefault().post(EventMsg(StringDecoder.decode(byteArrayOf(), byteArrayOf()), ""))

                service.sendNext()
            } else {
                service.failCount = service.failCount + 1
            }
            service.retryCount = 0
        }
    }

    override fun onWriteSuccess(bleWriteId: Int, writeId: Int, data: ByteArray?) {
        if (data != null) {
            val msgPrefix = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            ByteUtils.bytesToHex(data, 0, data.size)
            val logLevel = LogUtils.level
            val msgData = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            ByteUtils.bytesToHex(data, 0, data.size)
        }

        // Only an acknowledgement for the tracked write ID advances the state; any other ID leaves
        // it unchanged.
        if (writeId == bleWriteId) {
            service.sendState = 2
            service.retryCount = 0
            service.lastActivityTime = SystemClock.elapsedRealtime()
            service.lastWriteTime = System.currentTimeMillis()

            val currentTask = service.currentRequest
            if (currentTask is PollingRequest) {
                if (currentTask.client?.needResendFlag_ET == 1) {
                    val msgResend = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    val logLevel = LogUtils.level
                    service.sendState = 0
                    // Zeroing the buffer first means the request parses a length of 0 with no
                    // leftover bytes from an earlier response.
                    Arrays.fill(service.receiveBuffer, 0.toByte())
                    service.currentRequest?.parseResponse(service.receiveBuffer, 0)
                } else {
                    val msgNormal = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    val logLevel = LogUtils.level
                }
            }
        }
    }
}
