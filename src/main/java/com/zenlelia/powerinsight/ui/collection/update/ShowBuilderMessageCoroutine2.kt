/*
 * Closes the activity's progress presenter, then shows the collected builder text through
 * DialogHelper, passing the same message in two arguments.
 */
package com.zenlelia.powerinsight.ui.collection.update

import app.coroutine.DialogHelper

class ShowBuilderMessageCoroutine2(
    private val activity: CollectionUpdateActivityNew,
    private val builder: StringBuilder
) {
    suspend operator fun invoke() {
        activity.presenter.dismiss()
        val message = builder.toString()
        DialogHelper.show(byteArrayOf(), byteArrayOf(), message, activity.activityHelper, message, null)
    }
}
