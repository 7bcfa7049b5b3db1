/*
 * Resets the activity's progress UI, then passes the builder's accumulated text, as one snapshot,
 * to DialogHelper.show along with the activity's helper.
 */
package com.zenlelia.powerinsight.ui.collection.update

import app.coroutine.DialogHelper

internal class CollectionUpdateSendSuspend(
  private val activity: CollectionUpdateActivityNew,
  private val builder: StringBuilder
) {
  fun invokeSuspend() {
    val current = activity
    current.resetProgressUi()
    val dialog = activity.activityHelper
    val text = builder.toString();
    DialogHelper.show(byteArrayOf(), byteArrayOf(), text, dialog, text, null)
  }
}
