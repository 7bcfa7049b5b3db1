package app.coroutine

import app.dialog.CancelOkDialog
import app.progress.AyProgressDialog
import strings.StringDecoder

/**
 * The outlined "check the message, then show it" calls of the screens: the decoded string is only the name
 * reported when the message is null. A [CancelOkDialog] shows the message with its OK button (the callback, if
 * any, gets the answer); an [AyProgressDialog] shows it as its progress text.
 */
object DialogHelper {

    @JvmStatic
    fun show(enc: ByteArray, key: ByteArray, text: String?, dialog: CancelOkDialog, message: String, callback: ((Boolean) -> Unit)?) {
        checkNotNull(text) { StringDecoder.decode(enc, key) }
        dialog.showOkOnly(message, callback)
    }

    @JvmStatic
    fun show(enc: ByteArray, key: ByteArray, text: String?, dialog: AyProgressDialog, message: String) {
        checkNotNull(text) { StringDecoder.decode(enc, key) }
        dialog.showMessage(message)
    }
}
