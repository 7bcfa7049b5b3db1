package com.zenlelia.powerinsight.ui.collection.wifiset

import com.zenlelia.powerinsight.R

fun dismissAndFinishCoroutine(
    activity: CollectionWifiListActivity,
) {
    if (activity.binding.iosLoading.isShowing) {
        activity.binding.iosLoading.dismiss(200, true, false)
    }
    activity.presenter.dismiss()
    activity.hintDialog.showOkOnly(
        activity.getString(
            R.string.config_failure,
        ),
        callback = { if (it) activity.finish() },
    )
}
