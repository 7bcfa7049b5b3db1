/*
 * Waits five seconds, then calls CollectionWifiListActivity.sendFc16 with the given activity.
 */
package com.zenlelia.powerinsight.ui.collection.wifiset

import kotlinx.coroutines.delay

suspend fun delayedCompleteCoroutine(
    activity: CollectionWifiListActivity,
) {
    delay(5000)
    CollectionWifiListActivity.sendFc16(activity)
}
