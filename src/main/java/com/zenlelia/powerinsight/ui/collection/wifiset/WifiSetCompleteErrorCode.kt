/*
 * Turns a numeric error code into a readable message and shows it through DialogHelper.
 */
package com.zenlelia.powerinsight.ui.collection.wifiset

import app.cache.CrcTables
import app.welmero.coroutine.MapLookup
import app.coroutine.DialogHelper
import app.ui.StringResolver
import com.zenlelia.powerinsight.R

fun WifiSetCompleteErrorCode(code: Int, activity: CollectionWifiSetActivity) = with(activity) {
    val errorInfo = CrcTables.instance.errorMessages
    // A missing or empty mapping falls back to the raw number, so code 7 becomes "7".
    val stringResourceName = MapLookup.lookup(code, errorInfo) as String?
    val codeString = if (stringResourceName.isNullOrEmpty()) {
        "$code"
    } else {
        // The mapped value is a resource name, resolved here to its text.
        StringResolver.getResourceString(activity, stringResourceName)
    }
    val errorCodeString = getString(R.string.error_code_n, codeString)
    DialogHelper.show(byteArrayOf(), byteArrayOf(), errorCodeString, activityHelper, errorCodeString, null)
}
