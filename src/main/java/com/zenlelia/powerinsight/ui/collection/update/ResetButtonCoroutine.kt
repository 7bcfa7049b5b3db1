package com.zenlelia.powerinsight.ui.collection.update

class ResetButtonCoroutine(val activity: CollectionUpdateActivity) {
    suspend operator fun invoke() {
        activity.stateLiveData.postValue(5)
        activity.binding.statusText.text = activity.getString(2131820934)
        activity.binding.confirmButton.isEnabled = true
    }
}
