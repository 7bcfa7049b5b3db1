/*
 * Connects MeterSetActivity to the collector service. Once bound, it stores the service on the
 * activity, sends the queued requests and installs a callback that forwards each result into a
 * coroutine on the main thread. Disconnection does nothing, so collectorService keeps its last
 * value.
 */
package com.zenlelia.powerinsight.ui.collection.meter

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import androidx.lifecycle.lifecycleScope
import com.zenlelia.baselibrary.utils.LogUtils
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.service.BaseServiceK
import com.zenlelia.powerinsight.service.WifiCollectorServiceK
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.login.callback.MessageHelper
import strings.StringDecoder

class WifiServiceConnection(
    private val activity: MeterSetActivity
) : ServiceConnection {

    // ── ServiceConnection ────────────────────────────────────────────────────────────

    override fun onServiceDisconnected(componentName: ComponentName?) {

    }

    override fun onServiceConnected(n: ComponentName?, service: IBinder?) {
        // The cast to LocalBinder throws ClassCastException for any other binder; if the wrapped
        // service is not a WifiCollectorServiceK, the field becomes null and nothing below runs.
        activity.collectorService =
            (service as BaseServiceK.LocalBinder).service as? WifiCollectorServiceK
        activity.collectorService?.let {
            activity.apply {
                // The progress message appears only when there are frames to send.
                if (requests.isNotEmpty()) {
                    val message = getString(R.string.set_modbus_dev)
                    MessageHelper.showMessage(
                        byteArrayOf(),
                        byteArrayOf(),
                        message,
                        presenter,
                        message
                    )
                }
                it.setRequests(requests)

                // ── nameListener lambda ────────────────────────────────────────────

                val unbindAndFinish: () -> Unit = {
                    try {
                        unbindService(this@WifiServiceConnection)
                    } catch (e: Exception) {
                    }
                    setResult(defaultRequestCode)
                    activity.finish()
                }
                // Each result goes to meterSetCoroutine inside lifecycleScope on Dispatchers.Main,
                // so it runs on the main thread and is cancelled when the activity is destroyed.
                it.callback = { n, code, location ->
                    LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    lifecycleScope.launch(Dispatchers.Main) {
                        // The first two values are passed swapped: code first, then n.
                        meterSetCoroutine(code, n, location)
                    }
                }
            }
        }
    }
}
