/*
 * Base activity that, from onCreate to onDestroy, listens through LocalBroadcastManager for one
 * decoded broadcast action. When that action arrives, it dismisses the presenter if it is showing,
 * calls the subclass hook onConnectionLost, and then shows a tip dialog. The tip dialog is created
 * lazily on first use and reused after that. onStop also dismisses the presenter if it is showing.
 */
package com.zenlelia.powerinsight.base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.annotation.CallSuper
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import strings.StringDecoder
import com.zenlelia.baselibkotlin.ui.BaseActivity
import com.zenlelia.baselibrary.utils.LogUtils
import com.zenlelia.powerinsight.R
import kotlinx.coroutines.launch

abstract class AppBaseActivity<DB : ViewDataBinding> : BaseActivity<DB>() {

    /**
     * Deferred because field initializers run before the activity has a context, which getString
     * and the builder need; every later access returns the same dialog instance.
     */
    val dialogLazy: Lazy<QMUITipDialog> = lazy {
        QMUITipDialog.Builder(this)
            .setTipWord(getString(R.string.default_message))
            .create()
    }

    val progressDialog get() = dialogLazy.value

    // 收到连接断开广播时关闭提示框并交给子类处理
    val disConnectReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            intent?.action
            LogUtils.level
            when (intent?.action) {
                // Only this one decoded action is handled; a null intent or any other action falls
                // through with no effect.
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                    if (presenter.isShowing) presenter.dismiss()
                    onConnectionLost()
                    // Launched in lifecycleScope, so the show runs on the main thread and is
                    // cancelled if the activity is destroyed first.
                    lifecycleScope.launch {
                        progressDialog.show()
                    }
                }
            }
        }
    }

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            val intentFilter = IntentFilter()
            intentFilter.addAction(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            intentFilter.priority = 1000
            // Paired with the unregister in onDestroy; if anything here throws, the catch only
            // logs it and the activity runs without the receiver.
            LocalBroadcastManager.getInstance(this).registerReceiver(disConnectReceiver, intentFilter)
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            LogUtils.level
        } catch (e: Exception) {
            e.printStackTrace()
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            e.message
            LogUtils.level
        }
    }

    @CallSuper
    override fun onDestroy() {
        super.onDestroy()
        try {
            // Any exception from unregistering is ignored so that destruction carries on.
            LocalBroadcastManager.getInstance(this).unregisterReceiver(disConnectReceiver)
        } catch (e: Exception) {
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    @CallSuper
    override fun onStop() {
        super.onStop()
        try {
            // Closes a showing presenter whenever the activity leaves the foreground; errors are
            // swallowed.
            if (presenter.isShowing) presenter.dismiss()
        } catch (e: Exception) {
        }
    }

    /**
     * Empty by default; runs after the presenter is dismissed and before the progress dialog is
     * shown.
     */
    open fun onConnectionLost() {

    }

    companion object {
        const val INITIAL_INDEX: Int = 0
    }
}
