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
    v.getButtonLayout().visibility = View.VISIBLE
    v.getOkView().visibility = View.VISIBLE
    v.getCancelView().visibility = View.VISIBLE
    v.getTitleView().visibility = View.VISIBLE
    v.getMsgView().text = message
    v.getTitleView().text = title
    v.getOkView().text = yestxt ?: v.context.getString(R.string.ensure)
    v.getCancelView().text = notxt ?: v.context.getString(R.string.cancel)
    v.getCancelView().setOnClickListener(DialogDismissClickListener(v, callback, false))
    v.getOkView().setOnClickListener(DialogDismissClickListener(v, callback, true))
    try {
        v.show()
    } catch (e: Exception) {

    }
}
