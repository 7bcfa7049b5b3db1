/*
 * Shows a failed export on the collection log screen: it resets progress, turns the error id into
 * text and offers a retry dialog.
 */
package com.zenlelia.powerinsight.ui.collection.log

import app.cache.CrcTables
import app.ui.StringResolver
import com.zenlelia.powerinsight.R

internal suspend inline fun CollectionLogUpdater(activity: CollectionlogActivity, id: Int) {
    activity.binding.progressBar.progress = 0
    activity.binding.loadingView.stopAnimation()
    val type = CrcTables.instance.errorMessages[id]
    // Fall back to the raw code when no message is mapped for it
    val codeText = if (type == null || type.isEmpty()) id.toString() else StringResolver.getResourceString(activity, type)
    activity.binding.titleText.text = activity.getString(R.string.export_failed, codeText)
    // Answering yes goes through CollectionLogConfirmListener, which calls startLogRequest again;
    // any other answer leaves the screen as it is.
    activity.activityHelper.showWithButtons(activity.getString(R.string.retry), null, activity.getString(R.string.export_failed, codeText), CollectionLogConfirmListener(activity))
    return
}
