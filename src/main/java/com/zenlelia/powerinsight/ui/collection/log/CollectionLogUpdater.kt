package com.zenlelia.powerinsight.ui.collection.log

import messages.DefWithBaseContextWrapper
import app.ui.StringResolver

internal suspend inline fun CollectionLogUpdater(activity: CollectionlogActivity, id: Int) {
    activity.bindingOf().setProgress(0)
    activity.bindingOf().logView.clear()
    val type = DefWithBaseContextWrapper.getMessageMap()[id]
    // Fall back to the raw code when no message is mapped for it
    val codeText = if (type == null || type.isEmpty()) id.toString() else StringResolver.getResourceString(activity, type)
    activity.bindingOf().countText.text = activity.getString(2131820962, codeText)
    activity.getActivityHelper().showWithButtons(activity.getString(2131821696), null, activity.getString(2131820962, codeText), CollectionLogConfirmListener(activity))
    return
}
