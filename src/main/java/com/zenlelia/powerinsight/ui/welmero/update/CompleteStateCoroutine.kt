/*
 * Puts the update screen into its finished state: progress step 5, the completion message shown,
 * and cancel enabled again.
 */
package com.zenlelia.powerinsight.ui.welmero.update

import com.zenlelia.powerinsight.R

class CompleteStateCoroutine(private val activity: WelmeroUpdateActivity) {
    suspend fun invoke() {
        activity.progressLiveData.value = 5
        activity.binding.statusText.text = activity.getString(R.string.tips_update_complete)
        activity.binding.cancelButton.isEnabled = true
    }
}
