/*
 * Shows a ShowPicDialog whose confirm button dismisses it and then passes true to callback.
 */
package app.dialog

fun showPicDialogShow(
    v: ShowPicDialog,
    callback: (Boolean) -> Unit
) {
    v.confirmButton.setOnClickListener {
        v.dismiss()
        callback(true)
    }
    try {
        v.show()
    } catch (e: Exception) {

    }
}
