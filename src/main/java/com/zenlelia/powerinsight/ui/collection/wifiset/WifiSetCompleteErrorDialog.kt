/*
 * Reports failed front-end network configuration; after acknowledgement it releases the collector
 * service and closes the screen.
 */
package com.zenlelia.powerinsight.ui.collection.wifiset

import android.app.Activity
import com.zenlelia.powerinsight.R

fun WifiSetCompleteErrorDialog(activity: CollectionWifiSetActivity) = with(activity) {

    activityHelper.showOkOnly(getString(R.string.collector_front_end_network_configuration_failed)) { _ ->
        // 先取消监听, 再断开连接.
        collectorService?.callback = null
        collectorService = null
        try {
            // Any unbind exception is swallowed so the result and finish still run.
            unbindService(serviceConnection)
        } catch (ignored: Exception) {
        }
        setResult(Activity.RESULT_OK)
        finish()
    }
}
