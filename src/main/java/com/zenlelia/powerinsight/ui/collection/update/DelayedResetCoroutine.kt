/*
 * Suspends for one second, then calls sendCommand(0) on the given activity.
 */
package com.zenlelia.powerinsight.ui.collection.update

import kotlinx.coroutines.delay

internal suspend fun runDelayedReset(activity: CollectionUpdateActivity) {
    delay(1000)
    activity.sendCommand(0)
}
