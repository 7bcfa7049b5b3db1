/*
 * Runs a screen that exports a device's history over a serial link to a file. It reads intent
 * extras and the app config, builds a device group read and a calendar read into requestList, and
 * binds SerialPortService. On connect it queues a register write and hands every service callback
 * to UsbExportCoroutine on the main thread. buildReport turns the calendar's month and year
 * entries into text. Back press empties the service queue, queues one more register write if the
 * link runs at 115200, and unbinds.
 */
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
import request.DailyReadRequest
import app.modbus.WriteRegistersRequest
import app.model.ItemGroup
import app.model.MonthlyCalendar
import app.network.EventMsg
import observer.RequestObserver
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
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
    /**
     * Group read that clearRequests builds from the config's registerBlock label; null when that
     * label names no ItemGroup. getPendingTask reads its command.
     */
    var deviceRequest: DeviceRequest? = null
    lateinit var exportType: String
    /**
     * Calendar taken from the config's namedItems by clearRequests and read by buildReport; null
     * until then, or when the entry is not a MonthlyCalendar.
     */
    private var calendar: MonthlyCalendar? = null
    lateinit var viewModel: FileUploadViewModel
    private lateinit var dateText: String
    @JvmField
    var serialService: BaseServiceK? = null
    lateinit var deviceName: String
    lateinit var filePath: String
    private lateinit var title: String
    /**
     * Register block address from the config, or -1 when absent; clearRequests passes it to the
     * DeviceRequest, so shouldCheckPermissions must run before it.
     */
    private var address: Int = -1
    /**
     * Time the service connected, in epoch milliseconds.
     */
    private var connectTime = 0L
    var startTime = 0L
    val requestList: ArrayList<ModbusRequest> by lazy {
        ArrayList()
    }
    private lateinit var fileName: String
    /**
     * Built on the first matching event only, so getString runs once the activity exists.
     */
    private val exportDialog: QMUITipDialog by lazy {
        QMUITipDialog.Builder(this)
            .setTipWord(getString(R.string.device) + getString(R.string.connected) + getString(R.string.exporting))
            .create()
    }

    override fun shouldCheckPermissions(): Boolean {
        // Each of the four extras falls back to an empty string when missing, so these lateinit
        // fields are always set once this returns.
        exportType = intent.getStringExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ?: ""
        title = intent.getStringExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ?: ""
        deviceName = intent.getStringExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ?: ""
        filePath = intent.getStringExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ?: ""
        address = MyApp.config?.registerBlock?.address ?: -1
        viewModel = ViewModelProvider(this)[FileUploadViewModel::class.java]
        // Upload results are observed against this activity's lifecycle, so they stop arriving
        // after it is destroyed.
        viewModel.uploadResult.observe(this, UsbExportObserver(this, 0))
        return true
    }

    override fun shouldRequestPermissions(): Boolean {
        // Both buttons share one handler class; the second argument tells the handler which button
        // fired.
        binding.actionButton.setOnClickListener(UsbExportClickHandler(this, 0))
        binding.closeButton.setOnClickListener(UsbExportClickHandler(this, 1))
        binding.progressBar.start()
        binding.progress = 0
        return true
    }

    override fun initData(): Boolean {
        // Requests are built before binding; bindService connects asynchronously, so
        // onServiceConnected always finds requestList filled.
        clearRequests()
        val intent = Intent(this, SerialPortService::class.java)
        bindService(intent, serviceConnection, BIND_AUTO_CREATE)
        return true
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Nothing here runs when the service never connected, since serialService is still null.
        serialService?.let {
            it.clearAll()
            LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            val service = serialService as? SerialPortService
            // Only a SerialPortService reporting 115200 gets the extra write; any other rate, or
            // another service type, skips it.
            if (service != null && service.getBaudRate() == 115200) {
                LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                sendSetBaudRate9600()
            }
            // The callback is cleared before unbinding, so a late reply cannot reach this
            // finishing activity.
            it.callback = null
            try {
                // Unbinding an already unbound connection throws; the error is ignored so finish
                // still runs.
                unbindService(serviceConnection)
            } catch (_: Exception) {
            }
        }
        serialService = null
        finish()
    }

    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            // The cast throws if the binder is not a BaseServiceK.LocalBinder.
            serialService = (service as BaseServiceK.LocalBinder).service
            serialService?.let { serial ->
                connectTime = System.currentTimeMillis()
                (serialService as SerialPortService).apply {
                    // The write is queued only when the config's registerBlock has a value;
                    // otherwise no request is queued on connect.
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
                // The service may call back from another thread, so each reply (request, code,
                // count) runs as a new coroutine on the main dispatcher.
                serial.callback = { request: ModbusRequest?, code: Int, count: Int ->
                    LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    // the response is handled on the main thread
                    lifecycleScope.launch(
                        Dispatchers.Main,
                        block = { UsbExportCoroutine(code, request, this@UsbExportActivity, serial, count)() }
                    )
                }
            }
        }

        // Only logs; serialService keeps its old reference after a disconnect.
        override fun onServiceDisconnected(name: ComponentName?) {
            LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.circular_progress
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventMsg<Any?>) {
        // Events with any other key are ignored.
        if (event.key == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
            // Shows the dialog, waits 2500 ms, then closes it if still open; lifecycleScope
            // cancels the wait when the activity is destroyed, so the dismiss is skipped then.
            lifecycleScope.launch {
                lifecycleScope.launch(Dispatchers.Main) {
                    exportDialog.show()
                }
                delay(2500L)
                lifecycleScope.launch(Dispatchers.Main) { // 切换到主线程
                    if (exportDialog.isShowing) {
                        exportDialog.dismiss()
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Registration is checked first, since registering twice with EventBus throws; onStop
        // undoes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        // The ring animation restarts on return only while progress is 0 or 1.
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
        // Only progress 3 leaves the ring active when stopped; any other value makes it inactive.
        if (binding.progress != 3) {
            binding.progressBar.setActive(false)
        } else {
            binding.progressBar.setActive(true)
        }
    }

    /**
     * Builds the report text: a device name line, a file path line and a date line, then a month
     * table when previousCount is above zero and a year table when nextCount is above zero.
     */
    fun buildReport(): String {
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
        // calendar is not null inside this branch, but its year, month, day and previousCount must
        // also be set, or the !! calls throw.
        if ((calendar?.previousCount ?: 0) > 0) { // month
            content.append("\r\n")
            content.append(getString(R.string.month_history_data))
            // The header always lists 31 days, even when the month rows that follow are shorter.
            for (i in 1..31) {
                content.append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                content.append(getString(R.string.day, i))
            }
            content.append("\r\n")
            val newCal = Calendar.getInstance()
            newCal.set(calendar!!.year!!, calendar!!.month!! - 1, calendar!!.day!!)
            // Adding one month, then subtracting one per loop, makes the first row the calendar's
            // own month; with month 1 and previousCount 3 the rows are month 1, then months 12 and
            // 11 of the year before.
            newCal.add(Calendar.MONTH, 1)
            for (l in 0 until calendar!!.previousCount!!) {
                newCal.add(Calendar.MONTH, -1)
                val year = newCal.get(Calendar.YEAR)
                val month = newCal.get(Calendar.MONTH) + 1

                val data = calendar!!.getMonthEntry(year, month)
                // Entries that are not filled or have no values give no row.
                if (data.filled == true && data.values != null) {
                    content.append(getString(R.string.year_month, year, month))
                    // values must hold at least daysInMonth entries, since day i reads index i -
                    // 1; a shorter list throws.
                    daysInMonth = ExportUtils.daysInMonth(year, month)
                    for (i in 1..daysInMonth) {
                        content.append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        content.append(getString(R.string.food, data.values!![i - 1]))
                    }
                    content.append("\r\n")
                }
            }
        }
        // calendar is not null inside this branch; year, month, day and nextCount must also be
        // set.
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
            // Same stepping as the month table: one year ahead, then back one per loop, so the
            // first row is the calendar's own year and nextCount rows go backwards.
            newCal.add(Calendar.YEAR, 1)
            for (l in 0 until calendar!!.nextCount!!) {
                newCal.add(Calendar.YEAR, -1)
                val year = newCal.get(Calendar.YEAR)

                val data = calendar!!.getYearEntry(year)
                if (data.filled == true && data.values != null) {
                    content.append(getString(R.string.year_29, year))
                    // values must hold at least 12 entries, since month i reads index i - 1.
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

    /**
     * Resets and rebuilds the request list: the group read first, if any, then the daily calendar
     * read, if any; with no config the list stays empty.
     */
    fun clearRequests() {
        calendar = null
        deviceRequest = null
        requestList.clear()
        MyApp.config?.let { config ->
            config.registerBlock?.label?.let { item ->
                val registers = config.namedItems[item] as? ItemGroup
                registers?.also { regs ->
                    val request = DeviceRequest(
                        regs, MyApp.config?.registers, address, null, regs.name
                    )
                    // The address passed to the constructor is followed by setting the request's
                    // address property to MyApp.shortFlag.
                    request.also {
                        it.address = MyApp.shortFlag
                    }

                    deviceRequest = request
                    requestList.add(request)
                    // Result and error observers follow this activity's lifecycle.
                    deviceRequest?.resultLive?.observe(this, RequestObserver(deviceRequest!!, this))
                    deviceRequest?.errorLive?.observe(this, UsbExportObserver(this, 1))
                }
            }
            // This local shadows the field and reads the config again, falling back to -1.
            val address = config.registerBlock?.address ?: -1
            calendar = config.namedItems[StringDecoder.decode(
                byteArrayOf(), byteArrayOf()
            )] as? MonthlyCalendar
            calendar?.also {
                // The daily read gets the calendar and the config address; its result, summary and
                // address are wired the same way as the group read.
                val request = DailyReadRequest(it, address, null, null)
                request.result.observe(this, RequestObserver(request, this))
                request.address = MyApp.shortFlag
                requestList.add(request)
                request.summary.observe(
                    this, UsbExportObserver(this, 2)
                )
            }
        }
    }

    /**
     * Queues the same kind of register write as on connect; nothing is sent when the config value
     * or the service is missing.
     */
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
                    serial.appendRequests(list)
                }
            }
        }
    }

    /** When the export's last read ended */
    @JvmField
    var lastTime = 0L

    /**
     * Plain setter for lastTime.
     */
    fun setLastTime(time: Long) {
        lastTime = time
    }

    /** The export's reads are over: the ring stops, in the colour that [onStop] gives its state. */
    fun finishTask() {
        // Active only when progress is 3, the same rule onStop uses.
        binding.progressBar.setActive(binding.progress == 3)
    }

    companion object {
        const val DEFAULT_FLAG = 0

        /** Shows [text] in the progress message, or closes the message when there is none. */
        fun showMessage(activity: UsbExportActivity, text: String?) {
            if (text == null) activity.presenter.dismiss() else activity.showMessage(text)
        }

        /** The mark the group read gets once it is read (null until then). */
        fun getPendingTask(activity: UsbExportActivity): String? = activity.deviceRequest?.command

        /** What the screen tells when the device's answer ends the export before its group is read. */
        fun getErrorMessage(activity: UsbExportActivity): String? = activity.getString(R.string.send_failed_retry)

        /** The report is written: its file is the one the action button uploads, and the screen shows its path. */
        fun setResultText(activity: UsbExportActivity, path: String) {
            activity.filePath = path
            activity.binding.progress = 2
            activity.binding.leftText.text = path
        }
    }
}
