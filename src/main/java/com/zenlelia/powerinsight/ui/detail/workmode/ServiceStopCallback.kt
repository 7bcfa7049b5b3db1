/*
 * Handles the answer to a confirmation dialog. A true answer tears down the bound service and
 * closes the activity, and a false answer does nothing.
 */
package com.zenlelia.powerinsight.ui.detail.workmode

import com.zenlelia.powerinsight.service.BaseServiceK

class ServiceStopCallback(private val activity: ChooseWorkModeActivity) : (Boolean) -> Unit {
    override fun invoke(confirmed: Boolean) {
        if (confirmed) {
            activity.service?.let {
                s: BaseServiceK ->
                s.disconnect()
            }
            activity.service?.let {
                s: BaseServiceK ->
                s.clearAll()
            }
            activity.service?.let {
                s: BaseServiceK ->
                s.callback = null
            }
            activity.service = null
            try {
                // unbindService throws if the connection is not bound, so that failure is
                // swallowed and finish still runs.
                activity.unbindService((activity.serviceConnection))
            } catch (e: Exception) {
                /* ignore */
            }
            activity.finish()
        }
    }
}
