/*
 * Shows a monitoring list for the catalog passed in the intent, with values fed by Modbus register
 * reads through a bound collector service. Setup builds read requests covering the register ranges
 * of the pages named in one config item list. It then binds either the Wi-Fi or the Bluetooth
 * service, chosen by the current token, or hands the new requests to a service that is already
 * bound. The service callback writes returned register values into the config's register entries
 * and dismisses the progress presenter once the last request has answered. The catalog category
 * picks either a record list or a list of sections; for sections a timer refreshes every Book
 * entry while the activity is between resume and stop.
 */
package com.zenlelia.powerinsight.ui.detail.monitoring

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.util.SparseArray
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.message.ModbusReadFrame
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.application.MyApp
import com.zenlelia.powerinsight.base.BaseWhiteActivity
import com.zenlelia.powerinsight.service.BaseServiceK
import com.zenlelia.powerinsight.service.BluetoothServiceK
import com.zenlelia.powerinsight.service.WifiCollectorServiceK
import app.beans.Book
import app.beans.Catalog
import app.beans.Section
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.monitoring.AlarmInfoCallback
import app.adapter.MonitoringAdapter
import app.adapter.AlarmAdapter
import app.model.ItemInfo
import app.model.StringListAlt
import app.model.PeriodEntry
import app.model.RecordListValue
import app.databinding.ContentListBinding
import app.modbus.ReadRegistersRequest
import app.modbus.ModbusRequest
import strings.StringDecoder
import java.util.Timer
import java.util.TimerTask

class MonitoringActivity : BaseWhiteActivity<ContentListBinding>() {
    /**
     * Holds the read requests shared with the service. It is cleared and refilled on each setup,
     * and its size decides when the last reply has arrived.
     */
    private val nodeListLazy = lazy { arrayListOf<ModbusRequest>() }
    private fun nodeList() = nodeListLazy.value
    /**
     * Set when the service connects and cleared on back, so a non-null value means setup only
     * needs to pass new requests.
     */
    private var boundService: BaseServiceK? = null
    /**
     * When true, collapsed sections are listed too. It is read from the intent with a default of
     * false.
     */
    private var includeHidden = true

    /**
     * Assigned in shouldRequestPermissions, which must run before shouldCheckPermissions reads its
     * category; onNewIntent keeps that order.
     */
    private lateinit var monitorData: Catalog

    private var monitoringAdapter: MonitoringAdapter? = null
    /**
     * Cancelled and nulled in onStop, then recreated in onResume, because a cancelled Timer cannot
     * schedule again.
     */
    private var refreshTimer: Timer? = null

    private var refreshTask: TimerTask? = null

    override fun getLayoutId(): Int = R.layout.content_list

    /**
     * An open dialog only closes the presenter. Otherwise the service's requests and callback are
     * cleared before unbinding, so no further replies reach this activity. A failed unbind, such
     * as when nothing was bound, is swallowed.
     */
    override fun onBackPressed() {
        if (presenter.isShowing || activityHelper.isShowing) {
            presenter.dismiss()
        } else {
            boundService?.clearAll()
            boundService?.callback = null
            boundService = null
            try {
                unbindService(serviceConnection)
            } catch (e: Exception) {
                // ignore
            }
            finish()
        }
    }

    override fun shouldRequestPermissions(): Boolean {
        binding.backButton.setOnClickListener { onBackPressed() }
        binding.titleText.visibility = View.GONE
        val subTitle = intent.getStringExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        includeHidden = intent.getBooleanExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), false)
        // The cast throws if the extra is missing or is not a Catalog.
        monitorData = intent.getSerializableExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf())) as Catalog
        binding.subtitleText.text = subTitle
        return true
    }

    private val serviceConnection = MonitoringServiceConnection()
    inner class MonitoringServiceConnection : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, binder: IBinder) {
            // The cast assumes the binder is the LocalBinder of a BaseServiceK.
            boundService = (binder as BaseServiceK.LocalBinder).service
            boundService?.let { service ->
                presenter.showMessage(getString(R.string.data_refreshing))
                service.setRequests(nodeList())
                service.callback = { item, code, message ->
                    when (code) {
                        // Code 0 marks a successful reply; any other code is handled in the else
                        // branch.
                        DEFAULT_CODE -> {
                            if (item is ReadRegistersRequest) {
                                // Each option of the request's page names a register entry in the
                                // config, which is filled from the reply.
                                item.session?.options?.forEach {
                                    MyApp.config?.registers?.get(it)?.also { data ->
                                        if (data.address >= item.startAddress) {
                                            // The offset is relative to the request start. For
                                            // example, start 100 and entry address 130 read from
                                            // index 30 of the returned values. Entries below the
                                            // start are skipped.
                                            data.readFrom(item.values, data.address - item.startAddress)
                                        }

                                        // Any entry of width 96 dismisses the presenter as soon as
                                        // it is read.
                                        if (data.fieldWidth == 96) {
                                            if (presenter.isShowing == true) {
                                                presenter.dismiss()
                                            }
                                        }
                                    }
                                }
                                // The presenter closes once the service index reaches the last
                                // request. With 3 requests, index 2 satisfies 2 >= 2. An empty
                                // list gives -1, so any index dismisses.
                                if ((boundService?.currentIndex() ?: 0) >= nodeList().size - 1) {
                                    if (presenter.isShowing == true) {
                                        presenter.dismiss()
                                    }
                                }
                            }
                        }

                        else -> {
                            // Failed replies also close the presenter at the last request, so a
                            // failing final read does not leave the progress message showing.
                            if (item is ReadRegistersRequest || item is ModbusReadFrame) {
                                if ((boundService?.currentIndex() ?: 0) >= nodeList().size - 1) {
                                    if (presenter.isShowing == true) {
                                        presenter.dismiss()
                                    }
                                }
                            }
                        }
                    }
                }
                val unbindAndFinish: () -> Unit = {
                    try {
                        unbindService(this)
                    } catch (e: Exception) {
                        // ignore
                    }
                    setResult(defaultRequestCode)
                    finish()
                }
            }
        }

        override fun onServiceDisconnected(name: ComponentName) {
        }
    }

    /**
     * Rebuilds the request list, binds or updates the service, then sets up the list for the
     * catalog category.
     */
    override fun shouldCheckPermissions(): Boolean {
        nodeList().clear()
        val permissions = arrayListOf<String>()
        // The cast throws if that config entry is missing or is not a StringListAlt.
        val readPage = MyApp.config?.namedItems?.get(StringDecoder.decode(byteArrayOf(), byteArrayOf())) as StringListAlt

        permissions.addAll(readPage.items)
        // Names already seen are skipped, so a page listed twice is requested once.
        val allowedPages = mutableSetOf<String>()
        permissions.forEach { name ->
            val page = MyApp.config!!.optionLists.find { it.name == name }
            page?.let {
                // For a page with start 0 and end 199, requests start at 0, 96 and 192 with counts
                // 96, 96 and 8.
                if (allowedPages.add(name)) {
                    // Split the page's register range into read requests of at most 96 registers
                    nodeList().addAll(
                        (it.start..it.end step 96).map { registerIndex ->
                            ReadRegistersRequest(registerIndex, minOf(it.end - registerIndex + 1, 96), null, it.name, 2000, 3000).also { request ->
                                request.session = page
                                request.address = MyApp.shortFlag
                            }
                        }
                    )
                }
            }
        }
        // A bound service will not call onServiceConnected again, so it is given the new list
        // directly.
        if (boundService == null) {
            bindService(
                if (MyApp.currentToken == StringDecoder.decode(byteArrayOf(), byteArrayOf()) || MyApp.currentToken == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                    Intent(this@MonitoringActivity, WifiCollectorServiceK::class.java)
                } else {
                    Intent(
                        this@MonitoringActivity,
                        BluetoothServiceK::class.java
                    )
                },
                serviceConnection,
                Context.BIND_AUTO_CREATE
            )
        } else {
            boundService?.setRequests(nodeList())
        }

        val category = monitorData.category
        when (category) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                // The cast throws if the region's register entry is not a RecordListValue.
                val data = (MyApp.config?.registers?.get(monitorData.region) as RecordListValue).records
                // An empty SparseArray stands in when the config has no item infos.
                val pageData = MyApp.config?.itemInfos ?: SparseArray<ItemInfo>()
                val recordAdapter = AlarmAdapter(data, pageData, this@MonitoringActivity)
                binding.list?.apply {
                    setEmptyView(binding.emptyText)
                    layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                    adapter = recordAdapter
                }
                // The adapter is updated whenever the observable record list changes.
                data.addOnListChangedCallback(AlarmInfoCallback(this@MonitoringActivity, recordAdapter))
            }

            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                // A section is kept if it is not collapsed, or if hidden ones are included; other
                // item types are dropped.
                val dataList = arrayListOf<Section>()
                monitorData.items.forEach { monitoringItem ->
                    if (monitoringItem is Section && (!monitoringItem.collapsed || includeHidden)) {
                        dataList.add(monitoringItem)
                    }
                }
                MyApp.config?.let { store ->
                    monitoringAdapter = MonitoringAdapter(dataList, store.registers, this@MonitoringActivity)
                    binding.list?.apply {
                        layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                        adapter = monitoringAdapter
                    }
                }

                // Created here so onResume has a timer to schedule on. The record branch leaves it
                // null, so no refresh runs there.
                refreshTimer = Timer()
            }
        }
        return true

    }

    /**
     * Both references are nulled so onResume builds a fresh Timer and task.
     */
    override fun onStop() {
        super.onStop()
        refreshTask?.cancel()
        refreshTask = null
        refreshTimer?.cancel()
        refreshTimer = null
    }

    override fun onResume() {
        super.onResume()
        // A timer is only recreated when a section adapter exists.
        if (refreshTimer == null && monitoringAdapter != null) refreshTimer = Timer()
        // The task first runs after 1 second and then every 10 seconds. It runs on the timer
        // thread, so the work is moved to the main thread.
        refreshTimer?.schedule(object : TimerTask() {
            override fun run() {
                lifecycleScope.launch(Dispatchers.Main) {
                    monitoringAdapter?.items?.forEach { item ->
                        item.entries.filterIsInstance<Book>().forEach {
                            // notifyChange makes bound views re-read the values written by the
                            // service callback.
                            it.notifyChange()
                        }
                    }
                }
            }
        }.also { refreshTask = it }, 1000L, 10000L)
    }

    companion object {
        private const val DEFAULT_CODE = 0
    }

    override fun initData(): Boolean = true

    /**
     * Reruns both setup steps in order, so new extras rebuild the requests and the list.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        shouldRequestPermissions()
        shouldCheckPermissions()
    }
}
