package com.zenlelia.powerinsight.ui.collection.update

import app.coroutine.show

internal class CollectionUpdateSendSuspend(
  private val activity: CollectionUpdateActivityNew,
  private val builder: StringBuilder
) {
  fun invokeSuspend() {
    val current = activity
    current.clearData()
    val dialog = activity.cancelOkDialog();
    val text = builder.toString();
    show(byteArrayOf(), byteArrayOf(), text, dialog, text, null)
  }
}
