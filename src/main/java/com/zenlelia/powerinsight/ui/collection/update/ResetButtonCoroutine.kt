/*
 * Returns the screen to its ready-to-confirm state: it posts state 5, restores the ensure prompt
 * and re-enables the confirm button.
 */
package com.zenlelia.powerinsight.ui.collection.update

import com.zenlelia.powerinsight.R

class ResetButtonCoroutine(val activity: CollectionUpdateActivity) {
    suspend operator fun invoke() {
        activity.stateLiveData.postValue(5)
        activity.binding.statusText.text = activity.getString(R.string.ensure)
        activity.binding.confirmButton.isEnabled = true
    }
}
