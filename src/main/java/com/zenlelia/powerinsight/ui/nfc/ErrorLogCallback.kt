/*
 * Logs each message it receives at error level, using a tag from StringDecoder.decode.
 */
package com.zenlelia.powerinsight.ui.nfc

import com.zenlelia.baselibrary.utils.LogUtils
import strings.StringDecoder

object ErrorLogCallback : (String) -> Unit {

    override fun invoke(msg: String) {
        LogUtils.e(StringDecoder.decode(byteArrayOf(), byteArrayOf()), msg)
    }

}
