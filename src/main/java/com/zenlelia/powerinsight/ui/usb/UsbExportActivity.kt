package com.zenlelia.powerinsight.ui.usb

import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import strings.StringDecoder
import app.databinding.CircularProgressBinding
import app.diagnosis.ShortDecoder
import app.usb.listener.UsbExportClickHandler
import app.usb.listener.UsbExportObserver
import app.modbus.DeviceRequest
import app.modbus.ModbusRequest
import modbus.ReadRegistersRequest
import app.modbus.WriteRegistersRequest
import app.model.ItemGroup
import app.model.MonthlyCalendar
import app.network.EventMsg
import observer.RequestObserver
import app.tipdialog.TipDialog
import app.ui.ExportUtils
import app.viewmodel.FileUploadViewModel
import com.zenlelia.baselibrary.utils.LogUtils
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.application.MyApp
import com.zenlelia.powerinsight.base.BaseWhiteActivity
import com.zenlelia.powerinsight.service.BaseServiceK
import com.zenlelia.powerinsight.service.SerialPortService
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Export Progress Page (U disk)
 */
class UsbExportActivity : BaseWhiteActivity<CircularProgressBinding>() {
    private var deviceRequest: DeviceRequest? = null
    private lateinit var exportType: String
    private var calendar: MonthlyCalendar? = null
    private lateinit var viewModel: FileUploadViewModel
    private lateinit var dateText: String
    var serialService: BaseServiceK? = null
    private lateinit var deviceName: String
    private lateinit var filePath: String
    private lateinit var title: String
    private var address: Int = -1
    private var connectTime = 0L
    var startTime = 0L
    private val requestList: ArrayList<ModbusRequest> by lazy {
        ArrayList()
    }
    private lateinit var fileName: String
    private val progressDialog: TipDialog by lazy {
        TipDialog.Builder(this)
            .setText(getString(R.string.device) + getString(R.string.connected) + getString(R.string.exporting))
            .build()
    }

    override fun shouldCheckPermissions(): Boolean {
        exportType = intent.getStringExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ?: ""
        title = intent.getStringExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ?: ""
        deviceName = intent.getStringExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ?: ""
        filePath = intent.getStringExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ?: ""
        address = MyApp.config?.registerBlock?.address ?: -1
        viewModel = ViewModelProvider(this)[FileUploadViewModel::class.java]
        viewModel.uploadResult.observe(this, UsbExportObserver(this, 0))
        return true
    }

    override fun shouldRequestPermissions(): Boolean {
        binding.actionButton.setOnClickListener(UsbExportClickHandler(this, 0))
        binding.closeButton.setOnClickListener(UsbExportClickHandler(this, 1))
        binding.progressBar.start()
        binding.progress = 0
        return true
    }

    override fun initData(): Boolean {
        clearRequests()
        val intent = Intent(this, SerialPortService::class.java)
        bindService(intent, serviceConnection, BIND_AUTO_CREATE)
        return true
    }

    override fun onBackPressed() {
        super.onBackPressed()
        serialService?.let {
            it.stop()
            LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            val service = serialService as? SerialPortService
            if (service != null && service.baudRate == 115200) {
                LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                sendSetBaudRate9600()
            }
            it.readCallback = null
            try {
                unbindService(serviceConnection)
            } catch (_: Exception) {
            }
        }
        serialService = null
        finish()
    }

    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            serialService = (service as BaseServiceK.LocalBinder).getService()
            serialService?.let { serial ->
                connectTime = System.currentTimeMillis()
                (serialService as SerialPortService).apply {
                    MyApp.config?.registerBlock?.value?.let {
                        serialService?.appendRequests(
                            arrayListOf(
                                WriteRegistersRequest(
                                    it, ShortDecoder.toShortArray(
                                        byteArrayOf(), byteArrayOf()
                                    ), null, StringDecoder.decode(
                                        byteArrayOf(), byteArrayOf()
                                    ), 0, 0
                                )
                            )
                        )
                    }
                }
                serial.readCallback = { request: ModbusRequest, code: Int, count: Int ->
                    LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    // the response is handled on the main thread
                    lifecycleScope.launch(
                        Dispatchers.Main,
                        block = ReadCallbackTask(code, request, this@UsbExportActivity, serial, count)
                    )
                }
            }
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.circular_progress
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventMsg<Any?>) {
        if (event.key == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
            lifecycleScope.launch {
                lifecycleScope.launch(Dispatchers.Main) {
                    progressDialog.show()
                }
                delay(2500L)
                lifecycleScope.launch(Dispatchers.Main) { // 切换到主线程
                    if (progressDialog.isShowing) {
                        progressDialog.dismiss()
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        if (binding.progress == 0 || binding.progress == 1) {
            binding.progressBar.start()
        }
    }

    override fun onStop() {
        super.onStop()
        LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        if (binding.progress != 3) {
            binding.progressBar.stop(false)
        } else {
            binding.progressBar.stop(true)
        }
    }

    private fun buildReport(): String {
        val content = StringBuilder()
        content.append(
            String.format(
                StringDecoder.decode(
                    byteArrayOf(), byteArrayOf()
                ), getString(R.string.device_name), deviceName
            )
        )
        content.append(
            String.format(
                StringDecoder.decode(
                    byteArrayOf(), byteArrayOf()
                ), getString(R.string.filePath), filePath
            )
        )
        content.append(getString(R.string.printing_date, calendar?.year, calendar?.month, calendar?.day))
        content.append("\r\n")
        var daysInMonth: Int
        if ((calendar?.previousCount ?: 0) > 0) { // month
            content.append("\r\n")
            content.append(getString(R.string.month_history_data))
            for (i in 1..31) {
                content.append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                content.append(getString(R.string.day, i))
            }
            content.append("\r\n")
            val newCal = Calendar.getInstance()
            newCal.set(calendar!!.year!!, calendar!!.month!! - 1, calendar!!.day!!)
            newCal.add(Calendar.MONTH, 1)
            for (l in 0 until calendar!!.previousCount!!) {
                newCal.add(Calendar.MONTH, -1)
                val year = newCal.get(Calendar.YEAR)
                val month = newCal.get(Calendar.MONTH) + 1

                val data = calendar!!.getMonthEntry(year, month)
                if (data.isFilled == true && data.values != null) {
                    content.append(getString(R.string.year_month, year, month))
                    daysInMonth = ExportUtils.daysInMonth(year, month)
                    for (i in 1..daysInMonth) {
                        content.append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        content.append(getString(R.string.food, data.values!![i - 1]))
                    }
                    content.append("\r\n")
                }
            }
        }
        if ((calendar?.nextCount ?: 0) > 0) { // year
            content.append("\r\n")
            content.append(getString(R.string.year_history_data))
            for (i in 1..12) {
                content.append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                content.append(getString(R.string.value_88, i))
            }
            content.append("\r\n")
            val newCal = Calendar.getInstance()
            newCal.set(calendar!!.year!!, calendar!!.month!! - 1, calendar!!.day!!)
            newCal.add(Calendar.YEAR, 1)
            for (l in 0 until calendar!!.nextCount!!) {
                newCal.add(Calendar.YEAR, -1)
                val year = newCal.get(Calendar.YEAR)

                val data = calendar!!.getYearEntry(year)
                if (data.isFilled == true && data.values != null) {
                    content.append(getString(R.string.year_29, year))
                    for (i in 1..12) {
                        content.append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        content.append(getString(R.string.food, data.values!![i - 1]))
                    }
                    content.append("\r\n")
                }
            }
        }
        return content.toString()
    }

    private fun clearRequests() {
        calendar = null
        deviceRequest = null
        requestList.clear()
        MyApp.config?.let { config ->
            config.registerBlock.item?.let { item ->
                val registers = config.items[item] as? ItemGroup
                registers?.also { regs ->
                    val request = DeviceRequest(
                        regs, MyApp.config?.registers, address, null, regs.name
                    )
                    request.also {
                        it.address = MyApp.shortFlag
                    }

                    deviceRequest = request
                    requestList.add(request)
                    deviceRequest?.resultLive?.observe(this, RequestObserver(deviceRequest!!, this))
                    deviceRequest?.errorLive?.observe(this, UsbExportObserver(this, 1))
                }
            }
            val address = config.registerBlock.historyAddress
            calendar = config.items[StringDecoder.decode(
                byteArrayOf(), byteArrayOf()
            )] as? MonthlyCalendar
            calendar?.also {
                val request = ReadRegistersRequest(it, config.device, address, null, null)
                request.listener.observe(this, RequestObserver(request, this))
                request.name = MyApp.shortFlag
                requestList.add(request)
                request.complete.observe(
                    this, UsbExportObserver(this, 2)
                )
            }
        }
    }

    private fun sendSetBaudRate9600() {
        lifecycleScope.launch {
            MyApp.config?.registerBlock?.value?.let {
                serialService?.let { serial ->
                    val list = arrayListOf(
                        WriteRegistersRequest(
                            it, ShortDecoder.toShortArray(
                                byteArrayOf(), byteArrayOf()
                            ), null, StringDecoder.decode(
                                byteArrayOf(), byteArrayOf()
                            ), 0, 0
                        )
                    )
                    LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    serial.appendPendingList(list)
                }
            }
        }
    }
}
