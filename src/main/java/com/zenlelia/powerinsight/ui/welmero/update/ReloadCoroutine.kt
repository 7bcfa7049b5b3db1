/*
 * Reloads progress by handing off directly to the activity's getProgress.
 */
package com.zenlelia.powerinsight.ui.welmero.update

class ReloadCoroutine(private val activity: WelmeroUpdateActivity) {
    suspend fun invoke() {
        activity.getProgress()
    }
}
