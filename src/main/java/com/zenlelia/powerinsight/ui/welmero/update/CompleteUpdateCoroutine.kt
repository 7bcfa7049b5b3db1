/*
 * The message is read from the shared reference only when run is called, so the latest assigned
 * text is shown.
 */
package com.zenlelia.powerinsight.ui.welmero.update

import kotlin.jvm.internal.Ref

/**
 * CompleteUpdateCoroutine：重置进度视图并显示提示信息。
 */
class CompleteUpdateCoroutine(
    private val activity: WelmeroUpdateActivity,
    private val messageRef: Ref.ObjectRef<String>
) {
    fun run() {
        activity.resetProgressView()
        activity.activityHelper.showOkOnly(messageRef.element, null)
    }
}
