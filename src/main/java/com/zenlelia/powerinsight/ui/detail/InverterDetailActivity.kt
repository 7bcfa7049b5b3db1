/*
 * Shows one inverter's details as tabbed pages built from its configuration, and exchanges Modbus
 * register reads and writes with the device through a bound service. The two setup hooks read the
 * launch extras, set the connection status icon and observe ConfigModel; the device model is
 * looked up from the database, then from MMKV, and its configuration is loaded. When the service
 * connects, finishConnect queues the initial reads, and requestCallback hands every reply to
 * InverterDetailEventHandler on the main thread. The service field, readRegistersRequests and
 * MyApp.shortFlag are shared by all request paths, and deviceConfig and alarmViewModel must be
 * assigned before initPages or finishConnect run.
 */
package com.zenlelia.powerinsight.ui.detail

import alarminfo.AlarmInfoFragment
import alarminfo.AlarmInfoFragment3
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import blemanager.ConnectionManager
import com.google.android.material.tabs.TabLayoutMediator
import com.zenlelia.baselibrary.utils.LogUtils
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.application.MyApp
import com.zenlelia.powerinsight.base.AppBaseActivity
import com.zenlelia.powerinsight.service.BaseServiceK
import com.zenlelia.powerinsight.service.BluetoothServiceK
import com.tencent.mmkv.MMKV
import app.beans.ConfigParser
import app.databinding.MainTabsBinding as ActivityInverterDetailBinding
import app.dialog2.NumberInputDialog
import strings.StringDecoder
import app.network.EventMsg
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import util.customSetDrawableColor
import app.model.AlarmViewModel
import app.model.FixedStringRecord
import app.model.NamedItem
import app.model.RegisterItem
import app.model.StringListValue
import app.monitoring.MonitoringFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.modbus.ModbusRequest
import app.modbus.ReadRegistersRequest
import app.modbus.WriteRegistersRequest
import app.ui.StringResolver
import app.adapter.SectionAdapter
import app.inverter.detail.InverterDetailCallback
import app.inverter.detail.InverterDetailClickListener
import com.zenlelia.powerinsight.broadcastreceiver.TimeChangeReceiver
import viewmodel.ConfigModel

/**
 * 逆变器详情
 *
 */
class InverterDetailActivity : AppBaseActivity<ActivityInverterDetailBinding>() {

    companion object {
        const val SCREEN_ID = 0
    }

    /**
     * Matched in onActivityResult against the settings screen's result.
     */
    val settingRequestCode = 250

    /**
     * Matched in onActivityResult: the control screen closing with RESULT_OK also closes this
     * screen.
     */
    private val controlRequestCode = 251

    /**
     * Overwritten from the launch intent in shouldCheckPermissions with the same default of 4, and
     * passed to loadConfig with negative values replaced by 0.
     */
    var mode: Int = 4

    val fragmentList by lazy {
        ArrayList<Fragment>()
    }

    val titleList by lazy {
        ArrayList<String>()
    }

    /**
     * Polling list that onResume gives back to the service, and that initPages uses when no group
     * read is built.
     */
    val readRegistersRequests by lazy {
        ArrayList<ModbusRequest>()
    }
    lateinit var configModel: ConfigModel
    lateinit var deviceId: String
    lateinit var deviceModel: String
    lateinit var alarmViewModel: AlarmViewModel
    val listData by lazy {
        ArrayList<String>()
    }
    /**
     * Group whose tags sendWriteRequest merges; while null, the write carries address 0, no data
     * and no name.
     */
    var currentItem: NamedItem? = null
    /**
     * Set by finishConnect to the last configuration item whose unit matches the marker.
     */
    var fixedStringRecord: FixedStringRecord? = null
    @JvmField
    var service: BaseServiceK? = null
    lateinit var deviceConfig: ConfigParser
    @JvmField
    var sectionAdapter: SectionAdapter? = null
    var currentRegister: RegisterItem? = null
    @JvmField
    var timeChangeReceiver: TimeChangeReceiver? = null
    @JvmField
    var timeFilter: IntentFilter? = null
    val radioClockG3 = arrayListOf<Short>()

    override fun shouldRequestPermissions(): Boolean {
        // Defaults to 0xfe when the extra is absent; onDestroy reads the same extra and does the
        // full Bluetooth teardown only for 0xfe. Every request built here gets this value as its
        // address property.
        MyApp.shortFlag = intent.getShortExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 0xfe.toShort())
        // Calling toString on a nullable String turns a missing extra into the text "null", so
        // deviceId is always assigned.
        deviceId = (intent.getStringExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf())) as String?).toString()
        val viewModelProvider = ViewModelProvider(this)
        configModel = viewModelProvider.get(ConfigModel::class.java)
        // The three observers share one callback class and differ only by the integer passed in.
        configModel.loadingResult.observe(this, InverterDetailCallback(this, 2))
        configModel.alarmConfig.observe(this, InverterDetailCallback(this, 1))
        configModel.config.observe(this, InverterDetailCallback(this, 0))
        // This progress message stays up until presenter.dismiss runs in initPages or in
        // requestCallback on code 0.
        presenter.showMessage(getString(R.string.read_dev_config))
        var mDevModel: String? = null
        // 先从数据库取型号，没有记录时再从MMKV中取
        try {
            LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            val appDatabase = MyApp.store
            mDevModel = appDatabase?.lookup(deviceId)
            if (mDevModel == null) {
                LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                val mmKv = MMKV.defaultMMKV()
                mDevModel = mmKv.decodeString(deviceId)
            }
            try {
                LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            } catch (e: Exception) {}
        } catch (e: Exception) {}
        // With no model, only the dialog is shown: no configuration loads, deviceModel stays
        // unassigned, and the screen finishes only if the dialog callback passes true.
        if (mDevModel == null) {
            activityHelper.showOkOnly(getString(R.string.drp_mode_tip)) {
                if (it) {
                    finish()
                }
            }
        } else {
            // 加载该逆变器的配置文件
            deviceModel = mDevModel
            configModel.loadConfig(mDevModel, if (mode >= 0) mode else 0)
        }

        return true
    }

    // 根据配置文件生成各页面及标题
    fun initPages(devType: String?) {
        // The as? cast yields null when the entry is absent or not a StringListValue, which falls
        // through to the default polling below.
        val group = alarmViewModel.namedItems[StringDecoder.decode(byteArrayOf(), byteArrayOf())] as? StringListValue
        val keys = group?.items
        var requested = false
        if (!keys.isNullOrEmpty()) {
            // Only the first key's register is read, and setRequests replaces whatever the service
            // had queued.
            val register = alarmViewModel.registers[keys[0]]
            currentRegister = register
            if (register != null) {
                val request: ModbusRequest = ReadRegistersRequest(
                    register.address,
                    register.registerCount,
                    null,
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    2000,
                    3000
                )
                request.address = MyApp.shortFlag
                service?.setRequests(arrayListOf(request))
                requested = true
            }
        }
        // Without a group read, the progress message is dismissed here and the service polls the
        // shared list instead.
        if (!requested) {
            presenter.dismiss()
            service?.setRequests(readRegistersRequests)
        }
        // Computed once and handed to every monitoring page as a boolean argument.
        val isOtherType = StringDecoder.decode(byteArrayOf(), byteArrayOf()) != devType
        // index is the section's position in deviceConfig.sections, not in fragmentList; a section
        // whose tag matches no branch still adds a title but no page, so the two lists can differ
        // in length.
        deviceConfig.sections.forEachIndexed { index, tab ->
            titleList.add(StringResolver.getResourceString(this, tab.label))
            when (tab.tag) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                    val fragment: Fragment = AlarmInfoFragment3()
                    val bundle = Bundle()
                    bundle.putInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), index)
                    fragment.arguments = bundle
                    fragmentList.add(fragment)
                }

                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                    val fragment: Fragment = AlarmInfoFragment()
                    val bundle = Bundle()
                    bundle.putInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), index)
                    fragment.arguments = bundle
                    fragmentList.add(fragment)
                }

                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                    val fragment: Fragment = MonitoringFragment()
                    val bundle = Bundle()
                    bundle.putInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), index)
                    bundle.putBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), isOtherType)
                    fragment.arguments = bundle
                    fragmentList.add(fragment)
                }
            }
        }
        // The adapter and tabs are set up only when at least one page was created.
        if (fragmentList.size > 0) {
            binding.viewPager.adapter = object : FragmentStateAdapter(this) {
                override fun getItemCount(): Int = fragmentList.size

                // Returns the instances already held in fragmentList rather than new ones.
                override fun createFragment(position: Int): Fragment = fragmentList[position]
            }
            // A limit equal to the page count keeps every page alive while swiping.
            binding.viewPager.offscreenPageLimit = fragmentList.size
            // Tabs are linked to pages with auto-refresh and smooth scrolling on; each tab is set
            // up by the callback with argument 0.
            TabLayoutMediator(binding.tabLayout, binding.viewPager, true, true, InverterDetailCallback(this, 0)).attach()
        }
    }

    // 将当前分组内各寄存器的写入数据合并为一条写指令
    fun sendWriteRequest() {
        // Example: tags [a, b], with a at address 100 giving two shorts and b giving one, yield a
        // single write of three shorts at 100.
        val list = ArrayList<Short>()
        var address = 0
        currentItem?.tags?.forEachIndexed { index, key ->
            val register = alarmViewModel.registers[key]
            if (register != null) {
                // The start address comes only from the tag at index 0; if that tag has no
                // register, the address stays 0 even when later tags are found.
                if (index == 0) {
                    address = register.address
                }
                register.registerCount
                val writeData: ShortArray = register.getWriteData("")
                for (value in writeData) {
                    list.add(value)
                }
            }
        }
        val request: ModbusRequest = WriteRegistersRequest(
            address,
            list.toShortArray(),
            null,
            currentItem?.name,
            2000,
            3000
        )
        request.address = MyApp.shortFlag
        // appendRequests adds the write to the queue instead of replacing it as setRequests does.
        service?.appendRequests(arrayListOf(request))
    }

    private fun showInputDialog() {
        // The entered number is ignored; the write data comes from each register's getWriteData.
        NumberInputDialog(this).showNumberInput { ok, _ ->
            if (ok) {
                sendWriteRequest()
            }
        }
    }

    override fun initData(): Boolean {
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result equal to defaultRequestCode, or a true boolean extra, is passed on to the
        // caller and closes this screen too; other settings results keep it open.
        if (requestCode == settingRequestCode) {
            if (resultCode == defaultRequestCode) {
                setResult(resultCode)
                finish()
            } else if (data != null) {
                val inner = data.getBooleanExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), false)
                if (inner) {
                    setResult(resultCode)
                    finish()
                }
            }
        } else if (requestCode == controlRequestCode) {
            if (resultCode == RESULT_OK) {
                finish()
            }
        }
    }

    /**
     * EventBus is registered here; onDestroy unregisters only after checking isRegistered.
     */
    override fun shouldCheckPermissions(): Boolean {
        EventBus.getDefault().register(this)
        mode = intent.getIntExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 4)
        binding.backButton.setOnClickListener(InverterDetailClickListener(this, 0))
        binding.settingsButton.setOnClickListener(InverterDetailClickListener(this, 1))
        // The yellow tip is used for two token values and the green tip for any other. setBounds
        // is required because setCompoundDrawables draws a drawable without bounds as nothing.
        if (MyApp.currentToken == StringDecoder.decode(byteArrayOf(), byteArrayOf())
            || MyApp.currentToken == StringDecoder.decode(byteArrayOf(), byteArrayOf())
        ) {
            val drawableLeft = getDrawable(R.drawable.selector_bg_yellow_tip)
            drawableLeft?.let {
                it.setBounds(
                    0,
                    0,
                    drawableLeft.minimumWidth,
                    drawableLeft.minimumHeight
                )
                binding.statusText.setCompoundDrawables(it, null, null, null)
            }
        } else {
            val drawableLeft = getDrawable(R.drawable.selector_bg_green_tip)
            drawableLeft?.let {
                it.setBounds(
                    0,
                    0,
                    drawableLeft.minimumWidth,
                    drawableLeft.minimumHeight
                )
                binding.statusText.setCompoundDrawables(it, null, null, null)
            }
        }
        return true
    }

    /**
     * Before the service binds, service is null and nothing is restored; afterwards the callback
     * is reattached and polling resumes if the list is non-empty.
     */
    override fun onResume() {
        super.onResume()
        LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        service?.let {
            LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            it.callback = requestCallback
            if (readRegistersRequests.size > 0) {
                LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                it.setRequests(readRegistersRequests)
            }
        }
        try {
            LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        } catch (e: Exception) {}

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_inverter_detail
    }

    /**
     * Delivered on the main thread so the status views can be changed directly. Two keys show
     * connected and one shows disconnected. The fourth sets the address text only when
     * deviceConfig.enabled, and a message that is not a String shows as empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventMsg<Any>) {
        when (event.key) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                binding.statusText.apply {
                    text = getString(R.string.connected)
                    customSetDrawableColor(R.color.dev_connect_success)
                }
            }

            StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                binding.statusText.apply {
                    text = getString(R.string.disConnect)
                    customSetDrawableColor(R.color.dev_connect_failure)
                }
            }

            StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                if (deviceConfig.enabled) {
                    binding.addressText.text = event.msg as? String ?: ""
                }
            }
        }
    }

    /**
     * A one-register read at 65100 that replaces the service's whole queue.
     */
    fun sendRequest() {
        val request: ModbusRequest = ReadRegistersRequest(
            65100,
            1,
            null,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            2000,
            3000
        )
        request.address = MyApp.shortFlag
        service?.setRequests(arrayListOf(request))
    }

    /**
     * The service may call this from any thread, so the work moves to the main thread through
     * lifecycleScope, which is cancelled once the activity is destroyed. Code 0 dismisses the
     * progress message; any other code clears the service's queue. A null request only has that
     * effect and skips the handler.
     */
    private val requestCallback =
        fun(request: ModbusRequest?, code: Int, dataCode: Int) {
            LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            lifecycleScope.launch(Dispatchers.Main) {
                when (code) {
                    0 -> presenter.dismiss()
                    else -> service?.clearAll()
                }
                if (request != null) {
                    InverterDetailEventHandler(code, request, this@InverterDetailActivity, dataCode).handle()
                }
            }

        }
    /**
     * 建立连接回调注册
     */
    @JvmField
    val serviceConnection = DeviceServiceConnection()

    /**
     * 创建一个ServiceConnection
     */
    inner class DeviceServiceConnection : ServiceConnection {

        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            // The binder is cast unchecked, so a binder that is not a BaseServiceK.LocalBinder
            // throws ClassCastException.
            service = (binder as BaseServiceK.LocalBinder).service
            service?.let {
                // Only the Bluetooth service gets a 5000 ms period, and only when deviceId
                // contains the marker; other cases only log.
                if (it is BluetoothServiceK) {
                    if (deviceId.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                        LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        it.setPeriod(5000L)
                    } else {
                        LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    }
                } else {
                    LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                }
                finishConnect(it)
            }
            // 注册回调
            service?.callback = requestCallback
        }

        // Each configuration item whose unit equals the marker is cast to FixedStringRecord, which
        // throws if it is another type, and becomes one read of its address and length.
        // setRequests then replaces the queue even when nothing matched, leaving it empty.
        private fun finishConnect(it: BaseServiceK) {
            // 过滤指令
            val readRequest = ArrayList<ModbusRequest>()
            deviceConfig.items.let { registers ->
                LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                for (register in registers) {
                    if (StringDecoder.decode(byteArrayOf(), byteArrayOf()) == register.unit) {
                        LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        val record = register as FixedStringRecord
                        fixedStringRecord = record
                        val readRegistersRequest: ModbusRequest =
                            ReadRegistersRequest(
                                record.address,
                                record.length,
                                null,
                                record.name,
                                2000,
                                3000
                            )
                        readRegistersRequest.address = MyApp.shortFlag
                        readRequest.add(readRegistersRequest)
                    }
                }
            }

            it.setRequests(readRequest)
        }

        // Only logs; the service field keeps its last value.
        override fun onServiceDisconnected(name: ComponentName?) {
            LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
    }

    // The device refused the link (code 253): leave with the default result
    fun unbindAndFinish() {
        // unbindService throws when the connection is not bound; that exception is ignored so the
        // screen still closes.
        try {
            unbindService(serviceConnection)
        } catch (ex: Exception) {

        }
        // defaultRequestCode is the value that onActivityResult checks for the settings screen.
        setResult(defaultRequestCode)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        val deviceType =
            intent.getShortExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 0xfe.toShort())
        // The full teardown runs only when the launch extra was absent or 0xfe. It disconnects the
        // connection manager, detaches the callback before unbinding, then stops
        // BluetoothServiceK.
        if (deviceType.toInt() == 0xfe) {
            LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            ConnectionManager.Holder.instance.disconnect()
            service?.callback = null
            service = null
            try {
                unbindService(serviceConnection)
            } catch (e: Exception) {}
            stopService(Intent(this, BluetoothServiceK::class.java))
        }
        try {
            // Unregistering a receiver that was never registered throws, which this catch absorbs.
            timeChangeReceiver?.let {
                unregisterReceiver(it)
            }
        } catch (e: Exception) {}
    }

    override fun onBackPressed() {
        // A back press first closes any showing dialog. Only a press with no dialog open clears
        // the queue and leaves.
        val isShowing = presenter.isShowing || activityHelper.isShowing
        if (isShowing) {
            presenter.dismiss()
            activityHelper.dismiss()
        } else {
            service?.clearAll()
            val intent = Intent()
            // The station flag and the true marker are returned only when alarmViewModel.changed
            // is set; otherwise the result is RESULT_OK with empty extras.
            if (alarmViewModel.changed) {
                intent.putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), MyApp.shortFlag.toInt())
                intent.putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true)
            }
            setResult(RESULT_OK, intent)
            finish()
        }
    }

}
