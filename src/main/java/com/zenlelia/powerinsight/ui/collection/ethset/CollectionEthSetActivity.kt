/*
 * Reads a list of EthConfig entries from the collector through a bound WifiCollectorServiceK,
 * shows them in a RecyclerView, and handles the reply to a configuration write. initData queues
 * one raw request in selectedValues, shouldCheckPermissions binds the service, and
 * onServiceConnected shows a wait message, hands the queued requests to the service and installs
 * onComleteListener. The listener parses the JSON reply according to the request's name: it either
 * appends to ethConfigs for the adapter or, on a result of 0, posts a follow-up command over
 * EventBus and closes with RESULT_OK. Both teardown paths clear the service callback and reference
 * before unbinding, so the service keeps no lambda into the finished activity.
 */
package com.zenlelia.powerinsight.ui.collection.ethset

import app.adapter.EthConfigAdapter
import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import strings.StringDecoder
import app.collection.list.FunctionParamsBuilder
import com.google.gson.reflect.TypeToken
import com.zenlelia.baselibrary.utils.LogUtils
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.application.MyApp
import com.zenlelia.powerinsight.base.BaseWhiteActivity
import com.zenlelia.powerinsight.bean.EthConfig
import com.zenlelia.powerinsight.bean.SauResultBaseInfo
import com.zenlelia.powerinsight.bean.SendFc16JsonBean
import com.zenlelia.powerinsight.bean.TcpParamBean
import com.zenlelia.powerinsight.service.BaseServiceK
import com.zenlelia.powerinsight.service.WifiCollectorServiceK
import app.databinding.ContentBinding
import app.ui.ethset.EthSetClickListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.ui2.LayoutHandler
import app.message.TcpParamRequest
import app.modbus.ModbusRequest
import app.network.EventMsg
import org.greenrobot.eventbus.EventBus
import app.ui.ModbusRequestFactory

class CollectionEthSetActivity : BaseWhiteActivity<ContentBinding>() {
    companion object {
        const val DEFAULT_POSITION = 0
    }

    override fun getLayoutId(): Int {
        return R.layout.content
    }

    @JvmField
    var collectorService: WifiCollectorServiceK? = null
    /**
     * The service receives whatever this list holds when onServiceConnected runs; initData puts
     * the single configuration read here.
     */
    private val selectedValues: ArrayList<ModbusRequest> by lazy { arrayListOf() }

    /**
     * Shared by reference with the adapter, so adding here and calling notifyDataSetChanged is
     * enough to refresh the rows; replies are appended, so a second read reply adds its entries
     * after the first.
     */
    val ethConfigs: ArrayList<EthConfig> by lazy { arrayListOf() }
    private val adapter: EthConfigAdapter by lazy {
        EthConfigAdapter(ethConfigs, this)
    }

    // 定义完成回调
    private val onComleteListener: (ModbusRequest?, Int, Int) -> Unit = { request, status, param ->
        lifecycleScope.launch(Dispatchers.Main) {
            // The wait dialog is dismissed on every completion, success or not, before the status
            // is examined; UI calls go through lifecycleScope on Main, so they are dropped once
            // the activity's lifecycle has ended.
            presenter.dismiss()

        }
        when (status) {
            // Status 0 is success; any other status goes to the error branch with param.
            0 -> {
                if (request is TcpParamRequest) {
                    val tcpParamRequest: TcpParamRequest = request
                    // The reply is dispatched by the request's name: one branch carries the
                    // configuration list, the other the result of a write.
                    when (tcpParamRequest.name) {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                            // The first resolved parameter is cast to TcpParamBean and its value,
                            // the raw JSON reply, is logged before parsing.
                            val rawRequestValue = (request.resolveParams().get(0) as TcpParamBean).value
                            LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + rawRequestValue)
                            // Malformed JSON or a failed cast yields null instead of throwing, so
                            // nothing is added to the list.
                            val bean = try {
                                MyApp.jsonConfig.fromJson(
                                    (request.resolveParams().get(0) as TcpParamBean).value,
                                    object : TypeToken<SauResultBaseInfo<ArrayList<EthConfig>?>?>() {}.type
                                ) as SauResultBaseInfo<ArrayList<EthConfig>>?
                            } catch (e: Exception) {
                                null
                            }

                            // A null bean or null result skips the update; an empty list still
                            // triggers a refresh.
                            val ethConfigList = bean?.result
                            ethConfigList?.let {
                                ethConfigs.addAll(it) // 批量添加
                                lifecycleScope.launch(Dispatchers.Main) {
                                    adapter.notifyDataSetChanged() // 通知适配器更新
                                }
                            }
                        }

                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                            val bean = try {
                                MyApp.jsonConfig.fromJson(
                                    (request.resolveParams().get(0) as TcpParamBean).value,
                                    object : TypeToken<SauResultBaseInfo<Int?>?>() {}.type
                                ) as SauResultBaseInfo<Int>?
                            } catch (e: Exception) {
                                null
                            }
                            // Worked case: a reply whose result is 0 takes this branch; a parse
                            // failure gives null, null == 0 is false, so it falls to the toast
                            // branch like any nonzero result.
                            if (bean?.result == 0) { //配置成功
                                //发送配置指令
                                val sendFc16JsonBean = SendFc16JsonBean()
                                // A fresh parameter map is built the same way as in initData, with
                                // three string pairs and a final entry of 1, then serialized into
                                // the bean.
                                val params = FunctionParamsBuilder.createFunctionParams(
                                    byteArrayOf(),
                                    byteArrayOf(), sendFc16JsonBean
                                )

                                params.put(
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                )
                                params.put(
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                )
                                params.put(
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                )
                                params.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 1)
                                sendFc16JsonBean.setParams(
                                    MyApp.jsonConfig.toJson(
                                        params
                                    )
                                )
                                // The command goes out over EventBus as JSON rather than through
                                // collectorService, so whichever subscriber handles EventMsg sends
                                // it.
                                EventBus.getDefault().post(
                                    EventMsg(
                                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                        MyApp.jsonConfig.toJson(
                                            sendFc16JsonBean
                                        )
                                    )
                                )
                                lifecycleScope.launch(Dispatchers.Main) {
                                    // Waits 300 ms after posting the command before the
                                    // confirmation dialog appears.
                                    delay(300)

                                    activityHelper
                                        .showOkOnly(getString(R.string.str_operation_complete_and_retart)) {
                                            // 释放资源
                                            collectorService?.callback = null
                                            // Same teardown as unbindAndFinish, run only when the
                                            // user confirms the dialog.
                                            collectorService = null
                                            // unbindService throws if the connection is no longer
                                            // bound; the exception is swallowed so finish still
                                            // runs.
                                            try {
                                                unbindService(serviceConnection)
                                            } catch (_: Exception) {

                                            }
                                            // RESULT_OK lets the caller tell a completed write
                                            // from a back press, which finishes without a result.
                                            setResult(RESULT_OK)
                                            finish()

                                        }
                                }
                            } else {

                                // A write reply with a result other than 0 only shows a message;
                                // the activity stays open.
                                lifecycleScope.launch(Dispatchers.Main) {
                                    EthSetCompleteToastCoroutine(this@CollectionEthSetActivity).invokeSuspend()
                                }

                            }

                        }
                    }
                }
            }
            else -> {
                // param is passed to the error coroutine; ethConfigs and the service state are
                // left unchanged.
                lifecycleScope.launch(Dispatchers.Main) {
                    EthSetCompleteErrorCoroutine(param, this@CollectionEthSetActivity).invokeSuspend()
                }
            }
        }

    }

    /**
     * Back skips the default handling and tears down the service binding first, with no result
     * set.
     */
    override fun onBackPressed() {
        unbindAndFinish()
    }

    override fun shouldCheckPermissions(): Boolean {
        // BIND_AUTO_CREATE starts the service if needed; the connection arrives later through
        // serviceConnection.
        val intent = Intent(this, WifiCollectorServiceK::class.java)
        bindService(intent, serviceConnection, BIND_AUTO_CREATE)
        return true
    }

    override fun shouldRequestPermissions(): Boolean {
        // Back and add share one listener class, built with 0 and 1 respectively.
        binding.backButton.setOnClickListener(EthSetClickListener(this, 0))
        // 初始化 RecyclerView
        binding.itemList.apply {
            // The adapter is created lazily on this first access, wrapping ethConfigs.
            layoutManager = LinearLayoutManager(this@CollectionEthSetActivity)
            adapter = this@CollectionEthSetActivity.adapter // 绑定适配器
        }
        // 设置按钮的点击事件
        binding.addButton.setOnClickListener(EthSetClickListener(this, 1)
        )
        // LayoutHandler is registered on the decor root view, so it is called on every global
        // layout pass of the window.
        val rootView = this.window.decorView.rootView
        rootView.viewTreeObserver.addOnGlobalLayoutListener(
            LayoutHandler(
                rootView,
                this
            )
        )

        return true
    }

    override fun initData(): Boolean {
        // Builds the one request queued at start: parameters go into a map, the map is serialized
        // into the bean's params, and the bean as JSON becomes a raw Modbus request.
        val sendFc16JsonBean = SendFc16JsonBean()
        val params = FunctionParamsBuilder.createFunctionParams(
            byteArrayOf(),
            byteArrayOf(), sendFc16JsonBean
        )

        params.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        params.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        params.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            Any()
        )
        params.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 1)
        sendFc16JsonBean.setParams(
            MyApp.jsonConfig.toJson(
                params
            )
        )
        // 读取eth config
        val eth = ModbusRequestFactory.buildRawRequest(
            MyApp.jsonConfig.toJson(
                sendFc16JsonBean
            )
        )
        // Only queued here; it is sent once the service connects.
        selectedValues.add(eth)

        return true
    }

    private val serviceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(
            className: ComponentName,
            iBinder: IBinder
        ) {
            // The binder is cast to LocalBinder to reach the service object directly.
            val binder: BaseServiceK.LocalBinder = iBinder as BaseServiceK.LocalBinder
            collectorService = binder.service as WifiCollectorServiceK

            // The wait message shown here is dismissed by onComleteListener when the service
            // reports completion.
            collectorService?.apply {
                presenter.showMessage(this@CollectionEthSetActivity.getString(R.string.str_please_wait))
                // 发起连续读任务
                setRequests(selectedValues)
                // 设置完成回调
                callback = onComleteListener
            }

        }

        // An unexpected disconnect only logs; collectorService keeps its old reference.
        override fun onServiceDisconnected(componentName: ComponentName) {
            LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
    }

    private fun unbindAndFinish() {
        // The callback is cleared before the reference is dropped so the service holds no lambda
        // capturing this activity.
        collectorService?.callback = null
        collectorService = null
        try {
            unbindService(serviceConnection)
        } catch (e: Exception) {
        }
        // finish runs even if unbinding failed.
        finish()
    }
}
