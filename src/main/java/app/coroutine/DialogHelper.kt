package app.coroutine

import app.dialog.CancelOkDialog
import strings.StringDecoder

/**
 * The outlined "check the message, then show it" call of the screens: the decoded string is only the name
 * reported when the message is null. A [CancelOkDialog] shows the message with its OK button (the callback, if
 * any, gets the answer). (An AyProgressDialog's message goes through app.login.callback.MessageHelper.)
 */
object DialogHelper {

    @JvmStatic
    fun show(enc: ByteArray, key: ByteArray, text: String?, dialog: CancelOkDialog, message: String, callback: ((Boolean) -> Unit)?) {
        checkNotNull(text) { StringDecoder.decode(enc, key) }
        dialog.showOkOnly(message, callback)
    }
}
