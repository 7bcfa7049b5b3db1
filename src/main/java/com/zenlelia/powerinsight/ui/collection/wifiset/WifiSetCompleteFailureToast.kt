/*
 * Shows an error-code dialog whose code text comes from a fixed decoded string.
 */
package com.zenlelia.powerinsight.ui.collection.wifiset

import app.coroutine.DialogHelper
import strings.StringDecoder
import com.zenlelia.powerinsight.R

fun WifiSetCompleteFailureToast(activity: CollectionWifiSetActivity) = with(activity) {
    // The decoded text fills the error_code_n placeholder.
    val errorCodeString = getString(R.string.error_code_n, StringDecoder.decode(byteArrayOf(), byteArrayOf(-80, -76)))
    DialogHelper.show(byteArrayOf(), byteArrayOf(), errorCodeString, activityHelper, errorCodeString, null)
}
