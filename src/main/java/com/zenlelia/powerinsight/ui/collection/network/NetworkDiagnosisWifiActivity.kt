/*
 * Binds to the Wi-Fi collector service, queues a first register read, and hands every response the
 * service reports to a diagnosis coroutine picked by the request's type and name. Once binding
 * succeeds, onServiceConnected sets the request list and installs collectorCallback; onResume
 * reinstalls it and a back press clears it. Stage 0 responses from parameter reads can queue a
 * follow-up request through appendRequests, so one connection runs a chain of reads.
 * refreshChildStatus edits the beans list in place, the same list given to adapter6, while the
 * back key dismisses dialogs before tearing down the service.
 */
package com.zenlelia.powerinsight.ui.collection.network

import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import androidx.lifecycle.lifecycleScope
import app.message.ModbusWriteMultipleFrame
import com.zenlelia.baselibrary.utils.LogUtils
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.application.MyApp
import com.zenlelia.powerinsight.base.BaseWhiteActivity
import com.zenlelia.powerinsight.bean.NetworkDiagnosisBean
import com.zenlelia.powerinsight.bean.SendFc16JsonBean
import com.zenlelia.powerinsight.service.BaseServiceK
import com.zenlelia.powerinsight.service.WifiCollectorServiceK
import app.ui.ModbusRequestFactory
import app.diagnosis.DiagnosisChildIterators
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.adapter.NetworkDiagnosisGroupAdapter
import app.evrovia.NetworkDiagnosisClickListener
import strings.StringDecoder
import app.model.ScaledNumberValue
import app.databinding.RecyclerPanelBinding
import app.modbus.ModbusRequest
import app.modbus.ParamReadRequest
import app.modbus.ReadRegistersRequest
import app.modbus.WriteRegistersRequest

class NetworkDiagnosisWifiActivity : BaseWhiteActivity<RecyclerPanelBinding>() {
    /**
     * Lazy, so the list is created on first access; adapter6 receives this same instance, and
     * refreshChildStatus changes statuses inside it in place.
     */
    val beans: ArrayList<NetworkDiagnosisBean> by lazy { ArrayList<NetworkDiagnosisBean>() }
    val adapter6: NetworkDiagnosisGroupAdapter by lazy {
        NetworkDiagnosisGroupAdapter(
            beans,
            this@NetworkDiagnosisWifiActivity
        )
    }
    override fun getLayoutId(): Int {
        return R.layout.network_diagnosis_layout
    }

    /**
     * Binding is started here and the method returns true at once; the rest of the setup happens
     * later in onServiceConnected.
     */
    override fun shouldCheckPermissions(): Boolean {
        val intent = Intent(this, WifiCollectorServiceK::class.java)
        bindService(intent, serviceConnection, BIND_AUTO_CREATE)
        return true
    }

    /**
     * Exposed as a plain field to Java callers; set in onServiceConnected and cleared to null on
     * the back press.
     */
    @JvmField
    var collectorService: WifiCollectorServiceK? = null
    private val serviceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            // The binder must be a BaseServiceK.LocalBinder, otherwise this cast throws
            // ClassCastException.
            collectorService =
                (service as BaseServiceK.LocalBinder).service as WifiCollectorServiceK?
            collectorService?.let {
                presenter.showMessage(getString(R.string.waiting_for_connection))
                val read = ReadRegistersRequest(
                    17, 1, null, StringDecoder.decode(byteArrayOf(), byteArrayOf()), 2000, 3000
                )
                // The start address is set to 0 after construction, whatever the constructor
                // arguments put there.
                read.startAddress = 0
                // The service starts with this single read, while later responses add requests
                // through appendRequests instead.
                collectorService?.setRequests(
                    listOf(
                        read
                    )
                )
                // From here on every response reported by the service is routed to
                // collectorCallback.
                it.callback = collectorCallback
                val unbindAndFinish = {
                    try {
                        unbindService(this)
                    } catch (ignored: Exception) {
                    }
                    setResult(defaultRequestCode)
                    finish()
                }
            }

           
        }

        // Only logs; collectorService keeps its reference here.
        override fun onServiceDisconnected(name: ComponentName?) {
            LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
    }


    /**
     * Held as a function value so it can be assigned to the service's callback and reassigned in
     * onResume. Stage 0 is dispatched by request type and then by name; any other stage goes to
     * the result coroutine along with dialogTag.
     */
    val collectorCallback = fun(request : ModbusRequest?, stage : Int, dialogTag: Int) {
        LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        if(stage == 0){
            LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            if (request is ParamReadRequest) {
                // The parsed values are captured by the job lambdas below, and each lambda copies
                // them into a new ArrayList when called.
                var parsed = request.applyValues(
                    request.values,
                    request.startAddress
                )
                if (request.name == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                    // Launched on the main dispatcher, so the job runs apart from the callback's
                    // own thread and timing.
                    lifecycleScope.launch(Dispatchers.Main) {
                        DiagnosisStatusJob(this@NetworkDiagnosisWifiActivity) { ArrayList(parsed) }.run()
                    }

                    // Runs inside the callback itself, without waiting for the launched job;
                    // priority 3 marks the group 6 bean and its children as 1.
                    refreshChildStatus(3)
                    val sendJsonBean = SendFc16JsonBean()
                    sendJsonBean.functionTag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    // If buildReadRequest returns null, nothing is appended and the request chain
                    // stops here.
                    ModbusRequestFactory.buildReadRequest(
                        MyApp.jsonConfig.toJson(sendJsonBean), this@NetworkDiagnosisWifiActivity
                    )?.let { buildReadRequest ->
                        this@NetworkDiagnosisWifiActivity.collectorService?.appendRequests(
                            listOf(
                                buildReadRequest
                            )
                        )
                    }
                } else if (request.name == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {

                   lifecycleScope.launch(Dispatchers.Main) {
                       DiagnosisCompletionJob(this@NetworkDiagnosisWifiActivity) { ArrayList(parsed) }.run()
                   }
                }
            } else if (request is ReadRegistersRequest) {

                if (request.name == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                    lifecycleScope.launch(Dispatchers.Main) {
                        // Unlike the parameter branch, this coroutine is given the whole request
                        // rather than parsed values.
                        NetworkDiagnosisCompleteCoroutine(this@NetworkDiagnosisWifiActivity,request).run()

                    }
                }

            } else if ((request is WriteRegistersRequest) || request is ModbusWriteMultipleFrame) {
                if (request.name == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                    // No dispatcher is passed, so the coroutine runs on lifecycleScope's default,
                    // the main thread.
                    lifecycleScope.launch() {
                        SendFc16Coroutine(this@NetworkDiagnosisWifiActivity).run()
                    }

                }
            }
        } else {
            // Any stage other than 0 ends up here, and request may be null.
            lifecycleScope.launch(Dispatchers.Main) {
                NetworkDiagnosisResultCoroutine(request, this@NetworkDiagnosisWifiActivity, dialogTag).run()
            }

        }

    }

    // 处理返回键
    override fun onBackPressed() {
        // 检查当前是否有Dialog显示
        val isDialogShowing = presenter.isShowing
        // 检查Helper是否有活动的Dialog
        val isHelperDialogShowing = activityHelper.isShowing

        // If either dialog is showing, both dismiss calls run and the activity stays open.
        if (isDialogShowing || isHelperDialogShowing) {
            // 如果有Dialog显示，返回键关闭Dialog，而不是关闭Activity
            presenter.dismiss()
            activityHelper.dismiss()
        } else {
            // 如果没有Dialog显示，正常关闭Activity
            collectorService?.disconnect()
            // Clearing the callback stops responses from reaching this activity after it finishes.
            collectorService?.callback = null     // 解绑
            this.collectorService = null
            // unbindService throws IllegalArgumentException when the connection is not bound, so
            // failures are ignored.
            try {
                unbindService(this.serviceConnection)
            } catch (exception: Exception) {
                // 解绑失败时忽略
            }
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // Until the service connects this does nothing, and onServiceConnected sets the callback
        // instead.
        collectorService?.let{
            it.callback = this.collectorCallback
        }
     
    }

    /**
     * Each chosen bean is passed to the helper with a status, and every child it returns gets that
     * same status. Example with three beans and priority 1: bean 0 and its children become 1,
     * beans 1 and 2 and their children become 0. Priorities outside 0 to 3 change nothing.
     */
    fun refreshChildStatus(priority: Int) {
        when (priority) {
            0 -> {
                beans.forEach { bean ->
                    DiagnosisChildIterators.setStatusAndIterateChilds(
                        bean,
                        0
                    ).forEach { child ->
                        child.childStatus = 0
                    }
                }
            }

            1 -> {
                beans.forEachIndexed { index, bean ->
                    if (index == 0) {
                        DiagnosisChildIterators.setStatusAndIterateChilds(
                            bean,
                            1
                        ).forEach { child ->
                            child.childStatus = 1
                        }
                    } else {
                        DiagnosisChildIterators.setStatusAndIterateChilds(
                            bean,
                            0
                        ).forEach { child ->
                            child.childStatus = 0
                        }
                    }
                }
            }

            2, 3 -> {
                val targetGroup = when (priority) {
                    2 -> 5
                    else -> 6
                }
                // Only the first bean whose group matches is updated; if none matches, nothing
                // changes.
                val targetBean = beans.firstOrNull { it.group == targetGroup }
                targetBean?.let { bean ->
                    DiagnosisChildIterators.setStatusAndIterateChilds(
                        bean,
                        1
                    ).forEach { child ->
                        child.childStatus = 1
                    }
                }
            }
        }
    }

    companion object{
        /**
         * Constant 0, reachable without an instance.
         */
        const val startIndex = 0
    }

    /**
     * Does no work and reports success.
     */
    override fun initData(): Boolean {
        return true
    }

    /**
     * Wires both buttons to NetworkDiagnosisClickListener with this activity, using 0 for the
     * close button and 1 for the action button.
     */
    override fun shouldRequestPermissions(): Boolean {
        binding.closeButton.setOnClickListener(
            NetworkDiagnosisClickListener(
                this,
                0
            )
        )
        binding.actionButton.setOnClickListener(
            NetworkDiagnosisClickListener(
                this,
                1
            )
        )
        return true
    }

    private val selectedItems: ArrayList<Any?> by lazy { ArrayList<Any?>() }

    /**
     * Built once on first access from fixed arguments, including 17, a scale of 1.0 and the flag
     * true.
     */
    val defaultConfig: ScaledNumberValue by lazy {
        ScaledNumberValue(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            17,
            null,
            true,
            "",
            1.0,
            0,
            ""
        )
    }

    /**
     * Lazy empty list of child entries, created on first access.
     */
    val tempList: ArrayList<NetworkDiagnosisBean.ChildDiagnosis> by lazy { ArrayList<NetworkDiagnosisBean.ChildDiagnosis>() }

}
