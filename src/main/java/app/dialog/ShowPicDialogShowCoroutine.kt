package app.dialog

fun showPicDialogShow(
    v: ShowPicDialog,
    callback: (Boolean) -> Unit
) {
    v.confirmButton.setOnClickListener(ActionClickListener(v, callback))
    try {
        v.show()
    } catch (e: Exception) {

    }
}
