/*
 * Suspends for five seconds, then calls sendFc16; cancelling during the wait skips the call.
 */
package com.zenlelia.powerinsight.ui.collection.wifiset

import kotlinx.coroutines.delay

suspend fun WifiListDelayedRefresh(activity: CollectionWifiListActivity):Unit{
    delay(5000)
    CollectionWifiListActivity.sendFc16(activity)
}
