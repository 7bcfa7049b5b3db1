/*
 * Configures a CancelOkDialog as a two-choice prompt and shows it, giving the callback to a
 * DialogDismissClickListener on each button, tagged 0 for cancel and 1 for ok.
 */
package app.dialog

import android.view.View
import com.zenlelia.baselibrary.R

fun showDialogCoroutine(
    v: CancelOkDialog,
    message: String,
    title: String,
    yestxt: String?,
    notxt: String?,
    callback: (Boolean) -> Unit
) {
    v.buttonLayout.visibility = View.VISIBLE
    v.okView.visibility = View.VISIBLE
    v.cancelView.visibility = View.VISIBLE
    v.titleView.visibility = View.VISIBLE
    v.msgView.text = message
    v.titleView.text = title
    // A null label falls back to the library's ensure or cancel string.
    v.okView.text = yestxt ?: v.context.getString(R.string.ensure)
    v.cancelView.text = notxt ?: v.context.getString(R.string.cancel)
    v.cancelView.setOnClickListener(DialogDismissClickListener(v, callback, 0))
    v.okView.setOnClickListener(DialogDismissClickListener(v, callback, 1))
    try {
        v.show()
    } catch (e: Exception) {

    }
}
