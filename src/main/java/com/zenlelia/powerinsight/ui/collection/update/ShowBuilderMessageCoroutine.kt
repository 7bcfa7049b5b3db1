/*
 * Resets the activity's UI, then shows the builder's accumulated text in an OK-only dialog with a
 * null callback.
 */
package com.zenlelia.powerinsight.ui.collection.update

class ShowBuilderMessageCoroutine(val activity: CollectionUpdateActivity,val builder: StringBuilder) {
    suspend operator fun invoke() {
        activity.resetUi()
        activity.activityHelper.showOkOnly(builder.toString(), null)
    }
}
