package com.zenlelia.powerinsight.ui.collection

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.view.WindowManager
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import strings.StringDecoder
import com.zenlelia.baselibrary.utils.LogUtils
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.application.MyApp
import com.zenlelia.powerinsight.base.BaseWhiteActivity
import com.zenlelia.powerinsight.bean.BasicInformation
import com.zenlelia.powerinsight.bean.DeviceInformation
import com.zenlelia.powerinsight.bean.SendFc16JsonBean
import com.zenlelia.powerinsight.service.BaseServiceK
import com.zenlelia.powerinsight.service.WifiCollectorServiceK
import com.zenlelia.powerinsight.ui.collection.meter.MeterSetActivity
import com.zenlelia.powerinsight.ui.collection.update.CollectionUpdateActivityNew
import app.databinding.ListScreenBinding
import dialog.DialogItem
import app.tipdialog.ExtraDialog
import app.network.EventMsg
import header.ListRefreshHeader
import app.ui.ModbusRequestFactory
import app.ui.ToastHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import listadapter.CollectionAdapter
import app.collection.list.CollectionListClickListener
import app.collection.list.CollectionListMenuListener
import app.message.ModbusFrame
import app.modbus.ModbusRequest
import app.modbus.ReadRegistersRequest
import app.model.FixedStringRecord
import app.model.ScaledNumberValue
import org.greenrobot.eventbus.EventBus
import util.TitleHelper
import java.util.ArrayList

/**
 * 数据采集列表 Activity
 */
class DataCollectionListActivity : BaseWhiteActivity<ListScreenBinding>() {

    // ==================== 字段 ====================
    
    val itemList = ArrayList<ModbusFrame>()
    private val softwareList = ArrayList<Any>()
    val deviceList = ArrayList<DeviceInformation>()
    var selectedIndex = 0
    var selectedCount = 0
    val requestCodeUpdate = 111
    val requestCodeExit = 222
    val requestCodeReturn = 333
    val requestCodeSafety = 250
    val requestCodeMeter = 251

    var collectorService: WifiCollectorServiceK? = null
    var adapter: CollectionAdapter? = null
    var basicInformation: BasicInformation? = null
    var accessLevel: Int = 0x04

    private val stringRecord by lazy {
        FixedStringRecord(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 65000, null, 20, null)
    }

    private val scaledValue by lazy {
        ScaledNumberValue(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 1, null, true, "", 1.0, 0, "")
    }

    // ==================== 布局ID ====================

    override fun getLayoutId(): Int = R.layout.list_screen

    // ==================== Dialog (lazy) ====================

    private val actionDialog: ExtraDialog by lazy {
        ExtraDialog.Builder(this).apply {
            isCancelable = true
            title = TitleHelper.defaultTitle(this@DataCollectionListActivity)
            onItemClickListener = CollectionListMenuListener(this@DataCollectionListActivity, 1)
            
            // 根据权限和设备类型添加菜单项
            if (accessLevel < 0x02) {
                val text = getString(R.string.antiBackflow)
                items.add(DialogItem(text, text))
            }
            addItem(getString(R.string.genCurrentPara))
            if (MyApp.currentToken == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                addItem(getString(R.string.loadInfoMonitor))
                addItem(getString(R.string.sauPara))
                addItem(getString(R.string.changeAddress))
            } else {
                when (basicInformation?.sauInfo?.model) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                        addItem(getString(R.string.dingdianyinka))
                        addItem(getString(R.string.loadInfoMonitor))
                    }
                    else -> addItem(getString(R.string.dingdianyinka))
                }
            }
            addItem(getString(R.string.genNtcPara))
            addItem(getString(R.string.genAdvPara))
            if (accessLevel < 0x03) {
                addItem(getString(R.string.antiBackflowDebug))
            }
            val mech = deviceList.find {
                val ident = it.devInfo?.protocolIdentifier
                ident != null && ident.equals(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true)
            }
            if (mech != null) addItem(getString(R.string.genMechPara))
            if (MyApp.currentToken == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                addItem(getString(R.string.safeParas))
                addItem(getString(R.string.genDi))
                addItem(getString(R.string.invAdvPara))
            }
            addItem(getString(R.string.localDateTime))
            addItem(getString(R.string.tfGrade))
        }.build()
    }

    // ==================== 服务连接 ====================

    val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            collectorService = (service as BaseServiceK.LocalBinder).service as WifiCollectorServiceK
            collectorService?.let { svc ->
                svc.setRequests(itemList)
                svc.callback = sendCommand
                // 退出回调：创建后未注册到服务
                val onExit = {
                    try {
                        unbindService(this)
                    } catch (e: Exception) {
                    }
                    setResult(defaultRequestCode)
                    finish()
                }
            }
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
    }

    /** 请求结果回调 */
    val sendCommand: (ModbusRequest?, Int, Int) -> Unit = { request, state, code ->
        LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        lifecycleScope.launch(Dispatchers.Main) {
            progressDialog.dismiss()
            adapter?.notifyDataSetChanged()
            dataCollectionCompleteCoroutine(state, request, code)
        }
    }

    override fun onConnectionLost() {
        binding.refreshLayout.takeIf { it.isRefreshing }?.finishRefresh(200, true, false)
    }

    // ==================== 初始化 ====================

    override fun shouldCheckPermissions(): Boolean {
        bindService(Intent(this, WifiCollectorServiceK::class.java), serviceConnection, Context.BIND_AUTO_CREATE)
        return true
    }

    override fun shouldRequestPermissions(): Boolean {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        accessLevel = intent.getIntExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 4)
        
        // 绑定按钮
        binding.btnBack.setOnClickListener(CollectionListClickListener(this, 0))
        binding.btnRefresh.setOnClickListener(CollectionListClickListener(this, 1))
        
        // 初始化适配器
        adapter = CollectionAdapter(deviceList, this)
        
        // 初始化刷新控件
        binding.refreshLayout?.let { refreshLayout ->
            refreshLayout.setRefreshHeader(ListRefreshHeader(this).apply { setLastTimeEnabled(false) })
            refreshLayout.setOnRefreshListener(CollectionListMenuListener(this, 0))
        }
        
        // 初始化列表
        binding.recyclerView.apply {
            setLayoutManager(LinearLayoutManager(this@DataCollectionListActivity, LinearLayoutManager.VERTICAL, false))
            adapter = this@DataCollectionListActivity.adapter
        }

        // 单击事件
        adapter!!.onItemClick = { deviceInfo ->
            if (!deviceInfo.softwareInfos.isNullOrEmpty()) {
                val updateIntent = Intent(this, CollectionUpdateActivityNew::class.java)
                updateIntent.putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), deviceInfo.devInfo.devType)
                updateIntent.putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), deviceInfo.devInfo.sn)
                updateIntent.putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), byteArrayOf(deviceInfo.devNum.toByte()))
                updateIntent.putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), deviceInfo.softwareInfos)
                startActivityForResult(updateIntent, requestCodeUpdate)
            }
        }
        
        // 长按事件
        adapter!!.onItemLongClick = longClick@{ deviceInfo ->
            val devType = deviceInfo.devInfo.devType
            if (!devType.isNullOrEmpty() &&
                !devType.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf())) &&
                !devType.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                if (MyApp.currentToken == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                    val meterType = deviceInfo.devInfo.devType
                    if (!meterType.isNullOrEmpty() &&
                        (meterType.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ||
                            meterType.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ||
                            meterType.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf())))) {
                        val meterIntent = Intent(this, MeterSetActivity::class.java)
                        meterIntent.putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), deviceInfo.devNum.toInt())
                        meterIntent.putExtra(
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            intent.getIntExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 4)
                        )
                        startActivityForResult(meterIntent, requestCodeMeter)
                        return@longClick
                    }
                }
                val message = getString(R.string.jumpIfAdmin)
                ToastHolder.toast?.cancel()
                val toast = Toast.makeText(MyApp.appContext, message, Toast.LENGTH_SHORT)
                ToastHolder.toast = toast
                toast?.show()
            } else {
                // 读取设备寄存器
                presenter.showMessage(getString(R.string.loading))
                val request: ModbusRequest = ReadRegistersRequest(65000, 20, null, StringDecoder.decode(byteArrayOf(), byteArrayOf()), 2000, 3000)
                request.address = deviceInfo.devNum.toShort()
                collectorService?.appendRequests(arrayListOf(request))
            }
        }
        
        // 底部按钮
        binding.btnSave.setOnClickListener(CollectionListClickListener(this, 2))
        binding.btnExit.setOnClickListener(CollectionListClickListener(this, 3))
        
        return true
    }

    override fun initData(): Boolean {
        // 初始化请求列表
        val sendFc16Bean = SendFc16JsonBean()
        sendFc16Bean.functionTag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val list = itemList
        val json = MyApp.jsonConfig
        list.add(ModbusRequestFactory.buildReadRequest(json.toJson(sendFc16Bean), this))
        val pollBean = SendFc16JsonBean()
        pollBean.functionTag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        itemList.add(ModbusRequestFactory.buildReadRequest(json.toJson(pollBean), this))
        return true
    }

    // ==================== 结果回调 ====================

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            resultCode == defaultRequestCode -> {
                setResult(defaultRequestCode)
                finish()
            }
            // 软件升级
            requestCode == requestCodeUpdate && resultCode == RESULT_OK -> {
                val needUpdate = data?.getSerializableExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf())) as ByteArray?
                if (needUpdate != null) {
                    if (needUpdate.isNotEmpty() && needUpdate[0] == 0.toByte()) {
                        finish()
                    } else {
                        deviceList.clear()
                        adapter?.notifyDataSetChanged()
                    }
                }
            }
            requestCode == requestCodeExit && resultCode == RESULT_OK -> {
                finish()
            }
            requestCode == requestCodeReturn && resultCode == RESULT_OK -> {
                finish()
            }
            // 更新设备的安全参数标记
            requestCode == requestCodeSafety && resultCode == RESULT_OK -> {
                data?.let { intent ->
                    val address: Int = intent.getIntExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 0)
                    if (intent.getBooleanExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), false)) {
                        val dev = deviceList.find { it.devNum.toInt() == address && it.isHasSafetyPara != -1 }
                        if (dev != null) {
                            dev.isHasSafetyPara = 1
                        }
                    }
                }
            }
            // 电表设置返回后刷新列表
            requestCode == requestCodeMeter && resultCode == RESULT_OK -> {
                LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                deviceList.clear()
                adapter?.notifyDataSetChanged()
            }
        }
    }

    // ==================== 返回处理 ====================

    override fun onBackPressed() {
        if ((progressDialog?.isShowing == true) or (activityHelper.isShowing)) {
            onBackPressedDispatcher.onBackPressed()
        } else {
            finish()
        }
    }

    // ==================== 生命周期 ====================

    override fun onDestroy() {
        super.onDestroy()
        collectorService?.let {
            it.callback = null
        }
        collectorService = null
        try {
            unbindService(serviceConnection)
        } catch (e: Exception) {
            // 忽略
        }
        stopService(Intent(this, WifiCollectorServiceK::class.java))
    }

    override fun onResume() {
        super.onResume()
        MyApp.shortFlag = 0
        collectorService?.let {
            it.callback = sendCommand
            it.setRequests(itemList)
        }
    }

    companion object {
        @JvmStatic
        fun postFunctionTag(activity: DataCollectionListActivity) {
            activity.apply {
                val sendFc16Bean = SendFc16JsonBean()
                sendFc16Bean.functionTag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                EventBus.getDefault().post(EventMsg(StringDecoder.decode(byteArrayOf(), byteArrayOf()), MyApp.jsonConfig.toJson(sendFc16Bean)))
            }
        }
    }
}
