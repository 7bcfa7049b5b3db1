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

class BluetoothServiceWriteCallback(private val service: BluetoothServiceK) : w2.k_2() {

    override fun ʻ(exception: y2.a_2) {
        val logMsg = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val logLevel = LogUtils.level

        service.retryCount++

        if (service.retryCount < 3) {
            service.coroutineScope.launch {
                delay(2000)
                service.state = 0
            }
        } else {
            service.state = 0
            val taskMsg = StringDecoder.decode(byteArrayOf(), byteArrayOf())

            val taskName = service.currentTask?.name
            if (taskName == StringDecoder.decode(byteArrayOf(), byteArrayOf())
                || taskName == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                // 从请求列表中移除当前任务
                val list = service.getRequestList()
                list.remove(service.currentTask)

                EventBus.getDefault().ˈ(EventMsg(StringDecoder.decode(byteArrayOf(), byteArrayOf()), ""))

                service.onTaskRemoved()
            } else {
                service.failCount = service.failCount + 1
            }
            service.retryCount = 0
        }
    }

    override fun ʼ(bleWriteId: Int, writeId: Int, data: ByteArray?) {
        if (data != null) {
            val msgPrefix = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            ByteUtils.toHexString(data, 0, data.size)
            val logLevel = LogUtils.level
            val msgData = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            ByteUtils.toHexString(data, 0, data.size)
        }

        if (writeId == bleWriteId) {
            service.state = 2
            service.retryCount = 0
            service.lastActivityTime = SystemClock.elapsedRealtime()
            service.lastWriteTime = System.currentTimeMillis()

            val currentTask = service.currentTask
            if (currentTask is PollingRequest) {
                if (currentTask.client?.needsResend == 1) {
                    val msgResend = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    val logLevel = LogUtils.level
                    service.state = 0
                    Arrays.fill(service.commandBuffer, 0.toByte())
                    service.currentTask?.parseResponse(service.commandBuffer, 0)
                } else {
                    val msgNormal = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    val logLevel = LogUtils.level
                }
            }
        }
    }
}
