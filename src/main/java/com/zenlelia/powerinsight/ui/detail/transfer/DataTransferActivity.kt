package com.zenlelia.powerinsight.ui.detail.transfer

import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.ParamDataAdapter
import app.databinding.ParamListBinding4
import app.dialog2.NumberInputDialog
import app.model.NamedItem
import app.model.RegisterItem
import app.modbus.ModbusRequest
import app.modbus.ReadRegistersRequest
import app.modbus.WriteRegistersRequest
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.application.MyApp
import com.zenlelia.powerinsight.base.BaseWhiteActivity
import com.zenlelia.powerinsight.service.BaseServiceK
import com.zenlelia.powerinsight.service.BluetoothServiceK
import com.zenlelia.powerinsight.service.WifiCollectorServiceK
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import strings.StringDecoder
import transfer.export.ExportDataJob
import transfer.export.TransferCallback

/**
 * Data transfer (function menu): the registers of the chosen group as the app holds them. "Read" loads them from the
 * connected device, "export" saves them as an encrypted file to share ([ExportDataJob]), "transfer" writes them to the
 * connected device, one write per register run. A write the device refuses for want of the password (code 253) is
 * kept and the password asked ([TransferCallback]); once it is written the kept writes go again. The end tells which
 * runs were written ([dataTransferCoroutine]).
 */
class DataTransferActivity : BaseWhiteActivity<ParamListBinding4>() {
    @JvmField
    var boundService: BaseServiceK? = null

    /** The writes kept until the password is given. */
    val selectedGroup = ArrayList<ModbusRequest>()

    /** The group whose first register takes the password. */
    var sourceGroup: NamedItem? = null

    /** The group chosen in the menu; its tags name the registers. */
    lateinit var groupInfo: NamedItem

    /** The group's registers after its first one (that one takes [expectedChecksum] in an export). */
    val selectedItems = ArrayList<RegisterItem>()
    val defaultRequestLazy: Lazy<RegisterItem> = lazy { MyApp.config!!.registers[groupInfo.tags[0]]!! }

    val logBuilder = StringBuilder()
    var transferProgress = 0

    /** The password prompt. */
    val loadingDialog by lazy { NumberInputDialog(this) }

    var serialNumber = ""
    var deviceName = ""
    var transferType = ""
    var expectedChecksum = ""

    override fun getLayoutId(): Int = R.layout.progress_list

    override fun shouldCheckPermissions(): Boolean {
        groupInfo = intent.getSerializableExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf())) as NamedItem
        sourceGroup = intent.getSerializableExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf())) as? NamedItem
        serialNumber = intent.getStringExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ?: ""
        deviceName = intent.getStringExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ?: ""
        transferType = intent.getStringExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ?: ""
        expectedChecksum = intent.getStringExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ?: ""
        groupInfo.tags.drop(1).mapNotNullTo(selectedItems) { MyApp.config?.registers?.get(it) }
        return true
    }

    override fun shouldRequestPermissions(): Boolean {
        binding.paramList.layoutManager = LinearLayoutManager(this)
        binding.paramList.adapter = ParamDataAdapter(selectedItems, this)
        binding.extraLabel.setOnClickListener { readGroup() }
        binding.firstLabel.setOnClickListener { ExportDataJob(this).run() }
        binding.secondLabel.setOnClickListener { transfer() }
        return true
    }

    override fun initData(): Boolean {
        val serviceIntent = if (MyApp.currentToken == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
            Intent(this, WifiCollectorServiceK::class.java)
        } else {
            Intent(this, BluetoothServiceK::class.java)
        }
        bindService(serviceIntent, serviceConnection, BIND_AUTO_CREATE)
        return true
    }

    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            val bound = (service as BaseServiceK.LocalBinder).service
            boundService = bound
            bound.callback = { request: ModbusRequest?, status: Int, code: Int ->
                lifecycleScope.launch(Dispatchers.Main) { dataTransferCoroutine(status, request, code) }
            }
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            boundService = null
        }
    }

    /** One read over the group's registers; the replies fill them. */
    private fun readGroup() {
        val items = listOf(defaultRequestLazy.value) + selectedItems
        val start = items.minOf { it.address }
        val end = items.maxOf { it.address + it.registerCount }
        presenter.showMessage(getString(R.string.writing))
        boundService?.appendRequests(listOf(ReadRegistersRequest(start, end - start, null, groupInfo.name, 2000, 3000)))
    }

    /** Writes each held register, named by its first and last register address. */
    private fun transfer() {
        logBuilder.clear()
        val separator = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val writes = selectedItems.filter { it.data != null }.map {
            WriteRegistersRequest(it.address, it.data, null, "${it.address}$separator${it.address + it.registerCount - 1}", 2000, 3000)
        }
        if (writes.isEmpty()) return
        presenter.showMessage(getString(R.string.writing))
        boundService?.appendRequests(writes)
    }

    /** Asks for the password; the kept writes go once it is written. */
    fun refreshSelection() {
        if (!loadingDialog.isShowing) loadingDialog.showTextInput(TransferCallback(this))
    }

    override fun onDestroy() {
        boundService?.let {
            it.callback = null
            unbindService(serviceConnection)
        }
        super.onDestroy()
    }
}
