/*
 * Stops any running refresh, dismisses the presenter and replaces the adapter's items with the
 * scanned access point list.
 */
package com.zenlelia.powerinsight.ui.collection.wifiset

import com.zenlelia.powerinsight.bean.WifiScanReport

fun apListUpdateCoroutine(
    activity: CollectionWifiListActivity,
    aps: java.util.ArrayList<WifiScanReport.ApInfo>,
) {
    if (activity.binding.refreshLayout.isRefreshing) {
        activity.binding.refreshLayout.finishRefresh(200, true, false)
    }
    activity.presenter.dismiss()
    activity.adapter.replaceItems(aps)
}
