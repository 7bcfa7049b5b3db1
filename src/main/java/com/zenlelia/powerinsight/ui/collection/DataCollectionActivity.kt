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
import com.zenlelia.powerinsight.bean.EthConfigInfo
import com.zenlelia.powerinsight.bean.SauResultBaseInfo
import com.zenlelia.powerinsight.bean.SendFc16JsonBean
import com.zenlelia.powerinsight.bean.TcpParamBean
import com.zenlelia.powerinsight.bean.WifiInfoConfig
import com.zenlelia.powerinsight.service.BaseServiceK
import com.zenlelia.powerinsight.service.WifiCollectorServiceK
import adapter.DeviceItem
import adapter.EthConfigAdapter
import adapter.ParamNoNameAdapter
import app.adapter.WifiInfoAdapter
import app.databinding.BasicInfoBinding
import app.message.ModbusFrame
import app.modbus.ModbusRequest
import app.modbus.ParamReadRequest
import app.ui.ModbusRequestFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 数据采集
 */
class DataCollectionActivity : BaseWhiteActivity<BasicInfoBinding>(){

    private val requestCodeScan = 111
    private val requestCodeFinish = 222
    private var collectorService: WifiCollectorServiceK? = null
    private var dataBean: DeviceItem? = null
    val resultList by lazy { arrayListOf<ModbusRequest>() }

    override fun getLayoutId(): Int {
        return R.layout.activity_data_collection
    }

    @SuppressLint("SetTextI18n")
    override fun shouldRequestPermissions(): Boolean {
        intent.getIntExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 4)
        val basicInfo = intent.getSerializableExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf())) as BasicInformation
        if (MyApp.Version == StringDecoder.decode(byteArrayOf(), byteArrayOf())){
            binding.fourthLabel.text = getString(2131822097)
        }else{
            binding.fourthLabel.text = getString(2131822096)
        }
        binding.leftButton.setOnClickListener { onBackPressed() }
        binding.rightButton.visibility = View.GONE
        binding.basicInfo = basicInfo
        return true
    }

    override fun initData(): Boolean {
        val bean = SendFc16JsonBean()
        if (MyApp.Version == StringDecoder.decode(byteArrayOf(), byteArrayOf())){
            bean.functionTag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }else{
            bean.functionTag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        val frame = ModbusRequestFactory.createRequest(MyApp.gson.toJson(bean), this)
        resultList.add(frame)
        return true
    }

    @SuppressLint("SetTextI18n")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            resultCode == exitResultCode -> {
                setResult(exitResultCode)
                this@DataCollectionActivity.finish()
            }

            requestCode == requestCodeScan && resultCode == Activity.RESULT_OK -> {
                val ipBytes = data?.getSerializableExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf())) as ByteArray?
                if (ipBytes != null) {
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
        collectorService?.callback = onComleteListener
    }

    @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
    private val onComleteListener: ((ModbusRequest, status: Int, responseType: Int) -> Unit) =
        { modbusRequest, status, responseType ->
            LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            when (status) {
                0 -> {
                    if (modbusRequest is ModbusFrame) {
                        when (modbusRequest.name) {
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                                lifecycleScope.launch(Dispatchers.Main) {
                                    val view = binding.firstList
                                    val baseInfo = try {
                                        MyApp.gson.fromJson<SauResultBaseInfo<WifiInfoConfig>>(
                                            (modbusRequest.resolveParams()[0] as TcpParamBean).value,
                                            object : TypeToken<SauResultBaseInfo<WifiInfoConfig>>() {}.type
                                        )
                                    } catch (e: Exception) {
                                        LogUtils.e(StringDecoder.decode(byteArrayOf(), byteArrayOf()), e.message)
                                        null
                                    }
                                    baseInfo?.result?.let { item ->
                                        view.layoutManager = LinearLayoutManager(this@DataCollectionActivity)
                                        view.adapter = WifiInfoAdapter(
                                            mutableListOf(item), this@DataCollectionActivity
                                        )
                                    }
                                }
                            }

                            StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                                lifecycleScope.launch(Dispatchers.Main) {
                                    val ethConfigInfo = MyApp.gson.fromJson(
                                        (modbusRequest.resolveParams()[0] as TcpParamBean).value!!, EthConfigInfo::class.java
                                    )
                                    binding.eightAdapter = EthConfigAdapter(ethConfigInfo)
                                    binding.eightAdapter?.setOnIndexChangeListener = { index, position ->

                                    }
                                }
                            }
                        }
                    } else if (modbusRequest is ParamReadRequest) {
                        when (modbusRequest.name) {
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                                var list = modbusRequest.parseParams(modbusRequest.address, modbusRequest.quantity)
                                list = list?.filter { item -> !item.name.isNullOrEmpty() }
                                if (list != null) {
                                    lifecycleScope.launch(Dispatchers.Main) {
                                        val adapter = ParamNoNameAdapter(list)
                                        binding.firstList.adapter = adapter
                                        binding.firstList.layoutManager = LinearLayoutManager(this@DataCollectionActivity)
                                    }
                                    list.find { item -> item.name == StringDecoder.decode(byteArrayOf(), byteArrayOf()) }?.let { bean ->
                                        if (bean.value == StringDecoder.decode(byteArrayOf(), byteArrayOf()) || bean.value == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                                            val sendFc16JsonBean = SendFc16JsonBean()
                                            if (StringDecoder.decode(byteArrayOf(), byteArrayOf()) == bean.value) {
                                                sendFc16JsonBean.functionTag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                            } else {
                                                sendFc16JsonBean.functionTag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                            }
                                            val params = HashMap<String, Any?>()
                                            params[StringDecoder.decode(byteArrayOf(), byteArrayOf())] = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                            params[StringDecoder.decode(byteArrayOf(), byteArrayOf())] = sendFc16JsonBean.functionTag
                                            params[StringDecoder.decode(byteArrayOf(), byteArrayOf())] = Any()
                                            params[StringDecoder.decode(byteArrayOf(), byteArrayOf())] = 1
                                            sendFc16JsonBean.params = MyApp.gson.toJson(params)
                                            collectorService?.setRequests(
                                                mutableListOf(ModbusRequestFactory.createFrame(MyApp.gson.toJson(sendFc16JsonBean)))
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                else -> {
                    lifecycleScope.launch(Dispatchers.Main) {
                        when (responseType) {
                            MyApp.ACTION_AUTH_FAILURE -> {
                                TOAST("认证失败")
                            }

                            MyApp.ACTION_CONNECTION_FAILURE -> {
                                TOAST("连接失败")
                            }

                            MyApp.ACTION_FRAME_MISMATCH -> {
                                TOAST("返回帧格式不一致")
                            }
                        }
                        TOAST("请求命令失败")
                    }
                }
            }
        }


    override fun onBackPressed() {
        if (!(presenter?.isShowing == true or (helper?.isShowing == true))) {
            collectorService?.clearAll()
            collectorService?.callback = null
            collectorService = null
            try {
                unbindService(serviceConnection)
            } catch (ignore: Exception) {
            }
            finish()
        } else {
            clickDispatcher.invoke()
        }
    }

    private val serviceConnection = object : ServiceConnection {
        @SuppressLint("NotifyDataSetChanged")
        override fun onServiceConnected(p0: ComponentName?, service: IBinder?) {
            collectorService = (service as BaseServiceK.LocalBinder).getService() as WifiCollectorServiceK
            collectorService?.run {
                setRequestList(resultList)
                onCompleteListener = onComleteListener
                // built here but never invoked
                val ap = {
                    try {
                        this@DataCollectionActivity.unbindService(this@DataCollectionActivity.serviceConnection)
                    } catch (ignore: Exception) {
                    }
                    setResult(exitResultCode)
                    this@DataCollectionActivity.finish()
                }
            }
        }

        override fun onServiceDisconnected(p0: ComponentName?) {
            LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
    }

    override fun shouldCheckPermissions(): Boolean {
        bindService(
            Intent(this@DataCollectionActivity, WifiCollectorServiceK::class.java), serviceConnection, Context.BIND_AUTO_CREATE
        )
        return true
    }

    companion object {
        const val NO_RESULT_CODE = 0

    }
}
