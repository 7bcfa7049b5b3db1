/*
 * Turns a numeric error code into a failure dialog for DataCollectionActivity: the code is looked
 * up in CrcTables' error message map, a found name is resolved to a string resource, and the text
 * is formatted into the common failed-to-do message shown through DialogHelper.
 */
package com.zenlelia.powerinsight.ui.collection

import com.zenlelia.powerinsight.R
import app.coroutine.DialogHelper
import app.cache.CrcTables
import app.welmero.coroutine.MapLookup
import app.ui.StringResolver

class ErrorMessageShower(
    private val errorCode: Int,
    private val collectionActivity: DataCollectionActivity,
) {

    fun show() {
        val resIdName = MapLookup.lookup(errorCode, CrcTables.instance.errorMessages) as String?
        // Falls back to the raw code when no message is mapped to it.
        val errorMessage = if (resIdName.isNullOrEmpty()) {
            errorCode.toString()
        } else {
            StringResolver.getResourceString(collectionActivity, resIdName)
        }
        val activityHelper = collectionActivity.activityHelper
        val message = collectionActivity.getString(R.string.string_common_failed_to_do_sth, errorMessage)
        DialogHelper.show(
            byteArrayOf(),
            byteArrayOf(),
            message,
            activityHelper,
            message,
            null,
        )
    }
}
