/*
 * Same wrap-up as the scope-function version: end an active refresh, dismiss the presenter, then
 * confirm completion.
 */
package com.zenlelia.powerinsight.ui.collection.wifiset

import com.zenlelia.powerinsight.R

fun WifiListCompleteDismissFinishAlt(activity: CollectionWifiListActivity):Unit{
    if (activity.binding.refreshLayout.isRefreshing) {
        activity.binding.refreshLayout.finishRefresh(200, true, false)
    }
    activity.presenter.dismiss()
    activity.activityHelper.showOkOnly(activity.getString(R.string.rod_lord_configuration_completed), { okPressed ->
        if (okPressed) {
            activity.finish()
        }
    })
}
