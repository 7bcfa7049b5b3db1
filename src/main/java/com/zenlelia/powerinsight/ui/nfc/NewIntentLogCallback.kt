/*
 * Logs each message it receives at info level through LogUtils, with no tag.
 */
package com.zenlelia.powerinsight.ui.nfc

import com.zenlelia.baselibrary.utils.LogUtils
import strings.StringDecoder

object NewIntentLogCallback : (String) -> Unit {

    override fun invoke(msg: String) {
        LogUtils.i(msg)
    }

}
