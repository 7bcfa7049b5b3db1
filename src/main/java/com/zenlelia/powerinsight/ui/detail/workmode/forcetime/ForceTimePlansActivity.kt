/*
 * Shows a work mode's plans in a single tab and keeps them in step with the device.
 * shouldCheckPermissions splits each option list's inclusive register range into read requests of
 * at most 96 registers. It binds the Wi-Fi collector or Bluetooth service according to the current
 * token, and readPlans hands the whole list to that service. Each request comes back through
 * serviceListener, which fills the configured registers named by the request's option list. Once
 * the service's index reaches the last request, the plans are rebuilt by ElroBexLoader and posted
 * to the shared ElroBexViewModel for the tab's fragment. A successful write reopens the whole read
 * cycle; a failed write shows a dialog with its error code.
 */
package com.zenlelia.powerinsight.ui.detail.workmode.forcetime

import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.coroutine.DispatchCallback
import app.databinding.ActivityTabsBinding
import app.forcetime.listeners.ElroBexListFragment
import app.forcetime.listeners.ForceTimePlansClickListener
import app.message.ModbusReadFrame
import app.message.ModbusWriteMultipleFrame
import app.modbus.ModbusRequest
import app.modbus.ReadRegistersRequest
import app.modbus.WriteRegistersRequest
import app.model.NamedItem
import app.model.OptionList
import app.syvelor.ElroBexFragment
import app.ui.ElroBexLoader
import com.google.android.material.tabs.TabLayoutMediator
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.application.MyApp
import com.zenlelia.powerinsight.base.BaseWhiteActivity
import com.zenlelia.powerinsight.bean.ElroBexBean
import com.zenlelia.powerinsight.service.BaseServiceK
import com.zenlelia.powerinsight.service.BluetoothServiceK
import com.zenlelia.powerinsight.service.WifiCollectorServiceK
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import strings.StringDecoder
import viewmodel.ElroBexViewModel

/**
 * The plans of one work mode (opened from ChooseWorkModeActivity): reads the mode's plan registers (the option lists
 * it is given), lists the plans in its tab (self-use plans for mode 0, force-time plans for mode 1) through
 * ElroBexViewModel, and sends the plans' switches that the tab writes.
 */
class ForceTimePlansActivity : BaseWhiteActivity<ActivityTabsBinding>() {

    /**
     * Stays -1 until the intent is read; 0 selects the self-use tab, and any other value, -1
     * included, selects the force-time list.
     */
    @JvmField var mode = -1
    @JvmField var workModeSetting: NamedItem? = null
    /**
     * Each entry is a register range from start to end inclusive, plus a name; it is replaced only
     * when the intent carries a list.
     */
    @JvmField var planList = ArrayList<OptionList>()

    @JvmField val tabTitles = lazy { ArrayList<String>() }
    val fragments = ArrayList<Fragment>()

    val viewModel: ElroBexViewModel by lazy { ViewModelProvider(this).get(ElroBexViewModel::class.java) }
    var service: BaseServiceK? = null
    /**
     * Built once per shouldCheckPermissions and resent whole by readPlans, so the reply handler
     * can compare the service's index against its last position.
     */
    val requests = ArrayList<ModbusRequest>()

    private val serviceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            val connected = (binder as BaseServiceK.LocalBinder).service
            service = connected
            viewModel.service = connected
            // The listener is attached before the first read, so the first replies are not lost.
            connected.callback = serviceListener
            readPlans()
        }

        override fun onServiceDisconnected(name: ComponentName?) = Unit
    }

    // request, status (0 = done), error code
    val serviceListener: (ModbusRequest?, Int, Int) -> Unit = { request, status, code ->
        if (status == 0) {
            // Only registers that lie inside the range this request read are filled, from offset
            // address minus start. For a read of 96 values at 100, a register at 150 reads from
            // offset 50, and one at 196 is skipped because 96 is not below 96.
            if (request is ReadRegistersRequest) {
                request.session?.options?.forEach { name ->
                    val register = MyApp.config?.registers?.get(name)
                    if (register != null && register.address >= request.startAddress &&
                        register.address - request.startAddress < request.values.size
                    ) {
                        register.readFrom(request.values, register.address - request.startAddress)
                    }
                }
                // The batch is treated as finished only when the service's index reaches the last
                // request, so partial reads do not rebuild the list.
                if ((service?.currentIndex() ?: 0) >= requests.size - 1) {
                    service?.clearAll()
                    val plans = ArrayList<ElroBexBean>()
                    ElroBexLoader.loadChargePlans(plans, mode, this)
                    // postValue can be called from any thread, unlike setValue; the dialog, by
                    // contrast, is closed on the main thread.
                    viewModel.planList.postValue(plans)
                    lifecycleScope.launch(Dispatchers.Main) {
                        if (presenter.isShowing) presenter.dismiss()
                    }
                }
            } else if (request is WriteRegistersRequest || request is ModbusWriteMultipleFrame) {
                // After a write, the dialog is shown and every plan register is read again, so the
                // list matches the device.
                lifecycleScope.launch(Dispatchers.Main, block = ForceTimePlansCompleteDialog(this))
                readPlans()
            }
        } else if (request is WriteRegistersRequest || request is ModbusWriteMultipleFrame) {
            // The error code reported for the failed write goes to the dialog.
            lifecycleScope.launch(Dispatchers.Main, block = ForceTimePlansPowerDialog(this, code))
        } else if (request is ReadRegistersRequest || request is ModbusReadFrame) {
            // A failed read still closes the batch on the last request, but dismisses the progress
            // without rebuilding the plans.
            if ((service?.currentIndex() ?: 0) >= requests.size - 1) {
                service?.clearAll()
                lifecycleScope.launch(Dispatchers.Main) {
                    if (presenter.isShowing) presenter.dismiss()
                }
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_tabs

    override fun initData(): Boolean = true

    override fun shouldRequestPermissions(): Boolean {
        mode = intent.getIntExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), -1)
        @Suppress("UNCHECKED_CAST")
        (intent.getSerializableExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf())) as? ArrayList<OptionList>)
            ?.let { planList = it }
        workModeSetting = intent.getSerializableExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf())) as? NamedItem

        binding.backButton.setOnClickListener(ForceTimePlansClickListener(this, 0))
        binding.subtitleText.setOnClickListener(ForceTimePlansClickListener(this, 1))
        binding.titleText.text = workModeSetting?.description

        // Cleared first, so that running this again does not add a second tab.
        fragments.clear()
        tabTitles.value.clear()
        if (mode == 0) {
            fragments.add(ElroBexFragment())
            tabTitles.value.add(getString(R.string.sessionsButtonText))
        } else {
            fragments.add(ElroBexListFragment())
            tabTitles.value.add(getString(R.string.forceButtonText))
        }
        // The adapter hands back the fragment instances held in fragments, rather than creating
        // new ones.
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = fragments.size
            override fun createFragment(position: Int): Fragment = fragments[position]
        }
        TabLayoutMediator(binding.tabLayout, binding.viewPager, DispatchCallback(this)).attach()
        return true
    }

    override fun shouldCheckPermissions(): Boolean {
        requests.clear()
        planList.forEach { option ->
            val total = option.end - option.start + 1
            var offset = 0
            while (offset < total) {
                // A range is read in chunks of at most 96 registers. For example, start 0 and end
                // 199 give 200 registers, read as 96 at 0, 96 at 96 and 8 at 192.
                val count = minOf(total - offset, 96)
                requests.add(ReadRegistersRequest(option.start + offset, count, null, option.name, 2000, 3000).apply {
                    // The option list rides on the request, so the reply handler knows which
                    // register names to fill.
                    session = option
                    address = MyApp.shortFlag
                })
                offset += count
            }
        }
        // The service is bound only the first time; when it is already held, the plans are read
        // straight away.
        if (service == null) {
            val token = MyApp.currentToken
            // Either of two tokens selects the Wi-Fi collector service; any other token selects
            // Bluetooth.
            val intent = if (token == StringDecoder.decode(byteArrayOf(), byteArrayOf()) ||
                token == StringDecoder.decode(byteArrayOf(), byteArrayOf())
            ) {
                Intent(this, WifiCollectorServiceK::class.java)
            } else {
                Intent(this, BluetoothServiceK::class.java)
            }
            bindService(intent, serviceConnection, BIND_AUTO_CREATE)
        } else {
            readPlans()
        }
        return true
    }

    /** Reads the plan registers again (after a plan was edited or switched). */
    fun readPlans() {
        // Without option lists there is nothing to read, and no progress message is shown.
        if (requests.isEmpty()) return
        // The message is posted to the main thread because readPlans is also called from the
        // service listener.
        lifecycleScope.launch(Dispatchers.Main) {
            presenter.showMessage(getString(R.string.loading))
        }
        service?.setRequests(requests)
    }

    // Back from a plan's editor (which let go of the shared service): listen again and read the plans anew
    override fun onRestart() {
        super.onRestart()
        service?.callback = serviceListener
        readPlans()
    }

    override fun onBackPressed() {
        // While a progress or helper dialog is showing, back is left to the base handling.
        if (presenter.isShowing || activityHelper.isShowing) {
            super.onBackPressed()
        } else {
            // Otherwise the queue is cleared and the listener detached before unbinding.
            // unbindService throws when the connection is not bound, hence the catch.
            service?.clearAll()
            service?.callback = null
            service = null
            try {
                unbindService(serviceConnection)
            } catch (ignored: Exception) {
            }
            finish()
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
