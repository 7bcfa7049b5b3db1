/*
 * Network-tips dialog that neither the back key nor an outside touch can close, so only its two
 * buttons end it. The constructor looks up the views once into the lateinit fields. show posts
 * every change to the main thread: it hides the title, sets the message and the button labels, and
 * attaches to each button a ReloadAction carrying this dialog, the callback and a button code.
 */
package app.dialog2

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import app.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * @description 网络提示对话框
 */
class MyNetWorkTipsDialog(context: Context) : Dialog(context, R.style.DialogStyleNoTitle) {
    lateinit var buttonContainer: LinearLayout
    lateinit var positiveButton: TextView
    lateinit var negativeButton: TextView
    lateinit var titleText: TextView
    lateinit var messageText: TextView
    lateinit var checkBox: CheckBox
    init {
        // 设置布局文件
        setContentView(R.layout.dialog_network_tips)
        // 设置点击外部不可取消
        setCanceledOnTouchOutside(false)
        // 设置点击返回键不可取消
        setCancelable(false)

        messageText = findViewById(R.id.messageText)
        positiveButton = findViewById(R.id.positiveText)
        negativeButton = findViewById(R.id.negativeText)
        buttonContainer = findViewById(R.id.buttonContainer)
        titleText = findViewById(R.id.titleText)
        checkBox = findViewById(R.id.checkBox)

        // 设置弹窗的尺寸
        window?.attributes?.width = (context.resources.displayMetrics.widthPixels * 0.8).toInt()
        window?.attributes?.height = ViewGroup.LayoutParams.WRAP_CONTENT
    }

    /**
     * The close is posted to the main dispatcher, so it happens only after dismiss returns, from
     * whatever thread it was called.
     */
    override fun dismiss() {
        GlobalScope.launch(Dispatchers.Main) {
            super.dismiss()
        }
    }

    fun show(message: String, onClick:(Boolean,Boolean)->Unit){
        GlobalScope.launch(Dispatchers.Main) {
            // The button container, both buttons and the title are reset on every call, so a
            // reused dialog always opens in the same two-button, no-title state.
            buttonContainer.visibility = View.VISIBLE
            positiveButton.visibility = View.VISIBLE
            negativeButton.visibility = View.VISIBLE
            titleText.visibility = View.GONE
            // 内容可自由填充
            messageText.text = (message)
            positiveButton.text = context.getString(R.string.reacquire)
            negativeButton.text = context.getString(R.string.exit_str)
            // The negative (exit) button passes code 0 and the positive (reacquire) button passes
            // code 1. Both share the same onClick callback.
            negativeButton.setOnClickListener(ReloadAction(this@MyNetWorkTipsDialog,onClick,0))
            positiveButton.setOnClickListener(ReloadAction(this@MyNetWorkTipsDialog,onClick,1))
            try {
                show() // 显示弹窗
            }catch (ignored:Exception){
                
            }
        }
    }
}
