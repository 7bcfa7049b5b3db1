package com.zenlelia.powerinsight.ui.welmero

import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.view.View
import android.widget.Toast

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import app.welmero.coroutine.DeviceListActions
import app.adapter.WelmeRoAdapter
import app.databinding.ListScreenBinding
import strings.StringDecoder
import dialog.AddDeviceClickListener
import app.model.FixedStringRecord
import app.model.ScaledNumberValue
import app.modbus.ModbusRequest
import app.modbus.ReadRegistersRequest
import app.modbus.WriteRegistersRequest
import theme.ThemeHelper
import tipdialog.DialogItem
import app.tipdialog.ExtraDialog
import app.ui.ParamDataLoader
import app.ui.StringResolver
import app.ui.ToastHolder
import widget.ClassicRefreshHeader

import com.zenlelia.baselibrary.utils.LogUtils
import com.zenlelia.powerinsight.application.MyApp
import com.zenlelia.powerinsight.base.BaseWhiteActivity
import com.zenlelia.powerinsight.bean.DevInfo
import com.zenlelia.powerinsight.service.BaseServiceK
import com.zenlelia.powerinsight.service.BluetoothServiceK

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 采集器的设备列表页面
 */
class WelmeroDeviceListsActivity : BaseWhiteActivity<ListScreenBinding>() {

    private var counterA = 0
    /**
     * 蓝牙服务
     */
    var bluetoothService: BluetoothServiceK? = null
    /**
     * 请求队列
     */
    private val pendingCommands by lazy { ArrayList<ModbusRequest>() }
    private var counterB = 0
    private var counterC = 0
    /**
     * 已获取的设备信息列表
     */
    val devices by lazy { ArrayList<DevInfo>() }
    /**
     * 列表适配器
     */
    private val adapter by lazy {
        WelmeRoAdapter(devices, this)
    }

    private val readRequest by lazy { FixedStringRecord(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 65000, null, 20, null) }
    private val settingsParam by lazy { ScaledNumberValue(
        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
        1,
        null,
        true,
        "",
        1.0,
        0,
        ""
    ) }
    val settingsRequestCode = 250
    val finishRequestCode = 251
    //默认模式为4
    private var connectMode = 4

    private val deviceAddresses = ArrayList<Short>()

    /**
     * 处理请求结果
     */
    private val onSendCallback: (ModbusRequest, requestType: Int, resultCode: Int) -> Unit = { request, requestType, resultCode ->
        LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        lifecycleScope.launch(Dispatchers.Main) {
            when (resultCode) {
                ResultCode.SUCCESS -> {
                    when (requestType) {
                        RequestType.READ_REGISTERS -> when (request.minValue) {
                            readRequest.node -> {
                                request.data?.let { data ->
                                    if (!data.isEmpty()) {
                                        if (data.size > 8) {
                                            val probableAddress = String(data.copyOfRange(8, data.size)).trim()
                                            val address = if (probableAddress.runCatching { toInt() }.onFailure { throwable ->
                                                    throwable.message?.let { message ->
                                                        launch(Dispatchers.Main) {
                                                            Toast.makeText(MyApp.appContext, message, Toast.LENGTH_SHORT).show()
                                                        }
                                                    }
                                                }.getOrElse { -1 } == -1) {
                                                request.address.toInt()
                                            } else {
                                                probableAddress.toInt()
                                            }
                                            launch(Dispatchers.Main) {
                                                startActivityForResult(Intent(this@WelmeroDeviceListsActivity, DeviceSettingsActivity::class.java).apply {
                                                    putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), connectMode)
                                                    putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), address)
                                                    intent.getStringExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()))?.let {
                                                        putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), it)
                                                    }
                                                }, settingsRequestCode)
                                            }
                                        }
                                    }
                                }

                            }

                            else -> {
                                var index = -1
                                val probableAddress = String(request.data!!.copyOfRange(6, request.data!!.size)).trim()
                                val address = if (probableAddress.runCatching { toInt() }.onFailure { throwable ->
                                        throwable.message?.let { message ->
                                            launch(Dispatchers.Main) {
                                                Toast.makeText(MyApp.appContext, message, Toast.LENGTH_SHORT).show()
                                            }
                                        }
                                    }.getOrElse { -1 } == -1) {
                                    request.address.toInt()
                                } else probableAddress.toInt()
                                var found = false
                                for (i in devices.indices) {
                                    if (devices[i].address == address) {
                                        index = i
                                        found = true
                                        break
                                    }
                                }

                                if (found) {
                                    val device = devices[index]
                                    if (request.minValue == settingsParam.node) {
                                        request.data?.let { data ->
                                            if (!data.isEmpty()) {
                                                device.isHasSafetyPara = data[data.size - 1].toInt()
                                            }
                                        }

                                        adapter.notifyItemChanged(index)
                                    }
                                }
                            }
                        }

                        else -> {
                        }
                    }
                }

                ResultCode.TIMEOUT -> {
                    binding.refreshLayout.takeIf { it.isRefreshing }?.finishRefresh(200, true, false)
                }

                ResultCode.ERROR -> {
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == settingsRequestCode) {
            if (resultCode == defaultRequestCode) {
                setResult(defaultRequestCode)
                finish()
            } else if (data != null) {
                var address = data.getIntExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 0)
                if (data.getBooleanExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), false)) {
                    val device = devices.find { device -> device.address == address && device.isHasSafetyPara != -1 }
                    device?.isHasSafetyPara = 1
                }
            }
        } else if (requestCode == finishRequestCode && resultCode == RESULT_OK) {
            finish()
        }
    }

    override fun onBackPressed() {
        if ((primaryDialog?.isShowing == true) or
            (secondaryDialog?.isShowing == true)) {
            backPressHelper.handle()
        } else {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        bluetoothService?.callback = null
        bluetoothService = null
        try {
            unbindService(serviceConnection)
        } catch (e: Exception) {
        }
        stopService(Intent(this@WelmeroDeviceListsActivity, BluetoothServiceK::class.java))
    }

    override fun onResume() {
        super.onResume()
        MyApp.shortFlag = 254
        bluetoothService?.let {
            it.callback = onSendCallback
            it.appendRequests(pendingCommands)
        }
    }

    override fun shouldCheckPermissions(): Boolean {
        val intent = Intent(this@WelmeroDeviceListsActivity, BluetoothServiceK::class.java)
        bindService(intent, serviceConnection, BIND_AUTO_CREATE)
        return true
    }

    private val serviceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(componentName: ComponentName?, iBinder: IBinder?) {
            val service = (iBinder as BaseServiceK.LocalBinder).service
            bluetoothService = service as BluetoothServiceK

            bluetoothService?.let {
                it.appendRequests(pendingCommands)
                it.setRequests(
                    arrayListOf(
                        WriteRegistersRequest(
                            8100,
                            FixedStringRecord(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 8100, "", 3, ""
                            ).getWriteData(StringDecoder.decode(byteArrayOf(), byteArrayOf())),
                            null,
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            2000,
                            3000
                        )
                    )
                )
                it.callback = onSendCallback
            }
        }

        override fun onServiceDisconnected(componentName: ComponentName?) {
            LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
    }

    /**
     * 绘制界面
     */
    override fun shouldRequestPermissions(): Boolean {

        connectMode = intent.getIntExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 4)
        val mac = intent.getStringExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        if (mac.isNullOrEmpty()) {
            binding.titleView.text = ""
        } else {
            binding.titleView.text = StringResolver.getResourceString(
                this@WelmeroDeviceListsActivity,
                mac.replace(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "")
            )
        }

        binding.backButton.setOnClickListener(ActionClickListener(this, 0))
        binding.moreButton.setOnClickListener(ActionClickListener(this, 1))
        binding.refreshLayout?.let { refreshLayout ->
            val header = ClassicRefreshHeader(this).apply {
                setEnableLastTime(false)
            }
            refreshLayout.setRefreshHeader(header)
            refreshLayout.setOnRefreshListener(DeviceListActions(this, 0))
        }

        binding.recyclerView.let { recyclerView ->
            recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            recyclerView.adapter = adapter
            adapter.onItemClick = { device ->
                if (device.devType.isNullOrEmpty()
                    || device.devType.startsWith(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    || device.devType.startsWith(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                    primaryDialog.showMessage(getString(2131820823))
                    val readIdRequest = ReadRegistersRequest(
                        65000,
                        20,
                        null,
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        2000,
                        3000
                    )
                    readIdRequest.address = device.address.toShort()
                    bluetoothService?.let { service ->
                        service.appendRequests(arrayListOf(readIdRequest))
                    }
                } else {
                    val message = getString(2131821560)
                    ToastHolder.toast?.cancel()
                    val toast = Toast.makeText(MyApp.appContext, message, Toast.LENGTH_SHORT)
                    ToastHolder.toast = toast
                    toast?.show()
                }
            }
            binding.addButton.setOnClickListener(AddDeviceClickListener(this, mac))
            binding.confirmButton.setOnClickListener(ActionClickListener(this, 2))
        }
        return true
    }

    /**
     * 加载请求命令
     */
    override fun initData(): Boolean {
        val command = ParamDataLoader.buildSegments(StringDecoder.decode(byteArrayOf(), byteArrayOf()), this@WelmeroDeviceListsActivity)
        command?.let {
            pendingCommands.addAll(it)
        }
        val thirdCmd2 = ParamDataLoader.buildSegments(StringDecoder.decode(byteArrayOf(), byteArrayOf()), this@WelmeroDeviceListsActivity)
        thirdCmd2?.let {
            pendingCommands.addAll(it)
        }
        val thirdCmd3 = ParamDataLoader.buildSegments(StringDecoder.decode(byteArrayOf(), byteArrayOf()), this@WelmeroDeviceListsActivity)
        thirdCmd3?.let {
            pendingCommands.addAll(it)
        }

        val thirdCmd4 = ParamDataLoader.buildSegments(StringDecoder.decode(byteArrayOf(), byteArrayOf()), this@WelmeroDeviceListsActivity)
        thirdCmd4?.let {
            pendingCommands.addAll(it)
        }
        return true
    }

    /**
     * 结束刷新的layout
     */
    override fun onConnectionLost() {
        binding.refreshLayout.takeIf { it.isRefreshing }?.finishRefresh(200, true, false)
    }

    override fun getLayoutId(): Int {
        return 2131492900
    }

    val selectedDevicesCache by lazy { ArrayList<DevInfo>() }
    companion object {
        private val DEFAULT_INDEX = 0
    }
    fun sendCommands(){
        val command = ParamDataLoader.buildSegments(StringDecoder.decode(byteArrayOf(), byteArrayOf()), this@WelmeroDeviceListsActivity)
        command?.let {
            bluetoothService?.appendRequests(it)
        }
    }
    private val moreMenuDialog by lazy {
        ExtraDialog.Builder(this).run {
            isCancelable          = true
            style                 = ThemeHelper.resolveStyle(this@WelmeroDeviceListsActivity)
            listener              = DeviceListActions(this@WelmeroDeviceListsActivity, 1)
            if (connectMode < 2) {
                val itemTitle = getString(2131820816)
                items.add(DialogItem(itemTitle, itemTitle + StringDecoder.decode(byteArrayOf(), byteArrayOf())))
            }
            addItem(getString(2131820615), getString(2131820615) + StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            addItem(getString(2131820761), "${getString(2131820761)}/${getString(2131820761)}")
                val hasMatchingModel = devices.any { device ->
                    device.model?.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()), ignoreCase = true) == true
                }
            if (hasMatchingModel) {
                addItem(getString(2131821699), "${getString(2131821699)}/${getString(2131821699)}")
            }
            addItem(getString(2131820884), "${getString(2131820884)}/${getString(2131820884)}")
            addItem(getString(2131822087), "${getString(2131822087)}/${getString(2131822087)}")
            addItem(getString(2131820756), getString(2131820756))
            build()
        }
    }
    /**
     * 动作监听类
     */
    private class ActionClickListener(
        private val activity: WelmeroDeviceListsActivity?,
        private val action: Int
    ) : View.OnClickListener {

        override fun onClick(view: View?) {
            activity?.let { activity1 ->
                when (action) {
                    0 -> activity1.onBackPressed()
                    1 -> activity1.moreMenuDialog?.show()
                    2 -> activity1.backPressHelper.handle()
                }
            }
        }
    }
}
