/*
 * Shows a modal message with an OK button and, optionally, a Cancel button, and reports the choice
 * through a Boolean callback. The views are looked up once in init. Each show method then resets
 * their text, visibility and click listeners on the main thread before calling show(), so one
 * instance can be reused. Every button click dismisses the dialog first and then invokes the
 * callback.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import com.zenlelia.baselibrary.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class CancelOkDialog(context: Context) : Dialog(context, R.style.custom_dialog) {

    lateinit var msgView: TextView
    lateinit var okView: TextView
    lateinit var cancelView: TextView
    lateinit var buttonLayout: LinearLayout
    lateinit var titleView: TextView

    init {
        setContentView(R.layout.dialog_cancel_or_ok)
        setCanceledOnTouchOutside(false)
        // With both flags false, neither the back key nor an outside touch closes the dialog; only
        // the buttons do.
        setCancelable(false)
        msgView = findViewById(R.id.tv_msg)
        okView = findViewById(R.id.tv_ok)
        cancelView = findViewById(R.id.tv_cancel)
        buttonLayout = findViewById(R.id.ll_btn)
        titleView = findViewById(R.id.tv_title)
        // The width is 80% of the screen width in pixels, truncated; for example, 1080 px gives
        // 864.
        window?.attributes?.width = (0.8 * context.resources.displayMetrics.widthPixels).toInt()
        window?.attributes?.height = WindowManager.LayoutParams.WRAP_CONTENT
    }

    // 在主线程关闭对话框
    override fun dismiss() {
        // Dispatchers.Main posts the call instead of running it inline, so the button callbacks
        // run before the dialog has actually closed.
        GlobalScope.launch(Dispatchers.Main) {
            super.dismiss()
        }
    }

    /**
     * 显示带有"确定"和"取消"按钮的模式对话框
     *
     * @param okText  确定按钮文字，为空时使用默认文字
     * @param cancelText  取消按钮文字，为空时使用默认文字
     * @param msg  提示内容
     * @param callback  点击回调，确定为true，取消为false
     */
    fun showWithButtons(okText: String?, cancelText: String?, msg: String?, callback: ((Boolean) -> Unit)?) {
        // The work is posted to the main thread, so this can be called from any thread, and it
        // returns before the dialog appears.
        GlobalScope.launch(Dispatchers.Main) {
            buttonLayout.visibility = View.VISIBLE
            okView.visibility = View.VISIBLE
            cancelView.visibility = View.VISIBLE
            titleView.visibility = View.GONE
            msgView.text = msg
            okView.text = okText ?: context.getString(R.string.ensure)
            cancelView.text = cancelText ?: context.getString(R.string.cancel)
            // The listeners are replaced on every call, so only the most recent callback fires.
            cancelView.setOnClickListener{dismiss();  callback?.invoke(false) } //取消按钮，回调false
            okView.setOnClickListener { dismiss(); callback?.invoke(true) } //确定按钮，回调true
            try {
                // If show() throws, the exception is swallowed and the callback is never invoked.
                show()
            } catch (e: Exception) {
                //显示失败时忽略
            }
        }

    }

    /**
     * 显示带有"确定"和"取消"按钮的模式对话框
     *
     * @param msg  提示内容
     * @param callback  点击回调，确定为true，取消为false
     */
    fun showCancelOk(msg: String, callback: ((Boolean) -> Unit)?) {
        GlobalScope.launch(Dispatchers.Main) {
            buttonLayout.visibility = View.VISIBLE
            okView.visibility = View.VISIBLE
            cancelView.visibility = View.VISIBLE
            titleView.visibility = View.GONE
            msgView.text = msg
            okView.text = context.getString(R.string.ensure)
            cancelView.text = context.getString(R.string.cancel)
            cancelView.setOnClickListener {dismiss();  callback?.invoke(false)}
            okView.setOnClickListener { dismiss(); callback?.invoke(true) }
            try {
                show()
            } catch (e: Exception) {
                //显示失败时忽略
            }
        }
    }

    /**
     * 显示只有"确定"按钮的模式对话框而无取消按钮
     *
     * @param msg  提示内容
     * @param callback  点击确定时回调true
     */
    fun showOkOnly(msg: String, callback: ((Boolean) -> Unit)?) {
        GlobalScope.launch(Dispatchers.Main) {
            buttonLayout.visibility = View.VISIBLE
            okView.visibility = View.VISIBLE
            // Cancel is only hidden, and any listener set by an earlier call is kept.
            cancelView.visibility = View.GONE
            titleView.visibility = View.GONE
            msgView.text = msg
            okView.text = context.getString(R.string.ensure)
            okView.setOnClickListener { dismiss(); callback?.invoke(true) }
            try {
                show()
            } catch (e: Exception) {
                //显示失败时忽略
            }
        }


    }
}
