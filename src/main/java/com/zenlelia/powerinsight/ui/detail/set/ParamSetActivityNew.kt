/*
 * Shows one group of device parameters as a list, reads their registers through a bound service
 * and lets the user edit each value in a dialog. shouldRequestPermissions reads the group, its
 * register ranges and the optional parent group and group list from the activity's intent, then
 * builds the list. shouldCheckPermissions depends on the rangeList that step sets, turns each
 * range into read requests and hands them to the service, binding it first when none is held. The
 * service callback hops to the main thread, passes each finished request to ParamSetResultHandler
 * and refreshes the adapter.
 */
package com.zenlelia.powerinsight.ui.detail.set

import app.setting.callback.ParamSetClickListener
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.DeviceParamAdapter4
import strings.StringDecoder
import com.zenlelia.baselibrary.utils.LogUtils
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.application.MyApp
import com.zenlelia.powerinsight.base.BaseWhiteActivity
import com.zenlelia.powerinsight.bean.DeviceParamListItem
import com.zenlelia.powerinsight.service.BaseServiceK
import com.zenlelia.powerinsight.service.BluetoothServiceK
import com.zenlelia.powerinsight.service.WifiCollectorServiceK
import app.databinding.RecyclerPanelBinding3
import app.dialog2.ConfirmDialog
import app.dialog2.MessageDialog
import app.dialog2.NumberInputDialog
import app.dialog2.StringListDialog
import app.dialog2.TimePickerDialog
import app.inverter.detail.SegmentListFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ui2.LayoutHandler
import me.jessyan.autosize.utils.AutoSizeUtils
import app.model.BitFieldItem
import app.model.ChoiceValue
import app.model.NamedItem
import app.model.OptionList
import app.model.ShortItem
import app.model.ShortPairRegister
import app.modbus.ModbusRequest
import app.modbus.ReadRegistersRequest
import app.model.StringListValue
import app.setting.callback.ParamWriteHandler
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import java.util.Locale

class ParamSetActivityNew : BaseWhiteActivity<RecyclerPanelBinding3>() {

    companion object {
        const val defaultIndex = 0
    }

    /**
     * No call to super here, so the activity closes only through the finish calls below. While the
     * service still holds requests, leaving needs confirmation. Otherwise an open dialog is
     * dismissed first, and only a press with nothing showing leaves.
     */
    override fun onBackPressed() {
        if ((service?.size ?: 0) > 0) {
            activityHelper.showCancelOk(getString(R.string.task_in_progress)) {
                if (it) {
                    service?.clearAll()
                    service?.clearPending()
                    // The callback is cleared before unbinding so that no late result reaches a
                    // finished activity.
                    service?.callback = null
                    service = null
                    // unbindService throws when the connection is not bound, for example before
                    // onServiceConnected was ever reached, so the failure is swallowed and finish
                    // still runs.
                    try {
                        unbindService(serviceConnection)
                    } catch (e: Exception) {
                    }
                    finish()
                }
            }
        } else if (presenter.isShowing || activityHelper.isShowing) {
            presenter.dismiss()
            activityHelper.dismiss()
        } else {
            service?.clearAll()
            service?.callback = null
            service = null
            try {
                unbindService(serviceConnection)
            } catch (e: Exception) {
            }
            finish()
        }
    }

    /**
     * Rebuilds the list and reloads the registers. Both calls read getIntent(), which selectGroup
     * changes in place, so its extras are seen here even though the delivered intent is not
     * stored.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        shouldRequestPermissions()
        shouldCheckPermissions()
    }

    private var groupList: ArrayList<NamedItem>? = null
    lateinit var paramGroup: NamedItem
    private lateinit var rangeList: ArrayList<OptionList>
    var parentGroup: NamedItem? = null
    /**
     * Read requests for all ranges of the current group, rebuilt on each load and given to the
     * service as one batch.
     */
    val taskList by lazy { arrayListOf<ModbusRequest>() }

    override fun getLayoutId(): Int = R.layout.clock_text
    override fun shouldRequestPermissions(): Boolean {
        binding.backButton.setOnClickListener { onBackPressed() }
        binding.titleText.setOnClickListener(ParamSetClickListener(this, 1))
        binding.countText.setOnClickListener(ParamSetClickListener(this, 2))
        val title = intent.getStringExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        // The group and range extras use hard casts, so a missing extra throws here. The parent
        // group and group list use as?, so they may be null.
        paramGroup = intent.getSerializableExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf())) as NamedItem
        rangeList =
            intent.getSerializableExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf())) as ArrayList<OptionList>
        parentGroup = intent.getSerializableExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf())) as? NamedItem
        groupList =
            intent.getSerializableExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf())) as? ArrayList<NamedItem>
        with(paramItems) {
            clear()
            adapter11.notifyDataSetChanged()
            // Each tag is looked up in the loaded register config. Tags with no register, or whose
            // register is a ShortItem, get no row.
            for (item in paramGroup.tags) {
                MyApp.config?.registers?.get(item)?.apply {
                    if (this is ShortItem) return@apply
                    add(DeviceParamListItem(this))
                }
            }

        }
        binding.setExpanded(Locale.getDefault().language == StringDecoder.decode(byteArrayOf(), byteArrayOf()))

        binding.filterText.mLeftPadding = AutoSizeUtils.dp2px(this, 35f)
        // With no title, the label of the first row is shown, so at least one row must exist in
        // that case.
        if (title.isNullOrEmpty()) binding.filterText.text = paramItems[0].param.label else binding.filterText.text =
            title
        // Picks the editor by register type: the choice values or bit-field options go to a list
        // dialog, and a ShortPairRegister goes to a time picker seeded with its current text. Any
        // other type ignores the click.
        adapter11.setOnItemClick { listItem ->
            val item = listItem.param
            when (item) {
                is ChoiceValue -> StringListDialog(this@ParamSetActivityNew).showList(
                    item.label, ArrayList(item.choices.values), NewValueSetter(item, listItem)
                )

                is BitFieldItem -> StringListDialog(this@ParamSetActivityNew).showList(
                    item.label, ArrayList(item.options.values), ParamWriteAltLambda(item, listItem)
                )

                is ShortPairRegister -> {
                    TimePickerDialog(this@ParamSetActivityNew).showTime(
                        item.label,
                        item.valueText,
                        IndexedParamWriteLambda(item, listItem)
                    )
                }
            }
        }
        // Setting the adapter again on each rebuild rebinds the rows added above, which the
        // earlier notifyDataSetChanged did not cover.
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter11

        // The dropdown icon and the group picker appear only when both the config and a group list
        // are present.
        if (MyApp.config != null && groupList != null) {
            val drawable = getDrawable(R.drawable.dropdown_3)
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                binding.filterText.setCompoundDrawablesRelative(null, null, drawable, null)
            }
            binding.filterText.setOnClickListener {
                alertDialog.show()
            }
        }
        val container: View = window.decorView.rootView
        container.viewTreeObserver.addOnGlobalLayoutListener(
            LayoutHandler(
                container,
                this
            )
        )
        return true
    }

    override fun initData() = true

    var mode = 0
    var service: BaseServiceK? = null
    /**
     * Each range first gets the requests from SegmentListFactory, then read requests of up to 96
     * registers appended to that same list. For start 100 and end 299 the amount is 200, giving
     * reads at 100 (96), 196 (96) and 292 (8). An end below the start gives no read requests.
     */
    override fun shouldCheckPermissions(): Boolean {
        taskList.clear()
        for (item in rangeList) {
            taskList.apply {
                // The device address is read once per range and stamped on each of its read
                // requests.
                val deviceAddress = MyApp.shortFlag
                addAll(
                    (SegmentListFactory.newSegmentList(
                        byteArrayOf(), byteArrayOf(), item
                    ) as ArrayList<ModbusRequest>).apply {
                        val amount = item.end - item.start + 1
                        var index = 0
                        // split the range into read requests of at most 96 registers
                        while (index < amount) {
                            var quantity = amount - index
                            if (quantity > 96) quantity = 96
                            ReadRegistersRequest(
                                item.start + index,
                                quantity,
                                null,
                                item.name, 2000, 3000
                            ).apply {
                                // The range travels with the request as its session, so a result
                                // can be matched back to the range it came from.
                                session = item
                                address = deviceAddress
                                add(this)
                            }
                            index += quantity
                        }
                    })
            }
        }
        // A first load only binds; the requests are sent once onServiceConnected runs. A later
        // load reuses the bound service and shows the loading message only when there is work.
        if (service == null) {
            val intent =
                when (MyApp.currentToken) {
                    // Either of the two token values selects the WiFi collector service, and any
                    // other token, null included, selects the Bluetooth service.
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> Intent(
                        this@ParamSetActivityNew, WifiCollectorServiceK::class.java
                    )

                    else -> Intent(this@ParamSetActivityNew, BluetoothServiceK::class.java)
                }
            bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
        } else {
            if (taskList.isNotEmpty()) presenter.showMessage(getString(R.string.data_loading))
            service?.setRequests(taskList)
        }
        return true
    }

    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, rawBinder: IBinder?) {
            val connection = this
            // The binder is cast to the local binder type, so the service must run in this
            // process.
            service = (rawBinder as BaseServiceK.LocalBinder).service
            service?.let { k ->
                if (taskList.isNotEmpty()) presenter.showMessage(getString(R.string.data_loading))
                k.setRequests(taskList)
                // Callbacks are posted to the main thread through lifecycleScope, so none of them
                // run once the activity is destroyed. A null request only refreshes the list.
                k.callback = { request: ModbusRequest?, status: Int, code: Int ->
                    LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    lifecycleScope.launch(Dispatchers.Main) {
                        if (request != null) ParamSetResultHandler(status, request, this@ParamSetActivityNew, code).invoke()
                        adapter11.notifyDataSetChanged()
                    }
                }
            }

        }

        override fun onServiceDisconnected(name: ComponentName?) {}

    }
    /** Writes the device refused until the key was entered (error 253); sent again after it. */
    val itemBuffer by lazy { arrayListOf<ModbusRequest>() }

    /** The labels of the registers whose write failed, comma separated. */
    val textBuilder by lazy { StringBuilder() }

    /**
     * Built on first use and then reused, with the success icon and the loading text.
     */
    val loadingDialog: QMUITipDialog by lazy {
        QMUITipDialog.Builder(this@ParamSetActivityNew)
            .setIconType(QMUITipDialog.Builder.ICON_TYPE_SUCCESS)
            .setTipWord(getString(R.string.data_loading))
            .create()
    }

    /**
     * Built once on first show, so the title stays as the filter text was at that moment. Each
     * group shows its description and carries its name as the tag, and the cancel row's tag is the
     * cancel text that selectGroup checks for.
     */
    val alertDialog by lazy {
        QMUIBottomSheet.BottomListSheetBuilder(this@ParamSetActivityNew).apply {
            setTitle(binding.filterText.text)
            setOnSheetItemClickListener { dialog, _, _, tag -> dialog.dismiss(); selectGroup(tag) }
            groupList?.forEach {
                addItem(it.description, it.name)
            }
            addItem(getString(R.string.cancel), getString(R.string.cancel))
        }.build()
    }

    /** Shows another parameter group of the list: its register ranges, the group and its title go into the intent. */
    private fun selectGroup(tag: String?) {
        if (tag == getString(R.string.cancel)) return
        // An unknown tag, or a missing config, leaves the screen unchanged.
        val group = MyApp.config?.namedItems?.get(tag) ?: return
        paramGroup = group
        // Each item name of a StringListValue group is matched to the first option list with that
        // name, and names with no match are dropped. Other group types give an empty range list.
        val options = ArrayList<OptionList>()
        (group as? StringListValue)?.items?.forEach { name ->
            MyApp.config?.optionLists?.firstOrNull { it.name == name }?.let { options.add(it) }
        }
        intent.putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), options)
        intent.putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), group)
        intent.putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), group.description)
        // The changed intent of this activity is sent again, carrying the new ranges, the group
        // and its description as the title.
        startActivity(intent)
    }

    val paramItems by lazy { arrayListOf<DeviceParamListItem>() }
    /**
     * The adapter holds the same paramItems list, so clearing or filling that list changes what it
     * shows after a notify.
     */
    private val adapter11: DeviceParamAdapter4 by lazy {
        DeviceParamAdapter4(
            paramItems, this
        )
    }

    val paramDialog: NumberInputDialog by lazy { NumberInputDialog(this) }

    val confirmDialog: ConfirmDialog by lazy { ConfirmDialog(this) }

    val messageDialog: MessageDialog by lazy { MessageDialog(this) }

    /** Asks for the key (the parent group's first register) that the device wants before it takes the writes. */
    fun showParamDialog() {
        // The isShowing check keeps repeated calls from stacking a second input dialog.
        if (!paramDialog.isShowing) paramDialog.showTextInput(ParamWriteHandler(this))
    }

}
