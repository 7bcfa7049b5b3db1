/*
 * Resets the activity's progress view, then passes the builder's current text to
 * DialogHelper.show, once in each message slot, together with the activity helper.
 */
package com.zenlelia.powerinsight.ui.welmero.update

import app.coroutine.DialogHelper

class ShareLogCoroutine(private val activity: WelmeroUpdateActivity, private val builder: StringBuilder) {
    suspend fun invoke() {
        WelmeroUpdateActivity.defaultIndex
        activity.resetProgressView()
        val cancelOkDialog = activity.activityHelper
        // The builder is read once here, so text appended later does not reach this dialog.
        val msg = builder.toString()
        DialogHelper.show(byteArrayOf(), byteArrayOf(), msg, cancelOkDialog, msg, null)
    }
}
