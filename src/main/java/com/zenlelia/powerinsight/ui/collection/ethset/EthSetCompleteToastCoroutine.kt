/*
 * Shows a dialog whose text is the common failure template filled with a decoded string.
 */
package com.zenlelia.powerinsight.ui.collection.ethset

import strings.StringDecoder
import com.zenlelia.powerinsight.R

// onComleteListener 中的结果提示弹窗

internal class EthSetCompleteToastCoroutine(
    private val activity: CollectionEthSetActivity
) {

    fun invokeSuspend() {
        val message = activity.getString(R.string.string_common_failed_to_do_sth, StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        ))
        // The same message is passed twice, as in the error-code dialog.
        app.coroutine.DialogHelper.show(byteArrayOf(), byteArrayOf(), message, activity.activityHelper, message, null)
    }
}
