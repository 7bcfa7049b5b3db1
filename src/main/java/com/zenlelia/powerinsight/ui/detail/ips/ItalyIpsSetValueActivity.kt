package com.zenlelia.powerinsight.ui.detail.ips

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.IpsStepSetAdapter
import app.databinding.ContentBindingBase
import app.dialog2.NumberInputDialog
import app.ui2.LayoutHandler
import app.model.OptionList
import model.SubDeviceItem
import app.modbus.ModbusRequest
import app.modbus.ReadRegistersRequest
import app.tipdialog.TipDialog
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.application.MyApp
import com.zenlelia.powerinsight.base.BaseWhiteActivity
import com.zenlelia.powerinsight.bean.IPSStepSetBean
import com.zenlelia.powerinsight.service.BaseServiceK
import com.zenlelia.powerinsight.service.BluetoothServiceK
import com.zenlelia.powerinsight.service.WifiCollectorServiceK
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import strings.StringDecoder

class ItalyIpsSetValueActivity: BaseWhiteActivity<ContentBindingBase>() {
    private val binding3 by lazy { TipDialog.Builder(this@ItalyIpsSetValueActivity).setTipType(2).setMessage(getString(R.string.dialog_title_set_success)).create() }
    private val dialogHelper by lazy { NumberInputDialog(this@ItalyIpsSetValueActivity) }
    private val recordList by lazy { arrayListOf<ModbusRequest>() }
    private val tempList by lazy { arrayListOf<Any>() }
    private val stepBeanList by lazy { arrayListOf<IPSStepSetBean>() }
    private val stepAdapter by lazy { IpsStepSetAdapter(stepBeanList, this@ItalyIpsSetValueActivity) }
    private val stringBuilder by lazy { StringBuilder() }

    private var ipsSetting: SubDeviceItem? = null
    private var pendingStep = 0
    private var service: BaseServiceK? = null
    private val serviceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName?, serviceBinder: IBinder?) {
            service = (serviceBinder as BaseServiceK.LocalBinder).getService()
            service?.let {
                if (recordList.isNotEmpty()) {
                    presenter?.showMessage(getString(R.string.reading_update_data))
                }
                it.addRequests(recordList)
                it.onRequestResult = { request: ModbusRequest, result: Int, valueObj: Int ->
                    lifecycleScope.launch(Dispatchers.Main) {
                        // Results arrive from the service; refresh the steps on the main thread
                        stepAdapter.notifyDataSetChanged()
                        if ((service?.size ?: 0) == 0) {
                            presenter?.dismiss()
                        }
                    }
                    Unit
                }
            }
        }

        override fun onServiceDisconnected(componentName: ComponentName?) {
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_ips_set_value
    }

    override fun onBackPressed() {
        service?.let {
            if (it.pendingCount() > 0) {
                activityHelper.showCancelOk(getString(R.string.do_you_want_to_stop_the_set)) { confirmed: Boolean ->
                    if (confirmed) {
                        service?.clearAll()
                        service?.clearPending()
                        service?.onRequestResult = null
                        service = null
                        try {
                            unbindService(serviceConnection)
                        } catch (e: Exception) {
                        }
                        finish()
                    }
                }
                return
            }
        }
        if (presenter?.isShowing == true || activityHelper.isShowing) { //progress is showing
            onBackPressedDispatcher.onBackPressed()
            return
        }
        service?.clearAll()
        service?.onRequestResult = null
        service = null
        try {
            unbindService(serviceConnection)
        } catch (e: Exception) {
        }
        finish()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        shouldRequestPermissions()
        shouldCheckPermissions()
    }

    override fun shouldCheckPermissions(): Boolean {
        binding.titleText.text = intent.getStringExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ?: ""
        //now begin init value
        recordList.clear()
        ipsSetting?.items?.forEach { parentName: String ->
            MyApp.config?.optionLists?.find { it.name == parentName }?.let { finalItem: OptionList ->
                val slaveId = MyApp.slaveId
                val requests = arrayListOf<ModbusRequest>()
                val total = finalItem.endAddress - finalItem.startAddress + 1
                var offset = 0
                while (offset < total) {
                    // at most 96 registers per read request
                    val length = minOf(total - offset, 96)
                    val request = ReadRegistersRequest(finalItem.startAddress + offset, length, null, finalItem.name, 2000, 3000)
                    request.segment = finalItem
                    request.address = slaveId
                    requests.add(request)
                    offset += length
                }
                recordList.addAll(requests)
            }
        }

        if (service == null) {
            bindService(
                if (MyApp.currentToken == StringDecoder.decode(byteArrayOf(), byteArrayOf())) Intent(
                    this,
                    WifiCollectorServiceK::class.java
                )
                else if (MyApp.currentToken == StringDecoder.decode(byteArrayOf(), byteArrayOf())) Intent(this, WifiCollectorServiceK::class.java)
                else Intent(this, BluetoothServiceK::class.java), serviceConnection, Context.BIND_AUTO_CREATE
            )
        } else {
            if (recordList.isNotEmpty()) {
                presenter?.showMessage(getString(R.string.reading_update_data))
            }
            service?.appendRequests(recordList)
        }
        return true
    }

    override fun shouldRequestPermissions(): Boolean {
        binding.backButton.setOnClickListener {
            onBackPressed()
        }
        binding.rootLayout.setOnClickListener {
            onBackPressed()
        }

        ipsSetting = (MyApp.config?.namedItems?.get(StringDecoder.decode(byteArrayOf(), byteArrayOf())) as? SubDeviceItem)
        stepBeanList.clear()
        stepAdapter.notifyDataSetChanged()
        val stepArray = resources.getStringArray(R.array.ips_set_steps)
        stepArray.forEach { str: String ->
            stepBeanList.add(IPSStepSetBean(str))
        }
        //build element
        ipsSetting?.paramNames?.let { elementList: List<String> ->
            for(i in 2 until elementList.size step 2) {
                stepBeanList[i/2 - 1]?.let {
                    it.setParam1(MyApp.config?.registers?.get(elementList[i]))
                    it.setParam2(MyApp.config?.registers?.get(elementList[i + 1]))
                }
            }
        }

        binding.listView.layoutManager = LinearLayoutManager(this@ItalyIpsSetValueActivity, LinearLayoutManager.VERTICAL, false)
        binding.listView.adapter = stepAdapter

        val rootView = this@ItalyIpsSetValueActivity.window.decorView.rootView
        rootView.viewTreeObserver.addOnGlobalLayoutListener(LayoutHandler(rootView, this@ItalyIpsSetValueActivity))

        return true
    }

    override fun initData(): Boolean {
        return true
    }

    companion object {
        const val DEFAULT_RESULT = 0

    }
}
