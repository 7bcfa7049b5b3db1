/*
 * Non-title dialog showing the download-progress layout; an outside touch cannot cancel it, and
 * dismissal is always posted to the main thread.
 */
package app.dialog2

import android.app.Dialog
import android.content.Context
import app.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * @description 下载apk的对话框
 */
class DownloadApkDialog(context: Context) : Dialog(context, R.style.DialogStyle) {
    init {
        // 设置布局文件
        setContentView(R.layout.dialog_download_new_apk)
        // 设置点击外部不可取消
        setCanceledOnTouchOutside(false)
    }

    override fun dismiss() {
        // Queues super.dismiss() on the main dispatcher, so any thread may call dismiss; the
        // dialog closes only after this call returns.
        GlobalScope.launch(Dispatchers.Main) {
            super.dismiss()
        }
    }
}
