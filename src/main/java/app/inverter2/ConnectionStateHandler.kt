/*
 * When invoked with true while progress holds 1, clears the Bluetooth request list and resets the
 * update button. FirmwareUploadHandler sets progress to 1 when an upload starts.
 */
package app.inverter2

import com.zenlelia.powerinsight.ui.detail.update.InverterUpdateActivityNew

import java.util.ArrayList

/**
 * 功能：升级进行中收到通知时，清空请求并重置升级按钮
 */
class ConnectionStateHandler(private val activity: InverterUpdateActivityNew) : (Boolean) -> Unit {
    override fun invoke(isConnecting: Boolean) {
        if (!isConnecting) return
        val currentProgress = activity.progress.value
        if (currentProgress != null && currentProgress == 1) {
            activity.bluetoothService?.setRequests(ArrayList())
            activity.resetUpdateButton()
        }
    }
}
