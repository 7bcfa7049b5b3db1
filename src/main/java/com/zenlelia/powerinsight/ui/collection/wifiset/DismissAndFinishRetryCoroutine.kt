/*
 * Runs the same steps as dismissAndFinishCoroutine: it ends any refresh, dismisses the presenter
 * and shows the OK-only config failure message. The activity finishes only on a true callback.
 */
package com.zenlelia.powerinsight.ui.collection.wifiset

import com.zenlelia.powerinsight.R

fun dismissAndFinishRetryCoroutine(
    activity: CollectionWifiListActivity
) {
    if (activity.binding.refreshLayout.isRefreshing) {
        activity.binding.refreshLayout.finishRefresh(200, true, false)
    }
    activity.presenter.dismiss()
    activity.activityHelper.showOkOnly(
        activity.getString(
            R.string.config_failure,
        ),
        callback = { if (it) activity.finish() },
    )
}
