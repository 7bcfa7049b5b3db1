/*
 * Shows the register parameters of one item and fills in their values by reading them through a
 * bound collector service. shouldRequestPermissions sets up the close controls, reads the item and
 * its option lists from the intent, and builds the register list that the adapter shows.
 * shouldCheckPermissions then turns each option list's address range into read requests. It binds
 * either the Wi-Fi or the Bluetooth service, chosen by MyApp.currentToken. Once connected, the
 * service gets the request list, and its callback writes each successful read into the shared
 * register configs. Back navigation clears the service, unbinds and finishes.
 */
package com.zenlelia.powerinsight.ui.detail.zalvetix

import app.adapter.ParamDataAdapter
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.application.MyApp
import com.zenlelia.powerinsight.base.BaseWhiteActivity
import com.zenlelia.powerinsight.service.BaseServiceK
import com.zenlelia.powerinsight.service.BluetoothServiceK
import com.zenlelia.powerinsight.service.WifiCollectorServiceK
import app.databinding.PanelBinding
import strings.StringDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.modbus.ModbusRequest
import app.modbus.ReadRegistersRequest
import app.model.NamedItem
import app.model.OptionList
import app.model.RegisterItem
import app.zalvetix.exportData

class ZalveTixActivity : BaseWhiteActivity<PanelBinding>() {

    /**
     * Filled by shouldCheckPermissions and handed to the service once, when it connects.
     */
    val requests by lazy { ArrayList<ModbusRequest>() }
    /**
     * Set on connection and cleared on back navigation; onBackPressed reads its size to decide
     * whether work is still pending.
     */
    var service: BaseServiceK? = null
    lateinit var item: NamedItem
    var titleText: String? = null
    var message: String? = null
    lateinit var optionLists: ArrayList<OptionList>
    /**
     * Holds the same config objects the service callback writes into, looked up from the item's
     * tags.
     */
    val registers: ArrayList<RegisterItem> by lazy { ArrayList() }
    val permissions: ArrayList<String> = arrayListOf()

    override fun shouldCheckPermissions(): Boolean {
        titleText = intent.getStringExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        message = intent.getStringExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        intent.getStringExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        intent.getStringExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        // optionLists is lateinit and is assigned in shouldRequestPermissions, which must have run
        // first or this access throws.
        optionLists.forEach {
            val shortFlag = MyApp.shortFlag
            val list = ArrayList<ModbusRequest>()
            // The range includes both ends.
            val total = it.end - it.start + 1
            var count: Int
            var offset = 0
            // split the register range into read requests of at most 96 registers
            while (offset < total) {
                // For start 100 and end 299 the total is 200, giving requests at 100 for 96, at
                // 196 for 96 and at 292 for 8.
                count = total - offset
                if (count > 96) {
                    count = 96
                }
                // The option list is kept as the session so the callback can tell which registers
                // this read covers.
                val request = ReadRegistersRequest(it.start + offset, count, null, it.name, 2000, 3000)
                request.session = it
                request.address = shortFlag
                list.add(request)
                offset += count
            }
            requests.addAll(list)
        }

        val connectionType = MyApp.currentToken
        // Two specific tokens select the Wi-Fi collector; any other value, including null, selects
        // Bluetooth.
        val serviceType =
            if (connectionType == StringDecoder.decode(byteArrayOf(), byteArrayOf()) ||
                connectionType == StringDecoder.decode(byteArrayOf(), byteArrayOf())
            ) {
                WifiCollectorServiceK::class.java
            } else {
                BluetoothServiceK::class.java
            }
        // Requests reach the service only later, in onServiceConnected; BIND_AUTO_CREATE creates
        // the service if it is not running.
        bindService(Intent(this, serviceType), connection, Context.BIND_AUTO_CREATE)
        return true
    }


    override fun onPermissionsDenied() {
        // first() throws on an empty list, so at least one tag must resolve to a register; an
        // empty first value is treated as no data.
        if (registers.first().valueText.isNullOrEmpty()) {
            activityHelper.showOkOnly(getString(R.string.no_data), null)
        } else {
            lifecycleScope.launch(Dispatchers.IO) { exportData(this@ZalveTixActivity) }
        }
    }

    override fun shouldRequestPermissions(): Boolean {
        binding.closeButton.setOnClickListener { finish() }
        binding.panelTitle?.setOnClickListener { finish() }
        // The cast throws if the extra is missing or of another type.
        item = intent.getSerializableExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf())) as NamedItem
        optionLists = intent.getSerializableExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf())) as ArrayList<OptionList>
        // Tags without a config entry are skipped.
        item.tags?.forEach { tag -> MyApp.config?.registers?.get(tag)?.let { registers.add(it) } }
        val adapter = ParamDataAdapter(registers, this)
        binding.panelList.apply {
            layoutManager = LinearLayoutManager(this@ZalveTixActivity, RecyclerView.VERTICAL, false)
            this.adapter = adapter
        }
        return true
    }

    fun requestPermissionsAndExport() {
        // A result of 1 goes straight to the export path; otherwise permissions are requested with
        // code 253.
        if (checkPermissions(permissions.toTypedArray()) == 1)
            onPermissionsDenied()
        else
            ActivityCompat.requestPermissions(this, permissions.toTypedArray(), 253)
    }

    val connection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(componentName: ComponentName, iBinder: IBinder) {
            // The service's binder must be a BaseServiceK.LocalBinder or this cast throws.
            service = (iBinder as BaseServiceK.LocalBinder).service
            service?.let { s ->
                s.setRequests(requests)
                s.callback = { req, status, _ ->
                    lifecycleScope.launch(Dispatchers.Main) {
                        // Only successful register reads are applied, and the writes run on the
                        // main thread.
                        if (status == 0 && req is ReadRegistersRequest) {
                            // A register's index into values is its address minus the request
                            // start, so address 200 in a read from 196 uses index 4; registers
                            // below the start are skipped.
                            req.session?.options?.forEach { p ->
                                MyApp.config?.registers?.get(p)?.let { r ->
                                    if (r.address >= req.startAddress) r.readFrom(req.values, r.address - req.startAddress)
                                }
                            }
                        }
                    }
                }
                // 解绑服务并关闭页面，创建后未被调用
                @Suppress("UNUSED_VARIABLE")
                val unbindAndFinish: () -> Unit = {
                    try {
                        unbindService(connection)
                    } catch (e: Exception) {
                    }
                    setResult(RESULT_OK)
                    finish()
                }
            }
        }

        override fun onServiceDisconnected(componentName: ComponentName) {

        }

    }

    override fun onBackPressed() {
        // A nonzero size means the service still holds requests, so the user must confirm before
        // they are discarded.
        if ((service?.size ?: 0) > 0) {
            activityHelper.showCancelOk(getString(R.string.task_in_progress)) { result ->
                if (result) {
                    service?.clearAll()
                    service?.clearPending()
                    service?.callback = null
                    service = null
                    // unbindService throws when the activity is not bound, so the exception is
                    // swallowed.
                    try {
                        unbindService(connection)
                    } catch (e: Exception) {
                    }
                    finish()
                }
            }
        } else {
            (presenter?.isShowing == true || activityHelper?.isShowing == true).let { showing ->
                if (showing) {
                    // While a presenter or helper dialog is showing, back uses the default
                    // handling instead of leaving.
                    super.onBackPressed()
                } else {
                    service?.clearAll()
                    service?.callback = null
                    service = null
                    try {
                        unbindService(connection)
                    } catch (e: Exception) {
                    }
                    finish()
                }
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.panel

    override fun initData(): Boolean = true

    companion object {
        const val DEFAULT_RESULT = 0
    }
}
