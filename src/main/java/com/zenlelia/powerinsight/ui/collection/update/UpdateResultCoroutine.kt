/*
 * Resets the activity's UI, then shows the message in an OK-only dialog with no callback.
 */
package com.zenlelia.powerinsight.ui.collection.update

internal fun runUpdateResult(activity: CollectionUpdateActivity, message: String) {
    activity.resetUi()
    activity.activityHelper.showOkOnly(message, null)
}
