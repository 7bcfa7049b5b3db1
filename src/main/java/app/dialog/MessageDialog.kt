/*
 * A bare dialog built from the dialog_message layout, 80% of the screen wide and as tall as its
 * content. It exposes its message, OK, Cancel and button-row views for callers such as the link
 * spans to fill in and wire up.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import com.zenlelia.powerinsight.R

class MessageDialog(context: Context) : Dialog(context, R.style.custom_dialog) {

    lateinit var msgView: TextView
    lateinit var okView: TextView
    lateinit var cancelView: TextView
    lateinit var buttonLayout: LinearLayout

    init {
        setContentView(R.layout.dialog_message)
        // Only outside touches are blocked here; setCancelable is not called, so the back key may
        // still close it.
        setCanceledOnTouchOutside(false)
        msgView = findViewById(R.id.tv_msg)
        okView = findViewById(R.id.tv_ok)
        cancelView = findViewById(R.id.tv_cancel)
        buttonLayout = findViewById(R.id.ll_btn)
        window?.attributes?.width = (0.8 * context.resources.displayMetrics.widthPixels).toInt()
        window?.attributes?.height = WindowManager.LayoutParams.WRAP_CONTENT

    }
}
