/*
 * Resets the progress UI, then shows an OK-only dialog joining the current contents of the two
 * shared references, read when invoke runs.
 */
package com.zenlelia.powerinsight.ui.collection.update

import kotlin.jvm.internal.Ref

class SendConcatMessageCoroutine(
    val activity: CollectionUpdateActivityNew,
    val message1: Ref.ObjectRef<String>,
    val message2: Ref.ObjectRef<String>
) {
    suspend operator fun invoke() {
        activity.resetProgressUi()
        activity.activityHelper.showOkOnly("${message1.element}${message2.element}", null)
    }
}
