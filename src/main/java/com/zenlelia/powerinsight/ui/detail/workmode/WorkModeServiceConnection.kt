/*
 * Binds the activity to the work-mode service. On connect it stores the service, shows a loading
 * message, hands over the activity's plans and installs the activity's listener as the service
 * callback. Disconnection is ignored.
 */
package com.zenlelia.powerinsight.ui.detail.workmode

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.service.BaseServiceK

class WorkModeServiceConnection(private val activity: ChooseWorkModeActivity) : ServiceConnection {
    override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
        // The cast throws if the binder is null or is not a BaseServiceK.LocalBinder.
        activity.service = (binder as BaseServiceK.LocalBinder).service
        activity.service?.let { s: BaseServiceK ->
            activity.presenter.showMessage(activity.getString(R.string.loading))
            s.setRequests(activity.plans)
            s.callback = activity.serviceListener
            UnbindAndFinishAction(activity, this)
        }
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        /* empty */
    }
}
