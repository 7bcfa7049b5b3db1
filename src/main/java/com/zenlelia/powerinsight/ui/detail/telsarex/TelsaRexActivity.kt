/*
 * Shows a device's parameter curve screen: it fills eight parameter fields from a RegisterGroup
 * passed in the intent, binds to a Wi-Fi or Bluetooth collector service, and draws four curves
 * read through CurveViewModel. Setup in shouldCheckPermissions fills paramItems and presets each
 * item's write value. Once the service connects, sendDataRequest queues a one-register read at the
 * first item's address, and service results reach telsaRexLoadContinuation on the main thread.
 * When readState emits, startCollecting queues the view model itself, and each curveData emission
 * hides the loader and redraws the chart through updateCharts. Saving merges contiguous parameter
 * writes into WriteRegistersRequests appended to the service queue, all addressed with
 * MyApp.shortFlag.
 */
package com.zenlelia.powerinsight.ui.detail.telsarex

import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.util.SparseArray
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.Toast
import com.zenlelia.baselibrary.utils.LogUtils
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.application.MyApp
import com.zenlelia.powerinsight.base.BaseWhiteActivity
import com.zenlelia.powerinsight.bean.DeviceParamListItem
import com.zenlelia.powerinsight.service.BaseServiceK
import com.zenlelia.powerinsight.service.BluetoothServiceK
import com.zenlelia.powerinsight.service.WifiCollectorServiceK
import app.databinding.DeviceParamBinding2
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import modbus.CurveViewModel
import app.modbus.ModbusRequest
import app.modbus.ReadRegistersRequest
import app.modbus.WriteRegistersRequest
import app.model.RegisterGroup
import strings.StringDecoder
import app.ui.ToastHolder
import app.ui.ChartHelper
import util.ByteUtils

class TelsaRexActivity : BaseWhiteActivity<DeviceParamBinding2>() {
    /** The value read from the curve's first parameter before a save (null: none yet). */
    var lastValue: String? = null
    /**
     * Register group whose tags select the eight parameters and the curve read; it comes from a
     * serialized intent extra.
     */
    private lateinit var curveInfo: RegisterGroup
    /**
     * -1 means no register block is configured, which makes shouldCheckPermissions show a toast
     * and finish.
     */
    private var deviceType = -1

    var selectedIndex = 0
    private lateinit var curveViewModel: CurveViewModel
    var service: BaseServiceK? = null
    /**
     * Holds at most the single range-read request built during setup; each rebuild clears it
     * before adding.
     */
    private val dataSetsLazy = lazy {
        arrayListOf<ModbusRequest>(
        )
    }
    /**
     * Must stay in ascending order, because roundToStep takes the first entry above its threshold,
     * and only ascending order makes that the smallest such step.
     */
    private val scaleStepsLazy = lazy { arrayOf(1, 2, 4, 5, 7, 10, 11, 14, 15, 20, 30, 40, 50, 100, 1000, 3000, 5000, 7000, 10000, 30000, 50000) }
    /**
     * Items are added in tag order, and sendDataSets merges only neighbouring items, so this order
     * decides which writes can share one request.
     */
    private val paramItemsLazy = lazy { arrayListOf<DeviceParamListItem>() }


    override fun shouldCheckPermissions(): Boolean {
        // A missing config or missing register block both fall back to -1.
        deviceType = MyApp.config?.registerBlock?.value ?: -1

        // A missing extra, or one of another type, makes this cast throw before any field is
        // filled.
        curveInfo =
            intent.getSerializableExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf())) as RegisterGroup
        if (deviceType == -1) {
            val msg = getString(R.string.text_device_unknown_type)
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // The previous toast is cancelled and the new one stored in ToastHolder, so repeated
            // messages replace each other instead of queueing.
            ToastHolder.toast?.cancel()
            val toast = Toast.makeText(MyApp.appContext, msg, Toast.LENGTH_SHORT)
            ToastHolder.toast = toast
            toast?.show()
            finish()
            return false
        }
        binding.titleView.text = intent.getStringExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()))?:getString(R.string.text_dynamic_curve)

        // 至少需要8个参数才填充输入框
        if (curveInfo.tags.isNotEmpty()) {
            val list = curveInfo.tags
            // With fewer than eight tags, no field is filled, no range read is built and
            // paramItems stays empty.
            if (list.size >= 8) {
                val registers = MyApp.config?.registers
                if (registers != null) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    // A tag with no matching register leaves its field unbound and adds no item,
                    // so later slots are not shifted in paramItems.
                    val firstRegister = registers[list[0]]
                    if (firstRegister != null) {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        val deviceParamListItem = DeviceParamListItem(firstRegister)
                        binding.setParamFirst(deviceParamListItem)
                        getParamItems().add(deviceParamListItem)
                        // The field text and the item's newValue are both preset from decoded
                        // defaults through getWriteData, so saving without edits still writes a
                        // value for every bound field.
                        binding.inputFirst.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        deviceParamListItem.newValue = deviceParamListItem.param.getWriteData(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        val string = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        val appCompatEditText = binding.inputFirst
                        // The first four fields use bindClickEdit: they cannot be typed into, and
                        // a click resets them to the fixed decoded value.
                        bindClickEdit(string, appCompatEditText, deviceParamListItem)
                    }
                    val secondRegister = registers[list[1]]
                    if (secondRegister != null) {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        val deviceParamListItem = DeviceParamListItem(secondRegister)
                        binding.setParamSecond(deviceParamListItem)
                        getParamItems().add(deviceParamListItem)
                        binding.inputSecond.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        deviceParamListItem.newValue = deviceParamListItem.param.getWriteData(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        val string = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        val appCompatEditText = binding.inputSecond
                        bindClickEdit(string, appCompatEditText, deviceParamListItem)
                    }
                    val thirdRegister = registers[list[2]]
                    if (thirdRegister != null) {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        val deviceParamListItem = DeviceParamListItem(thirdRegister)
                        binding.setParamThird(deviceParamListItem)
                        getParamItems().add(deviceParamListItem)
                        binding.inputThird.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        deviceParamListItem.newValue = deviceParamListItem.param.getWriteData(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        val string = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        val appCompatEditText = binding.inputThird
                        bindClickEdit(string, appCompatEditText, deviceParamListItem)
                    }
                    val fourthRegister = registers[list[3]]
                    if (fourthRegister != null) {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        val deviceParamListItem = DeviceParamListItem(fourthRegister)
                        binding.setParamFourth(deviceParamListItem)
                        getParamItems().add(deviceParamListItem)
                        binding.inputFourth.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        deviceParamListItem.newValue = deviceParamListItem.param.getWriteData(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        val string = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        val appCompatEditText = binding.inputFourth
                        bindClickEdit(string, appCompatEditText, deviceParamListItem)
                    }
                    val fifthRegister = registers[list[4]]
                    if (fifthRegister != null) {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        val deviceParamListItem = DeviceParamListItem(fifthRegister)
                        binding.setParamFifth(deviceParamListItem)
                        getParamItems().add(deviceParamListItem)
                        binding.inputFifth.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        deviceParamListItem.newValue = deviceParamListItem.param.getWriteData(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        val appCompatEditText = binding.inputFifth
                        // The last four fields use format: typed text is converted when the field
                        // loses focus, and the decoded string is used as a fallback when the field
                        // is empty.
                        format(appCompatEditText, deviceParamListItem, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    }
                    val sixthRegister = registers[list[5]]
                    if (sixthRegister != null) {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        val deviceParamListItem = DeviceParamListItem(sixthRegister)
                        binding.setParamSixth(deviceParamListItem)
                        getParamItems().add(deviceParamListItem)
                        binding.inputSixth.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        deviceParamListItem.newValue = deviceParamListItem.param.getWriteData(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        val appCompatEditText = binding.inputSixth
                        format(appCompatEditText, deviceParamListItem, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    }
                    val seventhRegister = registers[list[6]]
                    if (seventhRegister != null) {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        val deviceParamListItem = DeviceParamListItem(seventhRegister)
                        binding.setParamSeventh(deviceParamListItem)
                        getParamItems().add(deviceParamListItem)
                        binding.inputSeventh.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        deviceParamListItem.newValue = deviceParamListItem.param.getWriteData(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        val appCompatEditText = binding.inputSeventh
                        format(appCompatEditText, deviceParamListItem, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    }
                    val eighthRegister = registers[list[7]]
                    if (eighthRegister != null) {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        val deviceParamListItem = DeviceParamListItem(eighthRegister)
                        binding.setParamEighth(deviceParamListItem)
                        getParamItems().add(deviceParamListItem)
                        binding.inputEighth.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        deviceParamListItem.newValue = deviceParamListItem.param.getWriteData(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        val appCompatEditText = binding.inputEighth
                        format(appCompatEditText, deviceParamListItem, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    }
                    // 从第一个参数读到最后一个参数的末尾
                    val startRegister = registers[list[0]]
                    // The span runs from the first tag's register to the last tag in the list,
                    // which can lie beyond the eighth tag.
                    val endRegister = registers[list[list.size - 1]]
                    if (startRegister != null && endRegister != null) {
                        val start = startRegister.address
                        val end = endRegister.address
                        // Count covers the whole span including the last register's width, e.g.
                        // start 100 and end 140 with a 2-register end give 2 + 140 - 100 = 42
                        // registers.
                        val count = endRegister.getRegisterCount() + end - startRegister.address
                        val hint = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        val request = ReadRegistersRequest(start, count, null, hint, 200, 3000)
                        request.address = MyApp.shortFlag
                        // Clearing first keeps the list at one request if setup runs again.
                        getDataSets().clear()
                        getDataSets().add(request)
                    }
                }
            }
        }

        curveViewModel = CurveViewModel(curveInfo, MyApp.config?.registers, deviceType, null, null)
        // Uses the same slave address that every request in this screen sets.
        curveViewModel.slaveId = MyApp.shortFlag
        // Each new curve result first hides the loading view and then redraws all four curves.
        curveViewModel.curveData.observe(this) { list ->
            showChartReady()
            updateCharts(list)
        }
        // Any readState emission restarts collection, which resets the model and requeues it.
        curveViewModel.readState.observe(this) {
            startCollecting()
        }
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.device_chart
    }

    override fun shouldRequestPermissions(): Boolean {
        // Keeps the screen on while the curve is on display.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        binding.backButton.setOnClickListener {
            onBackPressed()
        }
        // The binding position starts at 0; startCollecting switches it to 1.
        binding.setPosition(0)
        binding.confirmButton.setOnClickListener {
            showSaveDialog()
        }

        // If setting the loading colour throws, the error is ignored and the view keeps its
        // default colour.
        try {
            binding.loadingView.apply {
                setColor(getColor(R.color.blue2))
            }
        } catch (e: java.lang.Exception) {
        }

        return true
    }

    override fun initData(): Boolean {
        val token = MyApp.currentToken
        // A token matching either decoded value selects the Wi-Fi collector service; any other
        // token, including null, selects the Bluetooth service.
        val serviceIntent = when(token) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),StringDecoder.decode(byteArrayOf(), byteArrayOf())-> Intent(this, WifiCollectorServiceK::class.java)
            else ->Intent(this, BluetoothServiceK::class.java)
        }
        // BIND_AUTO_CREATE starts the service if needed; setup continues in onServiceConnected.
        bindService(serviceIntent, serviceConnection, BIND_AUTO_CREATE)
        return true
    }

    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName, serviceKBinder: IBinder) {
            try {
                // The cast needs a binder from the same process; any failure here or below is
                // swallowed, which leaves the screen without requests.
                val binder = serviceKBinder as BaseServiceK.LocalBinder
                service = binder.service
                // Results can arrive off the main thread, so each one is relaunched on
                // Dispatchers.Main in lifecycleScope before it reaches telsaRexLoadContinuation.
                service?.callback = { request, status, errorCode ->
                    lifecycleScope.launch(Dispatchers.Main) {
                        telsaRexLoadContinuation(status, request, this@TelsaRexActivity, errorCode)
                    }
                }
                // Needs at least one item in paramItems, which only exists if setup bound a field.
                sendDataRequest()
            } catch (e: Exception) {
            }
        }

        override fun onServiceDisconnected(arg0: ComponentName) {
            service = null
        }
    }

    override fun onBackPressed() {
        val localService = service
        if (localService != null) {
            // Pending requests and the callback are cleared before unbinding, so no late result
            // reaches this finishing activity.
            localService.clearAll()
            localService.callback = null
            try {
                unbindService(serviceConnection)
            } catch (e: Exception) {
            }
        }
        service = null
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unbinding again after onBackPressed makes Android throw for an unregistered connection;
        // the catch absorbs that.
        try {
            unbindService(serviceConnection)
        } catch (e: Exception) {
        }
    }

    fun format(
        appCompatEditText: EditText,
        deviceParamListItem: DeviceParamListItem,
        string: String
    ) {
        // The value is converted only when focus leaves the field, so text still being typed is
        // not written to newValue.
        appCompatEditText.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                val input = appCompatEditText.text.toString().ifEmpty { string }
                deviceParamListItem.newValue = deviceParamListItem.param.getWriteData(input)
            }
        }
        // Each call also sets the chart's no-data text and colour, so the four calls repeat the
        // same setup.
        val chart = binding.chart
        chart.setNoDataText(chart.context.getString(R.string.text_no_data))
        chart.setNoDataTextColor(getColor(R.color.gray))
    }

    fun bindClickEdit(
        string: String,
        appCompatEditText: EditText,
        deviceParamListItem: DeviceParamListItem
    ) {
        // A non-focusable field opens no keyboard; only the click listener below can change its
        // value.
        appCompatEditText.isFocusable = false
        appCompatEditText.error = null
        appCompatEditText.setOnClickListener {
            appCompatEditText.setText(string)
            deviceParamListItem.newValue = deviceParamListItem.param.getWriteData(string)
        }
    }

    fun showChartReady() {
        try {
            binding.loadingView.visibility = View.GONE
            binding.chart.visibility = View.VISIBLE
            binding.confirmButton.text = getString(R.string.text_save)
            // Posting the invalidate lets the chart redraw after the visibility change has been
            // laid out.
            binding.loadingView.post {
                binding.chart.invalidate()
            }
        } catch (e: Exception) {
        }
    }

    fun updateCharts(list: List<CurveViewModel.Result>) {
        // Uses only the first result; its values must have an even count of at least 1600 shorts,
        // so that the 800 combined values cover all four slices.
        val values = list[0].values
        // Each pair of input registers becomes one output value, so the array is half the input
        // length.
        val values16s = ShortArray(values.size / 2)
        // 每两个寄存器各取低字节组合成一个值
        for (i in 0 until values.size step 2) {
            val tag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val high = ByteUtils.shortsToBytes(values.sliceArray(i until i + 1))
            // Builds a new short from the byte at index 1 of values[i+1] followed by the byte at
            // index 1 of values[i]; an odd input count would leave the last slice empty and fail
            // here.
            val value = ByteUtils.bytesToShorts(byteArrayOf(ByteUtils.shortsToBytes(values.sliceArray(i + 1 until i + 2))[1], high[1]))
            LogUtils.d(tag + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + value.contentToString())
            values16s[i / 2] = value[0]
        }

        // Each curve is a fixed 200-value slice: 0-199, 200-399, 400-599 and 600-799.
        val values1 = values16s.slice(0..199).map { ByteUtils.bytesToNumber(ByteUtils.shortsToBytes(shortArrayOf(it)), false).toFloat() }
        val values2 = values16s.slice(200..399).map { ByteUtils.bytesToNumber(ByteUtils.shortsToBytes(shortArrayOf(it)), false).toFloat() }
        val values3 = values16s.slice(400..599).map { ByteUtils.bytesToNumber(ByteUtils.shortsToBytes(shortArrayOf(it)), false).toFloat() }
        val values4 = values16s.slice(600..799).map { ByteUtils.bytesToNumber(ByteUtils.shortsToBytes(shortArrayOf(it)), false).toFloat() }
        LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + values1.toTypedArray().contentToString())
        LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + values2.toTypedArray().contentToString())
        LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + values3.toTypedArray().contentToString())
        LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + values4.toTypedArray().contentToString())

        // Largest magnitude in each curve, e.g. values [-37, 12] give 37.
        val data1 = Math.abs(values1.maxBy { Math.abs(it) })
        val data2 = Math.abs(values2.maxBy { Math.abs(it) })
        val data3 = Math.abs(values3.maxBy { Math.abs(it) })
        val data4 = Math.abs(values4.maxBy { Math.abs(it) })

        // The divisor 5 matches the 5.0f passed to setupChart, e.g. a peak of 37 gives 37 / 5 =
        // 7.4 and a scale of 10.
        val scale0 = roundToStep(data1, 5, getScaleSteps())
        val scale1 = roundToStep(data2, 5, getScaleSteps())
        val scale2 = roundToStep(data3, 5, getScaleSteps())
        val scale3 = roundToStep(data4, 5, getScaleSteps())

        // Shows the four chosen scales, in curve order, in the four text views.
        binding.summaryView.setText(scale0.toString())
        binding.valueView.setText(scale1.toString())
        binding.unitView.setText(scale2.toString())
        binding.hintView.setText(scale3.toString())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())

        // Dividing by the scale keeps each curve within plus or minus 5 units, e.g. 37 / 10 = 3.7.
        val normalized1 = values1.map { it / scale0 }
        val normalized2 = values2.map { it / scale1 }
        val normalized3 = values3.map { it / scale2 }
        val normalized4 = values4.map { it / scale3 }

        val chart = binding.chart
        ChartHelper.setupChart(chart, arrayListOf(normalized1, normalized2, normalized3, normalized4), 5.0f)
    }

    fun startCollecting() {
        service?.apply {
            // The model is reset and then queued as the only entry handed to setRequests, so it
            // collects from a fresh start.
            curveViewModel.reset()
            binding.setPosition(1)
            setRequests(arrayListOf<ModbusRequest>(curveViewModel))
        }
    }

    private fun showSaveDialog() {
        // Only a confirmed dialog sends the writes; cancelling does nothing.
        activityHelper.showCancelOk(getString(R.string.ensure_write_all_change)) {
            if (it) sendDataSets()
        }
    }

    // 取第一个大于 a / b 的刻度
    fun roundToStep(a: Float, b: Int, steps: Array<Int>): Float {
        // Returns the first step strictly above a / b, e.g. a = 0 gives 1 and a = 37 with b = 5
        // gives 10; if no step exceeds the threshold (a / b of 50000 or more), first throws
        // NoSuchElementException.
        val b = a.toDouble() / b
        return steps.first { it.toDouble() > b }.toFloat()
    }

    fun getDataSets(): ArrayList<ModbusRequest> {
        return dataSetsLazy.value
    }

    fun getScaleSteps(): Array<Int> {
        return scaleStepsLazy.value
    }

    fun getParamItems(): ArrayList<DeviceParamListItem> {
        return paramItemsLazy.value
    }

    fun sendDataRequest() {
        // Throws if paramItems is empty; the call site in onServiceConnected catches it.
        val startAddress = getParamItems()[0].param.address
        val i = startAddress
        val s = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // Reads one register at the first bound parameter's address, with the same slave address
        // as the other requests.
        val request = ReadRegistersRequest(i, 1, null, s, 200, 3000)
        request.address = MyApp.shortFlag

        service?.setRequests(arrayListOf<ModbusRequest>(request))
    }

    fun sendDataSets() {
        val targetList = ArrayList<ModbusRequest>()
        // Maps each group's start address to the write arrays of its members, in the order they
        // were added.
        val dataTags2WriteData = SparseArray<ArrayList<ShortArray>>()
        // 0 marks that no group is open yet; length is the register count the open group covers so
        // far.
        var preSubAddr = 0
        var length = 0
        // 地址连续的参数合并为一次写入，每次最多96个寄存器
        getParamItems().forEach {  registerItem ->
            registerItem.newValue?.let { newValue ->
                if (preSubAddr != 0 && preSubAddr + length == registerItem.param.address && registerItem.param.getRegisterCount() + length <= 96) {
                    // Joins the open group when this item starts right after it and the group
                    // stays within 96 registers, e.g. items at 100 (2 regs), 102 (1 reg) and 110
                    // (1 reg) form a group at 100 with 3 registers and a new group at 110.
                    dataTags2WriteData.get(preSubAddr).add(newValue)
                    length += registerItem.param.getRegisterCount()
                } else {
                    // Otherwise a new group starts at this item's address and width.
                    preSubAddr = registerItem.param.address
                    length = registerItem.param.getRegisterCount()
                    dataTags2WriteData.put(preSubAddr, ArrayList())
                    dataTags2WriteData.get(preSubAddr).add(newValue)
                }
            }
        }
        // No item had a newValue, so only a notice is shown and nothing is queued.
        if (dataTags2WriteData.size() == 0) {
            val string = getString(R.string.text_no_change)
            activityHelper.showOkOnly(string, null)
        } else {
            // SparseArray iterates keys in ascending order, so the write requests are built in
            // ascending start address.
            for (i in 0 until dataTags2WriteData.size()) {
                val startAddress = dataTags2WriteData.keyAt(i)
                val value = dataTags2WriteData.valueAt(i)
                val shorts = ArrayList<Short>()
                // Concatenates the members' arrays in item order into one payload for the group's
                // start address.
                value.forEach { shortArray -> shorts.addAll(shortArray.toList()) }
                val request = WriteRegistersRequest(startAddress, shorts.toShortArray(), null, StringDecoder.decode(byteArrayOf(), byteArrayOf()), 2000, 3000)
                request.address = MyApp.shortFlag
                targetList.add(request)
            }
            if (targetList.isNotEmpty()) {
                val string = getString(R.string.text_save_changes)
                presenter.showMessage(string)
                val k = service
                // Appends the writes to whatever the service already has queued, after showing the
                // saving message.
                k?.appendRequests(targetList)
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
