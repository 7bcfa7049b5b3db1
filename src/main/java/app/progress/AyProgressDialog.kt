/*
 * Shows a progress dialog with a fixed layout that touches outside it cannot cancel. Both
 * dismissing and showing a message post their work to the main dispatcher, so callers on any
 * thread can use them.
 */
package app.progress

import android.app.Dialog
import android.content.Context
import android.widget.TextView
import com.zenlelia.baselibrary.R
import com.zenlelia.baselibrary.utils.LogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class AyProgressDialog(context: Context) : Dialog(context, R.style.dialog_ay) {

    init {
        setContentView(R.layout.dialog_progress_ay)
        setCanceledOnTouchOutside(false)
    }

    // Always dismissed on the main thread, whichever thread calls this
    override fun dismiss() {
        try {
            GlobalScope.launch(Dispatchers.Main) {
                super.dismiss()
            }
        } catch (e: Exception) {
            LogUtils.e(e.message)
        }
    }

    fun showMessage(msg: String) {
        try {
            GlobalScope.launch(Dispatchers.Main) {
                val msgView = findViewById<TextView>(R.id.progress_msg)
                msgView.text = msg ?: ""
                // Repeated calls only replace the text of a dialog that is already open; show runs
                // once.
                if (!isShowing) {
                    show()
                }
            }
        } catch (e: Exception) {
            LogUtils.e(e.message)
        }
    }
}
