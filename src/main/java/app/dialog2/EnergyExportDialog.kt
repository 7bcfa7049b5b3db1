/*
 * Progress dialog that an outside touch cannot cancel. Every view update and every dismissal is
 * posted to the main thread, so callers on any thread can drive it.
 */
package app.dialog2

import android.app.Dialog
import android.content.Context
import android.widget.ProgressBar
import android.widget.TextView
import app.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * @description 能量导出的进度对话框
 */
class EnergyExportDialog(context: Context) : Dialog(context, R.style.DialogStyle) {
    init {
        // 设置布局文件
        setContentView(R.layout.dialog_energy_export)
        // 设置点击外部不可取消
        setCanceledOnTouchOutside(false)
    }

    override fun dismiss() {
        GlobalScope.launch(Dispatchers.Main) {
            super.dismiss()
        }
    }

    /**
     * Each call posts its update to the main thread. For progress 42 the bar is set to 42 and the
     * text reads "42%". The cancel handler is re-registered with the latest onCancel, and show()
     * runs only the first time, so repeated calls update the open dialog in place.
     */
    fun show(progress: Int, onCancel: () -> Unit) {
        GlobalScope.launch(Dispatchers.Main) {
            findViewById<ProgressBar>(R.id.progress)?.progress = progress
            findViewById<TextView>(R.id.descText).text = ("$progress%")
            findViewById<TextView>(R.id.negativeText).setOnClickListener {
                // dismiss() only queues the close, so onCancel runs before the dialog is actually
                // gone.
                dismiss()
                onCancel()
            }
            if (!isShowing) show()
        }
    }
}
