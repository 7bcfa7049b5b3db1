/*
 * Shows a list of service addresses while a bound WifiCollectorServiceK runs queued requests.
 * Setup binds the service, wires the back and save buttons and the RecyclerView, loads the list on
 * IO, refreshes the adapter on Main and queues one read request. When the connection comes up, the
 * queue and completedCallback are handed to the service, and each completion is routed to
 * ResultHandlingCoroutine on the main thread. Leaving through back clears the callback, drops the
 * service reference and unbinds before finishing.
 */
package com.zenlelia.powerinsight.ui.collection.service

import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.ProfileSettingsBaseBinding
import app.modbus.ModbusRequest
import app.ui.ModbusRequestFactory
import com.zenlelia.baselibrary.utils.LogUtils
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.application.MyApp
import com.zenlelia.powerinsight.base.BaseWhiteActivity
import com.zenlelia.powerinsight.bean.SendFc16JsonBean
import com.zenlelia.powerinsight.bean.ServiceAddrBean
import app.collection.service.LoadServiceListCoroutine
import app.collection.service.ServiceAddrClickListener
import com.zenlelia.powerinsight.service.BaseServiceK
import com.zenlelia.powerinsight.service.WifiCollectorServiceK
import app.adapter.ServiceAddrAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import strings.StringDecoder
import java.util.ArrayList

class ServiceAddrSetActivity
    : BaseWhiteActivity<ProfileSettingsBaseBinding>() {

    /* ---------- 常量 ---------- */

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /* ---------- 成员 ---------- */


    var collectorService: WifiCollectorServiceK?=null
    // Requests handed to the service on connect; initData adds the single read request.
    private val queue : ArrayList<ModbusRequest> by lazy {
        ArrayList<ModbusRequest>()
    }
    val items : ArrayList<ServiceAddrBean> by lazy {
        ArrayList<ServiceAddrBean>()
    }
    // The adapter is built over items, so the rows show changes to that list only after
    // notifyDataSetChanged.
    val adapter: ServiceAddrAdapter by lazy {
        ServiceAddrAdapter(items,
            this
        )
    }

    /*******************
     *
     * 绑定服务
     *
     ******************/

    override fun shouldCheckPermissions(): Boolean {
        val intent = Intent(this, WifiCollectorServiceK::class.java)
        // BIND_AUTO_CREATE starts the service if needed; the binder arrives later through
        // serviceConnection, not from this call.
        bindService(intent, serviceConnection, BIND_AUTO_CREATE)
        return true
    }
    // Set as the service callback, it carries the request, its type and its error code. Handling
    // is moved onto Main because it touches views.
    private val completedCallback=fun(modbusRequest: ModbusRequest?,type:Int,error:Int){
        lifecycleScope.launch(Dispatchers.Main) {
            ResultHandlingCoroutine(type,modbusRequest,this@ServiceAddrSetActivity,error).invokeSuspend()
        }

    }
    private val serviceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName, binder: IBinder) {

            // A binder that is not a BaseServiceK.LocalBinder, or a service that is not a
            // WifiCollectorServiceK, makes these casts throw ClassCastException.
            collectorService = (binder as BaseServiceK.LocalBinder).service as WifiCollectorServiceK
            collectorService?.run {
                setRequests(queue)
                callback = completedCallback
                // the task is only created here, it is not run
                UnbindAndFinishTask(this@ServiceAddrSetActivity, serviceConnection)
            }

        }

        // Only logs; collectorService keeps its reference after an unexpected disconnect.
        override fun onServiceDisconnected(className: ComponentName) {
            LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
    }
    /*******************
     *
     * 退出界面
     *
     ******************/

    override fun onBackPressed() {
        collectorService?.run {
            // Clearing the callback first keeps late results from reaching this activity once it
            // is finishing.
            callback=null

        }
        collectorService=null
        // The exception thrown when unbinding an unregistered connection is ignored, so finish
        // still runs.
        try {
            unbindService(serviceConnection)
        } catch (ignored: Exception) {
        }
        finish()
    }

    override fun shouldRequestPermissions(): Boolean {
        // 返回按钮
        binding.btnBack.setOnClickListener(ServiceAddrClickListener(this, 0))

        // 保存
        binding.btnSave.setOnClickListener(ServiceAddrClickListener(this, 1))
        // 初始化地址参数列表
        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(this@ServiceAddrSetActivity, LinearLayoutManager.VERTICAL, false)
            adapter=this@ServiceAddrSetActivity.adapter
        }
        return true
    }


    override fun initData(): Boolean{
        // The list load runs on IO, and only the adapter refresh switches back to Main.
        lifecycleScope.launch(Dispatchers.IO) {
            LoadServiceListCoroutine(this@ServiceAddrSetActivity).invokeSuspend()
            withContext(Dispatchers.Main) {
                adapter.notifyDataSetChanged()
            }
        }
        val fc16Bean = SendFc16JsonBean().apply {
            functionTag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        // The read request is built from fc16Bean's JSON, whose functionTag is a decoded constant.
        queue.add(ModbusRequestFactory.buildReadRequest(MyApp.jsonConfig.toJson(fc16Bean), this))
        return  true
    }
    override fun getLayoutId(): Int {
        return R.layout.profile_settings_base
    }
    private class UnbindAndFinishTask(
        private val activity: ServiceAddrSetActivity,
        private val connection: ServiceConnection
    ) {
        fun invoke(){
            try {
                activity.unbindService(connection)
            } catch (ignored: Exception) {
                // 服务可能未绑定或已解绑
            }
            // defaultRequestCode is passed as the result code before the activity finishes.
            activity.setResult(activity.defaultRequestCode)
            activity.finish()
        }
    }
}
