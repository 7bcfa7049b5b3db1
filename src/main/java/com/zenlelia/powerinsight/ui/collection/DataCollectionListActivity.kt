/*
 * Lists the devices a data logger reports and starts the follow-up screens for them, using a bound
 * WifiCollectorServiceK as the link to the logger. The two read requests built in initData go into
 * itemList. The service receives itemList and the sendCommand callback when it connects and again
 * on each resume. Each result the service reports comes back through sendCommand on the main
 * thread, which dismisses the progress dialog and refreshes the list. Item taps, long presses and
 * the results returned by child screens then clear the device list, add requests or close the
 * screen. onDestroy detaches the callback, unbinds and stops the service.
 */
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
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import app.network.EventMsg
import com.scwang.smart.refresh.header.ClassicsHeader
import app.ui.ModbusRequestFactory
import app.ui.ToastHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.adapter.CollectionDevAdapter
import app.collection.list.CollectionListClickListener
import app.collection.list.CollectionListMenuListener
import app.modbus.ModbusRequest
import app.modbus.ReadRegistersRequest
import app.model.FixedStringRecord
import app.model.ScaledNumberValue
import org.greenrobot.eventbus.EventBus
import java.util.ArrayList

/**
 * 数据采集列表 Activity
 */
class DataCollectionListActivity : BaseWhiteActivity<ListScreenBinding>() {

    // ==================== 字段 ====================
    
    val itemList = ArrayList<ModbusRequest>()
    /**
     * Lazily created holder for requests; nothing in this class reads or fills it.
     */
    @JvmField
    val softwareList = lazy { ArrayList<ModbusRequest>() }
    /**
     * Backing list of the adapter built in shouldRequestPermissions; the meter and update results
     * clear it so the screen shows an empty list until new data arrives.
     */
    val deviceList = ArrayList<DeviceInformation>()
    @JvmField
    var selectedIndex = 0
    var selectedCount = 0
    /**
     * onActivityResult matches these codes and acts only when the child screen also returns
     * RESULT_OK.
     */
    @JvmField
    val requestCodeUpdate = 111
    @JvmField
    val requestCodeExit = 222
    @JvmField
    val requestCodeReturn = 333
    @JvmField
    val requestCodeSafety = 250
    @JvmField
    val requestCodeMeter = 251

    @JvmField
    var collectorService: WifiCollectorServiceK? = null
    @JvmField
    var adapter: CollectionDevAdapter? = null
    /**
     * Read by menuDialog to choose the network items; it is only read when the menu is first
     * built.
     */
    @JvmField
    var basicInformation: BasicInformation? = null
    /**
     * Replaced from the launching intent, defaulting to 4; lower values unlock more menu items: 1
     * adds both the anti-backflow and custom command entries, 2 adds only the custom command, 3 or
     * 4 adds neither.
     */
    var accessLevel: Int = 0x04
    /** Below 0 while the logger is not reached: then five taps on the title open the service address screen */
    @JvmField
    var connectStatus = -1
    /**
     * Counts taps toward the service address screen; resetClickCountLater puts it back to 0.
     */
    @JvmField
    var clickCount = 0

    /**
     * Takes the same 65000 and 20 arguments as the register read sent on a long press, and is only
     * built on first use.
     */
    val stringRecord by lazy {
        FixedStringRecord(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 65000, null, 20, null)
    }

    val scaledValue by lazy {
        ScaledNumberValue(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 1, null, true, "", 1.0, 0, "")
    }

    // ==================== 布局ID ====================

    override fun getLayoutId(): Int = R.layout.list_screen

    // ==================== Dialog (lazy) ====================

    @JvmField
    val menuDialog: Lazy<QMUIBottomSheet> = lazy {
        // Because the sheet is lazy, items are chosen once, from accessLevel, the token,
        // basicInformation and deviceList as they stand on first access; later changes do not
        // rebuild it.
        QMUIBottomSheet.BottomListSheetBuilder(this).apply {
            setAddCancelBtn(true)
            // Item clicks go to the shared menu listener with index 1; the refresh listener uses
            // the same class with index 0.
            setOnSheetItemClickListener(CollectionListMenuListener(this@DataCollectionListActivity, 1))
            
            // 根据权限和设备类型添加菜单项
            if (accessLevel < 0x02) {
                // This item is added with its text also as its tag; the other items pass only
                // text.
                val text = getString(R.string.Anti_backflow_control_status)
                addItem(text, text)
            }
            addItem(getString(R.string.wifi_set))
            // A matching token adds Ethernet, 4G and inverter replacement; otherwise the logger
            // model decides: the two listed models get 4G and Ethernet, and any other or unknown
            // model gets 4G only.
            if (MyApp.currentToken == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                addItem(getString(R.string.eth_set))
                addItem(getString(R.string.set_4g))
                addItem(getString(R.string.inverter_replace))
            } else {
                when (basicInformation?.sauInfo?.model) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                        addItem(getString(R.string.set_4g))
                        addItem(getString(R.string.eth_set))
                    }
                    else -> addItem(getString(R.string.set_4g))
                }
            }
            addItem(getString(R.string.check_for_updates))
            addItem(getString(R.string.software_version))
            if (accessLevel < 0x03) {
                addItem(getString(R.string.customize_command))
            }
            // The add-meter item appears when at least one device's protocol identifier matches,
            // ignoring case; devices with no identifier are skipped.
            val mech = deviceList.find {
                val ident = it.devInfo?.protocolIdentifier
                ident != null && ident.equals(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true)
            }
            if (mech != null) addItem(getString(R.string.add_meter))
            if (MyApp.currentToken == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                addItem(getString(R.string.sau_backup))
                addItem(getString(R.string.sau_recover))
                addItem(getString(R.string.params_onekeys))
            }
            addItem(getString(R.string.time_zone_settings))
            addItem(getString(R.string.Communication_log))
            addItem(getString(R.string.device_identifying))
            addItem(getString(R.string.diagnosis_network_diagnosis))
        }.build()
    }

    // ==================== 服务连接 ====================

    val serviceConnection = object : ServiceConnection {
        // The binder must be the base service's LocalBinder wrapping a WifiCollectorServiceK,
        // otherwise the casts throw.
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            collectorService = (service as BaseServiceK.LocalBinder).service as WifiCollectorServiceK
            // The request list and result callback are handed over here on first connection;
            // onResume repeats this for later resumes.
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

        // Only logs; collectorService keeps its old reference.
        override fun onServiceDisconnected(name: ComponentName?) {
            LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
    }

    /** 请求结果回调 */
    val sendCommand: (ModbusRequest?, Int, Int) -> Unit = { request, state, code ->
        LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        lifecycleScope.launch(Dispatchers.Main) {
            // The service may call back from any thread, so dialog and adapter work is moved onto
            // the main dispatcher; the arguments are passed on with state first, then request,
            // then code.
            progressDialog.dismiss()
            adapter?.notifyDataSetChanged()
            dataCollectionCompleteCoroutine(state, request, code)
        }
    }

    override fun onConnectionLost() {
        // Ends a running pull-to-refresh after 200 ms as a success without marking "no more data";
        // if no refresh is running nothing happens.
        binding.refreshLayout.takeIf { it.isRefreshing }?.finishRefresh(200, true, false)
    }

    // ==================== 初始化 ====================

    override fun shouldCheckPermissions(): Boolean {
        // BIND_AUTO_CREATE starts the collector service if it is not running; the connection
        // callback fills collectorService later.
        bindService(Intent(this, WifiCollectorServiceK::class.java), serviceConnection, Context.BIND_AUTO_CREATE)
        return true
    }

    override fun shouldRequestPermissions(): Boolean {
        // Keeps the display on while this screen is visible.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // An absent extra gives 4, the level with the fewest menu items.
        accessLevel = intent.getIntExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 4)
        
        // 绑定按钮
        binding.leftButton.setOnClickListener(CollectionListClickListener(this, 0))
        binding.rightButton.setOnClickListener(CollectionListClickListener(this, 1))
        
        // 初始化适配器
        adapter = CollectionDevAdapter(deviceList, this)
        
        // 初始化刷新控件
        binding.refreshLayout.let { refreshLayout ->
            refreshLayout.setRefreshHeader(ClassicsHeader(this).setEnableLastTime(false))
            // Pull-to-refresh goes to the shared menu listener with index 0.
            refreshLayout.setOnRefreshListener(CollectionListMenuListener(this, 0))
        }
        
        // 初始化列表
        binding.recyclerView.apply {
            setLayoutManager(LinearLayoutManager(this@DataCollectionListActivity, LinearLayoutManager.VERTICAL, false))
            // Inside apply, a bare adapter would mean the RecyclerView's own property, so the
            // activity's adapter is named explicitly.
            adapter = this@DataCollectionListActivity.adapter
        }

        // 单击事件
        adapter!!.onItemClick = { deviceInfo: DeviceInformation ->
            if (!deviceInfo.softwareInfos.isNullOrEmpty()) {
                // Only devices with software information open the update screen; taps on the
                // others do nothing.
                val updateIntent = Intent(this, CollectionUpdateActivityNew::class.java)
                updateIntent.putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), deviceInfo.devInfo.devType)
                updateIntent.putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), deviceInfo.devInfo.sn)
                // The device number is sent as a one-byte array.
                updateIntent.putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), byteArrayOf(deviceInfo.devNum.toByte()))
                updateIntent.putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), deviceInfo.softwareInfos)
                startActivityForResult(updateIntent, requestCodeUpdate)
            }
        }
        
        // 长按事件
        adapter!!.onItemLongClick = longClick@{ deviceInfo: DeviceInformation ->
            val devType = deviceInfo.devInfo.devType
            // Device types that contain neither marker are limited: they either open meter
            // settings or show the permission toast; empty types and those with a marker get a
            // register read instead.
            if (!devType.isNullOrEmpty() &&
                !devType.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf())) &&
                !devType.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                // Meter settings open only when the token matches and the type contains one of the
                // three meter markers; the access level is passed on from this screen's intent,
                // defaulting to 4.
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
                val message = getString(R.string.insufficient_user_permissions)
                // Cancels the previous toast so repeated long presses replace it instead of
                // queueing.
                ToastHolder.toast?.cancel()
                val toast = Toast.makeText(MyApp.appContext, message, Toast.LENGTH_SHORT)
                ToastHolder.toast = toast
                toast?.show()
            } else {
                // 读取设备寄存器
                presenter.showMessage(getString(R.string.data_loading))
                // Reads 20 registers at 65000 from the pressed device's bus address; the result
                // comes back through sendCommand.
                val request: ModbusRequest = ReadRegistersRequest(65000, 20, null, StringDecoder.decode(byteArrayOf(), byteArrayOf()), 2000, 3000)
                request.address = deviceInfo.devNum.toShort()
                // If the service is not connected yet, the loading message still shows but no
                // request is sent.
                collectorService?.appendRequests(arrayListOf(request))
            }
        }
        
        // 底部按钮
        binding.contentLayout.setOnClickListener(CollectionListClickListener(this, 2))
        binding.fifthLabel.setOnClickListener(CollectionListClickListener(this, 3))
        
        return true
    }

    override fun initData(): Boolean {
        // 初始化请求列表
        val sendFc16Bean = SendFc16JsonBean()
        sendFc16Bean.functionTag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val list = itemList
        val json = MyApp.jsonConfig
        // Each call appends, so running initData twice would queue both requests again.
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
            // Checked first, whatever the request code: a child returning defaultRequestCode
            // closes this screen and passes the same code up.
            resultCode == defaultRequestCode -> {
                setResult(defaultRequestCode)
                finish()
            }
            // 软件升级
            requestCode == requestCodeUpdate && resultCode == RESULT_OK -> {
                // A missing extra leaves the screen unchanged.
                val needUpdate = data?.getSerializableExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf())) as ByteArray?
                if (needUpdate != null) {
                    // A first byte of 0 closes the screen; any other first byte, or an empty
                    // array, clears the device list.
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
                        // Only a device with that address whose flag is not -1 is marked; devices
                        // flagged -1 keep their value.
                        val dev = deviceList.find { it.devNum.toInt() == address && it.isHasSafetyPara != -1 }
                        if (dev != null) {
                            dev.isHasSafetyPara = 1
                        }
                    }
                }
            }
            // 电表设置返回后刷新列表
            requestCode == requestCodeMeter && resultCode == RESULT_OK -> {
                // The list is cleared so devices changed in meter settings are shown again from
                // fresh data.
                LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                deviceList.clear()
                adapter?.notifyDataSetChanged()
            }
        }
    }

    // ==================== 返回处理 ====================

    override fun onBackPressed() {
        // While the progress dialog or helper view is showing, back goes to the dispatcher;
        // otherwise the screen closes at once.
        if (progressDialog.isShowing or activityHelper.isShowing) {
            onBackPressedDispatcher.onBackPressed()
        } else {
            finish()
        }
    }

    /** The taps on the title count towards the service address screen for a short while only */
    fun resetClickCountLater() {
        // Runs in lifecycleScope, so it is cancelled with the activity; each call starts its own
        // timer, so an earlier timer can zero a count that later taps built up.
        lifecycleScope.launch {
            delay(3000)
            clickCount = 0
        }
    }

    // ==================== 生命周期 ====================

    override fun onDestroy() {
        super.onDestroy()
        // The callback is cleared first so the service stops calling into this destroyed activity.
        collectorService?.let {
            it.callback = null
        }
        collectorService = null
        try {
            // Errors from unbinding, such as when the connection was never bound, are dropped so
            // teardown continues to stopService.
            unbindService(serviceConnection)
        } catch (e: Exception) {
            // 忽略
        }
        // Stops the service that bindService auto-created once this screen is gone.
        stopService(Intent(this, WifiCollectorServiceK::class.java))
    }

    override fun onResume() {
        super.onResume()
        // MyApp.shortFlag is set back to 0 on every resume.
        MyApp.shortFlag = 0
        // Before the first connection collectorService is null and this is skipped;
        // onServiceConnected does the hand-over then.
        collectorService?.let {
            it.callback = sendCommand
            it.setRequests(itemList)
        }
    }

    companion object {
        @JvmStatic
        fun postFunctionTag(activity: DataCollectionListActivity) {
            activity.apply {
                // Builds a one-field bean like those in initData, but posts its JSON as an
                // EventMsg on the default EventBus instead of queueing a request.
                val sendFc16Bean = SendFc16JsonBean()
                sendFc16Bean.functionTag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                EventBus.getDefault().post(EventMsg(StringDecoder.decode(byteArrayOf(), byteArrayOf()), MyApp.jsonConfig.toJson(sendFc16Bean)))
            }
        }
    }
}
