/*
 * Lets the user switch the device's mobile network on or off through the collector service.
 * Startup binds WifiCollectorServiceK and posts a read request over EventBus. Once connected, the
 * service reports every reply and error to eventHandler, which runs UI work on the main
 * dispatcher. A read reply sets the toggle from the returned MobileConfig. A write reply is
 * checked for success, then a follow-up command is posted, and after confirmation the screen
 * unbinds and closes with RESULT_OK. Each exit path clears the service callback before unbinding,
 * so no reply reaches a finished screen.
 */
package com.zenlelia.powerinsight.ui.collection.set4g

import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import androidx.lifecycle.lifecycleScope
import strings.StringDecoder
import com.zenlelia.baselibrary.utils.LogUtils
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.application.MyApp
import com.zenlelia.powerinsight.base.BaseWhiteActivity
import com.zenlelia.powerinsight.bean.MobileConfig
import com.zenlelia.powerinsight.bean.SauResultBaseInfo
import com.zenlelia.powerinsight.bean.SendFc16JsonBean
import com.zenlelia.powerinsight.service.BaseServiceK
import com.zenlelia.powerinsight.service.WifiCollectorServiceK
import app.databinding.SwitchPanelBinding
import app.cache.CrcTables
import app.network.EventMsg
import app.collection.list.FunctionParamsBuilder
import app.collection.list.ParamsPoster
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.collection.SetClickListener
import app.message.TcpParamRequest
import app.modbus.ModbusRequest
import org.greenrobot.eventbus.EventBus
import app.ui.StringResolver

class Collection4GSetActivity: BaseWhiteActivity<SwitchPanelBinding>() {
    companion object{
        /**
         * Index into resolveParams(); each branch reads only the first parameter's value, which
         * carries the JSON reply.
         */
        const val DEFAULT_INDEX = 0
    }
    /**
     * Set only in onServiceConnected and cleared to null on each exit path before unbinding.
     */
    @JvmField
    var wifiService: WifiCollectorServiceK? = null

    /**
     * A type of 0 marks a reply to decode by request name; any other type is treated as a failure
     * described by errorCode. The caller's thread is not known here, so every view and dialog
     * change is launched on Dispatchers.Main.
     */
    private val eventHandler: (ModbusRequest?, Int, Int) -> Unit = eventHandler@{ request, type, errorCode ->
        when (type) {
            0 -> {
                // Only TcpParamRequest replies are handled; any other request type is ignored.
                when (request) {
                    is TcpParamRequest -> {
                        when (request.name) {
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                                // 读取移动网络模块配置返回
                                LogUtils.d(
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                                        request.resolveParams()[DEFAULT_INDEX].value
                                )
                                // The TypeToken keeps the generic argument, so result is parsed as
                                // a MobileConfig rather than a raw map.
                                val bean = MyApp.jsonConfig.fromJson<SauResultBaseInfo<MobileConfig>>(
                                    request.resolveParams()[DEFAULT_INDEX].value,
                                    MobileConfigTypeToken().type
                                )
                                // A reply with no result leaves the toggle in whatever state it
                                // already shows.
                                bean.result?.let { mobileConfig ->
                                    lifecycleScope.launch(Dispatchers.Main) {
                                        binding.title.isChecked = mobileConfig.isEnable   // 是否启用移动网络
                                    }
                                }
                            }
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                                // 移动网络设置返回
                                val result = MyApp.jsonConfig.fromJson<SauResultBaseInfo<Int>>(
                                    request.resolveParams()[DEFAULT_INDEX].value,
                                    Set4gResult().type
                                ).result
                                // Only a result of exactly 0 counts as success; a missing result
                                // (null) or any other value, for example 1, shows the failure
                                // dialog and returns before the follow-up command is sent.
                                if (result == null || result != 0) {
                                    // 设置失败
                                    lifecycleScope.launch(Dispatchers.Main) {
                                        activityHelper.showOkOnly(
                                            getString(
                                                R.string.set_4g_failed,
                                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                            ),
                                            null
                                        )
                                    }
                                    return@eventHandler
                                }
                                // Builds the follow-up command. The four entries go into the map
                                // first, then the map is serialized into con.params, and only then
                                // is the whole bean serialized into the event payload.
                                val con = SendFc16JsonBean()
                                val params = FunctionParamsBuilder.createFunctionParams(byteArrayOf(), byteArrayOf(), con)
                                params[StringDecoder.decode(byteArrayOf(), byteArrayOf())] =
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                params[StringDecoder.decode(byteArrayOf(), byteArrayOf())] =
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                params[StringDecoder.decode(byteArrayOf(), byteArrayOf())] =
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                params[StringDecoder.decode(byteArrayOf(), byteArrayOf())] = 1
                                // Serializing here captures the map as it stands, so every entry
                                // has to be set before this line.
                                con.params = MyApp.jsonConfig.toJson(params)
                                EventBus.getDefault().post(
                                    EventMsg(
                                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                        MyApp.jsonConfig.toJson(con)
                                    )
                                )

                                // The success dialog waits 300 ms after the follow-up is posted;
                                // the delay suspends the coroutine and does not block the main
                                // thread.
                                lifecycleScope.launch(Dispatchers.Main) {
                                    delay(300)
                                    activityHelper.showOkOnly(getString(R.string.reset_4g_success)) {
                                        // The callback is cleared before unbinding, so a late
                                        // reply cannot call back into a finishing activity.
                                        wifiService?.callback = null
                                        wifiService = null
                                        try {
                                            // unbindService throws IllegalArgumentException when
                                            // the connection is not bound; it is swallowed so
                                            // setResult and finish still run.
                                            unbindService(serviceConnection)
                                        } catch (_: Exception) {
                                        }
                                        this@Collection4GSetActivity.setResult(RESULT_OK)
                                        this@Collection4GSetActivity.finish()
                                    }
                                }
                            }
                        }
                    }
                    else -> {}
                }
            }
            else -> {
                // 错误处理
                lifecycleScope.launch(Dispatchers.Main) {
                    // Any progress shown through presenter is dismissed before the error dialog
                    // appears.
                    presenter.dismiss()
                    // When the code has no entry or an empty one, the number itself is shown, so
                    // errorCode 7 yields "7". Otherwise the stored text is passed to
                    // StringResolver to get the display string.
                    var errorMsg = CrcTables.instance.errorMessages[errorCode]
                    if (errorMsg.isNullOrEmpty()) {
                        errorMsg = errorCode.toString()
                    } else {
                        errorMsg = StringResolver.getResourceString(
                            this@Collection4GSetActivity,
                            errorMsg
                        )
                    }
                    activityHelper.showOkOnly(getString(R.string.set_4g_failed, errorMsg), null)
                }
            }
        }
    }
    /**
     * A nested, non-inner class, so its only link to the screen is the activity reference passed
     * in.
     */
    private class WifiServiceConnection(val activity: Collection4GSetActivity) : ServiceConnection {
        /**
         * Called when a connection to the Service has been established, with
         * the [android.os.IBinder] of the communication channel to the
         * Service.
         *
         * @param name The concrete component name of the service that has
         * been connected.
         *
         * @param service The IBinder of the Service's communication channel,
         * which you can now make calls on.
         */
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            // The cast expects a BaseServiceK.LocalBinder whose service is a
            // WifiCollectorServiceK; any other binder throws ClassCastException here.
            activity.wifiService = (service as BaseServiceK.LocalBinder).service as WifiCollectorServiceK
            // Replies reach eventHandler only after this line, so any reply that arrives before
            // the connection is made is not handled by this screen.
            activity.wifiService?.callback = activity.eventHandler
            // unbinds and closes the screen; the service has no hook for it (a lost link reaches onConnectionLost)
            val onExit = {
                try {
                    activity.unbindService(this)
                } catch (_: Exception) {
                }
                activity.setResult(activity.defaultRequestCode)
                activity.finish()
            }
        }
        /**
         * Called when a connection to the Service has been lost.  This typically
         * happens when the process hosting the service has crashed or been killed.
         * This does *not* remove the ServiceConnection itself -- this
         * binding to the service will remain active, and you will receive a call
         * to [.onServiceConnected] when the Service is next running.
         *
         * @param name The concrete component name of the service whose
         * connection has been lost.
         */
        override fun onServiceDisconnected(name: ComponentName?) {
            // Only logs; wifiService and its callback are left as they were.
            LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }

    }
    /**
     * One instance is used both for binding and for every unbind, because unbindService must
     * receive the same connection object that bindService did.
     */
    private val serviceConnection: ServiceConnection = WifiServiceConnection(this)

    override fun shouldCheckPermissions(): Boolean {
        // BIND_AUTO_CREATE starts the service if it is not already running; the connection result
        // arrives later through onServiceConnected.
        bindService(Intent(this, WifiCollectorServiceK::class.java),
            serviceConnection, BIND_AUTO_CREATE
        )
        return true
    }

    /**
     * Uses the same teardown as the success path but sets no result, so the caller does not
     * receive RESULT_OK from this exit.
     */
    override fun onBackPressed() {
        wifiService?.callback = null
        wifiService = null
        try {
            unbindService(serviceConnection)
        } catch (_: Exception) {
        }
        finish()
    }

    override fun getLayoutId(): Int = R.layout.switch_panel

    override fun shouldRequestPermissions(): Boolean {
        // Both buttons share SetClickListener; the second argument, 0 or 1, is the only difference
        // between them.
        binding.backButton.setOnClickListener(SetClickListener(this, 0))
        binding.confirmButton.setOnClickListener(SetClickListener(this, 1))
        return true
    }

    /**
     * Posts the read request whose reply is handled in the first eventHandler branch. Three string
     * entries, a field-less Any() and the value 1 are put into the map, then ParamsPoster posts
     * them together with the serialized bean.
     */
    override fun initData(): Boolean {
        val con = SendFc16JsonBean()
        val params = FunctionParamsBuilder.createFunctionParams(byteArrayOf(), byteArrayOf(), con)
        params[StringDecoder.decode(byteArrayOf(), byteArrayOf())] =
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        params[StringDecoder.decode(byteArrayOf(), byteArrayOf())] =
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        params[StringDecoder.decode(byteArrayOf(), byteArrayOf())] = Any()
        params[StringDecoder.decode(byteArrayOf(), byteArrayOf())] = 1
        ParamsPoster.postParams(MyApp.jsonConfig, params, con)
            .post(EventMsg(StringDecoder.decode(byteArrayOf(), byteArrayOf()), MyApp.jsonConfig.toJson(con)))
        return true
    }

}
