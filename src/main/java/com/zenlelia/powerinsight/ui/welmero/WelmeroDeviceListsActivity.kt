/*
 * Shows the devices behind a collector and talks to them over a bound BluetoothServiceK. initData
 * fills pendingCommands with segments from ParamDataLoader, and shouldCheckPermissions binds the
 * service. On connect, the service gets those commands, a write at register 8100 and
 * onSendCallback, whose replies are run as completionTask on the main thread. onResume attaches
 * the callback again and queues the list again. Tapping a device queues a read at register 65000
 * for that device's address. onDestroy detaches the callback, unbinds and stops the service.
 */
package com.zenlelia.powerinsight.ui.welmero

import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.view.View
import android.widget.Toast

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import app.welmero.coroutine.ActionClickListener
import app.welmero.coroutine.DeviceListActions
import app.adapter.WelmeRoAdapter
import app.databinding.ListScreenBinding
import strings.StringDecoder
import app.dialog.ActionClickListener as AddDeviceClickListener
import app.model.FixedStringRecord
import app.model.ScaledNumberValue
import app.modbus.ModbusRequest
import app.modbus.ReadRegistersRequest
import app.modbus.WriteRegistersRequest
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import app.ui.ParamDataLoader
import app.ui.StringResolver
import app.ui.ToastHolder
import com.scwang.smart.refresh.header.ClassicsHeader

import com.zenlelia.baselibrary.utils.LogUtils
import com.zenlelia.powerinsight.R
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

    var tapCount = 0
    /**
     * 蓝牙服务
     */
    var bluetoothService: BluetoothServiceK? = null
    /**
     * 请求队列
     */
    val pendingCommands by lazy { ArrayList<ModbusRequest>() }
    var retryCount = 0
    var querySequence = 0
    /**
     * 已获取的设备信息列表
     */
    val devices by lazy { ArrayList<DevInfo>() }
    /**
     * 列表适配器
     */
    val adapter by lazy {
        WelmeRoAdapter(devices, this)
    }

    /**
     * A 20-register fixed string record at 65000, the same start and length that the item click
     * reads from a device.
     */
    val readRequest by lazy { FixedStringRecord(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 65000, null, 20, null) }
    val settingsParam by lazy { ScaledNumberValue(
        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
        1,
        null,
        true,
        "",
        1.0,
        0,
        ""
    ) }
    /**
     * Request codes checked in onActivityResult. For 250 the result is passed on or used to update
     * the list. For 251 the activity closes on RESULT_OK.
     */
    val settingsRequestCode = 250
    val finishRequestCode = 251
    //默认模式为4
    var connectMode = 4

    private val deviceAddresses = ArrayList<Short>()

    /**
     * 处理请求结果
     */
    private val onSendCallback: (ModbusRequest?, Int, Int) -> Unit = { request, status, errorCode ->
        LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        lifecycleScope.launch(Dispatchers.Main, block = completionTask(status, request, this, errorCode))
    }

    /**
     * On a settings result equal to defaultRequestCode, that code is passed back to the caller and
     * this screen closes as well. Any other settings result with data gives an address, which
     * defaults to 0, and a flag. When the flag is set, the first device with that address whose
     * isHasSafetyPara is not -1 gets 1. A device already at -1 is left as it is.
     */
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
        // The non-short-circuit or reads both isShowing values, and both dialogs are dismissed
        // even if only one is showing. Back closes the activity only when neither is visible.
        if (presenter.isShowing or activityHelper.isShowing) {
            presenter.dismiss()
            activityHelper.dismiss()
        } else {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The callback is cleared before the reference is dropped, so the service's callback field
        // no longer points to this activity's lambda.
        bluetoothService?.callback = null
        bluetoothService = null
        // unbindService throws IllegalArgumentException when the connection was never bound, for
        // example if the activity closes before binding. The error is swallowed here so teardown
        // can go on to stopService.
        try {
            unbindService(serviceConnection)
        } catch (e: Exception) {
        }
        stopService(Intent(this@WelmeroDeviceListsActivity, BluetoothServiceK::class.java))
    }

    override fun onResume() {
        super.onResume()
        // Sets a fixed marker, 254, in the app-wide MyApp.shortFlag each time this screen comes to
        // the front.
        MyApp.shortFlag = 254
        bluetoothService?.let {
            it.callback = onSendCallback
            // pendingCommands is not cleared here, so each resume queues the same commands again
            // after the first queueing in onServiceConnected. Before the service connects,
            // bluetoothService is null and nothing is sent.
            it.appendRequests(pendingCommands)
        }
    }

    override fun shouldCheckPermissions(): Boolean {
        val intent = Intent(this@WelmeroDeviceListsActivity, BluetoothServiceK::class.java)
        // BIND_AUTO_CREATE starts the service if it is not running. Everything that is sent waits
        // for onServiceConnected.
        bindService(intent, serviceConnection, BIND_AUTO_CREATE)
        return true
    }

    private val serviceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(componentName: ComponentName?, iBinder: IBinder?) {
            // The cast assumes the binder is a BaseServiceK.LocalBinder whose service is a
            // BluetoothServiceK. Any other binder makes the cast throw.
            val service = (iBinder as BaseServiceK.LocalBinder).service
            bluetoothService = service as BluetoothServiceK

            bluetoothService?.let {
                it.appendRequests(pendingCommands)
                // After the initial commands are appended, a single write of a three-register
                // fixed string record at register 8100 is passed to setRequests.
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
                // The callback is set last, after the requests have been handed over.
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

        // The mode comes from the intent, and 4 is used when the extra is absent. It decides
        // whether the customise command item appears in moreMenuDialog.
        connectMode = intent.getIntExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 4)
        val mac = intent.getStringExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        // A null or empty value clears the label. Otherwise one substring is removed, and the
        // remainder is used as a key into StringResolver.
        if (mac.isNullOrEmpty()) {
            binding.fifthLabel.text = ""
        } else {
            binding.fifthLabel.text = StringResolver.getResourceString(
                this@WelmeroDeviceListsActivity,
                mac.replace(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "")
            )
        }

        // The left and right buttons share one listener class and are told apart by the ids 0 and
        // 1. fifthLabel below uses 2.
        binding.leftButton.setOnClickListener(ActionClickListener(this, 0))
        binding.rightButton.setOnClickListener(ActionClickListener(this, 1))
        binding.refreshLayout?.let { refreshLayout ->
            val header = ClassicsHeader(this).apply {
                setEnableLastTime(false)
            }
            refreshLayout.setRefreshHeader(header)
            // Pull to refresh uses DeviceListActions with id 0, and the menu sheet uses the same
            // class with id 1.
            refreshLayout.setOnRefreshListener(DeviceListActions(this, 0))
        }

        binding.recyclerView.let { recyclerView ->
            recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            recyclerView.adapter = adapter
            adapter.onItemClick = { device ->
                if (device.devType.isNullOrEmpty()
                    || device.devType.startsWith(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    || device.devType.startsWith(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                    presenter.showMessage(getString(R.string.data_loading))
                    val readIdRequest = ReadRegistersRequest(
                        65000,
                        20,
                        null,
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        2000,
                        3000
                    )
                    // Register reads are addressed by a Short, so a device address is narrowed.
                    // For example, 65536 becomes 0.
                    readIdRequest.address = device.address.toShort()
                    bluetoothService?.let { service ->
                        service.appendRequests(arrayListOf(readIdRequest))
                    }
                } else {
                    val message = getString(R.string.no_more_dev_info)
                    // The previous toast is cancelled before the new one is stored and shown, so
                    // repeated taps replace the message instead of stacking toasts.
                    ToastHolder.toast?.cancel()
                    val toast = Toast.makeText(MyApp.appContext, message, Toast.LENGTH_SHORT)
                    ToastHolder.toast = toast
                    toast?.show()
                }
            }
            binding.contentLayout.setOnClickListener(AddDeviceClickListener(this, mac))
            binding.fifthLabel.setOnClickListener(ActionClickListener(this, 2))
        }
        return true
    }

    /**
     * 加载请求命令
     */
    override fun initData(): Boolean {
        // Four segment sets are built in order and appended to the queue. A null result from
        // buildSegments adds nothing and does not stop the later sets.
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
        // The refresh is finished only while it is running. It ends after a 200 ms delay, marked
        // successful, and without the no-more-data state.
        binding.refreshLayout.takeIf { it.isRefreshing }?.finishRefresh(200, true, false)
    }

    override fun getLayoutId(): Int {
        return R.layout.list_screen
    }

    // The registers of a reply that comes in several frames
    val shortValues = ArrayList<Short>()
    // Reads queued while a batch is under way, sent once it is done
    val selectedDevicesCache by lazy { ArrayList<ModbusRequest>() }
    companion object {
        private val DEFAULT_INDEX = 0
    }
    /**
     * Sends the segments straight to the service without storing them in pendingCommands. If the
     * service is not bound, they are dropped.
     */
    fun sendCommands(){
        val command = ParamDataLoader.buildSegments(StringDecoder.decode(byteArrayOf(), byteArrayOf()), this@WelmeroDeviceListsActivity)
        command?.let {
            bluetoothService?.appendRequests(it)
        }
    }
    /**
     * The sheet is built once, on first use. The connectMode check and the devices.any check run
     * only then, so devices found later do not add the safety item.
     */
    val moreMenuDialog by lazy {
        QMUIBottomSheet.BottomListSheetBuilder(this).run {
            setAddCancelBtn(true)
            setOnSheetItemClickListener(DeviceListActions(this@WelmeroDeviceListsActivity, 1))
            // Modes 0 and 1, and any mode below 2, add the customise command item. The default
            // mode 4 leaves it out.
            if (connectMode < 2) {
                val itemTitle = getString(R.string.customize_command)
                addItem(itemTitle, itemTitle + StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            }
            addItem(getString(R.string.PowerControl), getString(R.string.PowerControl) + StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            // Most items use the title joined to itself with a slash as their tag, for example
            // "X/X". Two items instead use the title followed by a suffix, and cancel uses its
            // bare title.
            addItem(getString(R.string.cascaded_device_access), "${getString(R.string.cascaded_device_access)}/${getString(R.string.cascaded_device_access)}")
                val hasMatchingModel = devices.any { device ->
                    device.model?.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()), ignoreCase = true) == true
                }
            if (hasMatchingModel) {
                addItem(getString(R.string.safety_para_check), "${getString(R.string.safety_para_check)}/${getString(R.string.safety_para_check)}")
            }
            addItem(getString(R.string.diagnosis_network_diagnosis), "${getString(R.string.diagnosis_network_diagnosis)}/${getString(R.string.diagnosis_network_diagnosis)}")
            addItem(getString(R.string.time_zone_settings), "${getString(R.string.time_zone_settings)}/${getString(R.string.time_zone_settings)}")
            addItem(getString(R.string.cancel), getString(R.string.cancel))
            build()
        }
    }
}
