/*
 * Edits one self-use schedule plan of a device. It reads the plan's parameter registers through a
 * bound service and shows them in a switch, two text fields, a weekday grid and a time-range bar.
 * Each edit is kept as pending write bytes in newValue. onNewIntent first runs
 * shouldRequestPermissions, which builds the screen for the plan at endIndex. Only if that
 * succeeds does it run shouldCheckPermissions, which queues reads and binds either the Wi-Fi
 * collector or the Bluetooth service. On connection the service gets the queue and a
 * ServiceCallback, which copies read values into config parameters, clears pending values after
 * successful writes and reports failed writes.
 */
package com.zenlelia.powerinsight.ui.detail.workmode.selfuse

import app.adapter.ParamNameMatcher.matchesParamName
import app.adapter.WeekCycleAdapter
import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.application.MyApp
import com.zenlelia.powerinsight.base.BaseWhiteActivity
import com.zenlelia.powerinsight.bean.CheckBoxTextBean
import com.zenlelia.powerinsight.bean.DeviceParamListItem
import com.zenlelia.powerinsight.service.BaseServiceK
import com.zenlelia.powerinsight.service.BluetoothServiceK
import com.zenlelia.powerinsight.service.WifiCollectorServiceK
import app.databinding.FilterDialogBinding
import app.message.ModbusReadFrame
import app.message.ModbusWriteMultipleFrame
import java.util.Locale
import kotlin.properties.Delegates
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.model.BitFieldItem
import app.model.ShortItem
import app.model.TextListVariant
import app.modbus.ModbusRequest
import app.modbus.ReadRegistersRequest
import app.modbus.WriteRegistersRequest
import strings.StringDecoder
import app.welmero.fragment.ParamCheckListener
import app.syvelor.SelfUsePlansClickListener
import app.syvelor.SelfUsePlansFocusListener

/**
 * Every widget listener reaches the plan's parameters through fixed positions in paramItems, so
 * the order of that list is the contract between them.
 */
@Suppress("UNUSED_ANONYMOUS_PARAMETER")
class SelfUsePlansSetActivity : BaseWhiteActivity<FilterDialogBinding>() {

    /**
     * Null until onServiceConnected runs, and reset to null by stopServiceAndFinish.
     * shouldCheckPermissions checks it to choose between binding a service and handing the new
     * queue to the existing one.
     */
    var service: BaseServiceK? = null
    /**
     * Rebuilt by shouldCheckPermissions. The callback compares its size with the service's
     * currentIndex to tell when the last read has finished.
     */
    val serviceItems by lazy { ArrayList<ModbusRequest>() }
    /**
     * Positions used: 0 enable flag, 1 and 2 time-range start and end, 3 and 4 the two edit
     * fields, 5 to 8 the bounds shown in the range labels, 9 onward the weekday flags, and 16 the
     * no-repeat flag. A null newValue means nothing is pending for that parameter.
     */
    val paramItems by lazy { ArrayList<DeviceParamListItem>() }
    /**
     * Position 0 is the no-repeat row. Position p from 1 onward maps to paramItems[9 + p - 1].
     */
    val checkBoxItems by lazy { ArrayList<CheckBoxTextBean>() }
    val adapter by lazy { WeekCycleAdapter(checkBoxItems, this) }
    /**
     * Assigned by shouldRequestPermissions, which must run before shouldCheckPermissions or the
     * ServiceCallback error path reads it; otherwise the lateinit access throws.
     */
    lateinit var selectedPlan: TextListVariant

    /**
     * -1 means the intent extra is missing. Delegates.notNull throws if either is read before
     * shouldRequestPermissions assigns it.
     */
    var startIndex by Delegates.notNull<Int>()
    var endIndex by Delegates.notNull<Int>()

    /**
     * Filled from paramItems 5 to 8, with decimals truncated. JvmField makes them plain public
     * fields with no accessors.
     */
    @JvmField var rangeOneMin = 1
    @JvmField var rangeOneMax = 1
    @JvmField var rangeTwoMin = 1
    @JvmField var rangeTwoMax = 1

    private val serviceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceDisconnected(name: ComponentName?) {
        }

        // The cast requires both services to return a BaseServiceK.LocalBinder. The waiting
        // message is shown only for a non-empty queue, because only a request result can dismiss
        // it.
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            // 获取服务对象
            this@SelfUsePlansSetActivity.service = (service as BaseServiceK.LocalBinder).service
            this@SelfUsePlansSetActivity.service?.apply {
                setRequests(serviceItems)
                if (serviceItems.isNotEmpty()) {
                    with(presenter) {
                        val message = this@SelfUsePlansSetActivity.getString(R.string.message_please_waiting)
                        showMessage(message)
                    }
                }
                val unbindServiceAndFinish =
                    UnbindAndFinishAction(this@SelfUsePlansSetActivity, serviceConnection)
                // From here on every request result goes through ServiceCallback.
                this.callback = ServiceCallback(this@SelfUsePlansSetActivity)
            }
        }
    }

    /**
     * size above zero means the service still holds requests. In that case back only stops and
     * finishes when the confirm dialog reports true. While a dialog is showing, back falls through
     * to the default handling, which can close that dialog.
     */
    override fun onBackPressed() {
        if ((service?.size ?: 0) > 0) {
            activityHelper.showCancelOk(getString(R.string.message_congfiguration_in_progress_dont_cancel)) { cancel ->
                if (cancel) {
                    stopServiceAndFinish()
                }
            }
        } else if (presenter.isShowing || activityHelper.isShowing) {
            super.onBackPressed()
        } else {
            stopServiceAndFinish()
        }
    }

    /**
     * A missing plan index makes shouldRequestPermissions return false, so no reads are queued and
     * no service is bound.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (shouldRequestPermissions()) {
            shouldCheckPermissions()
        }
    }

    override fun getLayoutId() = R.layout.device_settings

    override fun initData() = true

    /**
     * Queues reads for each distinct option group whose name appears among the plan's items, in
     * plan order. It then binds a service or passes the queue to the current one, and returns true
     * every time.
     */
    override fun shouldCheckPermissions(): Boolean {
        serviceItems.clear()
        val addedGroups = LinkedHashSet<String>()
        for (groupName in selectedPlan.items) {
            // The !! throws if config or its optionLists is null.
            for (group in MyApp.config?.optionLists!!) {
                if (groupName == group.name) {
                    // add returns false for a name already seen, so a group named twice in the
                    // plan is read once.
                    if (addedGroups.add(groupName)) {
                        val slaveId = MyApp.shortFlag
                        val requests = ArrayList<ModbusRequest>()
                        // read the group's register range in requests of at most 96 registers
                        val total = group.end - group.start + 1
                        var offset = 0
                        while (offset < total) {
                            // Example: start 100 and end 299 give total 200, which yields requests
                            // of 96 registers at 100, 96 at 196 and 8 at 292.
                            val count = minOf(total - offset, 96)
                            val request = ReadRegistersRequest(group.start + offset, count, null, group.name, 2000, 3000)
                            // session links the request to its group, so the callback can find the
                            // option names to parse.
                            request.session = group
                            request.address = slaveId
                            requests.add(request)
                            offset += count
                        }
                        serviceItems.addAll(requests)
                    }
                    // Only the first group with a matching name is used.
                    break
                }
            }
        }

        // Binding completes later, so the queue reaches the new service in onServiceConnected, not
        // here.
        if (service == null) {
            val connectionType = MyApp.currentToken
            // When currentToken equals either decoded value, the Wi-Fi collector service is bound;
            // otherwise the Bluetooth service is.
            bindService(
                if (connectionType == StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    || connectionType == StringDecoder.decode(byteArrayOf(), byteArrayOf())
                ) {
                    Intent(this, WifiCollectorServiceK::class.java)
                } else {
                    Intent(this, BluetoothServiceK::class.java)
                },
                serviceConnection,
                Context.BIND_AUTO_CREATE
            )
        } else {
            // The existing service receives the rebuilt queue directly.
            if (serviceItems.isNotEmpty()) {
                presenter.showMessage(getString(R.string.message_please_waiting))
            }
            service?.setRequests(serviceItems)
        }
        return true
    }

    /**
     * Reads the plan index, fills paramItems from the plan's item names, fills the widgets and
     * attaches every listener. It returns false when either index extra is missing; the OK button
     * of the message then finishes the activity. The as cast throws if the named config entry is
     * absent or not a TextListVariant.
     */
    @SuppressLint("SetTextI18n")
    override fun shouldRequestPermissions(): Boolean {

        binding.fifthLabel.setOnClickListener(SelfUsePlansClickListener(this,0))
        binding.eighthLabel.setOnClickListener(SelfUsePlansClickListener(this,1))
        startIndex = intent.getIntExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()),-1)
        endIndex = intent.getIntExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()),-1)
        selectedPlan = MyApp.config?.namedItems?.get(StringDecoder.decode(byteArrayOf(), byteArrayOf())) as TextListVariant

        // Both extras must be present, although only endIndex is used below.
        if (startIndex == -1 || endIndex == -1) {
            activityHelper.showOkOnly(getString(R.string.message_no_find_plan)) { finish() }
            return false
        }

        paramItems.clear()
        adapter.notifyDataSetChanged()

        // Plan n covers item positions (n-1)*17 until n*17; endIndex 3 gives 34 until 51.
        val begin = (endIndex - 1) * 17
        val end = endIndex * 17
        val title = getString(R.string.label_plan_title)+endIndex
        binding.thirteenthLabel.text =
            getString(R.string.label_week_cycle).replace(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "")
                .replace(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "")
        binding.secondLabel.text =
            getString(R.string.label_plan_dc_pipe).replace(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "")
                .replace(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "")
        binding.fourteenthLabel.text = title
        // Items outside the window, names missing from config.registers and ShortItem parameters
        // are skipped. Each skip shifts every later fixed position in paramItems.
        selectedPlan.items.forEachIndexed { index, it ->
            if (index in begin until end) {
                MyApp.config?.registers?.get(it)?.apply {
                    if (this !is ShortItem) {
                        paramItems.add(DeviceParamListItem(this))
                    }
                }
            }
        }

        // The fixed positions up to 16 need at least 17 entries in paramItems; fewer throw
        // IndexOutOfBoundsException. The switch is on only for a value of exactly 1.0.
        binding.enableSwitch.isChecked = paramItems[0].param.getNumericValue() == 1.0
        binding.firstEdit.setText(paramItems[4].param.getValueText())
        binding.secondEdit.setText(paramItems[3].param.getValueText())
        binding.firstLabel.text = paramItems[4].param.getName()
        binding.thirdLabel.text = paramItems[3].param.getName()

        // The !! throws when a bound parameter has no numeric value; toInt truncates, so 12.7
        // becomes 12.
        rangeOneMin = paramItems[5].param.getNumericValue()!!.toInt()
        rangeOneMax = paramItems[6].param.getNumericValue()!!.toInt()
        rangeTwoMin = paramItems[7].param.getNumericValue()!!.toInt()
        rangeTwoMax = paramItems[8].param.getNumericValue()!!.toInt()


        binding.eleventhLabel.text = getString(R.string.message_range_single, rangeOneMin, rangeOneMax)
        binding.sixthLabel.text = getString(R.string.message_range_single, rangeTwoMin, rangeTwoMax)

        checkBoxItems.clear()
        // The no-repeat row starts checked when paramItems[16] reads 0.0.
        checkBoxItems.add(
            CheckBoxTextBean(
                getString(R.string.label_no_repeat),
                paramItems[16].param.getNumericValue() == 0.0
            )
        )
        getResources().getStringArray(R.array.week_list).also {
            // Weekday rows are added only when paramItems has more than 9 plus the number of day
            // names. With 7 names that means at least 17 entries, and the days use indices 9 to
            // 15.
            if (paramItems.size > 9 + it.size) {
                it.forEachIndexed { index, s ->
                    checkBoxItems.add(CheckBoxTextBean(s, paramItems[9 + index].param.getNumericValue() == 1.0))
                }
            }
        }

        with(binding.itemList) {
            // Four columns per grid row.
            layoutManager = GridLayoutManager(this@SelfUsePlansSetActivity, 4)
            adapter = this@SelfUsePlansSetActivity.adapter
        }

        // Checking row 0 writes the last option of paramItems[16], and unchecking writes the
        // first, the reverse of the weekday rows. After each change the bytes are formatted back
        // to a name. If matchesParamName returns true for that name, newValue is cleared and
        // nothing stays pending.
        adapter.onItemCheckedChange = { item, position, isChecked ->
            run {
                if (position == 0) {

                    // Throws ClassCastException if the parameter is not a BitFieldItem.
                    with(paramItems[16].param as BitFieldItem) {
                        if (isChecked) {
                            item.isChecked = true
                            paramItems[16].newValue = this.getWriteData(this.options.values.last())
                        } else {
                            item.isChecked = false
                            paramItems[16].newValue = this.getWriteData(this.options.values.first())
                        }

                        val matchName = this.formatValue(paramItems[16].newValue, 0)

                        if (matchesParamName(paramItems[16], matchName)) {
                            paramItems[16].newValue = null
                        }
                    }
                } else {
                    // Grid position 1 edits index 9 and position 7 edits index 15. Checked writes
                    // the first option and unchecked the last.
                    with(paramItems[9+position-1].param as BitFieldItem) {
                        if (isChecked) {
                            item.isChecked = true
                            paramItems[9+position-1].newValue = this.getWriteData(this.options.values.first())
                        } else {
                            item.isChecked = false
                            paramItems[9+position-1].newValue = this.getWriteData(this.options.values.last())
                        }

                        val matchName = this.formatValue(paramItems[9+position-1].newValue, 0)

                        if (matchesParamName(paramItems[9+position-1], matchName)) {
                            paramItems[9+position-1].newValue = null
                        }
                    }
                }
            }
        }

        /*
        range one  value processing
         */
        val rangeOneStart = paramItems[1].param.getValueText().let {
            // Empty value text falls back to a decoded default, so the split below has text to
            // parse.
            if (it.isNullOrEmpty()) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            } else {
                paramItems[1].param.getValueText()
            }
        }

        val rangeOneEnd = paramItems[2].param.getValueText().let {
            if (it.isNullOrEmpty()) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            } else {
                paramItems[2].param.getValueText()
            }
        }

        // Each time is split into hour and minute and turned into minutes since midnight; hour 7
        // and minute 30 give 450. A part that is not a number throws NumberFormatException.
        val startHour = rangeOneStart.split(StringDecoder.decode(byteArrayOf(), byteArrayOf()))[0].toInt()
        val startMinute = rangeOneStart.split(StringDecoder.decode(byteArrayOf(), byteArrayOf()))[1].toInt()
        val minRange = startHour * 60 + startMinute

        val endHour = rangeOneEnd.split(StringDecoder.decode(byteArrayOf(), byteArrayOf()))[0].toInt()
        val endMinute = rangeOneEnd.split(StringDecoder.decode(byteArrayOf(), byteArrayOf()))[1].toInt()
        val maxRange = endHour * 60 + endMinute


        with(binding.rangeBar) {

            // 0 to 1439 covers every minute of one day.
            setRange(0f, 1439f, minInterval)
            // The listener is attached before setProgress, so the starting positions can fill the
            // indicators and labels. The label watchers are attached only after this block, so
            // text set here leaves paramItems[1] and [2] with no pending value.
            setOnRangeChangedListener(TimeRangeListener(this,this@SelfUsePlansSetActivity))

            setProgress(minRange.toFloat(), maxRange.toFloat())
        }

        binding.twelfthLabel.setOnClickListener(SelfUsePlansClickListener(this,2))
        binding.seventhLabel.setOnClickListener(SelfUsePlansClickListener(this,3))

        // Every later text change, whether from the bar or a click listener, stores getWriteData
        // of the label text in paramItems[1]. There is no focus check, and a null result leaves
        // nothing pending.
        binding.twelfthLabel.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                val d = binding.twelfthLabel.text

                paramItems[1].newValue = paramItems[1].param.getWriteData(d.toString())
            }
        })

        // Same handling as twelfthLabel, for the end time in paramItems[2].
        binding.seventhLabel.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                val d = binding.seventhLabel.text

                paramItems[2].newValue = paramItems[2].param.getWriteData(d.toString())
            }
        })

        binding.eleventhLabel.setOnClickListener (SelfUsePlansClickListener(this,4))

        binding.sixthLabel.setOnClickListener (SelfUsePlansClickListener(this,5))

        // Acts only while the field has focus, so the setText above does not create a pending
        // write. Empty text clears the pending value. Text that getWriteData rejects shows an
        // error and keeps the old pending value. Valid bytes replace the pending value only when
        // their content differs.
        binding.firstEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            @SuppressLint("SetTextI18n")
            override fun afterTextChanged(s: Editable?) {
                if (binding.firstEdit.isFocused) {
                    binding.firstEdit.error = null
                    val text = s.toString().trim()
                    if (text.isNullOrEmpty()) {
                        if (paramItems[4].newValue != null) {
                            paramItems[4].newValue = null
                        }
                    } else {
                        val bytes = paramItems[4].param.getWriteData(text)
                        if (bytes == null) {
                            binding.firstEdit.error = getString(R.string.message_format_invalid)
                        } else {
                            if (paramItems[4].newValue?.contentEquals(bytes) != true) {
                                paramItems[4].newValue = bytes
                            }
                        }
                    }
                }
            }
        })

        binding.firstEdit.onFocusChangeListener = SelfUsePlansFocusListener(this,0)

        // Same handling as firstEdit, for paramItems[3].
        binding.secondEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            @SuppressLint("SetTextI18n")
            override fun afterTextChanged(s: Editable?) {
                if (binding.secondEdit.isFocused) {
                    binding.secondEdit.error = null
                    val text = s.toString().trim()
                    if (text.isNullOrEmpty()) {
                        if (paramItems[3].newValue != null) {
                            paramItems[3].newValue = null
                        }
                    } else {
                        val bytes = paramItems[3].param.getWriteData(text)
                        if (bytes == null) {
                            binding.secondEdit.error = getString(R.string.message_format_invalid)
                        } else {
                            if (paramItems[3].newValue?.contentEquals(bytes) != true) {
                                paramItems[3].newValue = bytes
                            }
                        }
                    }
                }
            }
        })

        binding.secondEdit.onFocusChangeListener = SelfUsePlansFocusListener(this,1)

        binding.enableSwitch.setOnCheckedChangeListener(ParamCheckListener(this))
        return true
    }


    /**
     * Splits each thumb's value in minutes into hour and minute; 615.0 gives 10 and 15. It formats
     * them with the decoded pattern and puts the text on both the thumb indicators and the two
     * time labels. The label watchers then turn that text into pending writes.
     */
    private class TimeRangeListener(private var bar:RangeSeekBar, private val activity: SelfUsePlansSetActivity) :
        OnRangeChangedListener {
        override fun onRangeChanged(
            view: RangeSeekBar?,
            leftValue: Float,
            rightValue: Float,
            isFromUser: Boolean
        ) {
            //left minutes
            val leftIndicatorText = String.format(Locale.getDefault(),StringDecoder.decode(byteArrayOf(), byteArrayOf()),(leftValue/60).toInt(),(leftValue%60).toInt())
            //right minutes
            val rightIndicatorText = String.format(Locale.getDefault(),StringDecoder.decode(byteArrayOf(), byteArrayOf()),(rightValue/60).toInt(),(rightValue%60).toInt())
            bar.leftSeekBar.setIndicatorText(leftIndicatorText)
            bar.rightSeekBar.setIndicatorText(rightIndicatorText)
            activity.binding.twelfthLabel.setText(leftIndicatorText)
            activity.binding.seventhLabel.setText(rightIndicatorText)
        }

        override fun onStartTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
        }

        override fun onStopTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
        }

    }


    /**
     * Any exception from unbinding, such as for a connection that is not bound, is ignored before
     * the result is set and the activity finishes.
     */
    private class UnbindAndFinishAction(private val activity: SelfUsePlansSetActivity, private val handler: ServiceConnection) : () -> Unit {
        override fun invoke() {
            try {
                activity.unbindService(handler)
            } catch (e: Exception) {
            }
            activity.setResult(activity.defaultRequestCode)
            activity.finish()
        }
    }



    /**
     * result 0 means success; any other value counts as failure, with errorCode shown to the user
     * for writes.
     */
    private class ServiceCallback(private val activity: SelfUsePlansSetActivity) : (ModbusRequest?, Int, Int) -> Unit {
        @SuppressLint("SetTextI18n")
        override fun invoke(request: ModbusRequest?, result: Int, errorCode: Int) {
            if (result == 0) {
                if (request is ReadRegistersRequest) {
                    // For each option name of the request's group, the parameter is parsed from
                    // the returned values at offset address minus startAddress. When a group is
                    // split into several requests, each callback walks all names and skips those
                    // below its own start address.
                    request.session?.options?.forEach { name ->
                        MyApp.config?.registers?.get(name)?.let { param ->
                            if (param.address >= request.startAddress) {
                                param.readFrom(request.values, param.address - request.startAddress)
                            }
                        }
                    }
                    // Dismisses the message once currentIndex reaches the last queued request;
                    // with 3 requests that is index 2. An empty queue makes the limit -1, so any
                    // index qualifies.
                    if ((activity.service?.currentIndex() ?: 0) >= activity.serviceItems.size - 1) {
                        if (activity.presenter.isShowing) {
                            activity.presenter.dismiss()
                        }
                    }
                } else if (request is WriteRegistersRequest || request is ModbusWriteMultipleFrame) {
                    // The write's name carries a start and an end address joined by a decoded
                    // separator. On success, every parameter whose address lies in that inclusive
                    // range loses its pending value.
                    if (request.name.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                        val address = request.name.split(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        activity.paramItems.forEach {
                            if (address[0].toInt() <= it.param.address && it.param.address <= address[1].toInt()) {
                                it.newValue = null
                            }
                        }
                    }

                    // After the last write, the saved message is shown and OK finishes the
                    // activity.
                    if (activity.service?.isLast() == true) {
                        if (activity.presenter.isShowing) {
                            activity.presenter.dismiss()
                        }
                        activity.activityHelper.showOkOnly(activity.getString(R.string.message_write_result_saved)) {
                            activity.finish()
                        }
                    }
                }
            } else {
                // For a failed write, the message names the plan parameter at the start address,
                // joined with the one at the end address when their labels differ, as in "A~B: 5".
                // The scan stops at the end address, so a start address listed after it is not
                // found.
                if (request is WriteRegistersRequest || request is ModbusWriteMultipleFrame) {
                    activity.presenter.dismiss()
                    var oldValue = ""
                    var newValue = ""
                    // Any exception while parsing the name is swallowed. oldValue then stays
                    // empty, and the raw request name is shown with the code instead.
                    try {
                        request?.name?.apply {
                            val s = this.split(StringDecoder.decode(byteArrayOf(), byteArrayOf()))[0].toInt()

                            val e = this.split(StringDecoder.decode(byteArrayOf(), byteArrayOf()))[1].toInt()

                            for (it in activity.selectedPlan.items) {
                                val param = MyApp.config?.registers?.get(it)

                                param?.apply {
                                    if (this.address == s) {
                                        oldValue = param.label ?: ""
                                    }
                                }

                                // the end address closes the searched range
                                if ((param?.address ?: -1) == e) {
                                    param?.label?.let { newValue = it }
                                    break
                                }
                            }

                            if (oldValue.isNotEmpty()) {
                                val result = if (oldValue != newValue && newValue.isNotEmpty()) {
                                    "$oldValue~$newValue"
                                } else {
                                    oldValue
                                }

                                // Dialogs are posted to the main dispatcher through
                                // lifecycleScope, so they run on the UI thread and are tied to the
                                // activity's lifecycle.
                                activity.lifecycleScope.launch(Dispatchers.Main) {
                                    activity.activityHelper.showOkOnly("$result: $errorCode") {}
                                }
                            }
                        }
                    } catch (e: Exception) {

                    }

                    if (oldValue.isEmpty()) {
                        activity.lifecycleScope.launch(Dispatchers.Main) {
                            activity.activityHelper.showOkOnly("${request?.name}: $errorCode") {}
                        }
                    }

                    // When the failed write is the last and the queue is not empty, the waiting
                    // message is shown again and resetIndex is called on the service.
                    if (activity.service?.isLast() == true && activity.serviceItems.isNotEmpty()) {
                        with(activity.presenter) {
                            val message = activity.getString(R.string.message_please_waiting)
                            showMessage(message)
                        }
                        activity.service?.resetIndex()
                    }
                } else if (request is ReadRegistersRequest || request is ModbusReadFrame) {
                    // A failed read closes the waiting message at the same point as a successful
                    // one, but updates no values.
                    if ((activity.service?.currentIndex() ?: 0) >= activity.serviceItems.size - 1) {
                        if (activity.presenter.isShowing) {
                            activity.presenter.dismiss()
                        }
                    }
                }
            }
        }
    }

    /**
     * Clears the service's requests and its callback before unbinding, so later results no longer
     * reach this activity. The exception from unbinding a connection that was never bound is
     * ignored.
     */
    fun stopServiceAndFinish() {
        service?.clearAll()
        service?.clearAll()
        service?.callback = null
        service = null
        try {
            this.unbindService(serviceConnection)
        } catch (e: Exception) {
        }
        this.finish()
    }

}
