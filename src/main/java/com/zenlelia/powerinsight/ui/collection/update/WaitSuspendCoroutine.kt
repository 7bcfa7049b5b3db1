/*
 * Suspends until the activity's getProgress call completes.
 */
package com.zenlelia.powerinsight.ui.collection.update

class WaitSuspendCoroutine(
    private val activity: CollectionUpdateActivityNew
) {
    suspend operator fun invoke() {
        activity.getProgress()
    }
}
