package com.zenlelia.powerinsight.ui.detail.set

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
import app.tipdialog.ExtraDialog
import app.tipdialog.TipDialog
import util.ResourceUtil
import java.util.Locale

class ParamSetActivityNew : BaseWhiteActivity<RecyclerPanelBinding3>() {

    override fun onBackPressed() {
        if ((service?.size ?: 0) > 0) {
            activityHelper.showCancelOk(getString(R.string.choice_exit_by_task)) {
                if (it) {
                    service?.clearAll()
                    service?.clearAll()
                    service?.onFinished = null
                    service = null
                    try {
                        unbindService(serviceConnection)
                    } catch (e: Exception) {
                    }
                    finish()
                }
            }
        } else if (progressDialog.isShown || activityHelper.isShown) {
            exitHelper.show()
        } else {
            service?.clearAll()
            service?.onFinished = null
            service = null
            try {
                unbindService(serviceConnection)
            } catch (e: Exception) {
            }
            finish()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        shouldRequestPermissions()
        shouldCheckPermissions()
    }

    private var groupList: ArrayList<NamedItem>? = null
    private lateinit var paramGroup: NamedItem
    private lateinit var rangeList: ArrayList<OptionList>
    private lateinit var parentGroup: NamedItem
    private val taskList by lazy { arrayListOf<ModbusRequest>() }

    override fun getLayoutId(): Int = R.layout.recycler_panel3
    override fun shouldRequestPermissions(): Boolean {
        binding.backButton.setOnClickListener { onBackPressed() }
        binding.titleText.setOnClickListener { onBackPressed() }
        binding.countText.setOnClickListener { onBackPressed() }
        val title = intent.getStringExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        paramGroup = intent.getSerializableExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf())) as NamedItem
        rangeList =
            intent.getSerializableExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf())) as ArrayList<OptionList>
        parentGroup = intent.getSerializableExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf())) as NamedItem
        groupList =
            intent.getSerializableExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf())) as? ArrayList<NamedItem>
        with(paramItems) {
            clear()
            adapter11.reset()
            for (item in paramGroup.tags) {
                MyApp.config?.registers?.get(item)?.apply {
                    if (this is ShortItem) return@apply
                    add(DeviceParamListItem(this))
                }
            }

        }
        binding.setExpanded(Locale.getDefault().language == StringDecoder.decode(byteArrayOf(), byteArrayOf()))

        binding.filterText.mLeftPadding = AutoSizeUtils.dp2px(this, 35f)
        if (title.isNullOrEmpty()) binding.filterText.text = paramItems[0].param.label else binding.filterText.text =
            title
        adapter11.setOnItemClick { listItem ->
            val item = listItem.param
            when (item) {
                is ChoiceValue -> StringListDialog(this@ParamSetActivityNew).showList(
                    item.label, ArrayList(item.choices.values)
                ) { item.valueText = it }

                is BitFieldItem -> StringListDialog(this@ParamSetActivityNew).showList(
                    item.label, ArrayList(item.options.values)
                ) { item.valueText = it }

                is ShortPairRegister -> {
                    TimePickerDialog(this@ParamSetActivityNew).showTime(
                        item.label,
                        item.valueText
                    ) { item.valueText = it }
                }
            }
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter11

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

    private var mode = 0
    private var service: BaseServiceK? = null
    override fun shouldCheckPermissions(): Boolean {
        taskList.clear()
        for (item in rangeList) {
            taskList.apply {
                val deviceAddress = MyApp.shortFlag
                addAll(
                    SegmentListFactory.newSegmentList(
                        byteArrayOf(), byteArrayOf(), item
                    ).apply {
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
                                session = item
                                address = deviceAddress
                                add(this)
                            }
                            index += quantity
                        }
                    })
            }
        }
        if (service == null) {
            val intent =
                when (MyApp.currentToken) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> Intent(
                        this@ParamSetActivityNew, WifiCollectorServiceK::class.java
                    )

                    else -> Intent(this@ParamSetActivityNew, BluetoothServiceK::class.java)
                }
            bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
        } else {
            if (taskList.isNotEmpty()) progressDialog.showMessageParamRead(getString(R.string.Reading))
            service?.setRequests(taskList)
        }
        return true
    }

    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, rawBinder: IBinder?) {
            val connection = this
            service = (rawBinder as BaseServiceK.LocalBinder).service
            service?.let { k ->
                if (taskList.isNotEmpty()) progressDialog.showMessageParamRead(getString(R.string.Reading))
                k.setRequests(taskList)
                val closeAndFinish = {
                    try {
                        unbindService(connection)
                    } catch (e: Exception) {
                    }
                    setResult(resultCode)
                    finish()
                }
                k.onFinished = { request: ModbusRequest, mode: Int, index: Int ->
                    LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    lifecycleScope.launch(Dispatchers.Main) {
                        if (mode == 2) {
                            itemBuffer.add(request)
                            resultText.append(index)
                        }
                        adapter11.notifyDataSetChanged()
                        if (index >= taskList.size - 1) {
                            progressDialog.dismiss()
                            if (itemBuffer.isNotEmpty()) showResultDialog()
                        }
                    }
                }
            }

        }

        override fun onServiceDisconnected(name: ComponentName?) {}

    }
    private val itemBuffer by lazy { arrayListOf<Any>() }

    private val resultText by lazy { StringBuilder() }

    private val loadingDialog: TipDialog by lazy {
        TipDialog.Builder(this@ParamSetActivityNew).apply {
            iconType = 2
            tipWord = getString(R.string.loading)
        }.create()
    }

    private val alertDialog by lazy {
        ExtraDialog.Builder(this@ParamSetActivityNew).apply {
            cancelable = true
            title = ResourceUtil.getTitle(this@ParamSetActivityNew)
            callback = { dialog, _ -> dialog.dismiss() }
            groupList?.forEach {
                addItem(it.description, it.name)
            }
            addItem(getString(R.string.see_more), getString(R.string.see_more))
        }.build()
    }

    val paramItems by lazy { arrayListOf<DeviceParamListItem>() }
    private val adapter11: DeviceParamAdapter4 by lazy {
        DeviceParamAdapter4(
            paramItems, this
        )
    }

    private val paramDialog: NumberInputDialog by lazy { NumberInputDialog(this) }

    private val confirmDialog: ConfirmDialog by lazy { ConfirmDialog(this) }

    private val messageDialog: MessageDialog by lazy { MessageDialog(this) }

    private fun showResultDialog() {
        if (!messageDialog.isShowing) {
            messageDialog.show {
                itemBuffer.clear()
                resultText.setLength(0)
            }
        }
    }

}
