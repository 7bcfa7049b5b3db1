/*
 * Screen for editing one time-window plan on a device over Modbus. It offers a start/end slider
 * measured in minutes of the day, a value field and a grid of check boxes, and each of these
 * stages a pending write value on a DeviceParamListItem. shouldRequestPermissions reads mode and
 * page from the intent, cuts an 11-tag window out of the plan into itemList and wires every widget
 * to a fixed position in that list. shouldCheckPermissions then builds chunked register reads and
 * hands them to a bound communication service. The service callback copies read values into the
 * configured registers, clears pending values after successful writes and opens dialogs after
 * failed ones.
 */
package com.zenlelia.powerinsight.ui.detail.workmode.forcetime

import app.adapter.WeekCycleAdapter
import app.adapter.ParamNameMatcher.matchesParamName
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.jaygoo.widget.RangeSeekBar
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.application.MyApp
import com.zenlelia.powerinsight.base.BaseWhiteActivity
import com.zenlelia.powerinsight.bean.CheckBoxTextBean
import com.zenlelia.powerinsight.bean.DeviceParamListItem
import com.zenlelia.powerinsight.service.BaseServiceK
import com.zenlelia.powerinsight.service.BluetoothServiceK
import com.zenlelia.powerinsight.service.WifiCollectorServiceK
import app.databinding.RangeFilterBinding
import kotlin.properties.Delegates
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.forcetime.listeners.ActivityFocusListener
import app.forcetime.listeners.ForceTimeClickListener
import app.message.ModbusReadFrame
import app.message.ModbusWriteMultipleFrame
import app.modbus.ModbusRequest
import app.modbus.ReadRegistersRequest
import app.modbus.WriteRegistersRequest
import app.model.BitFieldItem
import app.model.ShortItem
import app.model.TextListVariant
import com.jaygoo.widget.OnRangeChangedListener
import strings.StringDecoder
import java.util.Locale

/**
 * 强制设置参数窗口
 */
class ForceTimePlansSetActivity : BaseWhiteActivity<RangeFilterBinding>() {

    /**
     * Zero selects the first 11-tag block of a page and any other value selects the second. The
     * intent default of -1 makes setup fail. Delegates.notNull throws if this is read before
     * shouldRequestPermissions assigns it.
     */
    var mode by Delegates.notNull<Int>()
    /**
     * One-based page number. Each page spans 22 consecutive plan tags, 11 per mode.
     */
    var page by Delegates.notNull<Int>()
    /**
     * Assigned only when setup succeeds. shouldCheckPermissions and the write-failure handler read
     * it, so they must not run before a successful shouldRequestPermissions.
     */
    lateinit var plan: TextListVariant

    /**
     * Rebuilt by shouldCheckPermissions and handed to the service. The callback compares the
     * service's current index against its size to decide when the progress message can close.
     */
    private val taskList by lazy { ArrayList<ModbusRequest>() }
    /**
     * Holds the window's non-ShortItem parameters in tag order. Widgets rely on fixed positions: 0
     * is the start time, 1 the end time, 2 the text field, 3 onward the week days and 10 the
     * all-time flag.
     */
    val itemList by lazy { ArrayList<DeviceParamListItem>() }

    private val checkBoxItems by lazy { ArrayList<CheckBoxTextBean>() }
    /**
     * Check box 0 is the all-time option and boxes 1 onward are the week days, so box p edits
     * itemList[p + 2].
     */
    private val adapter by lazy { WeekCycleAdapter(checkBoxItems, this@ForceTimePlansSetActivity) }

    override fun getLayoutId(): Int = R.layout.range_filter

    override fun initData(): Boolean {
        return true
    }

    /**
     * 通信服务
     */
    var service: BaseServiceK? = null
    /**
     * One connection object is used for both binding and unbinding, so unbindService receives the
     * same instance that bindService was given.
     */
    private val serviceConnection: ServiceConnection = BaseServiceConnection()
    /**
     * A nonzero service size asks for confirmation before leaving. Otherwise an open dialog is
     * closed through the default back handling, and only with no dialog showing does the screen
     * stop the service and finish.
     */
    override fun onBackPressed() {
        if ((service?.size ?: 0) > 0) {
            activityHelper.showCancelOk(getString(R.string.label_return_to_desktop)) {
                if (it){
                    stopServiceAndFinish()
                }
            }
        } else {
            if (presenter.isShowing || activityHelper.isShowing) {
                onBackPressedDispatcher.onBackPressed()
            } else {
                stopServiceAndFinish()
            }
        }
    }

    override fun shouldRequestPermissions(): Boolean {
        binding.backButton.setOnClickListener(ForceTimeClickListener(this, 0))
        binding.upperLabel.setOnClickListener(ForceTimeClickListener(this, 1))
        // The page extra is read next with the same -1 default. Both values are checked before
        // anything else uses them.
        mode = intent.getIntExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), -1)
        page = intent.getIntExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), -1)
        // The plan must already be loaded in the app config as a TextListVariant. Any other type
        // or a missing entry leads to the not-loaded dialog.
        val loadedPlan = MyApp.config?.namedItems?.get(StringDecoder.decode(byteArrayOf(), byteArrayOf())) as? TextListVariant
        if (loadedPlan != null && mode != -1 && page != -1) {
            plan = loadedPlan
            itemList.clear()
            adapter.items.clear()

            val startPosition: Int
            val endPosition: Int
            val title: String
            if (mode == 0) {
                // Example: page 2 and mode 0 give tags 22 to 32, while mode 1 gives tags 33 to 43.
                // The end bound is exclusive in the loop below.
                startPosition = (page - 1) * 2 * 11
                endPosition = ((page - 1) * 2 + 1) * 11
                title = getString(R.string.label_labeled_forestall_mode) + page
                binding.tipLabel.text = getString(R.string.label_start_and_end_time).replace(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "").replace(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "")
            } else {
                startPosition = ((page - 1) * 2 + 1) * 11
                endPosition = ((page - 1) * 2 + 2) * 11
                title = getString(R.string.label_labeled_force_gird_mode_01) + page
                binding.tipLabel.text = getString(R.string.label_start_and_end_time).replace(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "").replace(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "")
            }

            binding.resetLabel.text = title

            // ShortItem registers are skipped, so itemList positions count only the kept entries
            // and need not equal tag offsets inside the window.
            plan.tags.forEachIndexed { index, key ->
                if (index in startPosition until endPosition) {
                    MyApp.config?.registers?.get(key)?.let {
                        if (it !is ShortItem) {
                            itemList.add(DeviceParamListItem(it))
                        }
                    }
                }
            }

            // The text is set before the text watcher below is attached, so this initial value
            // stages nothing.
            binding.searchEdit.setText(itemList[2].param.valueText)
            checkBoxItems.clear()
            // The all-time box starts checked when register 10 currently reads 0.0. The week boxes
            // below start checked when their register reads 1.0.
            checkBoxItems.add(
                CheckBoxTextBean(
                    getString(R.string.label_open_for_all_time),
                    itemList[10].param.numericValue == 0.0
                )
            )
            // 周设置
            val weekArray = resources.getStringArray(R.array.week_cycle)
            // Week boxes are added only when itemList has more than the week entries plus three
            // leading items. Otherwise the grid shows just the all-time box.
            if (itemList.size > weekArray.size + 3) {
                weekArray.forEachIndexed { index, s ->
                    checkBoxItems.add(CheckBoxTextBean(s, itemList[index + 3].param.numericValue == 1.0))
                }
            }

            binding.listView.layoutManager = GridLayoutManager(this, 4)
            binding.listView.adapter = adapter
            // For each toggle, the handler stores the write data for the first or last option
            // value as the pending value. The all-time box uses the opposite end from the week
            // boxes for the same checked state.
            adapter.onItemCheckedChange = { bean, position, isChecked ->
                if (position == 0) {
                    val param = itemList[10].param as BitFieldItem
                    if (isChecked) {
                        bean.isChecked = true
                        itemList[10].newValue = param.getWriteData(param.options.values.first())
                    } else {
                        bean.isChecked = false
                        itemList[10].newValue = param.getWriteData(param.options.values.last())
                    }
                    val newString = itemList[10].param.formatValue(itemList[10].newValue, 0)
                    // When matchesParamName accepts the formatted new value for this item, the
                    // pending value is dropped and nothing will be written for it.
                    if (matchesParamName(itemList[10], newString)) {
                        itemList[10].newValue = null
                    }
                } else {
                    // Position p maps to itemList[p + 2]. Box 1, the first week day, therefore
                    // edits itemList[3].
                    val param = itemList[position + 2].param as BitFieldItem
                    if (isChecked) {
                        bean.isChecked = true
                        itemList[position + 2].newValue =
                            param.getWriteData(param.options.values.last())
                    } else {
                        bean.isChecked = false
                        itemList[position + 2].newValue =
                            param.getWriteData(param.options.values.first())
                    }
                    val newString = itemList[position + 2].param.formatValue(itemList[position + 2].newValue, 0)
                    if (matchesParamName(itemList[position + 2], newString)) {
                        itemList[position + 2].newValue = null
                    }
                }

            }


            // An empty current value falls back to a fixed decoded string, so the split below
            // always has something to parse.
            val startValue =
                itemList[0].param.valueText.let { if (it.isNullOrEmpty()) StringDecoder.decode(byteArrayOf(), byteArrayOf()) else itemList[0].param.valueText!! }
            val endValue =
                itemList[1].param.valueText.let { if (it.isNullOrEmpty()) StringDecoder.decode(byteArrayOf(), byteArrayOf()) else itemList[1].param.valueText!! }

            // The value is split on a separator and the first part counts hours, the second
            // minutes. Parts 8 and 30 give 8 * 60 + 30 = 510.
            val start =
                startValue.split(StringDecoder.decode(byteArrayOf(), byteArrayOf()))[0].toInt() * 60 + startValue.split(StringDecoder.decode(byteArrayOf(), byteArrayOf()))[1].toInt()
            val end =
                endValue.split(StringDecoder.decode(byteArrayOf(), byteArrayOf()))[0].toInt() * 60 + endValue.split(StringDecoder.decode(byteArrayOf(), byteArrayOf()))[1].toInt()
            binding.rangeSeekBar.run {
                // 0 to 1439 covers every minute of one day.
                setRange(0f, 1439f, minInterval)
                setOnRangeChangedListener(RangeChangeListener(this, this@ForceTimePlansSetActivity))
                // Setting the progress fires onRangeChanged. That fills both labels, whose
                // watchers then stage the start and end values.
                setProgress(start.toFloat(), end.toFloat())
            }
            binding.valueLabel.setOnClickListener(
                ForceTimeClickListener(
                    this, 2
                )
            )
            binding.footerLabel.setOnClickListener(
                ForceTimeClickListener(
                    this, 3
                )
            )
            binding.valueLabel.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, i: Int, i1: Int, i2: Int) {
                }

                override fun onTextChanged(s: CharSequence?, i: Int, i1: Int, i2: Int) {
                }

                // Any label change, including one made by the slider, replaces the pending start
                // value with the write data for the new text.
                override fun afterTextChanged(editable: Editable?) {
                    val value = binding.valueLabel.text.toString()
                    itemList[0].newValue = itemList[0].param.getWriteData(value)
                }
            })

            binding.footerLabel.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, i: Int, i1: Int, i2: Int) {
                }

                override fun onTextChanged(s: CharSequence?, i: Int, i1: Int, i2: Int) {
                }

                override fun afterTextChanged(editable: Editable?) {
                    val value = binding.footerLabel.text.toString()
                    itemList[1].newValue = itemList[1].param.getWriteData(value)
                }
            })

            binding.searchEdit.addTextChangedListener(
                object : TextWatcher {
                    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) = Unit
                    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) = Unit
                    override fun afterTextChanged(editable: Editable?) {
                        // The field is only handled while it has focus, so text set by code while
                        // it is unfocused stages nothing.
                        if (binding.searchEdit.isFocused) {
                            binding.searchEdit.error = null
                            val content = editable.toString().trim()
                            if (content.isEmpty()) {
                                if (itemList[2].newValue != null)
                                    itemList[2].newValue = null
                            } else {
                                val value = itemList[2].param.getWriteData(content)
                                // getWriteData returning null means the text was rejected. The
                                // field shows an error and the previous pending value stays.
                                if (value == null)
                                    binding.searchEdit.error = getString(R.string.label_mate_setting_data)
                                else if (!value.contentEquals(itemList[2].newValue))
                                    itemList[2].newValue = value
                            }
                        }
                    }
                }
            )

            binding.searchEdit.onFocusChangeListener = ActivityFocusListener(this@ForceTimePlansSetActivity)
            return true
        } else {
            // When data is missing, only the dialog is shown, it finishes the screen, and the
            // method returns false.
            activityHelper.showOkOnly(getString(R.string.msg_data_not_loaded)) { finish() }
        }

        return false
    }

    /**
     * Each new intent rebuilds the screen, and only a successful rebuild starts a fresh read.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (shouldRequestPermissions())
            shouldCheckPermissions()
    }

    override fun shouldCheckPermissions(): Boolean {
        // Old requests are discarded so that repeated calls do not queue duplicate reads.
        taskList.clear()

        // The set keeps each option list from being requested twice when the plan names it more
        // than once.
        val addresses = LinkedHashSet<String>()
        plan.items.forEach { tag ->
            MyApp.config?.optionLists!!.firstOrNull { it.name == tag }?.let { option ->
                if (addresses.add(tag)) {
                    // Reads are split into chunks of at most 96 registers. Start 100 and end 299
                    // give size 200, read as 96 at 100, 96 at 196 and 8 at 292.
                    val size = option.end - option.start + 1
                    val list = ArrayList<ModbusRequest>()
                    var start = 0

                    val shortFlag = MyApp.shortFlag

                    while (start < size) {
                        var length = size - start
                        if (length > 96)
                            length = 96

                        list.add(ReadRegistersRequest(option.start + start, length, null, option.name, 2000, 3000).apply {
                            // The option is kept on the request so the callback can map the
                            // returned values back to its register names.
                            session = option
                            address = shortFlag
                        })

                        start += length
                    }
                    taskList.addAll(list)
                }
            }
        }

        // The first call binds a service chosen by the current token, either the Wi-Fi collector
        // or Bluetooth. The queued requests are sent once onServiceConnected runs.
        if (service == null) {
            val connection = if (MyApp.currentToken == StringDecoder.decode(byteArrayOf(), byteArrayOf()) || MyApp.currentToken == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                Intent(this, WifiCollectorServiceK::class.java)
            } else {
                Intent(this, BluetoothServiceK::class.java)
            }
            bindService(connection, serviceConnection, Context.BIND_AUTO_CREATE)
        } else {
            // The progress message is shown only when there is something to read. The callback
            // closes it again.
            if (taskList.isNotEmpty())
                presenter.showMessage(
                    getString(R.string.msg_communication_ing)
                )
            service?.setRequests(taskList)
        }

        return true
    }

    /**
     * The callback is detached and the field cleared before unbinding, so late results no longer
     * reach this screen.
     */
    fun stopServiceAndFinish() {
        service?.clearAll()
        service?.disconnect()
        service?.callback = null
        service = null
        // Unbinding can throw when no binding is active, and that exception is ignored so finish
        // still runs.
        try {
            unbindService(serviceConnection)
        } catch (e: Exception) {
        }
        finish()
    }

    /**
     * 连接通信服务
     */
    private inner class BaseServiceConnection: ServiceConnection {

        override fun onServiceConnected(className: ComponentName?, service: IBinder?) {
            // The binder is assumed to be BaseServiceK.LocalBinder. Any other binder type throws
            // ClassCastException here.
            this@ForceTimePlansSetActivity.service = (service as BaseServiceK.LocalBinder).service
            this@ForceTimePlansSetActivity.service?.run {
                if (taskList.isNotEmpty())
                    presenter.showMessage(
                        this@ForceTimePlansSetActivity.getString(R.string.msg_communication_ing)
                    )
                setRequests(taskList)
                val releaseAndUnbindDevice: () -> Unit = {
                    try {
                        this@ForceTimePlansSetActivity.unbindService(serviceConnection)
                    } catch (e: Exception) {
                    }
                    this@ForceTimePlansSetActivity.setResult(this@ForceTimePlansSetActivity.defaultRequestCode)
                    this@ForceTimePlansSetActivity.finish()
                }

                // A resId of 0 means the request succeeded. index is passed through unchanged to
                // the failure dialogs.
                this.callback = { msg: ModbusRequest?, resId: Int, index: Int ->
                    if (resId == 0) {
                        when (msg) {
                            is ReadRegistersRequest -> {
                                msg.session?.options?.forEach { name ->
                                    val item = MyApp.config?.let { config ->
                                        config.registers?.get(name)
                                    }
                                    // Each register reads from its offset inside the returned
                                    // block. An item at address 150 in a block starting at 100
                                    // reads from offset 50.
                                    if (item != null && item.address >= msg.startAddress)
                                        item.readFrom(msg.values, item.address - msg.startAddress)
                                }
                                // The progress message is closed once the service index reaches
                                // the last queued read.
                                if ((this@ForceTimePlansSetActivity.service?.currentIndex() ?: 0) >= taskList.size - 1) {
                                    if (presenter.isShowing)
                                        presenter.dismiss()
                                }
                            }
                            is WriteRegistersRequest, is ModbusWriteMultipleFrame -> {
                                // A write name containing the separator carries the lowest and
                                // highest written address. Pending values of items inside that
                                // range are cleared because they have now been written.
                                val messageArray = msg!!.name.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                                if (messageArray) {
                                    val msgMaxStartEnd = msg.name.split(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                                    itemList.forEach {
                                        if (msgMaxStartEnd[0].toInt() <= it.param.address && it.param.address <= msgMaxStartEnd[1].toInt()) {
                                            it.newValue = null
                                        }
                                    }
                                }
                                // Success is reported only after the service's last request
                                // completes.
                                if (this@ForceTimePlansSetActivity.service?.isLast() == true) {
                                    if (presenter.isShowing) {
                                        presenter.dismiss()
                                    }
                                    activityHelper.showOkOnly(this@ForceTimePlansSetActivity.getString(R.string.label_set_successfully)) {
                                    }
                                }
                            }
                        }
                    } else {
                        when (msg) {
                            is WriteRegistersRequest, is ModbusWriteMultipleFrame -> {
                                // A write failure closes the progress message before any dialog
                                // opens.
                                this@ForceTimePlansSetActivity.presenter.dismiss()
                                var mixItem = ""
                                msg?.name?.let { name ->
                                    try {
                                        val minName = name.split(StringDecoder.decode(byteArrayOf(), byteArrayOf()))[0].toInt()
                                        val maxName = name.split(StringDecoder.decode(byteArrayOf(), byteArrayOf()))[1].toInt()

                                        var maxItem = ""
                                        // The scan takes the label of the register at the lowest
                                        // address and stops at the first tag whose register sits
                                        // at the highest address. A lowest address seen after that
                                        // point is never matched.
                                        for (address in this@ForceTimePlansSetActivity.plan.tags) {
                                            val item = MyApp.config?.registers?.get(address)
                                            if (item != null && item.address == minName) {
                                                mixItem = item.label ?: ""
                                            }
                                            if ((item?.address ?: -1) != maxName) continue
                                            item?.label?.let { maxItem = it }
                                            break
                                        }
                                        // Two different labels are joined as a range, for example
                                        // "Start~End". A matching or missing high label leaves the
                                        // single low label.
                                        if (mixItem.isNotEmpty()) {
                                            if (mixItem != maxItem && maxItem.isNotEmpty()) {
                                                mixItem += "~" + maxItem
                                            }
                                            this@ForceTimePlansSetActivity.lifecycleScope.launch(Dispatchers.Main, block = ForceTimePlansSetMessageDialog(index, this@ForceTimePlansSetActivity, mixItem))
                                        }
                                    } catch (e: Exception) {
                                    }
                                }
                                // When no label was found, or the name could not be parsed, the
                                // time dialog is shown with the failed request instead.
                                if (mixItem.isEmpty()) {
                                    this@ForceTimePlansSetActivity.lifecycleScope.launch(Dispatchers.Main, block = ForceTimePlansSetTimeDialog(index, this@ForceTimePlansSetActivity, msg))
                                }

                                // After the last request fails, the index is reset and the
                                // progress message is shown again, provided reads are queued.
                                if (this@ForceTimePlansSetActivity.service?.isLast() == true) {
                                    if (taskList.isNotEmpty()) {
                                        this@ForceTimePlansSetActivity.presenter.showMessage(
                                            this@ForceTimePlansSetActivity.getString(R.string.msg_communication_ing)
                                        )
                                        this@ForceTimePlansSetActivity.service?.resetIndex()
                                    }
                                }

                            }
                            is ReadRegistersRequest, is ModbusReadFrame -> {
                                // Read failures only close the progress message once the last
                                // queued read has been reached.
                                if ((this@ForceTimePlansSetActivity.service?.currentIndex() ?: 0) >= taskList.size - 1) {
                                    if (presenter.isShowing)
                                        presenter.dismiss()
                                }
                            }
                        }
                    }
                }
            }
        }

        override fun onServiceDisconnected(className: ComponentName?) = Unit
    }

    /**
     * Turns the slider positions into time text for the indicators and the two labels.
     */
    private inner class RangeChangeListener(val bar: RangeSeekBar, private val activity: ForceTimePlansSetActivity) : OnRangeChangedListener {
        override fun onRangeChanged(
            view: RangeSeekBar?, leftValue: Float, rightValue: Float, isFromUser: Boolean
        ) {
            // Minutes are split into hours and minutes with the format string. A left value of 510
            // gives 8 and 30.
            val lowerText = String.format(
                Locale.getDefault(), StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                (leftValue / 60).toInt(),
                (leftValue % 60).toInt()
            )

            val maxText = String.format(
                Locale.getDefault(), StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                (rightValue / 60).toInt(),
                (rightValue % 60).toInt()
            )

            bar.leftSeekBar.setIndicatorText(lowerText)
            bar.rightSeekBar.setIndicatorText(maxText)

            // Setting these labels triggers their text watchers, which stage itemList[0] and
            // itemList[1] for writing.
            activity.binding.valueLabel.text = lowerText
            activity.binding.footerLabel.text = maxText
        }

        override fun onStartTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {}
        override fun onStopTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {}

    }

}
