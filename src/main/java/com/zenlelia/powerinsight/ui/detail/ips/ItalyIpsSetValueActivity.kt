/*
 * Shows a list of IPS setting steps and reads their register values from a device through a bound
 * data-collection service. shouldRequestPermissions builds the steps from a string array and
 * attaches two register definitions from the config to each step. shouldCheckPermissions then
 * turns the configured option lists into chunked Modbus read requests and queues them on the
 * service, binding it first if needed. Each result comes back through the service callback, is
 * handled on the main thread and refreshes the list, and the progress message closes once the
 * service queue is empty.
 */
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
import app.model.StringListValue
import app.modbus.ModbusRequest
import app.modbus.ReadRegistersRequest
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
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
    private val binding3 by lazy { QMUITipDialog.Builder(this@ItalyIpsSetValueActivity).setIconType(QMUITipDialog.Builder.ICON_TYPE_SUCCESS).setTipWord(getString(R.string.dialog_title_set_success)).create() }
    val dialogHelper by lazy { NumberInputDialog(this@ItalyIpsSetValueActivity) }
    /**
     * Read requests for every configured option list, rebuilt on each shouldCheckPermissions call
     * and handed to the service as one batch.
     */
    val recordList by lazy { arrayListOf<ModbusRequest>() }
    val tempList = lazy { arrayListOf<ModbusRequest>() }
    val stepBeans by lazy { arrayListOf<IPSStepSetBean>() }
    private val stepAdapter by lazy { IpsStepSetAdapter(stepBeans, this@ItalyIpsSetValueActivity) }
    val stringBuilder = lazy { StringBuilder() }

    var ipsSetting: StringListValue? = null
    var pendingStep = 0
    /**
     * Set once the binder connects and nulled on back navigation, so while it is null the next
     * shouldCheckPermissions call binds again.
     */
    var service: BaseServiceK? = null
    private val serviceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName?, serviceBinder: IBinder?) {
            // The binder must be a BaseServiceK.LocalBinder; any other binder type throws
            // ClassCastException here.
            service = (serviceBinder as BaseServiceK.LocalBinder).service
            service?.let {
                // Binding is asynchronous, so requests built in shouldCheckPermissions before the
                // connection existed are queued here instead.
                if (recordList.isNotEmpty()) {
                    presenter?.showMessage(getString(R.string.reading_update_data))
                }
                it.appendRequests(recordList)
                // The service calls this for each finished request; work moves to the main thread
                // because the adapter and the progress dialog must be touched there, and the
                // lambda ends in Unit because launch returns a Job.
                it.callback = { request: ModbusRequest?, result: Int, valueObj: Int ->
                    lifecycleScope.launch(Dispatchers.Main) {
                        // A null request skips the per-result handler but still refreshes the list
                        // and checks whether the queue has drained.
                        if (request != null) ItalyIpsSetValueCoroutine(result, request, this@ItalyIpsSetValueActivity, valueObj)()
                        // Results arrive from the service; refresh the steps on the main thread
                        stepAdapter.notifyDataSetChanged()
                        // The progress message shown when requests were queued stays up until the
                        // service reports no remaining requests.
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
            // With requests still queued the user must confirm; confirming clears queued and
            // pending requests and detaches the callback, so no late result reaches the finishing
            // activity.
            if (it.size > 0) {
                activityHelper.showCancelOk(getString(R.string.do_you_want_to_stop_the_set)) { confirmed: Boolean ->
                    if (confirmed) {
                        service?.clearAll()
                        service?.clearPending()
                        service?.callback = null
                        service = null
                        try {
                            // unbindService throws when the connection is not registered, for
                            // example if binding never happened, so the failure is ignored and
                            // finishing goes on.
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
            // Leaves through the default back handling without clearing the service or unbinding.
            onBackPressedDispatcher.onBackPressed()
            return
        }
        service?.clearAll()
        service?.callback = null
        service = null
        try {
            unbindService(serviceConnection)
        } catch (e: Exception) {
        }
        finish()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Re-runs both setup steps in this order, because shouldRequestPermissions sets
        // ipsSetting, which shouldCheckPermissions reads to build the requests.
        shouldRequestPermissions()
        shouldCheckPermissions()
    }

    override fun shouldCheckPermissions(): Boolean {
        binding.titleText.text = intent.getStringExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ?: ""
        //now begin init value
        recordList.clear()
        // Each item names an option list in the config; a name with no matching list adds no
        // requests.
        ipsSetting?.items?.forEach { parentName: String ->
            MyApp.config?.optionLists?.find { it.name == parentName }?.let { finalItem: OptionList ->
                val slaveId = MyApp.shortFlag
                val requests = arrayListOf<ModbusRequest>()
                // Splits the inclusive register range into reads of at most 96 registers. For
                // start 100 and end 299 the total is 200, so the requests start at 100 (96), 196
                // (96) and 292 (8). An end below start gives no requests.
                val total = finalItem.end - finalItem.start + 1
                var offset = 0
                while (offset < total) {
                    // at most 96 registers per read request
                    val length = minOf(total - offset, 96)
                    val request = ReadRegistersRequest(finalItem.start + offset, length, null, finalItem.name, 2000, 3000)
                    // The option list travels with the request as its session, and the slave
                    // address comes from MyApp.shortFlag.
                    request.session = finalItem
                    request.address = slaveId
                    requests.add(request)
                    offset += length
                }
                recordList.addAll(requests)
            }
        }

        // Only the first call binds; later calls reuse the connected service and queue the new
        // batch directly.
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

        ipsSetting = (MyApp.config?.namedItems?.get(StringDecoder.decode(byteArrayOf(), byteArrayOf())) as? StringListValue)
        // Clearing before the rebuild keeps the steps from doubling when setup runs again from
        // onNewIntent.
        stepBeans.clear()
        stepAdapter.notifyDataSetChanged()
        val stepArray = resources.getStringArray(R.array.ips_set_steps)
        stepArray.forEach { str: String ->
            stepBeans.add(IPSStepSetBean(str))
        }
        //build element
        ipsSetting?.tags?.let { elementList: List<String> ->
            for(i in 2 until elementList.size step 2) {
                // Tags are read in pairs from index 2, and pair k goes to step k-1: tags 2 and 3
                // fill step 0, and tags 4 and 5 fill step 1. An odd tag count, or more pairs than
                // steps, throws IndexOutOfBoundsException.
                stepBeans[i/2 - 1].let {
                    it.param1 = MyApp.config?.registers?.get(elementList[i])
                    it.param2 = MyApp.config?.registers?.get(elementList[i + 1])
                }
            }
        }

        binding.listView.layoutManager = LinearLayoutManager(this@ItalyIpsSetValueActivity, LinearLayoutManager.VERTICAL, false)
        binding.listView.adapter = stepAdapter

        val rootView = this@ItalyIpsSetValueActivity.window.decorView.rootView
        rootView.viewTreeObserver.addOnGlobalLayoutListener(LayoutHandler(rootView, this@ItalyIpsSetValueActivity))

        return true
    }

    /**
     * Does nothing; all setup happens in shouldRequestPermissions and shouldCheckPermissions.
     */
    override fun initData(): Boolean {
        return true
    }

    companion object {
        const val DEFAULT_RESULT = 0

    }
}
