/*
 * A cancelable dialog built from the dialog_show_pic layout, 90% of the screen width wide with
 * wrapped height, exposing the view with id logo as confirmButton for callers.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.view.WindowManager
import android.widget.TextView
import com.zenlelia.baselibrary.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ShowPicDialog(context: Context) : Dialog(context, R.style.MyDialogStyle) {

    val confirmButton: TextView

    init {
        setContentView(R.layout.dialog_show_pic)
        setCanceledOnTouchOutside(true)

        setCancelable(true)
        confirmButton = findViewById(R.id.logo)

        window?.attributes?.apply {
            width = (context.resources.displayMetrics.widthPixels * 0.9).toInt()
        }

        window?.attributes?.apply {
            height = WindowManager.LayoutParams.WRAP_CONTENT
        }
    }

    /**
     * Dismissal is launched on the main dispatcher, so it may finish after this call returns.
     */
    override fun dismiss() {
        GlobalScope.launch(Dispatchers.Main) {
            super.dismiss()
        }
    }
}
