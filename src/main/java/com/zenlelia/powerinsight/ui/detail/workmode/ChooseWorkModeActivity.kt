/*
 * Lets the user view and change a device's work mode, with four mode cards in a list and register
 * values read and written through a bound service. initData queues read requests in plans and
 * either binds to the Wi-Fi collector or Bluetooth service, or hands the queue to an already set
 * service. Every response arrives in serviceListener, which stores values in the shared
 * MyApp.config registers, marks the matching card and closes the progress dialog.
 * shouldRequestPermissions builds the cards and click handlers, applyWorkMode appends a register
 * write, and onResume and onBackPressed attach and detach the callback. buildChargePlans
 * separately condenses register groups into ElroBexBean entries to report whether any is enabled.
 */
package com.zenlelia.powerinsight.ui.detail.workmode

import android.content.Intent
import android.content.ServiceConnection
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.zenlelia.baselibrary.utils.LogUtils
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.application.MyApp
import com.zenlelia.powerinsight.base.BaseWhiteActivity
import com.zenlelia.powerinsight.bean.ElroBexBean
import com.zenlelia.powerinsight.bean.WorkModeBean
import com.zenlelia.powerinsight.service.BaseServiceK
import com.zenlelia.powerinsight.service.BluetoothServiceK
import com.zenlelia.powerinsight.service.WifiCollectorServiceK
import com.zenlelia.powerinsight.ui.detail.workmode.forcetime.ForceTimePlansActivity
import app.message.ModbusReadFrame
import app.message.ModbusWriteMultipleFrame
import app.modbus.ModbusRequest
import app.modbus.ReadRegistersRequest
import app.modbus.WriteRegistersRequest
import app.model.ChoiceValue
import app.model.NamedItem
import app.model.OptionList
import app.model.RegisterItem
import app.model.StringListValue
import app.model.TextListVariant
import app.databinding.ContentListBinding
import app.adapter.WorkModeAdapter
import strings.StringDecoder
import util.ByteUtils

/**
 * Screen state is split between this instance (plans, workModes, selectedIndex) and the
 * process-wide MyApp.config, whose register objects are updated in place by readFrom.
 */
class ChooseWorkModeActivity : BaseWhiteActivity<ContentListBinding>() {

    /**
     * Stays null until something assigns it. Every send goes through a safe call, so while it is
     * null, setRequests and appendRequests are not called and nothing is queued.
     */
    var service: BaseServiceK? = null

    // 页面跳转
    val requestCode = 250
    /**
     * Gathers the registers named by one config list, in list order, and splits them into
     * fixed-size groups. Type 0 uses two groups of 17 and any other type six groups of 11. Each
     * group becomes one ElroBexBean only when the list is long enough to hold it. The result is
     * true when at least one built bean has enable set. Any exception stops building, and the
     * beans built so far still decide the result.
     */
    fun buildChargePlans(type: Int): Boolean {
        LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()))

        val _plans = mutableListOf<ElroBexBean>()

        try {
            if (type == 0) {
                val _registers = mutableListOf<RegisterItem>()

                // The cast is not a safe cast, so a missing or differently typed entry throws
                // here. The catch at the end then leaves _plans empty, and the method returns
                // false.
                val _names =
                    (MyApp.config?.namedItems?.get(StringDecoder.decode(byteArrayOf(), byteArrayOf())) as TextListVariant).items

                // Names with no matching register are skipped rather than kept as gaps, so a
                // missing name shifts every later index in the groups below.
                _names?.forEachIndexed { _, name ->
                    val register = MyApp.config?.registers?.get(name)

                    register?.let { _registers.add(it) }
                }

                // Layout of the first 17-register group: 0 is the enable flag, 1 to 4 are labels,
                // 5 to 8 are start hour, start minute, end hour and end minute, and 9 is raw data
                // formatted with ByteUtils.formatValue(…, 2). Indices 10 to 16 are not read but
                // must exist. For example, start registers holding 6 and 30 give
                // getString(format_hh_mm, 6, 30).
                if (_registers.size >= 17) {
                    val label1 = _registers[1].label
                    val label2 = _registers[2].label
                    val label3 = _registers[3].label
                    val label4 = _registers[4].label
                    val label5 = ByteUtils.formatValue(
                        ByteUtils.shortsToBytes(
                            _registers[9].data
                        ), 2
                    )
                    // Only a value of exactly 1.0 counts as enabled; 2.0 or 0.5 both count as
                    // disabled.
                    val isEnable: Boolean = _registers[0].numericValue == 1.0

                    val startHour: Int = _registers[5].numericValue.toInt()
                    val startMinute: Int = _registers[6].numericValue.toInt()
                    val start = getString(
                        R.string.format_hh_mm, startHour,
                        startMinute
                    )

                    val endHour: Int = _registers[7].numericValue.toInt()
                    val endMinute: Int = _registers[8].numericValue.toInt()
                    val end = getString(
                        R.string.format_hh_mm, endHour,
                        endMinute
                    )

                    val elroBexBean = ElroBexBean(
                        0, 1, label1, label2, label3, label4, label5,
                        isEnable, start, end
                    )

                    _plans.add(elroBexBean)
                }

                // Same layout shifted by 17: the flag sits at 17, labels at 18 to 21, times at 22
                // to 25 and data at 26. The size must reach 34 for this group to be built.
                if (_registers.size >= 34) {
                    val label1 = _registers[18].label
                    val label2 = _registers[19].label
                    val label3 = _registers[20].label
                    val label4 = _registers[21].label
                    val label5 = ByteUtils.formatValue(
                        ByteUtils.shortsToBytes(
                            _registers[26].data
                        ), 2
                    )
                    val isEnable: Boolean = _registers[17].numericValue == 1.0

                    val startHour: Int = _registers[22].numericValue.toInt()
                    val startMinute: Int = _registers[23].numericValue.toInt()
                    val start = getString(
                        R.string.format_hh_mm, startHour,
                        startMinute
                    )

                    val endHour: Int = _registers[24].numericValue.toInt()
                    val endMinute: Int = _registers[25].numericValue.toInt()
                    val end = getString(
                        R.string.format_hh_mm, endHour,
                        endMinute
                    )

                    // Only the second integer argument differs from the first group's bean (2
                    // instead of 1).
                    val elroBexBean = ElroBexBean(
                        0, 2, label1, label2, label3, label4, label5,
                        isEnable, start, end
                    )

                    _plans.add(elroBexBean)
                }
            } else {
                val _registers = mutableListOf<RegisterItem>()

                val _names =
                    (MyApp.config?.namedItems?.get(
                        StringDecoder.decode(
                            byteArrayOf(33, 24, 37, 15, 12, 13, 60, 25, 48, 14, 12, 31, 58, 6, 54, 52, 38, 24, 54, 52, 53, 30, 61),
                            byteArrayOf(83, 107)
                        )
                    ) as TextListVariant).items

                _names?.forEachIndexed { _, name ->
                    val register = MyApp.config?.registers?.get(name)

                    register?.let { _registers.add(it) }
                }

                // Layout of each 11-register group for this type: 0 and 1 are labels, the third
                // label is a fixed decoded string, 2 is the fourth label, and 3 supplies both the
                // formatted value and the enable test. Indices 4 to 10 are not read but must
                // exist.
                if (_registers.size >= 11) {
                    val label1 = _registers[0].label
                    val label2 = _registers[1].label
                    val label3 = StringDecoder.decode(byteArrayOf(107), byteArrayOf(91, 35))
                    val label4 = _registers[2].label
                    val label5 = ByteUtils.formatValue(
                        ByteUtils.shortsToBytes(
                            _registers[3].data
                        ), 2
                    )
                    // Enabled unless the first byte of register 3's data equals 0x80. No start or
                    // end time is passed for this type.
                    val isEnable: Boolean =
                        ByteUtils.firstByte(ByteUtils.shortsToBytes(_registers[3].data)) != 0x80

                    val elroBexBean = ElroBexBean(
                        0, 1, label1, label2, label3, label4, label5,
                        isEnable
                    )

                    _plans.add(elroBexBean)
                }

                // Later groups start at multiples of 11 (11, 22, 33, 44, 55), and each needs the
                // size to reach its start plus 11. The first two constructor integers step through
                // (0,1), (1,1), (0,2), (1,2), (0,3), (1,3). For example, the group at 22 needs at
                // least 33 registers and uses (0,2).
                if (_registers.size >= 22) {
                    val label1 = _registers[11].label
                    val label2 = _registers[12].label
                    val label3 = StringDecoder.decode(byteArrayOf(52), byteArrayOf(4, -110))
                    val label4 = _registers[13].label
                    val label5 = ByteUtils.formatValue(
                        ByteUtils.shortsToBytes(
                            _registers[14].data
                        ), 2
                    )
                    val isEnable: Boolean =
                        ByteUtils.firstByte(ByteUtils.shortsToBytes(_registers[14].data)) != 0x80


                    val elroBexBean = ElroBexBean(
                        1, 1, label1, label2, label3, label4, label5,
                        isEnable
                    )

                    _plans.add(elroBexBean)
                }

                if (_registers.size >= 33) {
                    val label1 = _registers[22].label
                    val label2 = _registers[23].label
                    val label3 = StringDecoder.decode(byteArrayOf(25), byteArrayOf(41, 5))
                    val label4 = _registers[24].label
                    val label5 = ByteUtils.formatValue(
                        ByteUtils.shortsToBytes(
                            _registers[25].data
                        ), 2
                    )
                    val isEnable: Boolean =
                        ByteUtils.firstByte(ByteUtils.shortsToBytes(_registers[25].data)) != 0x80
                    val elroBexBean = ElroBexBean(
                        0, 2, label1, label2, label3, label4, label5,
                        isEnable
                    )

                    _plans.add(elroBexBean)
                }

                if (_registers.size >= 44) {
                    val label1 = _registers[33].label
                    val label2 = _registers[34].label
                    val label3 = StringDecoder.decode(byteArrayOf(27), byteArrayOf(43, 85))
                    val label4 = _registers[35].label
                    val label5 = ByteUtils.formatValue(
                        ByteUtils.shortsToBytes(
                            _registers[36].data
                        ), 2
                    )
                    val isEnable: Boolean =
                        ByteUtils.firstByte(ByteUtils.shortsToBytes(_registers[36].data)) != 0x80

                    val elroBexBean = ElroBexBean(
                        1, 2, label1, label2, label3, label4, label5,
                        isEnable
                    )

                    _plans.add(elroBexBean)
                }

                if (_registers.size >= 55) {
                    val label1 = _registers[44].label
                    val label2 = _registers[45].label
                    val label3 = StringDecoder.decode(byteArrayOf(-92), byteArrayOf(-108, -94))
                    val label4 = _registers[46].label
                    val label5 = ByteUtils.formatValue(
                        ByteUtils.shortsToBytes(
                            _registers[47].data
                        ), 2
                    )
                    val isEnable: Boolean =
                        ByteUtils.firstByte(ByteUtils.shortsToBytes(_registers[47].data)) != 0x80

                    val elroBexBean = ElroBexBean(
                        0, 3, label1, label2, label3, label4, label5,
                        isEnable
                    )

                    _plans.add(elroBexBean)
                }

                if (_registers.size >= 66) {
                    val label1 = _registers[55].label
                    val label2 = _registers[56].label
                    val label3 = StringDecoder.decode(byteArrayOf(-65), byteArrayOf(-113, -66))
                    val label4 = _registers[57].label
                    val label5 = ByteUtils.formatValue(
                        ByteUtils.shortsToBytes(
                            _registers[58].data
                        ), 2
                    )
                    val isEnable: Boolean =
                        ByteUtils.firstByte(ByteUtils.shortsToBytes(_registers[58].data)) != 0x80

                    val elroBexBean = ElroBexBean(
                        1, 3, label1, label2, label3, label4, label5,
                        isEnable
                    )

                    _plans.add(elroBexBean)
                }
            }
        } catch (ignored: Exception) {

        }

        // The loop stops at the first enabled bean. An empty list leaves the flag false.
        var isOnPlanExist = false

        if (_plans.isNotEmpty()) {
            for (planBean in _plans) {
                if (planBean.enable) {
                    isOnPlanExist = true
                    break
                }
            }
        }

        return isOnPlanExist
    }

    /**
     * Created once with this activity. initData passes it to bindService and onBackPressed passes
     * it to unbindService.
     */
    val serviceConnection: ServiceConnection = WorkModeServiceConnection(this)
    /**
     * Ordered read queue sent with setRequests. When the mode register exists, its read is first.
     * Its size also decides when the progress dialog closes, as the comparison with the service's
     * current index shows.
     */
    val plans by lazy { ArrayList<ModbusRequest>() }
    /**
     * Holds names from two config lists, appended by initData. The option lists it matches become
     * the chunked reads.
     */
    val names by lazy { ArrayList<String>() }
    /**
     * The four cards are added once, so each card's index equals its mode type (0 to 3). The same
     * index selects the ChoiceValue choice that is written.
     */
    val workModes by lazy { ArrayList<WorkModeBean>() }
    /**
     * Wraps the same workModes list, so isSelector changes appear once notifyDataSetChanged runs.
     */
    val adapter by lazy { WorkModeAdapter(workModes, this) }

    /**
     * Set by applyWorkMode before the write is queued. The success branch for the write indexes
     * choices with it, so it must not still be -1 then.
     */
    var selectedIndex = -1

    // 接收到数据并处理
    val serviceListener: (ModbusRequest?, Int, Int) -> Unit = { request, code, errorCode ->
        LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()))

        if (code == 0) {
            // Code 0 is the success branch. Writes and reads are told apart by the request's class
            // and then by its name.
            LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()))

            // After a successful mode write, the chosen value is fed back into the local
            // ChoiceValue through readFrom at offset 0. The cached register then matches the
            // device without another read.
            if (request is WriteRegistersRequest || request is ModbusWriteMultipleFrame) {
                if (request?.name == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                    val key = MyApp.config?.namedItems?.get(StringDecoder.decode(byteArrayOf(), byteArrayOf()))

                    (key as TextListVariant).items?.get(0)?.let { name ->
                        val registerChoiceValue = MyApp.config?.registers?.get(name) as? ChoiceValue

                        registerChoiceValue?.readFrom(
                            registerChoiceValue
                                .getWriteData(registerChoiceValue.choices[selectedIndex]), 0
                        )
                    }

                    // Launched on the main dispatcher so the dialog and adapter are touched on the
                    // main thread, whatever thread invoked the callback.
                    lifecycleScope.launch(Dispatchers.Main) {
                        presenter.dismiss()

                        // Leaves exactly one card selected, the one at selectedIndex, and clears
                        // all others.
                        workModes.forEachIndexed { index, workModeBean ->
                            workModeBean.isSelector = index == selectedIndex
                        }

                        adapter.notifyDataSetChanged()
                    }
                }
            } else if (request is ReadRegistersRequest) {
                val rr = request

                // Response to the mode read queued first by initData. That request starts at the
                // register's own address, so the offset register.address - rr.startAddress is 0.
                if (rr.name == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                    val name = MyApp.config?.namedItems?.get(StringDecoder.decode(byteArrayOf(), byteArrayOf()))

                    val names = (name as? TextListVariant)?.items
                    if (names != null && names.isNotEmpty()) {
                        val register = MyApp.config?.registers?.get(names[0])

                        if (register != null) {
                            register.readFrom(
                                rr.values,
                                register.address - rr.startAddress
                            )

                            val registerNumericValue = register.numericValue

                            // Only a value usable as a card index is applied. With four cards, 0.0
                            // to 3.x pass, and 2.0 selects the third card. A fractional 1.5
                            // truncates to card 1, while 4.0 or negatives are ignored.
                            if (registerNumericValue >= 0.0 && registerNumericValue < workModes.size) {
                                // The device value is applied only when no card is already
                                // selected, so a later read does not override a selection made on
                                // screen.
                                var flag = false

                                for (workModeBean in workModes) {
                                    if (workModeBean.isSelector) {
                                        flag = true
                                        break
                                    }
                                }

                                if (!flag) {
                                    workModes[registerNumericValue.toInt()]
                                        .isSelector = true

                                    lifecycleScope.launch(Dispatchers.Main) {
                                        adapter.notifyDataSetChanged()
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // Response to an option-list chunk. The session carries the OptionList set in
                    // initData, and each of its registers at or after the chunk's start address
                    // reads its value from the offset into rr.values.
                    rr.session?.let { session ->
                        // 获取这个区间的所有寄存器
                        session.options?.let {
                            LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()))

                            for (name in it) {
                                val register = MyApp.config?.registers?.get(name)

                                if (register != null) {
                                    if (register.address >= rr.startAddress) {
                                        register.readFrom(
                                            rr.values,
                                            register.address - rr.startAddress
                                        )
                                    }
                                }
                            }
                        }
                    }

                    // 最后一个才dismiss一次
                    val currentIndex = service?.currentIndex() ?: 0

                    // Closes the spinner only once the service reports the last queued request.
                    // With 5 plans, this happens at index 4 or above. If service is null, the
                    // index counts as 0, so it closes only when plans has at most one entry.
                    if (currentIndex >= (plans.size - 1)) {
                        if (presenter.isShowing) {
                            presenter.dismiss()
                        }
                    }
                }
            }
        } else {
            // A failed mode write closes the dialog and shows the numeric error code.
            if (request is WriteRegistersRequest || request is ModbusWriteMultipleFrame) {
                presenter.dismiss()

                if (request?.name == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                    lifecycleScope.launch(Dispatchers.Main) {
                        activityHelper.showOkOnly(errorCode.toString(), null)
                    }

                    // When the service reports the last request and plans exist, the loading
                    // dialog is shown again and resetIndex is called on the service.
                    if (service != null && service!!.isLast()) {
                        if (plans.isNotEmpty()) {
                            presenter.showMessage(getString(R.string.loading))
                            service!!.resetIndex()
                        }
                    }
                }
            } else if (request is ReadRegistersRequest || request is ModbusReadFrame) {
                // A failed mode read shows a read-failure dialog. A failed chunk read shows
                // nothing and only closes the spinner on the last request, as in the success path.
                if (request?.name == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                    activityHelper.showOkOnly(getString(R.string.read_data_fail), null)
                } else {
                    // 最后一个才dismiss一次
                    val currentIndex = service?.currentIndex() ?: 0

                    if (currentIndex >= (plans.size - 1)) {
                        if (presenter.isShowing) {
                            presenter.dismiss()
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds the read queue, then sends it or binds first. Queue order is the single mode-register
     * read (when configured) followed by chunked reads for each matched option list.
     */
    public override fun initData(): Boolean {
        val current = MyApp.config?.namedItems?.get(
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        ) as? TextListVariant

        if (current != null) {
            val names = current.items
            if (names != null && names.isNotEmpty()) {
                val register: RegisterItem? = MyApp.config?.registers?.get(names[0])

                if (register != null) {
                    // Reads registerCount registers starting at the register's own address. The
                    // listener picks out this request by the name passed here.
                    val readRequest = ReadRegistersRequest(
                        register.address, register.registerCount, null,
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()), 2000, 3000
                    )

                    // The request's address property is set separately from the register start
                    // address passed to the constructor.
                    readRequest.address = MyApp.shortFlag

                    plans.add(readRequest)
                }
            }
        }

        // Both lists are cast without a safe cast, so a missing entry throws out of initData.
        names.addAll((MyApp.config?.namedItems?.get(StringDecoder.decode(byteArrayOf(), byteArrayOf())) as TextListVariant).items)

        names.addAll((MyApp.config?.namedItems?.get(StringDecoder.decode(byteArrayOf(), byteArrayOf())) as TextListVariant).items)

        // Insertion-ordered set: an option list named in both lists is queued only once, in the
        // order first seen.
        val optionLists: MutableSet<String> = LinkedHashSet()

        for (name in names) {
            // The double-bang throws if config or its optionLists are null.
            for (optionList in MyApp.config?.optionLists!!) {
                if (name == optionList.name) {
                    if (optionLists.add(name)) {
                        LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()))

                        val slaveAddress = MyApp.shortFlag
                        val requests = ArrayList<ModbusRequest>()
                        // The end is inclusive. For example, start 100 and end 299 give total 200,
                        // split into reads of 96, 96 and 8 registers at 100, 196 and 292.
                        val total = optionList.end - optionList.start + 1
                        var offset = 0

                        while (offset < total) {
                            // 每次最多读取96个寄存器
                            val count = minOf(total - offset, 96)

                            val readRequest = ReadRegistersRequest(
                                optionList.start + offset, count, null,
                                optionList.name, 2000, 3000
                            )

                            // The session lets the listener find which registers this chunk
                            // covers.
                            readRequest.session = optionList
                            readRequest.address = slaveAddress

                            requests.add(readRequest)

                            offset += count
                        }

                        plans.addAll(requests)
                    }

                    // Only the first option list whose name matches is used for each name.
                    break
                }
            }
        }

        // In this branch nothing is sent; the queue stays in plans. In the other branch it is sent
        // at once.
        if (service == null) {
            val connectionType = MyApp.currentToken

            // 连接上对应的服务
            if (connectionType == StringDecoder.decode(byteArrayOf(), byteArrayOf()) ||
                connectionType == StringDecoder.decode(byteArrayOf(), byteArrayOf())
            ) {
                // The service class is chosen by comparing MyApp.currentToken with two decoded
                // strings; any other value binds the Bluetooth service.
                bindService(
                    Intent(
                        this, WifiCollectorServiceK::class.java
                    ), serviceConnection, BIND_AUTO_CREATE
                )
            } else {
                bindService(
                    Intent(
                        this, BluetoothServiceK::class.java
                    ), serviceConnection, BIND_AUTO_CREATE
                )
            }
        } else {
            // 发送
            presenter.showMessage(getString(R.string.loading))

            // Replaces the service's queue with the whole of plans, not just new entries.
            service?.setRequests(plans)
        }

        return true
    }

    override fun shouldCheckPermissions(): Boolean {
        return true
    }

    public override fun getLayoutId(): Int {
        return R.layout.content_list
    }

    /**
     * Besides logging the mode register's choices, this sets up the screen: cards, list layout,
     * adapter and the two click handlers. It always returns true.
     */
    override fun shouldRequestPermissions(): Boolean {
        val current = MyApp.config?.namedItems?.get(
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        ) as? TextListVariant

        if (current != null) {
            val names = current.items
            if (names != null && names.isNotEmpty()) {
                val register = MyApp.config?.registers?.get(names[0])

                if (register is ChoiceValue) {
                    register.choices.forEach { choice ->
                        LogUtils.d(choice.toString())
                    }
                }
            }
        }

        // The guard keeps the cards from being added twice. The integers 0 to 3 passed to each
        // WorkModeBean are the same as each card's index.
        if (workModes.isEmpty()) {
            workModes.add(
                WorkModeBean(
                    getString(R.string.work_mode_auto), 0,
                    getString(R.string.text_automatic_mode_desc), R.mipmap.ic_auto,
                    R.mipmap.ic_auto_unselected_bottom, R.mipmap.ic_auto_select_bg
                )
            )

            workModes.add(
                WorkModeBean(
                    getString(R.string.text_manual_mode),
                    1, getString(R.string.text_manual_mode_desc),
                    R.mipmap.ic_manual, R.mipmap.ic_manual_unselected_bottom,
                    R.mipmap.ic_manual_select_bg
                )
            )

            workModes.add(
                WorkModeBean(
                    getString(R.string.work_mode_peak_shifting), 2,
                    getString(R.string.text_peak_load_shifting_mode_desc), R.mipmap.ic_peak,
                    R.mipmap.ic_peak_unselected_bottom, R.mipmap.ic_peak_select_bg
                )
            )

            workModes.add(
                WorkModeBean(
                    getString(R.string.work_mode_fix), 3,
                    getString(R.string.text_fix_desc), R.mipmap.ic_time_plan,
                    R.mipmap.ic_plan_unselected_bottom, R.mipmap.ic_plan_select_bg
                )
            )
        }

        // Goes through onBackPressed below, so the back button also tears down the service.
        binding.backButton.setOnClickListener { onBackPressed() }

        val list = binding.list

        list.setLayoutManager(LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false))

        list.setAdapter(adapter)

        // Opens the plans screen for the card's type. startForceTimePlans only starts anything for
        // types 0 and 1.
        adapter.onItemClick = { workModeBean ->
            startForceTimePlans(this@ChooseWorkModeActivity, workModeBean.type)
        }

        // Tapping the title writes the currently selected card's mode. It does nothing when no
        // card is selected.
        binding.titleText.setOnClickListener {
            val index = workModes.indexOfFirst { it.isSelector }

            if (index >= 0) {
                applyWorkMode(index)
            }
        }

        return true
    }

    /**
     * Writes the ChoiceValue's encoded data for the chosen mode to the mode register's address.
     * For example, modeIndex 2 writes getWriteData(choices[2]).
     */
    fun applyWorkMode(modeIndex: Int) {
        selectedIndex = modeIndex

        val key = MyApp.config?.namedItems?.get(StringDecoder.decode(byteArrayOf(), byteArrayOf()))

        var address = 0
        val _values = mutableListOf<Short>()

        (key as TextListVariant).items?.get(0)?.let { name ->
            val registerChoiceValue = MyApp.config?.registers?.get(name) as? ChoiceValue

            if (registerChoiceValue != null) {
                address = registerChoiceValue.address

                // modeIndex indexes choices directly, so the register must have at least as many
                // choices as there are cards.
                val data = registerChoiceValue.getWriteData(registerChoiceValue.choices[modeIndex])

                for (value in data) {
                    _values.add(value)
                }
            }
        }

        val request = WriteRegistersRequest(
            address, _values.toShortArray(), null,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()), 2000, 3000
        )

        request.address = MyApp.shortFlag

        // 发送
        presenter.showMessage(getString(R.string.write_data))

        // appendRequests adds the write to the service queue, while initData and onResume call
        // setRequests.
        service?.appendRequests(arrayListOf<ModbusRequest>(request))
    }

    /**
     * Re-attaches the callback before resending, so responses to the resent queue reach
     * serviceListener. The whole read queue is sent again on each resume while a service is set.
     */
    override fun onResume() {
        super.onResume()

        service?.let {
            LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()))

            // 数据接收回调
            it.callback = serviceListener

            // 恢复扫描
            if (plans.size > 0) {
                LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()))

                presenter.showMessage(getString(R.string.loading))

                it.setRequests(plans)
            }
        }
    }

    /**
     * While the progress or helper dialog is showing, back goes to the default handler. Otherwise
     * the service is disconnected and cleared, its callback is dropped, the screen unbinds and the
     * activity finishes.
     */
    override fun onBackPressed() {
        // 对话框显示中
        if (presenter.isShowing || activityHelper.isShowing) {
            super.onBackPressed()
        } else {
            // 停止所有的已经启动的服务
            service?.let {
                it.disconnect()
                it.clearAll()
                it.callback = null
            }

            service = null

            try {
                // unbindService throws IllegalArgumentException when the connection is not
                // registered, which the empty catch absorbs.
                unbindService(serviceConnection)
            } catch (ignored: Exception) {
            }

            finish()
        }
    }

    /**
     * Handles results from the plans screen started with code 250. RESULT_OK is passed on to this
     * screen's caller, and this screen closes too.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == this.requestCode) {
            if (resultCode == RESULT_OK) {
                setResult(resultCode)

                finish()
            }
        }
    }

    companion object {
        const val DEFAULT_POSITION = 0

        // 跳转到ForceTimePlans页面
        @JvmStatic
        fun startForceTimePlans(activity: ChooseWorkModeActivity, modeType: Int) {
            // Only mode types 0 and 1 build an intent, each with its own named item. Any other
            // type leaves both null, so nothing is started.
            val intent: Intent?
            val namedItem: NamedItem?

            when (modeType) {
                0 -> {
                    intent = Intent(activity, ForceTimePlansActivity::class.java)

                    namedItem = MyApp.config?.namedItems?.get(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                }

                1 -> {
                    intent =
                        Intent(activity, ForceTimePlansActivity::class.java)

                    namedItem = MyApp.config?.namedItems?.get(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                }

                else -> {
                    intent = null
                    namedItem = null
                }
            }

            if (namedItem != null && intent != null) {
                intent.putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), modeType)

                val optionLists = ArrayList<OptionList>()

                val allOptionLists = MyApp.config?.optionLists

                if (allOptionLists != null) {
                    // The named item is cast to StringListValue without a check. Option lists are
                    // added in the order their names appear, first match per name.
                    val names = (namedItem as StringListValue).items

                    for (name in names) {
                        for (optionList in allOptionLists) {
                            if (name == optionList.name) {
                                optionLists.add(optionList)

                                break
                            }
                        }
                    }
                }

                intent.putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), optionLists)

                intent.putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), namedItem)

                // The literal 250 matches the instance's requestCode, which onActivityResult
                // compares against.
                activity.startActivityForResult(intent, 250)
            }
        }
    }
}
