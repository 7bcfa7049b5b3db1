package com.zenlelia.powerinsight.ui.detail.workmode

import com.zenlelia.powerinsight.R
import app.ui.StringResolver
import app.cache.CrcTables

fun errorMessageCoroutine(code: Int, activity: ChooseWorkModeActivity) {
    val message: String? = CrcTables.instance.errorMessages[code]
    // Fall back to the numeric code when no message is known for it
    val text: String = if (message.isNullOrEmpty()) code.toString() else StringResolver.getResourceString(activity, message)
    val helper = activity.activityHelper
    val string = activity.getString(R.string.loadingerror, text)
    helper.showOkOnly(string, null)
}
