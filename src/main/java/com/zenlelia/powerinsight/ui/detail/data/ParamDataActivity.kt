package com.zenlelia.powerinsight.ui.detail.data

import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.ParamDataAdapter
import app.coroutine.DispatchCallback
import app.databinding.RecyclerPanelBinding
import app.detail.click.ParamDataClickListener
import app.message.ModbusReadFrame
import app.model.NamedItem
import app.model.OptionList
import app.model.RegisterItem
import app.modbus.ModbusRequest
import app.modbus.ReadRegistersRequest
import app.progress.AyProgressDialog
import strings.StringDecoder
import app.tipdialog.ExtraDialog
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.application.MyApp
import com.zenlelia.powerinsight.base.BaseWhiteActivity
import com.zenlelia.powerinsight.service.BaseServiceK
import com.zenlelia.powerinsight.service.BluetoothServiceK
import com.zenlelia.powerinsight.service.WifiCollectorServiceK
import java.util.Locale

class ParamDataActivity : BaseWhiteActivity<RecyclerPanelBinding>() {

    lateinit var selectedItem: NamedItem
    lateinit var dataRanges: ArrayList<OptionList>
    var items: ArrayList<NamedItem>? = null

    var service: BaseServiceK? = null

    val pendingTasks by lazy { ArrayList<ModbusRequest>() }
    val selectedTags by lazy { ArrayList<RegisterItem>() }

    val filterDialog by lazy {
        val builder = ExtraDialog.Builder(this)
        builder.transparentBackground = true
        builder.spinner = AyProgressDialog.ProgressID(this)
        builder.negativeBtnListener = DispatchCallback(this)

        items?.forEach { it ->
            builder.addFilter(it.text, it.tag)
        }
        builder.addFilter(getString(R.string.query), getString(R.string.query))
        builder.build()
    }
    override fun getLayoutId() = R.layout.recycler_panel

    override fun initData() = true

    companion object {
        const val ZERO_FLAG = 0
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        shouldRequestPermissions()
        shouldCheckPermissions()
    }

    override fun shouldCheckPermissions(): Boolean {
        pendingTasks.clear()
        dataRanges.forEach {
            val slaveId = MyApp.shortFlag
            val tasks = ArrayList<ModbusRequest>()
            // Split the register range into read requests of at most 96 registers each
            val count = it.endAddress - it.startAddress + 1
            var offset = 0
            while (offset < count) {
                var size = count - offset
                if (size > 96) {
                    size = 96
                }
                val request = ReadRegistersRequest(it.startAddress + offset, size, null, it.functionCode, 2000, 3000)
                request.session = it
                request.address = slaveId
                tasks.add(request)
                offset += size
            }
            pendingTasks.addAll(tasks)
        }

        if (service == null) {
            val protocol = MyApp.currentToken
            val serviceIntent = if (protocol == StringDecoder.decode(byteArrayOf(), byteArrayOf()) || protocol == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                Intent(this, WifiCollectorServiceK::class.java)
            } else {
                Intent(this, BluetoothServiceK::class.java)
            }
            bindService(serviceIntent, serviceConnection, BIND_AUTO_CREATE)
        } else {
            val title = getString(R.string.querying_data)
            loadingDialog.show(title)

            service?.setRequests(pendingTasks)
        }

        return true
    }

    val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName?, service: IBinder?) {
            val binder = service as BaseServiceK.LocalBinder
            this@ParamDataActivity.service = binder.getService()

            val boundService = this@ParamDataActivity.service
            if (boundService != null) {
                this@ParamDataActivity.loadingDialog.show(this@ParamDataActivity.getString(R.string.querying_data))
                boundService.setRequests(pendingTasks)
                boundService.callback = { request, segmentId, currentTotalSegmentCount ->

                    if (segmentId != 0) {
                        if (request is ReadRegistersRequest || request is ModbusReadFrame) {
                            // Close the loading dialog once the last request has been handled
                            if (this@ParamDataActivity.service?.currentIndex() ?: 0 >= this@ParamDataActivity.pendingTasks.size - 1 && this@ParamDataActivity.loadingDialog.isShowing) {
                                this@ParamDataActivity.loadingDialog.dismiss()
                            }
                        }
                    } else {
                        if (request is ReadRegistersRequest) {
                            request.session?.tags?.forEach { tag ->
                                MyApp.config?.tags?.get(tag)?.let {
                                    if (it.index >= request.startAddress) {
                                        it.setRawValue(request.values, it.index - request.startAddress)
                                    }
                                }
                            }
                            if (this@ParamDataActivity.service?.currentIndex() ?: 0 >= this@ParamDataActivity.pendingTasks.size - 1 && this@ParamDataActivity.loadingDialog.isShowing) {
                                this@ParamDataActivity.loadingDialog.dismiss()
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
        binding.backButton.setOnClickListener(ParamDataClickListener(this, 0))
        binding.titleText.visibility = View.GONE
        binding.countText.visibility = View.GONE
        binding.emptyText.visibility = View.GONE

        val title = intent.getStringExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        selectedItem = intent.getSerializableExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf())) as NamedItem
        dataRanges = intent.getSerializableExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf())) as ArrayList<OptionList>
        items = intent.getSerializableExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf())) as ArrayList<NamedItem>

        binding.isExpanded = Locale.getDefault().language == StringDecoder.decode(byteArrayOf(), byteArrayOf())
        binding.filterText.setMLeftPadding(0)
        binding.filterText.text = title
        selectedTags.clear()
        selectedItem.tags.forEach { it ->
            MyApp.config?.tags?.get(it)?.let { it1 ->
                selectedTags.add(it1)
            }
        }

        val paramDataAdapter = ParamDataAdapter(selectedTags, this)
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@ParamDataActivity, LinearLayoutManager.VERTICAL, false)
            adapter = paramDataAdapter
        }

        if (MyApp.config != null && items != null) {
            val dpad = getDrawable(R.drawable.pw_down)
            if (dpad != null) {
                dpad.setBounds(0, 0, dpad.minimumWidth, dpad.minimumHeight)
                binding.filterText.setCompoundDrawablesRelative(null, null, dpad, null)
            }
            binding.filterText.setOnClickListener(ParamDataClickListener(this, 1))
        }

        return true
    }

    override fun onBackPressed() {
        if ((loadingDialog?.isShowing == true) or (activityHelper?.isShowing == true)) {
            onBackPressedDispatcher.onBackPressed()
        } else {
            this.service?.disconnect()
            this.service?.callback = null
            this.service = null
            try {
                unbindService(serviceConnection)
            } catch (e: Exception) {
            }
            finish()
        }
    }
}
