/*
 * Suspends for one second without blocking the thread, then sends status 0 to the activity.
 */
package com.zenlelia.powerinsight.ui.collection.update

import kotlinx.coroutines.delay

class DelayedResetCoroutine2(val activity: CollectionUpdateActivityNew) {
    suspend operator fun invoke() {
        delay(1000L)
        activity.sendStatus(0)
    }
}
