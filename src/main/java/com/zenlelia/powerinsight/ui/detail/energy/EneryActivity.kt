/*
 * Shows one device's stored energy totals as a bar chart and a three-column grid, either per day
 * of a chosen month or per month of a chosen year, and can export them as a text file. It binds to
 * a collector service, picking the Wi-Fi or Bluetooth variant by MyApp.currentToken. Once
 * connected it hands the service the pending read requests, and the service's callback is
 * forwarded to EneryActivityLoadSuspend on the main thread. Observers on the requests' results
 * hide the loading view and redraw for selectedDate. A spinner lists the periods, and picking one
 * either draws an already filled entry or queues a fresh monthly read.
 */
package com.zenlelia.powerinsight.ui.detail.energy

import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.application.MyApp
import com.zenlelia.powerinsight.base.BaseWhiteActivity
import com.zenlelia.powerinsight.service.BaseServiceK
import com.zenlelia.powerinsight.service.BluetoothServiceK
import com.zenlelia.powerinsight.service.WifiCollectorServiceK
import app.filelist.listeners.EnergyAdapter
import com.github.mikephil.charting.data.BarEntry
import chart.ChartConstants
import app.databinding.ChartFragmentBinding
import app.dialog2.EnergyExportDialog
import app.model.MonthlyCalendar
import app.model.NamedItem
import request.DailyReadRequest
import app.modbus.ModbusRequest
import request.MonthlyReadRequest
import com.qmuiteam.qmui.skin.QMUISkinManager
import strings.StringDecoder
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import app.ui.BarChartConfigurator
import app.ui.ExportUtils
import app.ui.ToastHolder
import app.energy.EnergyDismissAction
import app.energy.EnergyShareAction
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EneryActivity : BaseWhiteActivity<ChartFragmentBinding>() {
    /**
     * Shows export progress as a percentage while daily reads run one after another (see
     * chartAdapter).
     */
    val exportDialog by lazy { EnergyExportDialog(this) }
    /**
     * Stays -1 when the intent lacks the extra; shouldCheckPermissions treats -1 as missing input
     * and closes the screen.
     */
    private var deviceIndex: Int = -1
    /**
     * Batch sent by startQuery; only monthlyRequest is ever added, so the first query after
     * connecting covers monthly data only.
     */
    val requests by lazy { arrayListOf<ModbusRequest>() }
    private val labels: ArrayList<String> = arrayListOf()
    /**
     * Bottom sheet with three items plus a cancel button; every click dismisses it, and only the
     * second item (position 1) runs exportData.
     */
    val buttonDialog by lazy {
        QMUIBottomSheet.BottomListSheetBuilder(this).apply {
            setAddCancelBtn(true)
            setSkinManager(QMUISkinManager.defaultInstance(this@EneryActivity))
            setOnSheetItemClickListener { dialog, _, position, _ ->
                dialog.dismiss()
                if (position == 1) {
                    exportData()
                }
            }
            addItem(getString(R.string.app_intact))
            addItem(getString(R.string.app_next))
            addItem(getString(R.string.app_cancel))
        }.build()
    }
    /**
     * Period being shown: year and month in day mode, year only in month mode, where month is left
     * as it was.
     */
    val selectedDate by lazy { SelectedDate() }
    /**
     * Connection for the collector service; reads cannot start before onServiceConnected because
     * service is null until then.
     */
    private val serviceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(componentName: ComponentName, iBinder: IBinder) {
            // The binder is assumed to be a BaseServiceK.LocalBinder; any other binder would throw
            // ClassCastException here.
            service = (iBinder as BaseServiceK.LocalBinder).service
            // Runs after service is assigned because startQuery does nothing while service is
            // null.
            startQuery()
            service?.let { service ->
                val closeAction = {
                    try {
                        unbindService(this)
                    } catch (ignored: Exception) {
                    }
                    setResult(defaultRequestCode)
                    finish()
                }
                // Each service result is relayed through lifecycleScope on the main dispatcher, so
                // UI work happens on the main thread and is not started once the activity's scope
                // is cancelled; results with a null request are dropped.
                service.callback = { request, code, status ->
                    lifecycleScope.launch(Dispatchers.Main) {
                        EneryActivityLoadSuspend(code, request ?: return@launch, this@EneryActivity, status)
                    }
                }
            }
        }

        override fun onServiceDisconnected(componentName: ComponentName) {
        }
    }

    /**
     * Taken from the intent; holds the anchor year, month and day, how many months (previousCount)
     * and years (nextCount) can be listed, and the cached month and year entries.
     */
    lateinit var monthlyCalendar: MonthlyCalendar
    /**
     * Null before connecting and after onBackPressed, which is why every use goes through a safe
     * call.
     */
    @JvmField var service: BaseServiceK? = null
    lateinit var monthlyRequest: MonthlyReadRequest
    lateinit var dailyRequest: DailyReadRequest
    private lateinit var periodAdapter: ArrayAdapter<String>
    /**
     * 0 shows daily bars for one month, 1 shows monthly bars for one year; the same value is
     * passed to the chart setup and to energyAdapter.show.
     */
    @JvmField var chartMode: Int = 0
    lateinit var energyAdapter: EnergyAdapter
    /**
     * Spinner index remembered for year mode, kept separately from dayPosition so switching modes
     * restores each list's last choice.
     */
    @JvmField var monthPosition: Int = 0
    lateinit var namedItem: NamedItem
    private var deviceName: String? = null
    private var deviceSerial: String? = null
    /**
     * Spinner index remembered for month mode; populatePeriods resets it to 0 when out of range.
     */
    @JvmField var dayPosition: Int = 0
    private var deviceModel: String? = null

    /** What writing the export file needs. */
    @JvmField val permissionList = arrayListOf(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Mutable holder shared by selectPeriod, the result observer and updateChart callers.
     */
    class SelectedDate {
        var year: Int = 0
        var month: Int = 0
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_chart
    }

    /**
     * The bind flag 1 is Context.BIND_AUTO_CREATE, so the service is created if it is not already
     * running; returning true lets setup continue.
     */
    override fun initData(): Boolean {
        val mode = MyApp.currentToken
        bindService(
            if (mode == StringDecoder.decode(byteArrayOf(), byteArrayOf()) ||
                mode == StringDecoder.decode(byteArrayOf(), byteArrayOf())
            ) Intent(this, WifiCollectorServiceK::class.java)
            else Intent(this, BluetoothServiceK::class.java),
            serviceConnection,
            1
        )
        return true
    }

    override fun onPermissionsDenied() {
        exportDialog.show(0, EnergyDismissAction(this))
        dailyRequest.resetState()
        service?.setRequests(arrayListOf<ModbusRequest>(dailyRequest))
    }

    override fun onPermissionsGranted() {
        activityHelper.showOkOnly(getString(R.string.get_permissions_failure), null)
    }

    /**
     * Order matters: pending requests are cleared and the callback removed before the reference is
     * dropped, so no further result reaches this activity; unbindService is wrapped because it
     * throws if the connection is not bound.
     */
    override fun onBackPressed() {
        postLoadingState(0)
        service?.clearAll()
        service?.callback = null
        service = null
        try {
            unbindService(serviceConnection)
        } catch (ignored: Exception) {
        }
        finish()
    }

    /**
     * Reads the device identity, the calendar and the named item from the intent extras, then
     * builds the two read requests and wires their observers. Returns false and finishes when the
     * name or serial is null or empty or the index is -1.
     */
    override fun shouldCheckPermissions(): Boolean {
        deviceName = intent.getStringExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        deviceSerial = intent.getStringExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        deviceModel = intent.getStringExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        deviceIndex = intent.getIntExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), -1)
        monthlyCalendar =
            intent.getSerializableExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf())) as MonthlyCalendar
        namedItem =
            intent.getSerializableExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf())) as NamedItem
        intent.getStringExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        // Non-short-circuit or: all three checks are evaluated, and any one failing aborts.
        if (deviceName.isNullOrEmpty() or deviceSerial.isNullOrEmpty() or (deviceIndex == -1)) {
            val message = getString(R.string.data_delivery_failed)
            // The previous toast held in ToastHolder is cancelled first so repeated failures do
            // not queue up toasts.
            ToastHolder.toast?.cancel()
            val toast = Toast.makeText(MyApp.appContext, message, Toast.LENGTH_SHORT)
            ToastHolder.toast = toast
            toast.show()
            finish()
            return false
        }
        // Title depends on the calendar's label; labels that match neither case get the generic
        // title.
        when (monthlyCalendar.label) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> binding.title.text = getString(R.string.charge_energy)
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> binding.title.text = getString(R.string.discharge_energy)
            else -> binding.title.text = getString(R.string.screen_cfg_str_SP175KHU112_0000002)
        }
        // Both requests share the same calendar object, so data they fill in is visible through
        // monthlyCalendar's entry lookups.
        monthlyRequest = MonthlyReadRequest(
            monthlyCalendar,
            deviceIndex,
            null,
            null
        )
        monthlyRequest.address = MyApp.shortFlag
        dailyRequest = DailyReadRequest(
            monthlyCalendar,
            deviceIndex,
            null,
            null
        )
        // When the daily summary arrives, the spinner is filled for the current mode, which in
        // turn selects a period and draws or queries it.
        dailyRequest.summary.observe(this) {
            showContent()
            populatePeriods(chartMode)
        }
        dailyRequest.address = MyApp.shortFlag
        // Only the monthly request goes into the initial batch; dailyRequest is sent on its own by
        // the export progress path.
        requests.add(monthlyRequest)
        // Redraws from the calendar cache for selectedDate in the current mode; if no entry exists
        // yet, the chart is left as it is.
        monthlyRequest.result.observe(this) {
            showContent()
            val entry = if (chartMode == 0) {
                monthlyCalendar.getMonthEntry(selectedDate.year, selectedDate.month)
            } else {
                monthlyCalendar.getYearEntry(selectedDate.year)
            }
            if (entry != null) {
                updateChart(chartMode, entry, selectedDate.year, if (chartMode == 0) selectedDate.month else 0)
            }
        }
        dailyRequest.result.observe(this) {
            showContent()
        }
        return true
    }

    /**
     * UI setup: buttons, period spinner, grid and chart placeholder text.
     */
    override fun shouldRequestPermissions(): Boolean {
        // 128 is WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, which keeps the display awake
        // while this screen is shown.
        window.addFlags(128)
        binding.leftButton.setOnClickListener { onBackPressed() }
        val spinnerItems: ArrayList<String> = ArrayList()
        // Adapter whose drop-down rows show a check mark only on the spinner's current selection;
        // rows use R.layout.s_period, the closed spinner uses spinner_selected_item.
        periodAdapter = object : ArrayAdapter<String>(
            this,
            R.layout.spinner_selected_item,
            R.id.spinnerText,
            spinnerItems
        ) {
            override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
                val view = super.getDropDownView(position, convertView, parent)
                val check = view.findViewById<View>(R.id._check)
                // selected position -> checkmark visible,
                // non-selected positions -> checkmark hidden
                check.visibility =
                    if (binding.spinner.selectedItemPosition == position) View.VISIBLE else View.INVISIBLE
                return view
            }
        }
        periodAdapter.setDropDownViewResource(R.layout.s_period)
        periodAdapter.clear()
        binding.spinner?.let { spinner ->
            spinner.adapter = periodAdapter
            // Fires for user picks and for programmatic setSelection calls that change the
            // position, so both paths end in selectPeriod.
            spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    pos: Int,
                    id: Long
                ) {
                    selectPeriod(pos)
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
        }
        // Starts empty; updateChart later sets show and replaces items with the same bar entries
        // as the chart.
        energyAdapter = EnergyAdapter(this, ArrayList(), chartMode)
        binding.recyclerView?.run {
            layoutManager = GridLayoutManager(
                this@EneryActivity,
                3
            )
            adapter = energyAdapter
        }
        // Toggles between day mode and year mode and rebuilds the spinner list, which selects and
        // draws a period.
        binding.chooseText.setOnClickListener {
            chartMode = if (chartMode == 0) 1 else 0
            populatePeriods(chartMode)
        }
        try {
            binding.loadingView.setColor(getColor(R.color.primary))
        } catch (ignored: Exception) {
        }
        binding.rightButton.setOnClickListener { buttonDialog.show() }
        // Lists run newest first (index 0 is the anchor period), so moving to the next index steps
        // one period back in time; the last index is a no-op.
        binding.timeText.setOnClickListener {
            val position = binding.spinner.selectedItemPosition + 1
            if (position < periodAdapter.count) {
                binding.spinner.setSelection(position)
            }
        }
        // Moves to the previous index, one period forward in time; index 0 is a no-op.
        binding.button.setOnClickListener {
            val position = binding.spinner.selectedItemPosition - 1
            if (position >= 0) {
                binding.spinner.setSelection(position)
            }
        }
        binding.barChart.setNoDataText(getString(R.string.app_reg_setting))
        binding.barChart.setNoDataTextColor(getColor(R.color.gray_9))
        return true
    }

    /**
     * Picks the smallest step not below maxValue / scale. Example with steps [1, 2, 5]: maxValue
     * 10 and scale 4 give target 2.5, so 5 is returned. Throws NoSuchElementException when the
     * target exceeds every step.
     */
    fun axisStep(maxValue: Float, scale: Int, steps: Array<Int>): Float {
        val target = maxValue.toDouble() / scale
        return steps.firstOrNull { it >= target }?.toFloat()
            ?: throw NoSuchElementException(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    /**
     * Shows the loading view, resets every batched request and hands the whole list to the
     * service; without a service it only shows loading.
     */
    fun startQuery() {
        showLoading()
        service?.let { service ->
            for (request in requests) {
                request.resetState()
            }
            service.setRequests(requests)
        }
    }

    /**
     * Turns a spinner index into a date and shows it. In day mode, index 0 is the anchor month and
     * each later index is one month earlier. In year mode, index 0 is the anchor year and each
     * later index is one year earlier. A filled cached entry is drawn at once; otherwise a monthly
     * read for that period is queued. An index beyond the count changes nothing.
     */
    fun selectPeriod(pos: Int) {
        if (chartMode == 0) {
            val date = selectedDate
            val calendar = Calendar.getInstance()
            // Calendar months are zero-based, hence the -1 here and the +1 when reading back.
            calendar.set(monthlyCalendar.year!!, monthlyCalendar.month!! - 1, monthlyCalendar.day!!)
            // Starts one month ahead because the loop subtracts before reading. Example: an anchor
            // in January gives January at index 0 and December of the previous year at index 1.
            calendar.add(Calendar.MONTH, 1)
            val count = monthlyCalendar.previousCount!!
            var found = false
            for (index in 0 until count) {
                calendar.add(Calendar.MONTH, -1)
                val year = calendar.get(Calendar.YEAR)
                val month = calendar.get(Calendar.MONTH) + 1
                if (pos == index) {
                    date.year = year
                    date.month = month
                    found = true
                    break
                }
            }
            if (found) {
                val entry = monthlyCalendar.getMonthEntry(selectedDate.year, selectedDate.month)
                // Cache hit: no read is sent; reselecting the same index does not fire the
                // listener again, so this does not loop.
                if (entry != null && entry.filled == true) {
                    dayPosition = pos
                    updateChart(chartMode, entry, selectedDate.year, selectedDate.month)
                    binding.spinner.setSelection(dayPosition)
                    return
                }
                showLoading()
                dayPosition = pos
                val year = selectedDate.year
                val month = selectedDate.month
                // State, phase and code are changed together under the request's lock. Example of
                // the code: year 5 and month 3 give 5 × 65536 + 3 = 327683.
                synchronized(monthlyRequest.lock) {
                    monthlyRequest.resetState()
                    monthlyRequest.state = MonthlyReadRequest.Phase.QUERY
                    // year in the high 16 bits, month in the low 16 bits
                    monthlyRequest.requestCode = year shl 16 or (month and 0xffff)
                }
                // Replaces the service's queue with just this request; its result observer then
                // draws the chart.
                service?.setRequests(arrayListOf<ModbusRequest>(monthlyRequest))
            }
            return
        }
        // Year mode: same walk as above but by years and bounded by nextCount.
        val date = selectedDate
        val calendar = Calendar.getInstance()
        calendar.set(monthlyCalendar.year!!, monthlyCalendar.month!! - 1, monthlyCalendar.day!!)
        calendar.add(Calendar.YEAR, 1)
        val count = monthlyCalendar.nextCount!!
        var found = false
        for (index in 0 until count) {
            calendar.add(Calendar.YEAR, -1)
            val year = calendar.get(Calendar.YEAR)
            if (pos == index) {
                date.year = year
                found = true
                break
            }
        }
        if (found) {
            val entry = monthlyCalendar.getYearEntry(selectedDate.year)
            if (entry != null && entry.filled == true) {
                monthPosition = pos
                updateChart(chartMode, entry, selectedDate.year, 0)
                binding.spinner.setSelection(monthPosition)
                return
            }
            showLoading()
            monthPosition = pos
            val year = selectedDate.year
            synchronized(monthlyRequest.lock) {
                monthlyRequest.resetState()
                monthlyRequest.state = MonthlyReadRequest.Phase.QUERY
                // year in the high 16 bits, no month
                monthlyRequest.requestCode = year shl 16
            }
            service?.setRequests(arrayListOf<ModbusRequest>(monthlyRequest))
        }
    }

    /**
     * Hides the loading view and reveals the chart group; view errors are swallowed so a late call
     * cannot crash.
     */
    fun showContent() {
        try {
            binding.loadingView.visibility = View.GONE
            binding.chartGroup.visibility = View.VISIBLE
            postLoadingState(0)
        } catch (e: Exception) {
        }
    }

    /**
     * Opposite of showContent; also called before every read that is sent.
     */
    fun showLoading() {
        try {
            binding.loadingView.visibility = View.VISIBLE
            binding.chartGroup.visibility = View.GONE
            postLoadingState(1)
        } catch (e: Exception) {
        }
    }

    /**
     * Posts the visibility change to the loading view's message queue, so it runs after work
     * already queued there; 1 means visible, any other value means gone.
     */
    fun postLoadingState(value: Int) {
        try {
            binding.loadingView.post {
                binding.loadingView.visibility = if (value == 1) View.VISIBLE else View.GONE
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Rebuilds the spinner for mode value (0 for months, else years), clamps the remembered index
     * into range and selects it. An invalid calendar or a count of 0 shows a no-data dialog
     * instead.
     */
    fun populatePeriods(value: Int) {
        if (value == 0) {
            binding.chooseText.setText(R.string.everyday_)
            if (monthlyCalendar.isValid()) {
                val count = monthlyCalendar.getPreviousCount()
                if (count == null || count != 0) {
                    // Example: with 6 months listed, a stored dayPosition of 8 becomes 0; negative
                    // values also become 0.
                    if (dayPosition >= 0) {
                        if (dayPosition >= monthlyCalendar.getPreviousCount()!!) {
                            dayPosition = 0
                        }
                    } else {
                        dayPosition = 0
                    }
                    periodAdapter.clear()
                    val cal = Calendar.getInstance()
                    cal.set(
                        monthlyCalendar.getYear()!!,
                        monthlyCalendar.getMonth()!! - 1,
                        monthlyCalendar.getDay()!!
                    )
                    cal.add(Calendar.MONTH, 1)
                    for (i in 0 until monthlyCalendar.getPreviousCount()!!) {
                        cal.add(Calendar.MONTH, -1)
                        val year = cal.get(Calendar.YEAR)
                        val month = cal.get(Calendar.MONTH) + 1
                        periodAdapter.add(String.format(resources.getString(R.string.year_month_formatstr), year, month))
                    }
                    // setSelection does not fire the listener when the position is unchanged, so
                    // selectPeriod is called directly to load the period anyway.
                    if (binding.spinner.selectedItemPosition == dayPosition) {
                        selectPeriod(dayPosition)
                        return
                    }
                    // A changed position fires onItemSelected, which calls selectPeriod.
                    binding.spinner.setSelection(dayPosition, true)
                    return
                }
            }
            activityHelper.showOkOnly(getString(R.string.app_reg_setting), null)
            return
        }
        // Year mode mirrors the month branch, using nextCount and monthPosition.
        binding.chooseText.setText(R.string.every_)
        if (monthlyCalendar.isValid()) {
            val count = monthlyCalendar.getNextCount()
            if (count == null || count != 0) {
                if (monthPosition >= 0) {
                    if (monthPosition >= monthlyCalendar.getNextCount()!!) {
                        monthPosition = 0
                    }
                } else {
                    monthPosition = 0
                }
                periodAdapter.clear()
                val calendar = Calendar.getInstance()
                calendar.set(
                    monthlyCalendar.getYear()!!,
                    monthlyCalendar.getMonth()!! - 1,
                    monthlyCalendar.getDay()!!
                )
                calendar.add(Calendar.YEAR, 1)
                for (j in 0 until monthlyCalendar.getNextCount()!!) {
                    calendar.add(Calendar.YEAR, -1)
                    val year = calendar.get(Calendar.YEAR)
                    periodAdapter.add(String.format(resources.getString(R.string.year_formatstr), year))
                }
                if (binding.spinner.selectedItemPosition == monthPosition) {
                    selectPeriod(monthPosition)
                    return
                }
                binding.spinner.setSelection(monthPosition, true)
                return
            }
        }
        activityHelper.showOkOnly(getString(R.string.app_reg_setting), null)
    }

    /** One export read is in: the next one goes, or the records are written once all are read. */
    fun chartAdapter() {
        // Example of progress: next 3 of total 12 shows 3 × 100 / 12 = 25; integer division rounds
        // down.
        if (dailyRequest.hasNext()) {
            exportDialog.show(dailyRequest.next * 100 / dailyRequest.total, EnergyDismissAction(this))
            service?.setRequests(arrayListOf<ModbusRequest>(dailyRequest))
        } else {
            exportData()
        }
    }

    /**
     * Builds the export text: field lines from ExportUtils, the anchor date, a table with one row
     * per listed month and a column per day, then one row per listed year and a column per month.
     * Lines end in CRLF. The file is saved, and a share dialog opens only when a path comes back.
     */
    private fun exportData() {
        val params = MyApp.config?.registers
        val builder = ExportUtils.buildFieldLines(params, namedItem, deviceName, deviceSerial, deviceModel, resources)
        builder.append(
            getString(
                R.string.energy_request_data_source_name_time,
                monthlyCalendar.getYear(),
                monthlyCalendar.getMonth(),
                monthlyCalendar.getDay()
            )
        )
        builder.append("\r\n")
        if (monthlyCalendar.getPreviousCount()!! > 0) {
            builder.append("\r\n")
            builder.append(getString(R.string.year_year))
            // Header always has 31 day columns; rows for shorter months simply end earlier.
            for (i in 1 until 32) {
                builder.append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                builder.append(getString(R.string.month_month, i))
            }
            builder.append("\r\n")
            val cal2 = Calendar.getInstance()
            cal2.set(
                monthlyCalendar.getYear()!!,
                monthlyCalendar.getMonth()!! - 1,
                monthlyCalendar.getDay()!!
            )
            cal2.add(Calendar.MONTH, 1)
            for (i in 0 until monthlyCalendar.getPreviousCount()!!) {
                cal2.add(Calendar.MONTH, -1)
                val year = cal2.get(Calendar.YEAR)
                val month = cal2.get(Calendar.MONTH) + 1
                val entry = monthlyCalendar.getMonthEntry(year, month)
                // Months whose entry is not filled or has no values are left out of the table
                // rather than written as blanks.
                if (entry.filled == true && entry.values != null) {
                    builder.append(getString(R.string.year_month_formatstr, year, month))
                    for (day in 1..ExportUtils.daysInMonth(year, month)) {
                        builder.append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        builder.append(getString(R.string.enery_grid_value, entry.values[day - 1]))
                    }
                    builder.append("\r\n")
                }
            }
        }
        // Yearly table, written only when at least one year is listed.
        if (monthlyCalendar.getNextCount()!! > 0) {
            builder.append("\r\n")
            builder.append(getString(R.string.enery_save_year))
            for (m in 1 until 13) {
                builder.append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                builder.append(getString(R.string.month_formatstr, m))
            }
            builder.append("\r\n")
            val calx = Calendar.getInstance()
            calx.set(
                monthlyCalendar.getYear()!!,
                monthlyCalendar.getMonth()!! - 1,
                monthlyCalendar.getDay()!!
            )
            calx.add(Calendar.YEAR, 1)
            for (y in 0 until monthlyCalendar.getNextCount()!!) {
                calx.add(Calendar.YEAR, -1)
                val year = calx.get(Calendar.YEAR)
                val entry = monthlyCalendar.getYearEntry(year)
                // Same rule as the daily table: only filled entries with values become rows.
                if (entry.filled == true && entry.values != null) {
                    builder.append(getString(R.string.year_formatstr, year))
                    for (m in 1 until 13) {
                        builder.append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        builder.append(getString(R.string.enery_grid_value, entry.values[m - 1]))
                    }
                    builder.append("\r\n")
                }
            }
        }
        val path = ExportUtils.saveTextFile(
            this,
            builder.toString(),
            resources,
            deviceName,
            deviceSerial,
            deviceModel,
            getString(R.string.map_cc),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        // A null path means saving failed and nothing further is shown.
        if (path != null) {
            activityHelper.showWithButtons(
                getString(R.string.app_next),
                getString(R.string.app_appraisal_type),
                getString(R.string.export_success2),
                EnergyShareAction(this, path)
            )
        }
    }

    /**
     * Draws one entry: value 0 gives daily bars for year and month, else monthly bars for year.
     * Entries not filled, or filled without values, get an empty chart with axis maximum 4. Filled
     * entries also fill the grid and show an average.
     */
    fun updateChart(value: Int, data: MonthlyCalendar.MonthEntry, year: Int, month: Int) {
        if (value == 0) {
            if (data.filled == null || data.filled == false) {
                val chart = binding.barChart
                BarChartConfigurator.setupBarChart(chart, ArrayList(), ArrayList(), "", 4.0f, value)
            } else if (data.filled == true) {
                if (data.values != null) {
                    val entries = ArrayList<BarEntry>()
                    val xAxisLabels = ArrayList<String>()
                    val daysInMonth = ExportUtils.daysInMonth(year, month)
                    // Leading empty label so label index n lines up with bar x = n, since bars
                    // start at x = 1.
                    xAxisLabels.add("")
                    var dailyWatts = 0.0f
                    for (day in 1..daysInMonth) {
                        entries.add(BarEntry(day.toFloat(), data.values!![day - 1]))
                        dailyWatts += data.values!![day - 1]
                        // Labels days 1, 8, 15, 22 and 29; other positions stay blank to keep the
                        // axis readable.
                        if (day % 7 == 1) {
                            xAxisLabels.add(getString(R.string.month_month, day))
                        } else {
                            xAxisLabels.add("")
                        }
                    }

                    val maxWatts = data.values.max()
                    // A floor of 4 keeps the axis from collapsing when all values are small or
                    // zero.
                    val resolvedMaxWatts = if (maxWatts < 4.0f) 4.0f else maxWatts
                    // Multiplying the step by 4 gives four equal gridline intervals. Example: a
                    // maximum of 10 gives target 2.5, and the matching step times 4 becomes the
                    // top of the axis.
                    val axisMaxValue = axisStep(resolvedMaxWatts, 4, ChartConstants.axisSteps) * 4
                    val chart = binding.barChart
                    // Average is the month total divided by its number of days, including days
                    // whose value is zero.
                    BarChartConfigurator.setupBarChart(
                        chart,
                        entries,
                        xAxisLabels,
                        getString(R.string.chart_month_averagevaluetipmsgstr, dailyWatts / daysInMonth),
                        axisMaxValue,
                        value
                    )
                    // Mode is set before the items so the grid formats them for the right view.
                    energyAdapter.show = value
                    energyAdapter.replaceItems(entries)
                } else {
                    val chart = binding.barChart
                    BarChartConfigurator.setupBarChart(chart, ArrayList(), ArrayList(), "", 4.0f, value)
                }
            }
        } else {
            if (data.filled == null || data.filled == false) {
                val chart = binding.barChart
                BarChartConfigurator.setupBarChart(chart, ArrayList(), ArrayList(), "", 4.0f, value)
            } else if (data.filled == true) {
                if (data.values != null) {

                    // monthly view
                    val entries = ArrayList<BarEntry>()
                    val xAxisLabels = ArrayList<String>()
                    xAxisLabels.add("")
                    var yearlySum = 0f
                    for (m in 1 until 13) {
                        entries.add(BarEntry(m.toFloat(), data.values!![m - 1]))
                        yearlySum += data.values!![m - 1]
                        // Labels months 1, 4, 7, 10 and 12; the rest stay blank.
                        if (m % 3 != 1 && m != 12) {
                            xAxisLabels.add("")
                        } else {
                            xAxisLabels.add(getString(R.string.month_formatstr, m))
                        }
                    }

                    val m2 = data.values.max()
                    val maxOrDefault = if (m2 < 4.0f) 4.0f else m2
                    // Same axis rule as day mode, with a floor of 4 and four step intervals.
                    val axisMaxValue = axisStep(maxOrDefault, 4, ChartConstants.axisSteps) * 4
                    val chart2 = binding.barChart
                    // Average is the year total divided by 12, whatever the months hold.
                    BarChartConfigurator.setupBarChart(
                        chart2,
                        entries,
                        xAxisLabels,
                        getString(R.string.chart_year_averagevaluetipmsgstr, yearlySum / 12.0f),
                        axisMaxValue,
                        value
                    )
                    energyAdapter.show = value
                    energyAdapter.replaceItems(entries)
                } else {
                    val chart2 = binding.barChart
                    BarChartConfigurator.setupBarChart(chart2, ArrayList(), ArrayList(), "", 4.0f, value)
                }
            }
        }
    }
}
