/*
 * Binds to a local service, sends hex command strings to it as raw byte messages and shows
 * timestamped lines that arrive over EventBus. onNewIntent wires the send buttons, then either
 * binds the service or, once it is bound, passes the pending commands with a loading message.
 * CommandServiceConnection stores the bound service, clears its queue and installs a callback that
 * logs each raw response as hex.
 */
package com.zenlelia.powerinsight.ui.detail.customize

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.view.View
import app.customize.CommandSendClickListener
import app.customize.ScrollToBottomTask
import app.databinding.SettingsFormBinding3
import app.login.callback.MessageHelper
import app.modbus.RawBytesMessage
import app.network.EventMsg
import strings.StringDecoder
import com.zenlelia.baselibrary.utils.LogUtils
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.application.MyApp
import com.zenlelia.powerinsight.base.BaseWhiteActivity
import com.zenlelia.powerinsight.service.BaseServiceK
import com.zenlelia.powerinsight.service.BluetoothServiceK
import com.zenlelia.powerinsight.service.WifiCollectorServiceK
import com.zenlelia.powerinsight.utils.FileUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Date
import util.ByteUtils

class CustomizeCommandActivity : BaseWhiteActivity<SettingsFormBinding3>() {

    companion object {
        @JvmField
        val DEFAULT_RESULT = 0
    }

    /**
     * Hex strings that shouldCheckPermissions sends once a service is bound, one RawBytesMessage
     * each.
     */
    private val commands by lazy { ArrayList<String>() }
    private class CommandServiceConnection(private val activity: CustomizeCommandActivity) : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            // The binder must be a BaseServiceK.LocalBinder or the cast throws; clearAll drops
            // leftover requests before the callback is set.
            this.activity.service = (service as BaseServiceK.LocalBinder).service
            this.activity.service?.apply {
                this.clearAll()
            }
            // Stops the service once a raw response arrives and logs it
            this@CommandServiceConnection.activity.service?.callback = { message, _, _ ->
                if (message is RawBytesMessage) {
                    this.activity.service?.apply {
                        this.clearAll()
                    }

                    LogUtils.i(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + ByteUtils.bytesToHex(message.response))
                }
            }

            // Close handler; built here but not handed on
            val finishAction = {
                try{
                    // The try keeps a failed unbind from skipping the result and finish steps that
                    // follow.
                    this@CommandServiceConnection.activity.unbindService(this@CommandServiceConnection)
                }catch (e: Exception) {}

                this@CommandServiceConnection.activity.setResult(this@CommandServiceConnection.activity.defaultRequestCode)
                this@CommandServiceConnection.activity.finish()
            }
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            LogUtils.i(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }

    }

    @JvmField
    var service: BaseServiceK? = null
    /**
     * One instance for the activity's life, because unbindService must receive the same connection
     * object that bindService was given.
     */
    private val serviceConnection: ServiceConnection  = CommandServiceConnection(this)
    override fun onBackPressed() {
        // While either dialog is open, a back press only dismisses both and keeps the screen and
        // the binding.
        if (this.presenter.isShowing || this.activityHelper.isShowing) {
            this.presenter.dismiss()
            this.activityHelper.dismiss()
        } else {
            this.service?.apply {
                this.clearAll()
            }

            // Dropping the callback stops responses from reaching this activity after it finishes.
            this.service?.apply {
                this.callback = null
            }
            this.service = null
            try {
                // unbindService throws if this connection is not bound, so the error is ignored.
                this.unbindService(this.serviceConnection)
            } catch (e: Exception) { }
            this.finish()
        }
    }

    override fun onResume() {
        super.onResume()

        // EventBus throws when a subscriber registers twice, so repeated resumes are guarded;
        // events arrive only until onStop.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventMsg<Any>) {
        // Each key appends the current time, a decoded string and the message, which must be a
        // String or the cast throws, then posts a scroll task with 0 or 1.
        when(event.key) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())  -> {
                this.binding.titleText.append("${FileUtils.getDateFormat().format(Date(System.currentTimeMillis()))}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${event.msg as String}\n")
                this.binding.scrollView.post(ScrollToBottomTask(this, 0))
            }
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                this.binding.titleText.append("${FileUtils.getDateFormat().format(Date(System.currentTimeMillis()))}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${event.msg as String}\n")
                this.binding.scrollView.post(ScrollToBottomTask(this, 1))
            }
        }
    }

    override fun initData(): Boolean {
        return true
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        this.shouldRequestPermissions()
        this.shouldCheckPermissions()
    }

    override fun shouldRequestPermissions(): Boolean {
        // Both buttons use one listener type, told apart by index 0 or 1.
        this.binding.imageButton.setOnClickListener(CommandSendClickListener(this, 0))
        this.binding.secondImageButton.visibility = View.GONE
        this.binding.roundButton.setOnClickListener(CommandSendClickListener(this, 1))

        return true
    }

    override fun shouldCheckPermissions(): Boolean {
        // The first call binds; a later call, after onServiceConnected has set service, sends the
        // commands instead.
        if (this.service == null) {
            // The Wi-Fi collector service is picked when the token equals either decoded value,
            // otherwise the Bluetooth service.
            val intent = if ((MyApp.currentToken == StringDecoder.decode(byteArrayOf(), byteArrayOf())) || (MyApp.currentToken == StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                Intent(this, WifiCollectorServiceK::class.java)
            } else {
                Intent(this, BluetoothServiceK::class.java)
            }

            this.bindService(intent, this.serviceConnection, Context.BIND_AUTO_CREATE)
        } else {
            if (this.commands.isNotEmpty()) {
                val parameter1 = this.presenter
                val parameter2 = this.getString(R.string.data_loading)
                MessageHelper.showMessage(byteArrayOf(), byteArrayOf(), parameter2, parameter1, parameter2)

                // Each hex string becomes bytes paired with its text, passed to appendRequests in
                // list order.
                this.service?.appendRequests(this.commands.map { RawBytesMessage(ByteUtils.hexToBytes(it), null, it) })
            }
        }

        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.settings_form3
    }
}
