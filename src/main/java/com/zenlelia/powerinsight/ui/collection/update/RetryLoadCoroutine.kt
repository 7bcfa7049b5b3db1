/*
 * Calls the activity's getProgress again from the caller's coroutine, adding nothing around it.
 */
package com.zenlelia.powerinsight.ui.collection.update

class RetryLoadCoroutine(val activity: CollectionUpdateActivity) {
    suspend operator fun invoke() {
        activity.getProgress()
    }
}
