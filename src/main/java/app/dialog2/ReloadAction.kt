package app.dialog2

import android.view.View

/** A button of [MyNetWorkTipsDialog]: closes it and reports which button (1 = positive) and whether the box is ticked. */
internal class ReloadAction(
    private val dialog: MyNetWorkTipsDialog,
    private val onClick: (Boolean, Boolean) -> Unit,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.dismiss()
        onClick(kind == 1, dialog.checkBox.isChecked)
    }
}
