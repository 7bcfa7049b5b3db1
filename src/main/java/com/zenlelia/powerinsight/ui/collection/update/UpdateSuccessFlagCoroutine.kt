/*
 * Uploads the activity's log, marked as successful only when the shared result code is 3, the same
 * code ShowUpdateStatusCoroutine treats as success.
 */
package com.zenlelia.powerinsight.ui.collection.update

import kotlin.jvm.internal.Ref

class UpdateSuccessFlagCoroutine(
    private val activity: CollectionUpdateActivityNew,
    private val result: Ref.IntRef
) {
    suspend operator fun invoke() {
        activity.uploadLog(result.element == 3)
    }
}
