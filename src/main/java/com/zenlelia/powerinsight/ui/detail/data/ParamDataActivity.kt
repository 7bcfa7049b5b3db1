/*
 * Shows the register values of one data group in a list and refreshes them through a bound
 * connection service. The group, its register ranges, its title and the groups that can be
 * switched to arrive as intent extras. shouldRequestPermissions reads these extras and builds the
 * list, and it must run before shouldCheckPermissions, which needs dataRanges.
 * shouldCheckPermissions splits the ranges into read requests and hands them to the service,
 * binding it first when none is held. Results come back through the service callback, which writes
 * into the register objects kept in MyApp.config; the bottom sheet switches groups, and back press
 * releases the service.
 */
package com.zenlelia.powerinsight.ui.detail.data

import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.ParamDataAdapter
import app.databinding.RecyclerPanelBinding3
import app.detail.click.ParamDataClickListener
import app.message.ModbusReadFrame
import app.model.NamedItem
import app.model.OptionList
import app.model.RegisterItem
import app.modbus.ModbusRequest
import app.modbus.ReadRegistersRequest
import strings.StringDecoder
import app.model.StringListValue
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.application.MyApp
import com.zenlelia.powerinsight.base.BaseWhiteActivity
import com.zenlelia.powerinsight.service.BaseServiceK
import com.zenlelia.powerinsight.service.BluetoothServiceK
import com.zenlelia.powerinsight.service.WifiCollectorServiceK
import java.util.Locale

class ParamDataActivity : BaseWhiteActivity<RecyclerPanelBinding3>() {

    lateinit var selectedItem: NamedItem
    lateinit var dataRanges: ArrayList<OptionList>
    var items: ArrayList<NamedItem>? = null

    var service: BaseServiceK? = null

    /**
     * Filled by shouldCheckPermissions and handed to the service; its size also tells the callback
     * when the last request has been reached.
     */
    val pendingTasks by lazy { ArrayList<ModbusRequest>() }
    val selectedTags by lazy { ArrayList<RegisterItem>() }

    /**
     * Built once, on first use, from items as they are at that moment. Each sheet entry uses the
     * group name as its tag, and the cancel entry uses the cancel text as its tag, which
     * selectItem checks for.
     */
    val filterDialog by lazy {
        val builder = QMUIBottomSheet.BottomListSheetBuilder(this)
        builder.setOnSheetItemClickListener { dialog, _, _, tag -> dialog.dismiss(); selectItem(tag) }

        items?.forEach { it ->
            builder.addItem(it.description, it.name)
        }
        builder.addItem(getString(R.string.cancel), getString(R.string.cancel))
        builder.build()
    }

    /** Shows another data group of the list: its register ranges, the group and its title go into the intent. */
    private fun selectItem(tag: String?) {
        if (tag == getString(R.string.cancel)) return
        // An unknown tag leaves the screen unchanged.
        val item = MyApp.config?.namedItems?.get(tag) ?: return
        selectedItem = item
        val options = ArrayList<OptionList>()
        (item as? StringListValue)?.items?.forEach { name ->
            MyApp.config?.optionLists?.firstOrNull { it.name == name }?.let { options.add(it) }
        }
        intent.putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), options)
        intent.putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), item)
        intent.putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), item.description)
        startActivity(intent)
    }
    override fun getLayoutId() = R.layout.clock_text

    override fun initData() = true

    companion object {
        const val ZERO_FLAG = 0
    }

    /**
     * Re-reads the extras that selectItem wrote and rebuilds the requests in the order required by
     * the lateinit dataRanges.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        shouldRequestPermissions()
        shouldCheckPermissions()
    }

    override fun shouldCheckPermissions(): Boolean {
        // Cleared first so that earlier requests are not sent again.
        pendingTasks.clear()
        dataRanges.forEach {
            val slaveId = MyApp.shortFlag
            val tasks = ArrayList<ModbusRequest>()
            // Split the register range into read requests of at most 96 registers each
            val count = it.end - it.start + 1
            var offset = 0
            while (offset < count) {
                var size = count - offset
                if (size > 96) {
                    size = 96
                }
                val request = ReadRegistersRequest(it.start + offset, size, null, it.name, 2000, 3000)
                // The range is kept on the request so the callback can find the registers it
                // covers.
                request.session = it
                request.address = slaveId
                tasks.add(request)
                offset += size
            }
            pendingTasks.addAll(tasks)
        }

        if (service == null) {
            val protocol = MyApp.currentToken
            // A token matching either decoded value selects the Wi-Fi collector service; any other
            // token, null included, selects Bluetooth.
            val serviceIntent = if (protocol == StringDecoder.decode(byteArrayOf(), byteArrayOf()) || protocol == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                Intent(this, WifiCollectorServiceK::class.java)
            } else {
                Intent(this, BluetoothServiceK::class.java)
            }
            // The requests are sent from onServiceConnected once the binder arrives.
            bindService(serviceIntent, serviceConnection, BIND_AUTO_CREATE)
        } else {
            val title = getString(R.string.querying)
            presenter.showMessage(title)

            service?.setRequests(pendingTasks)
        }

        return true
    }

    val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName?, service: IBinder?) {
            // The cast assumes both services return BaseServiceK.LocalBinder.
            val binder = service as BaseServiceK.LocalBinder
            this@ParamDataActivity.service = binder.service

            val boundService = this@ParamDataActivity.service
            if (boundService != null) {
                this@ParamDataActivity.presenter.showMessage(this@ParamDataActivity.getString(R.string.querying))
                boundService.setRequests(pendingTasks)
                boundService.callback = { request, segmentId, currentTotalSegmentCount ->

                    if (segmentId != 0) {
                        if (request is ReadRegistersRequest || request is ModbusReadFrame) {
                            // Close the loading dialog once the last request has been handled
                            if (this@ParamDataActivity.service?.currentIndex() ?: 0 >= this@ParamDataActivity.pendingTasks.size - 1 && this@ParamDataActivity.presenter.isShowing) {
                                this@ParamDataActivity.presenter.dismiss()
                            }
                        }
                    } else {
                        if (request is ReadRegistersRequest) {
                            request.session?.options?.forEach { tag ->
                                MyApp.config?.registers?.get(tag)?.let {
                                    // Each register is decoded at its offset from the start of the
                                    // request. For example, a request starting at 196 gives a
                                    // register at 200 offset 4. Registers below the start are
                                    // skipped.
                                    if (it.address >= request.startAddress) {
                                        it.readFrom(request.values, it.address - request.startAddress)
                                    }
                                }
                            }
                            if (this@ParamDataActivity.service?.currentIndex() ?: 0 >= this@ParamDataActivity.pendingTasks.size - 1 && this@ParamDataActivity.presenter.isShowing) {
                                this@ParamDataActivity.presenter.dismiss()
                            }
                        }
                    }
                }
            }
        }

        override fun onServiceDisconnected(className: ComponentName?) {
        }
    }

    override fun shouldRequestPermissions(): Boolean {
        // The listener's second argument tells the back button (0) apart from the filter text (1).
        binding.backButton.setOnClickListener(ParamDataClickListener(this, 0))
        binding.titleText.visibility = View.GONE
        binding.countText.visibility = View.GONE
        binding.emptyText.visibility = View.GONE

        val title = intent.getStringExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        selectedItem = intent.getSerializableExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf())) as NamedItem
        dataRanges = intent.getSerializableExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf())) as ArrayList<OptionList>
        items = intent.getSerializableExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf())) as ArrayList<NamedItem>

        // The expanded layout is chosen only when the device language equals the decoded code.
        binding.setExpanded(Locale.getDefault().language == StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        binding.filterText.mLeftPadding = 0
        binding.filterText.text = title
        selectedTags.clear()
        // Tags that have no register in the config are skipped, so the list can be shorter than
        // tags.
        selectedItem.tags.forEach { it ->
            MyApp.config?.registers?.get(it)?.let { it1 ->
                selectedTags.add(it1)
            }
        }

        val paramDataAdapter = ParamDataAdapter(selectedTags, this)
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@ParamDataActivity, LinearLayoutManager.VERTICAL, false)
            adapter = paramDataAdapter
        }

        // The filter arrow and its click handler are added only when there are groups to switch
        // to.
        if (MyApp.config != null && items != null) {
            val dpad = getDrawable(R.drawable.pw_down)
            if (dpad != null) {
                // setCompoundDrawablesRelative uses the drawable's own bounds, so they are set
                // from its minimum size first.
                dpad.setBounds(0, 0, dpad.minimumWidth, dpad.minimumHeight)
                binding.filterText.setCompoundDrawablesRelative(null, null, dpad, null)
            }
            binding.filterText.setOnClickListener(ParamDataClickListener(this, 1))
        }

        return true
    }

    override fun onBackPressed() {
        // While a message or helper dialog is showing, the press goes to the dispatcher and the
        // service is kept.
        if (presenter.isShowing || activityHelper.isShowing) {
            onBackPressedDispatcher.onBackPressed()
        } else {
            this.service?.disconnect()
            // The callback is cleared before unbinding so late results no longer reach this
            // activity.
            this.service?.callback = null
            this.service = null
            try {
                // unbindService throws when nothing is bound, as happens when the binding was
                // never made; the exception is ignored so finish still runs.
                unbindService(serviceConnection)
            } catch (e: Exception) {
            }
            finish()
        }
    }
}
