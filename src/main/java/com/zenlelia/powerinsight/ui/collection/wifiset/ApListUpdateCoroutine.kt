package com.zenlelia.powerinsight.ui.collection.wifiset

import com.zenlelia.powerinsight.bean.WifiScanReport

fun apListUpdateCoroutine(
    activity: CollectionWifiListActivity,
    aps: java.util.ArrayList<WifiScanReport.ApInfo?>,
) {
    if (activity.binding.iosLoading.isShowing) {
        activity.binding.iosLoading.dismiss(200, true, false)
    }
    activity.presenter.dismiss()
    activity.adapter.updateList(aps)
}
