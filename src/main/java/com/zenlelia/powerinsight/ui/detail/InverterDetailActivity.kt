package com.zenlelia.powerinsight.ui.detail

import adapter.DetailListAdapter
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
import ble.BleClient
import com.google.android.material.tabs.TabLayoutMediator
import com.zenlelia.baselibrary.utils.LogUtils
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.application.MyApp
import com.zenlelia.powerinsight.base.AppBaseActivity
import com.zenlelia.powerinsight.broadcastreceiver.TimeChangeReceiver
import com.zenlelia.powerinsight.service.BaseServiceK
import com.zenlelia.powerinsight.service.BluetoothServiceK
import com.tencent.mmkv.MMKV
import app.beans.ConfigParser
import app.databinding.MainTabsBinding as ActivityInverterDetailBinding
import strings.StringDecoder
import app.network.EventMsg
import app.dialog2.NumberInputDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ktx.customSetDrawableColor
import model.DeviceConfig
import app.model.FixedStringRecord
import model.Register
import model.RegisterGroup
import model.RegisterListGroup
import app.monitoring.MonitoringFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.modbus.ModbusRequest
import app.modbus.ReadRegistersRequest
import app.modbus.WriteRegistersRequest
import app.ui.StringResolver
import viewmodel.ConfigModel

/**
 * 逆变器详情
 *
 */
class InverterDetailActivity : AppBaseActivity<ActivityInverterDetailBinding>() {

    private val settingRequestCode = 250

    private val controlRequestCode = 251

    private var mode: Int = 4

    private val fragmentList by lazy {
        ArrayList<Fragment>()
    }

    private val titleList by lazy {
        ArrayList<String>()
    }

    private val readRegistersRequests by lazy {
        ArrayList<ModbusRequest>()
    }
    private lateinit var configModel: ConfigModel
    private lateinit var deviceId: String
    private lateinit var alarmViewModel: DeviceConfig
    private val listData by lazy {
        ArrayList<RegisterGroup>()
    }
    private lateinit var listAdapter: DetailListAdapter
    private var currentItem: RegisterGroup? = null
    private var fixedStringRecord: FixedStringRecord? = null
    var service: BaseServiceK? = null
    private lateinit var configParser: ConfigParser
    private var currentRegister: Register? = null
    private var timeReceiver: TimeChangeReceiver? = null
    private val filter: IntentFilter? = null
    private val radioClockG3 = arrayListOf<Short>()

    override fun shouldRequestPermissions(): Boolean {
        MyApp.updateSlaveAddress(intent.getShortExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 0xfe.toShort()))
        deviceId = intent.getStringExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf())).toString()
        val viewModelProvider = ViewModelProvider(this)
        configModel = viewModelProvider.get(ConfigModel::class.java)
        configModel.resultData().observe(this) {
            initPages(it)
        }
        configModel.deviceConfigData().observe(this) {
            alarmViewModel = it
        }
        configModel.parserData().observe(this) {
            configParser = it
        }
        progressDialog.showMessage(getString(R.string.read_dev_config))
        var mDevModel: String? = null
        // 先从数据库取型号，没有记录时再从MMKV中取
        try {
            LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            val appDatabase = MyApp.deviceModelStore()
            mDevModel = appDatabase?.getModel(deviceId)
            if (mDevModel == null) {
                LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                val mmKv = MMKV.defaultMMKV()
                mDevModel = mmKv.decodeString(deviceId)
            }
            try {
                LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            } catch (e: Exception) {}
        } catch (e: Exception) {}
        if (mDevModel == null) {
            dialogOrNull.showTip(getString(R.string.drp_mode_tip)) {
                if (it) {
                    finish()
                }
            }
        } else {
            // 加载该逆变器的配置文件
            configModel.loadConfig(mDevModel!!, if (mode >= 0) mode else 0)
        }

        return true
    }

    // 根据配置文件生成各页面及标题
    private fun initPages(devType: String) {
        val group = alarmViewModel.groups[StringDecoder.decode(byteArrayOf(), byteArrayOf())] as? RegisterListGroup
        val keys = group?.keys
        var requested = false
        if (!keys.isNullOrEmpty()) {
            val register = alarmViewModel.registers?.get(keys[0])
            currentRegister = register
            if (register != null) {
                val request: ModbusRequest = ReadRegistersRequest(
                    register.address,
                    register.quantity(),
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
        if (!requested) {
            progressDialog.dismiss()
            service?.setRequests(readRegistersRequests)
        }
        val isOtherType = StringDecoder.decode(byteArrayOf(), byteArrayOf()) != devType
        configParser.tabs?.forEachIndexed { index, tab ->
            titleList.add(StringResolver.getResourceString(this, tab.title))
            when (tab.type) {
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
        if (fragmentList.size > 0) {
            binding.viewPager.adapter = object : FragmentStateAdapter(this) {
                override fun getItemCount(): Int = fragmentList.size

                override fun createFragment(position: Int): Fragment = fragmentList[position]
            }
            binding.viewPager.offscreenPageLimit = fragmentList.size
            TabLayoutMediator(binding.tabLayout, binding.viewPager, true, true) { tab, position ->
                tab.text = titleList[position]
            }.attach()
        }
    }

    // 将当前分组内各寄存器的写入数据合并为一条写指令
    private fun sendWriteRequest() {
        val list = ArrayList<Short>()
        var address = 0
        currentItem?.keys?.forEachIndexed { index, key ->
            val register = alarmViewModel.registers[key]
            if (register != null) {
                if (index == 0) {
                    address = register.address
                }
                register.quantity()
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
            currentItem?.type,
            2000,
            3000
        )
        request.address = MyApp.shortFlag
        service?.appendRequests(arrayListOf(request))
    }

    private fun showInputDialog() {
        NumberInputDialog(this).show {
            sendWriteRequest()
        }
    }

    override fun initData(): Boolean {
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == settingRequestCode) {
            if (resultCode == closeResultCode) {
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

    override fun shouldCheckPermissions(): Boolean {
        EventBus.getDefault().register(this)
        mode = intent.getIntExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 4)
        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.ivSetting.setOnClickListener {
            showInputDialog()
        }
        if (MyApp.connectType == StringDecoder.decode(byteArrayOf(), byteArrayOf())
            || MyApp.connectType == StringDecoder.decode(byteArrayOf(), byteArrayOf())
        ) {
            val drawableLeft = getDrawable(R.drawable.selector_bg_yellow_tip)
            drawableLeft?.let {
                it.setBounds(
                    0,
                    0,
                    drawableLeft.minimumWidth,
                    drawableLeft.minimumHeight
                )
                binding.tvConnectStatus.setCompoundDrawables(it, null, null, null)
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
                binding.tvConnectStatus.setCompoundDrawables(it, null, null, null)
            }
        }
        return true
    }

    override fun onResume() {
        super.onResume()
        LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        service?.let {
            LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            it.callback = requestCallback
            if (readRegistersRequests.size > 0) {
                LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                it.sendReadRequests(readRegistersRequests)
            }
        }
        try {
            LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        } catch (e: Exception) {}

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_inverter_detail
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventMsg<Any>) {
        when (event.key) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                binding.tvConnectStatus.apply {
                    text = getString(R.string.connected)
                    customSetDrawableColor(R.color.dev_connect_success)
                }
            }

            StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                binding.tvConnectStatus.apply {
                    text = getString(R.string.disConnect)
                    customSetDrawableColor(R.color.dev_connect_failure)
                }
            }

            StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                if (configParser.showDeviceInfo) {
                    binding.tvDeviceInfo.text = event.data as? String ?: ""
                }
            }
        }
    }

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

    private val requestCallback =
        fun(request: ModbusRequest, code: Int, dataCode: Int) {
            LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            lifecycleScope.launch(Dispatchers.Main) {
                when (code) {
                    0 -> progressDialog.dismiss()
                    else -> service?.clearAll()
                }
            }

        }
    /**
     * 建立连接回调注册
     */
    private val serviceConnection = DeviceServiceConnection()

    /**
     * 创建一个ServiceConnection
     */
    inner class DeviceServiceConnection : ServiceConnection {

        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            service = (binder as BaseServiceK.LocalBinder).getService()
            service?.let {
                if (it is BluetoothServiceK) {
                    if (deviceId.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                        LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        it.responseTimeout = 5000L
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

        private fun finishConnect(it: BaseServiceK) {
            // 过滤指令
            val readRequest = ArrayList<ModbusRequest>()
            configParser.registers?.let { registers ->
                LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                for (register in registers) {
                    if (StringDecoder.decode(byteArrayOf(), byteArrayOf()) == register.type) {
                        LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        val record = register as FixedStringRecord
                        fixedStringRecord = record
                        val readRegistersRequest: ModbusRequest =
                            ReadRegistersRequest(
                                record.address,
                                record.length,
                                null,
                                record.type,
                                2000,
                                3000
                            )
                        readRegistersRequest.address = MyApp.shortFlag
                        readRequest.add(readRegistersRequest)
                    }
                }
            }

            it.sendReadRequests(readRequest)
            // 仅创建，未被调用
            val unbindAndFinish = {
                try {
                    unbindService(this@DeviceServiceConnection)
                } catch (ex: Exception) {

                }
                setResult(closeResultCode)
                finish()
            }
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        val deviceType =
            intent.getShortExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 0xfe.toShort())
        if (deviceType.toInt() == 0xfe) {
            LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            BleClient.Holder.instance.disconnectAll()
            service?.callback = null
            service = null
            try {
                unbindService(serviceConnection)
            } catch (e: Exception) {}
            stopService(Intent(this, BluetoothServiceK::class.java))
        }
        try {
            timeReceiver?.let {
                unregisterReceiver(it)
            }
        } catch (e: Exception) {}
    }

    override fun onBackPressed() {
        val isShowing = progressDialog.isShowing || dialogOrNull.isShowing
        if (isShowing) {
            dialogHelper.dismiss()
        } else {
            service?.clearAll()
            val intent = Intent()
            if (alarmViewModel.changed) {
                intent.putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), MyApp.shortFlag.toInt())
                intent.putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true)
            }
            setResult(RESULT_OK, intent)
            finish()
        }
    }

}
