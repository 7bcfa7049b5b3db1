/*
 * Shows one group of device registers as a list, reads their values over Modbus through a bound
 * Bluetooth or Wi-Fi service, and opens pickers and number input for changing them.
 * shouldRequestPermissions must run before shouldCheckPermissions: the first wires the views and
 * reads the intent extras, including the option lists the second appends to.
 * shouldCheckPermissions turns each option list into register reads in pendingRequests, then binds
 * the service or, if it is already bound, appends the reads to its queue. Service results come
 * back through a callback that is moved onto the main thread and passed to handleRequest.
 */
package com.zenlelia.powerinsight.ui.detail.set

import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.DeviceParamAdapter3
import app.databinding.ActivityBasisSetBinding
import app.dialog2.NumberInputDialog
import app.dialog2.StringListDialog
import app.login.callback.MessageHelper
import app.model.ChoiceValue
import app.model.NamedItem
import app.model.OptionList
import app.model.RegisterItem
import app.model.ShortItem
import app.model.TextListVariant
import app.modbus.ModbusRequest
import app.modbus.ReadRegistersRequest
import app.setting.callback.BasisSetClickListener
import app.setting.callback.WriteSingleParamAction
import app.ui2.LayoutHandler
import app.inverter.detail.SegmentListFactory
import strings.StringDecoder
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.application.MyApp
import com.zenlelia.powerinsight.base.BaseWhiteActivity
import com.zenlelia.powerinsight.bean.DeviceParamListItem
import com.zenlelia.powerinsight.service.BaseServiceK
import com.zenlelia.powerinsight.service.BluetoothServiceK
import com.zenlelia.powerinsight.service.WifiCollectorServiceK
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.ArrayList

class BasisSetActivity : BaseWhiteActivity<ActivityBasisSetBinding>() {
    /**
     * Rebuilt on each shouldCheckPermissions call, then handed to the service when it connects or
     * appended to its queue if it is already bound.
     */
    val pendingRequests: ArrayList<ModbusRequest> by lazy {
        ArrayList()
    }

    /**
     * Null until onServiceConnected runs; onBackPressed sets it back to null before unbinding.
     */
    var service: BaseServiceK? = null
    /** Writes the device refused until the key was entered (error 253); sent again after it. */
    val selectedParams: ArrayList<ModbusRequest> by lazy { ArrayList() }
    lateinit var deviceGroup: NamedItem
    /**
     * Read with a safe cast, so it stays null when that extra is absent or of another type.
     */
    var extraGroup: NamedItem? = null
    /**
     * Backing list shared with the adapter, so any change to it must be followed by a notify call.
     */
    val deviceItems: ArrayList<DeviceParamListItem> by lazy {
        ArrayList()
    }
    val adapter: DeviceParamAdapter3 by lazy {
        DeviceParamAdapter3(deviceItems, this)
    }
    /**
     * Assigned from the intent in shouldRequestPermissions; shouldCheckPermissions touches it
     * afterwards and would throw if the order were reversed.
     */
    private lateinit var selectedParams0: ArrayList<OptionList>
    /**
     * The first to fifth params are filled by position in the config group's tags; tags past the
     * fifth are ignored, and a tag with no register leaves its slot unchanged.
     */
    var firstParam: RegisterItem? = null
    var secondParam: RegisterItem? = null
    var thirdParam: RegisterItem? = null
    var fourthParam: RegisterItem? = null
    private var fifthParam: RegisterItem? = null

    companion object {
        const val ZERO_INDEX = 0
    }

    /**
     * A null service counts as zero queued tasks, so the app leaves without asking; otherwise the
     * user confirms before queued and pending requests are dropped.
     */
    override fun onBackPressed() {
        if (service?.size ?: 0 > ZERO_INDEX) {
            activityHelper.showCancelOk(getString(R.string.task_in_progress)) { result ->
                when (result) {
                    true -> {
                        service?.clearAll()
                        service?.clearPending()
                        service?.callback = null
                        service = null
                        // unbindService throws if the connection is not bound, for example when
                        // binding never finished, so the error is swallowed and finish still runs.
                        try {
                            unbindService(serviceConnection)
                        } catch (_: Exception) {
                        }
                        finish()
                    }

                    false -> {
                    }
                }
            }
        } else {
            // When a dialog is open, back only closes it, and a second press leaves.
            if (presenter.isShowing || activityHelper.isShowing) {
                presenter.dismiss()
                activityHelper.dismiss()
            } else {
                service?.clearAll()
                service?.callback = null
                service = null
                try {
                    unbindService(serviceConnection)
                } catch (_: Exception) {
                }
                finish()
            }
        }
    }

    /**
     * setIntent makes getIntent return the new extras, so rerunning both setup steps rebuilds the
     * screen for the new group.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        shouldRequestPermissions()
        shouldCheckPermissions()
    }

    override fun shouldCheckPermissions(): Boolean {
        MyApp.config?.namedItems?.get(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            ?.let { group ->
                group.tags.forEachIndexed { index, tag ->
                    MyApp.config?.registers?.get(tag)?.let {
                        when (index) {
                            0 -> {
                                firstParam = it
                                binding.setFirstParam(it)
                            }

                            1 -> {
                                secondParam = it
                                binding.setSecondParam(it)
                            }

                            2 -> {
                                thirdParam = it
                                binding.setThirdParam(it)
                            }

                            3 -> {
                                fourthParam = it
                                binding.setFourthParam(it)
                            }

                            4 -> {
                                fifthParam = it
                                binding.setFifthParam(it)
                            }
                        }
                    }
                }
            }

        // The fourth row is hidden when the group has fewer than four resolvable tags. The other
        // rows have no such check.
        if (fourthParam == null) {
            binding.fourthParamLayout.visibility = View.GONE
        }

        // Cleared first, so a repeated call does not queue the same reads twice.
        pendingRequests.clear()
        (MyApp.config?.namedItems?.get(
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
        ) as? TextListVariant)
            ?.items
            ?.forEach { tag ->
                MyApp.config?.optionLists?.firstOrNull { it.name == tag }?.let { selectedParams0.add(it) }
            }

        // Each option list's request list starts with what SegmentListFactory returns, and the
        // chunked reads are appended after it.
        selectedParams0.forEach { option ->
            val shortFlag = MyApp.shortFlag
            val requests = SegmentListFactory.newSegmentList(
                byteArrayOf(),
                byteArrayOf(),
                option
            ) as ArrayList<ModbusRequest>

            var offset = 0
            // The range is inclusive at both ends. For start 100 and end 299 there are 200
            // registers, read as 96 at 100, 96 at 196 and 8 at 292. If end is below start, no
            // reads are added.
            val registerCount = option.end - option.start + 1

            // Split the register range into reads of at most 96 registers
            while (offset < registerCount) {
                var count = registerCount - offset

                if (count > 96)
                    count = 96

                val startAddress = option.start + offset

                val request = ReadRegistersRequest(
                    startAddress,
                    count,
                    null,
                    option.name,
                    2000,
                    3000
                )
                // The option list is attached as the session so a response can be matched to the
                // range it came from.
                request.session = option
                request.address = shortFlag

                requests.add(request)

                offset += count
            }
            pendingRequests += requests
        }

        // The first call binds and lets onServiceConnected deliver the queue. Later calls reuse
        // the bound service and only append.
        if (service == null) {
            val token = MyApp.currentToken
            // A token equal to either config key selects the Wi-Fi collector service; any other
            // value, including null, selects Bluetooth.
            val serviceIntent = when (token) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) ->
                    Intent(this, WifiCollectorServiceK::class.java)

                else ->
                    Intent(this, BluetoothServiceK::class.java)
            }
            this.bindService(serviceIntent, serviceConnection, BIND_AUTO_CREATE)
        } else {
            if (pendingRequests.isNotEmpty()) {
                MessageHelper.showMessage(
                    byteArrayOf(),
                    byteArrayOf(),
                    getString(R.string.data_loading),
                    presenter,
                    getString(R.string.data_loading)
                )
            }
            service?.appendRequests(pendingRequests)
        }
        return true
    }

    override fun shouldRequestPermissions(): Boolean {
        // One click listener class handles all four buttons and tells them apart by the integer
        // code 0 to 3.
        binding.backButton.setOnClickListener(BasisSetClickListener(this, 0))
        binding.menuButton.visibility = View.GONE
        binding.menuText.visibility = View.GONE
        binding.refreshButton.setOnClickListener(BasisSetClickListener(this, 1))
        // This is a hard cast, so a missing or mistyped extra crashes here.
        deviceGroup = intent.getSerializableExtra(
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
        ) as NamedItem
        selectedParams0 = intent.getSerializableExtra(
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
        ) as ArrayList<OptionList>
        extraGroup = intent.getSerializableExtra(
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
        ) as? NamedItem
        deviceItems.clear()
        adapter.notifyDataSetChanged()
        // ShortItem registers are left out of the list, as are tags with no register in the
        // config.
        deviceGroup.tags.forEach { tag ->
            MyApp.config?.registers?.get(tag)?.let {
                if (it !is ShortItem) {
                    deviceItems.add(DeviceParamListItem(it))
                }
            }
        }
        binding.titleText.text = getString(R.string.basic_settings)
        // Only ChoiceValue items react to a click, opening a picker of their choice values whose
        // result goes to NewValueSetter. Clicks on other types do nothing.
        adapter.onItemClick = { item ->
            when (val param = item.param) {
                is ChoiceValue -> {
                    StringListDialog(this).showList(
                        title = param.label,
                        data = ArrayList(param.choices.values),
                        listener = NewValueSetter(param, item)
                    )
                }

                else -> Unit
            }
        }
        binding.paramList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.paramList.adapter = adapter
        // A new global layout listener is registered each time this method runs.
        window.decorView.rootView.viewTreeObserver.addOnGlobalLayoutListener(
            LayoutHandler(
                window.decorView.rootView,
                this
            )
        )
        binding.readButton.setOnClickListener(BasisSetClickListener(this, 2))
        binding.writeButton.setOnClickListener(BasisSetClickListener(this, 3))
        return true
    }

    override fun initData(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_basis_set
    }

    @JvmField
    var recordNum = 0
    fun setRecordNum(num: Int) {
        recordNum = num
    }

    /**
     * The same lazily created dialog is reused, and it is shown only when it is not already open.
     */
    fun checkNumInputDialog() {
        if (!bindingLazy.isShowing) {
            bindingLazy.showNumberInput(WriteSingleParamAction(this))
        }
    }

    var pollCounter = 0

    /**
     * Reads two registers starting at the second param's address. Nothing is sent if that param or
     * the service is null, though pollCounter is still reset.
     */
    fun sendRequestForSecondParam() {
        pollCounter = 0
        secondParam?.let {
            val req: ModbusRequest = ReadRegistersRequest(
                it.address,
                2,
                null,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                2000,
                3000
            )
            req.address = MyApp.shortFlag
            service?.appendRequests(arrayListOf(req))
        }
    }

    /**
     * Same pattern as sendRequestForSecondParam, but reads a single register at the fifth param's
     * address.
     */
    fun sendRequestForFifthParam() {
        pollCounter = 0
        fifthParam?.let {
            val req: ModbusRequest = ReadRegistersRequest(
                it.address,
                1,
                null,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                2000,
                3000
            )
            req.address = MyApp.shortFlag
            service?.appendRequests(arrayListOf(req))
        }
    }

    private val bindingLazy by lazy { NumberInputDialog(this) }

    private val serviceConnection: ServiceConnection = run {
        object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
                // The cast assumes the bound service returns BaseServiceK.LocalBinder; any other
                // binder throws here.
                service = (binder as BaseServiceK.LocalBinder).service
                this@BasisSetActivity.service?.let {
                    if (pendingRequests.isNotEmpty()) {
                        MessageHelper.showMessage(
                            byteArrayOf(),
                            byteArrayOf(),
                            getString(R.string.data_loading),
                            presenter,
                            getString(R.string.data_loading)
                        )
                    }
                    // The service takes the queued reads at connect time, so reads built before
                    // binding are not lost.
                    it.setRequests(pendingRequests)
                    // Results are relaunched on the main thread in lifecycleScope, so they are
                    // dropped once the activity is destroyed. Results with a null request are
                    // ignored.
                    it.callback = { request, s, result ->
                        lifecycleScope.launch(Dispatchers.Main) {
                            if (request != null) handleRequest(s, request, result)
                        }
                    }
                }
            }

            /**
             * Nothing is reset here, so the service field keeps its last value after an unexpected
             * disconnect.
             */
            override fun onServiceDisconnected(name: ComponentName?) {
            }
        }
    }
}
