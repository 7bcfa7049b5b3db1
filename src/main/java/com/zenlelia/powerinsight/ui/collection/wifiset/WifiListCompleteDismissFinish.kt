/*
 * Wraps up the Wi-Fi list screen once configuration completes, then waits for the user to confirm.
 */
package com.zenlelia.powerinsight.ui.collection.wifiset

import com.zenlelia.powerinsight.R

fun WifiListCompleteDismissFinish(activity: CollectionWifiListActivity) = with(activity) {
    if (binding.refreshLayout.isRefreshing) {
        binding.refreshLayout.finishRefresh(200, true, false)
    }
    presenter.dismiss()


    activityHelper.showOkOnly(getString(R.string.rod_lord_configuration_completed)) { positive ->
        if (positive) {
            finish()
        }
    }

}
