/*
 * Shows the details of a collector device and talks to it through a bound WifiCollectorServiceK.
 * The BasicInformation passed in the intent is bound to the layout. initData queues a read request
 * in resultList, and shouldCheckPermissions binds the service. Once connected, the service
 * receives resultList and onComleteListener as its callback. The listener parses completed
 * requests: frame results fill firstList or go to EthConfigListLoader, and parameter reads go to
 * ParamListLoader and may queue a follow-up raw request. Going back clears the service, drops the
 * callback and unbinds before finishing.
 */
package com.zenlelia.powerinsight.ui.collection

import strings.StringDecoder

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.reflect.TypeToken
import com.zenlelia.baselibrary.utils.LogUtils
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.application.MyApp
import com.zenlelia.powerinsight.base.BaseWhiteActivity
import com.zenlelia.powerinsight.bean.BasicInformation
import com.zenlelia.powerinsight.bean.SauResultBaseInfo
import com.zenlelia.powerinsight.bean.SendFc16JsonBean
import com.zenlelia.powerinsight.bean.ParamBean
import com.zenlelia.powerinsight.bean.WifiInfoConfig
import com.zenlelia.powerinsight.service.BaseServiceK
import com.zenlelia.powerinsight.service.WifiCollectorServiceK
import android.widget.Toast
import app.adapter.CollectionStatusAdapter
import app.adapter.WifiInfoAdapter
import app.databinding.BasicInfoBinding
import app.message.ModbusFrame
import app.modbus.ModbusRequest
import app.modbus.ParamReadRequest
import app.ui.ModbusRequestFactory
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 数据采集
 */
class DataCollectionActivity : BaseWhiteActivity<BasicInfoBinding>(){

    /**
     * Request codes matched in onActivityResult: requestCodeScan handles a scan result carrying a
     * byte array, and requestCodeFinish just closes the screen.
     */
    private val requestCodeScan = 111
    private val requestCodeFinish = 222
    /**
     * Stays null until onServiceConnected runs and is reset in onBackPressed, so every use goes
     * through a safe call.
     */
    private var collectorService: WifiCollectorServiceK? = null
    var dataBean: CollectionStatusAdapter? = null
    /**
     * Holds requests built before the service is bound; onServiceConnected passes them to
     * setRequests. initData appends to it, so a later call from onActivityResult adds a second
     * read request to the same list.
     */
    val resultList by lazy { arrayListOf<ModbusRequest>() }

    override fun getLayoutId(): Int {
        return R.layout.activity_data_collection
    }

    /**
     * Despite its name, this sets up the header. It picks the title by comparing
     * MyApp.currentToken with a decoded constant, wires the left button to back, hides the right
     * button and binds basicInfo. The cast throws if the extra is missing or of another type.
     */
    @SuppressLint("SetTextI18n")
    override fun shouldRequestPermissions(): Boolean {
        intent.getIntExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 4)
        val basicInfo = intent.getSerializableExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf())) as BasicInformation
        if (MyApp.currentToken == StringDecoder.decode(byteArrayOf(), byteArrayOf())){
            binding.fourthLabel.text = getString(R.string.title_wifi_welmero_detail)
        }else{
            binding.fourthLabel.text = getString(R.string.title_collection_detail)
        }
        binding.leftButton.setOnClickListener { onBackPressed() }
        binding.rightButton.visibility = View.GONE
        binding.basicInfo = basicInfo
        return true
    }

    /**
     * Builds a SendFc16JsonBean whose functionTag depends on MyApp.currentToken, serializes it
     * with MyApp.jsonConfig and turns it into a read request. It only appends the request to
     * resultList and does not send it.
     */
    override fun initData(): Boolean {
        val bean = SendFc16JsonBean()
        if (MyApp.currentToken == StringDecoder.decode(byteArrayOf(), byteArrayOf())){
            bean.functionTag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }else{
            bean.functionTag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        val frame = ModbusRequestFactory.buildReadRequest(MyApp.jsonConfig.toJson(bean), this)
        resultList.add(frame)
        return true
    }

    @SuppressLint("SetTextI18n")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The branches are tried in order, so a defaultRequestCode result closes the screen
        // whatever the request code was, ahead of the scan and finish cases.
        when {
            resultCode == defaultRequestCode -> {
                // Passes defaultRequestCode on to the caller before finishing, so the screen that
                // opened this one can react the same way.
                setResult(defaultRequestCode)
                this@DataCollectionActivity.finish()
            }

            requestCode == requestCodeScan && resultCode == Activity.RESULT_OK -> {
                val ipBytes = data?.getSerializableExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf())) as ByteArray?
                if (ipBytes != null) {
                    // A non-empty array whose first byte is 0 closes the screen. Any other
                    // non-null array, empty ones included, queues another read request. A null
                    // array does nothing.
                    if (ipBytes.isNotEmpty() && ipBytes[0].toInt() == 0) {
                        this@DataCollectionActivity.finish()
                    } else {
                        initData()
                    }
                }
            }

            requestCode == requestCodeFinish && resultCode == Activity.RESULT_OK -> {
                this@DataCollectionActivity.finish()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reattaches the listener on every resume. Before the service connects this is a no-op,
        // and onServiceConnected sets the callback itself.
        collectorService?.callback = onComleteListener
    }

    /**
     * The service invokes this with the finished request, a status and a response type. Status 0
     * leads to parsing by the request's concrete type and name. Any other status only shows error
     * toasts.
     */
    @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
    private val onComleteListener: ((ModbusRequest?, status: Int, responseType: Int) -> Unit) =
        { modbusRequest, status, responseType ->
            LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            when (status) {
                0 -> {
                    if (modbusRequest is ModbusFrame) {
                        when (modbusRequest.name) {
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                                // UI work is launched on Main through lifecycleScope, so it runs
                                // on the main thread and is cancelled when the activity is
                                // destroyed.
                                lifecycleScope.launch(Dispatchers.Main) {
                                    val view = binding.firstList
                                    // The first resolved param value is parsed as JSON into
                                    // SauResultBaseInfo<WifiInfoConfig>. Parse errors, and an
                                    // empty params list, are thrown inside the try, logged and
                                    // turned into null, which leaves firstList unchanged.
                                    val baseInfo = try {
                                        MyApp.jsonConfig.fromJson<SauResultBaseInfo<WifiInfoConfig>>(
                                            modbusRequest.resolveParams()[0].value,
                                            object : TypeToken<SauResultBaseInfo<WifiInfoConfig>>() {}.type
                                        )
                                    } catch (e: Exception) {
                                        LogUtils.e(StringDecoder.decode(byteArrayOf(), byteArrayOf()), e.message)
                                        null
                                    }
                                    // When a result is present, the list shows that single item as
                                    // one row.
                                    baseInfo?.result?.let { item ->
                                        view.layoutManager = LinearLayoutManager(this@DataCollectionActivity)
                                        view.adapter = WifiInfoAdapter(
                                            arrayListOf(item), this@DataCollectionActivity
                                        )
                                    }
                                }
                            }

                            StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                                lifecycleScope.launch(Dispatchers.Main) {
                                    EthConfigListLoader(this@DataCollectionActivity, modbusRequest).load()
                                }
                            }
                        }
                    } else if (modbusRequest is ParamReadRequest) {
                        when (modbusRequest.name) {
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                                // applyValues maps the raw register values, starting at
                                // startAddress, onto ParamBean items. Items without a name are
                                // dropped before display.
                                val list = modbusRequest.applyValues(modbusRequest.values, modbusRequest.startAddress)
                                    .filter { item -> !item.name.isNullOrEmpty() }
                                run {
                                    // A copy of the filtered list is wrapped in a Ref.ObjectRef
                                    // and handed to ParamListLoader inside a Main coroutine.
                                    val listState = Ref.ObjectRef<ArrayList<ParamBean>>()
                                    listState.element = ArrayList(list)
                                    lifecycleScope.launch(Dispatchers.Main) {
                                        ParamListLoader(this@DataCollectionActivity, listState).load()
                                    }
                                    // Looks for one named parameter. If its value equals either of
                                    // two decoded constants, a follow-up request is built, and its
                                    // functionTag depends on which constant matched.
                                    list.find { item -> item.name == StringDecoder.decode(byteArrayOf(), byteArrayOf()) }?.let { bean ->
                                        if (bean.value == StringDecoder.decode(byteArrayOf(), byteArrayOf()) || bean.value == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                                            val sendFc16JsonBean = SendFc16JsonBean()
                                            if (StringDecoder.decode(byteArrayOf(), byteArrayOf()) == bean.value) {
                                                sendFc16JsonBean.functionTag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                            } else {
                                                sendFc16JsonBean.functionTag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                            }
                                            // The params map is serialized to a JSON string and
                                            // stored in the bean's params. The whole bean is then
                                            // serialized again for buildRawRequest, so params ends
                                            // up as nested JSON text.
                                            val params = HashMap<String, Any?>()
                                            params[StringDecoder.decode(byteArrayOf(), byteArrayOf())] = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                            params[StringDecoder.decode(byteArrayOf(), byteArrayOf())] = sendFc16JsonBean.functionTag
                                            params[StringDecoder.decode(byteArrayOf(), byteArrayOf())] = Any()
                                            params[StringDecoder.decode(byteArrayOf(), byteArrayOf())] = 1
                                            sendFc16JsonBean.params = MyApp.jsonConfig.toJson(params)
                                            // Sends the follow-up to the service as a one-element
                                            // list. Nothing is sent if the service is not bound.
                                            collectorService?.setRequests(
                                                listOf(ModbusRequestFactory.buildRawRequest(MyApp.jsonConfig.toJson(sendFc16JsonBean)))
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                else -> {
                    // A timeout or CRC error first shows its own toast. The generic failure toast
                    // always follows, so those two cases show two toasts in a row.
                    lifecycleScope.launch(Dispatchers.Main) {
                        when (responseType) {
                            ModbusRequest.ERROR_TIMEOUT -> {
                                toast("连接失败")
                            }

                            ModbusRequest.ERROR_CRC -> {
                                toast("返回帧格式不一致")
                            }
                        }
                        toast("请求命令失败")
                    }
                }
            }
        }


    override fun onBackPressed() {
        // Tears down only when neither presenter nor activityHelper is showing; otherwise the
        // dispatcher handles the press. The `or` operator evaluates both isShowing properties.
        if (!(presenter.isShowing or activityHelper.isShowing)) {
            // Clearing the requests and the callback before unbinding keeps late responses from
            // reaching a finishing activity.
            collectorService?.clearAll()
            collectorService?.callback = null
            collectorService = null
            // unbindService throws if the connection is not bound, for example when back is
            // pressed twice. That exception is swallowed here.
            try {
                unbindService(serviceConnection)
            } catch (ignore: Exception) {
            }
            finish()
        } else {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    private val serviceConnection: ServiceConnection = object : ServiceConnection {
        @SuppressLint("NotifyDataSetChanged")
        override fun onServiceConnected(p0: ComponentName?, service: IBinder?) {
            // Assumes the binder is a BaseServiceK.LocalBinder whose service is a
            // WifiCollectorServiceK; any other type fails with a ClassCastException.
            collectorService = (service as BaseServiceK.LocalBinder).service as WifiCollectorServiceK
            collectorService?.run {
                // Hands over the queued requests first, then attaches the listener that receives
                // their results.
                setRequests(resultList)
                callback = onComleteListener
                // built here but never invoked
                val ap = {
                    try {
                        this@DataCollectionActivity.unbindService(this@DataCollectionActivity.serviceConnection)
                    } catch (ignore: Exception) {
                    }
                    setResult(defaultRequestCode)
                    this@DataCollectionActivity.finish()
                }
            }
        }

        override fun onServiceDisconnected(p0: ComponentName?) {
            LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
    }

    /**
     * Binds with BIND_AUTO_CREATE, which creates the service if needed. The connection arrives
     * asynchronously through serviceConnection, so collectorService is still null when this
     * returns true.
     */
    override fun shouldCheckPermissions(): Boolean {
        bindService(
            Intent(this@DataCollectionActivity, WifiCollectorServiceK::class.java), serviceConnection, Context.BIND_AUTO_CREATE
        )
        return true
    }

    private fun toast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    companion object {
        const val NO_RESULT_CODE = 0

    }
}
