/*
 * Lists the devices passed in the intent, keeping only untyped devices and those whose type has
 * one of two prefixes. Tapping a device records its serial and posts a heartbeat request carrying
 * the device number. The page binds WifiCollectorServiceK when permissions are checked. On
 * connection it installs onReplaceAction as the service callback, which hands each (request,
 * state, code) result to OnCompleteCoroutine on the main thread. Companion functions post clear
 * and reset requests built like the heartbeat request, and onDestroy unbinds the service.
 */
package com.zenlelia.powerinsight.ui.collection.replacement

import app.adapter.DeviceUpdateAdapter
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenlelia.baselibrary.utils.LogUtils
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.application.MyApp
import com.zenlelia.powerinsight.base.BaseWhiteActivity
import com.zenlelia.powerinsight.bean.DeviceInformation
import com.zenlelia.powerinsight.bean.SendFc16JsonBean
import com.zenlelia.powerinsight.service.BaseServiceK
import com.zenlelia.powerinsight.service.WifiCollectorServiceK
import app.databinding.ListPageBinding3
import strings.StringDecoder
import app.dialog2.InputDialog
import app.network.EventMsg
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.modbus.ModbusRequest
import app.collection.list.FunctionParamsBuilder
import app.collection.list.ParamsPoster

class ChooseReplaceDevActivity : BaseWhiteActivity<ListPageBinding3>() {
    private var adapter: DeviceUpdateAdapter? = null
    var collectorService: WifiCollectorServiceK? = null
    /**
     * Stays null until shouldRequestPermissions reads the intent, and is then replaced by the
     * filtered list.
     */
    private var devices: ArrayList<DeviceInformation>? = null
    /**
     * Stays empty until a list item is tapped, which sets it to that item's serial.
     */
    var selectedSn: String = ""
    var deviceIndex = 0

    /**
     * The dialog is created on first access and is tied to this activity.
     */
    val viewModel by lazy { InputDialog(this) }

    override fun getLayoutId(): Int = R.layout.list_page_3
    override fun initData(): Boolean = true
    override fun shouldCheckPermissions(): Boolean {
        // 绑定 WifiCollectorServiceK
        val serviceIntent = Intent(this, WifiCollectorServiceK::class.java)
        // BIND_AUTO_CREATE starts the service if it is not running, and serviceConnection receives
        // the binder asynchronously once the bind completes.
        bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE)
        return true
    }

    override fun shouldRequestPermissions(): Boolean {
        binding.titleView.text = getString(R.string.replacement)

        devices = intent.getSerializableExtra(
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        ) as ArrayList<DeviceInformation>
        // An empty list shows the no-device tip, and tapping OK closes the page; returning false
        // ends setup here.
        if (devices.isNullOrEmpty()) {
            activityHelper.showOkOnly(getString(R.string.tips_no_device_found)) { finish() }
            return false
        }

        // Keep devices without a type or whose type starts with one of the two prefixes
        devices = devices?.filter { device ->
            device.devInfo.devType.isNullOrEmpty() ||
                    device.devInfo.devType.startsWith(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ||
                    device.devInfo.devType.startsWith(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        } as? ArrayList<DeviceInformation>

        binding.backButton.setOnClickListener { finish() }

        devices?.let {
            val deviceAdapter = DeviceUpdateAdapter(it, this)
            adapter = deviceAdapter
            // A tap on an item whose devNum converts to 3 records its sn and posts a heartbeat
            // with index 3.
            deviceAdapter.onItemClick = { item ->
                selectedSn = item.devInfo.sn
                sendHeartbeatRequest(item.devNum.toInt())
            }
            // emptyRecyclerView is nullable, so when it is absent the layout setup is skipped and
            // the adapter is kept only in the field.
            binding.emptyRecyclerView?.apply {
                layoutManager = LinearLayoutManager(
                    this@ChooseReplaceDevActivity,
                    LinearLayoutManager.VERTICAL,
                    false
                )
                // The this@ qualifier is needed because a bare adapter inside apply would refer to
                // the RecyclerView's own property.
                adapter = this@ChooseReplaceDevActivity.adapter
            }
        }

        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // unbindService throws IllegalArgumentException if the connection is not registered; the
        // catch ignores that so destruction continues.
        try {
            unbindService(serviceConnection)
        } catch (e: Exception) {
        }
    }

    inner class WifiServiceConnection : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            // This assumes the binder is a BaseServiceK.LocalBinder whose service is a
            // WifiCollectorServiceK; any other binder throws ClassCastException.
            collectorService = (service as BaseServiceK.LocalBinder).service as WifiCollectorServiceK
            val collector = collectorService
            // Once installed, results reported by the service through callback reach
            // onReplaceAction.
            collector?.callback = onReplaceAction

            if (collector != null) {
                // Unbinds the service and closes the page
                val closePage = {
                    try {
                        unbindService(this)
                    } catch (e: Exception) {
                    }
                    setResult(defaultRequestCode)
                    finish()
                }
            }
        }

        /**
         * This only logs; collectorService keeps its last reference.
         */
        override fun onServiceDisconnected(name: ComponentName?) {
            LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
    }

    /**
     * The same instance is passed to bindService and unbindService, which Android requires for the
     * unbind to match the bind.
     */
    private val serviceConnection: ServiceConnection = WifiServiceConnection()

    /**
     * The service may report results off the main thread. Launching in lifecycleScope on
     * Dispatchers.Main moves each result to the UI thread and cancels pending work when the
     * activity is destroyed.
     */
    private val onReplaceAction: (ModbusRequest?, Int, Int) -> Unit = { tcpRequest: ModbusRequest?, state: Int, code: Int ->
        lifecycleScope.launch(Dispatchers.Main) {
            OnCompleteCoroutine(state, tcpRequest, this@ChooseReplaceDevActivity, code).invoke()
        }
    }

    private fun sendHeartbeatRequest(index: Int) {
        val para = SendFc16JsonBean()
        // The request has the same layout as the allocation request: two string pairs, then the
        // device index, then 1.
        val requestParams =
            FunctionParamsBuilder.createFunctionParams(byteArrayOf(), byteArrayOf(), para).apply {
                put(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
                put(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
                put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), index)
                put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 1)
            }

        val codec = MyApp.jsonConfig
        // para is serialized only after postParams has received it, so the posted JSON reflects
        // para after that call.
        ParamsPoster.postParams(codec, requestParams, para)
            .post(
                EventMsg(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    codec.toJson(para)
                )
            )
    }

    companion object {
        /**
         * The request follows the heartbeat layout, but the third entry is a bare Any() object
         * instead of an index.
         */
        fun sendClearRequest(activity: ChooseReplaceDevActivity) {
            val para = SendFc16JsonBean()
            val params =
                FunctionParamsBuilder.createFunctionParams(byteArrayOf(), byteArrayOf(), para).apply {
                    put(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                    put(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                    put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), Any())
                    put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 1)
                }

            val codec = MyApp.jsonConfig
            ParamsPoster.postParams(codec, params, para)
                .apply {
                    post(
                        EventMsg(
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            codec.toJson(para)
                        )
                    )
                }
        }

        /**
         * The reset request is built exactly like sendClearRequest; its keys and values come from
         * its own decode calls.
         */
        fun sendResetRequest(activity: ChooseReplaceDevActivity) {
            val para = SendFc16JsonBean()
            val params =
                FunctionParamsBuilder.createFunctionParams(byteArrayOf(), byteArrayOf(), para).apply {
                    put(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                    put(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                    put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), Any())
                    put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 1)
                }

            val codec = MyApp.jsonConfig
            ParamsPoster.postParams(codec, params, para)
                .apply {
                    // This posts para serialized after postParams, as the other requests do.
                    post(EventMsg(StringDecoder.decode(byteArrayOf(), byteArrayOf()), codec.toJson(para)))
                }
        }
    }
}
