/*
 * Dismisses the activity's presenter when invoked and does nothing else.
 */
package com.zenlelia.powerinsight.ui.collection.update

class HideProgressCoroutine(val activity: CollectionUpdateActivityNew) {
    suspend operator fun invoke() {
        activity.presenter.dismiss()
    }
}
