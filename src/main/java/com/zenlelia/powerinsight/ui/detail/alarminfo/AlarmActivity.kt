/*
 * Runs an alarm screen that reads inverter registers over a bound Wi-Fi collector or Bluetooth
 * service and shows the results in two tabs. Setup queues reads for a primary and a secondary
 * register from `MyApp.config`, binds the service chosen by `MyApp.currentToken`, and passes it
 * the queue. The service reports each request through `serviceCallback`. When the secondary value
 * arrives, its text picks a named option list whose register ranges are split into reads and
 * queued. Later results are spread into the config's registers, and the progress dialog closes
 * once the service index reaches the last queued request.
 */
package com.zenlelia.powerinsight.ui.detail.alarminfo

import alarminfo.AlarmInfoFragment2
import alarminfo.AlarmTabTitleUpdater
import alarminfo.BatteryAlarmFragment
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.databinding.TabPagerBinding3
import app.listener.ClickDispatcher
import app.model.RegisterItem
import app.model.StringListAlt
import app.inverter.detail.SegmentListFactory
import app.message.ModbusReadFrame
import app.modbus.ModbusRequest
import app.modbus.ReadRegistersRequest
import viewmodel.ElroBexViewModel
import strings.StringDecoder
import com.google.android.material.tabs.TabLayoutMediator
import com.zenlelia.baselibrary.utils.LogUtils
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.application.MyApp
import com.zenlelia.powerinsight.base.BaseWhiteActivity
import com.zenlelia.powerinsight.service.BaseServiceK
import com.zenlelia.powerinsight.service.BluetoothServiceK
import com.zenlelia.powerinsight.service.WifiCollectorServiceK

class AlarmActivity : BaseWhiteActivity<TabPagerBinding3>() {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    private lateinit var viewModel: ElroBexViewModel

    // 存放选中的寄存器项
    private val selectedItems by lazy { arrayListOf<ModbusRequest>() }

    /**
     * Both items are assigned only during setup, from config registers under decoded keys. The
     * callback and the first fragment's arguments require them to be set.
     */
    private lateinit var primaryItem: RegisterItem // 选中的寄存项
    private lateinit var secondaryItem: RegisterItem
    /**
     * Stays null until `onServiceConnected`, and is reset to null on the final back press.
     * `onResume` and setup check it to decide between re-queuing and binding.
     */
    private var service: BaseServiceK? = null

    /**
     * Only flag 0 reads values into register items; any other flag only runs the check that closes
     * the dialog when finished.
     */
    private val serviceCallback: (ModbusRequest?, Int, Int) -> Unit = { request, flag, index->
        LogUtils.i(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + flag)
        when (flag) {
            0 -> {
                if (request is ReadRegistersRequest) {

                    // Requests are matched to items by name, so the secondary read is recognized
                    // before the primary and session-based reads.
                    if (secondaryItem.name == request.name) {
                        secondaryItem.readFrom(request.values, 0)
                        var deviceModel = secondaryItem.getValueText()
                        LogUtils.i(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + deviceModel)
                        // Clears the queue and seeds it with one fresh read of a decoded-key
                        // register, addressed to `MyApp.shortFlag`. The option-list reads below
                        // are appended after it.
                        selectedItems.clear()
                        MyApp.config?.registers?.get(StringDecoder.decode(byteArrayOf(), byteArrayOf()))?.let {
                            val localRequest=ReadRegistersRequest(it.address, it.getRegisterCount(), null, it.name, 2000, 3000)
                            localRequest.address = MyApp.shortFlag
                            selectedItems.add(localRequest)
                        }
                        // A null value text yields no config, so nothing is appended. Two specific
                        // decoded values each select their own named item, and every other value
                        // falls back to a third.
                        val config: StringListAlt? = when (deviceModel) {
                            null -> null

                            StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                                MyApp.config?.namedItems?.get(StringDecoder.decode(byteArrayOf(), byteArrayOf())) as? StringListAlt
                            }

                            StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                                MyApp.config?.namedItems?.get(StringDecoder.decode(byteArrayOf(), byteArrayOf())) as? StringListAlt
                            }

                            else -> {
                                MyApp.config?.namedItems?.get(StringDecoder.decode(byteArrayOf(), byteArrayOf())) as? StringListAlt
                            }
                        }
                        config?.let { options ->
                            val models = ArrayList<String>().apply {
                                // A null `items` list becomes empty. In that case only the seed
                                // read is queued.
                                addAll(options.items ?: arrayListOf())
                            }
                            // The set keeps each option-list name from being queued twice in one
                            // pass, even if the model list repeats a name.
                            val optionsSet = LinkedHashSet<String>()
                            models.forEach { modelName ->
                                MyApp.config!!.optionLists.let { optionLists ->
                                    optionLists.forEach { optionLists ->
                                        if (modelName == optionLists.name) {
                                            val added = optionsSet.add(modelName)
                                            if (added) {
                                                LogUtils.i(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + selectedItems.size)
                                                val address=MyApp.shortFlag
                                                var maxSegment = 96  // 每次最多读取的寄存器数量
                                                @Suppress("UNCHECKED_CAST")
                                                val sessions = SegmentListFactory.newSegmentList(
                                                    byteArrayOf(), byteArrayOf(), optionLists
                                                ) as ArrayList<ModbusRequest>
                                                // Both `start` and `end` are inclusive. For start
                                                // 100 and end 299, totalCount is 200, and the loop
                                                // creates reads at 100 (96 registers), 196 (96) and
                                                // 292 (8).
                                                val totalCount =optionLists.end-optionLists.start+1
                                                var pos = 0
                                                while (pos < totalCount) {

                                                    var take = totalCount - pos
                                                    if (take > maxSegment) {
                                                        take = maxSegment
                                                    }

                                                    val localRequest = ReadRegistersRequest(
                                                        optionLists.start+pos,
                                                        take,
                                                        null,
                                                        optionLists.name,
                                                        2000,
                                                        3000
                                                    )
                                                    // Tagging the read with its option list lets the
                                                    // later callback branch find which register names to
                                                    // fill from the response.
                                                    localRequest.session=optionLists
                                                    localRequest.address = address

                                                    sessions.add(localRequest)
                                                    pos += take
                                                }
                                                selectedItems.addAll(sessions)

                                                LogUtils.i(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + sessions)
                                            }

                                            return@forEach
                                        }

                                    }

                                }
                            }
                                // This runs only when a config was found, and it sends the whole
                                // rebuilt queue, seed read included.
                                service?.appendRequests(selectedItems)
                        }
                    } else if (primaryItem.name == request.name) {
                        primaryItem.readFrom(request.values, 0)
                    }else{
                        // For chunked reads, each named register at or above the request start
                        // reads from its own offset. A register at 200 in a read starting at 196
                        // reads from offset 4. Registers below the start are skipped.
                        request.session?.options?.let { optionList ->
                            LogUtils.i(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + optionList.size)
                            optionList.forEach { registerName ->
                                MyApp.config?.registers?.get(registerName)?.let { registerItem ->
                                    if (registerItem.address>=request.startAddress) {
                                        registerItem.readFrom(request.values, registerItem.address-request.startAddress)

                                    }

                                }
                            }
                        }

                        // Closes the dialog once the service index reaches the last queued entry.
                        // With 5 queued requests, index 4 dismisses it. A null service counts as
                        // index 0.
                        if((service?.currentIndex() ?: 0) >= selectedItems.size-1 ){
                            if (presenter.isShowing)
                                presenter.dismiss()
                        }
                    }
                }

            }

            else -> {
                // The same completion check runs for non-zero flags, so the dialog still closes
                // when the final request does not report flag 0.
                if (request is ReadRegistersRequest||request is ModbusReadFrame) {
                    if((service?.currentIndex() ?: 0) >= selectedItems.size-1 ){
                        if (presenter.isShowing)
                            presenter.dismiss()
                    }

                }
            }
        }
    }

    private val fragments by lazy { arrayListOf<Fragment>() }
    /**
     * Titles are in the same order as the fragments: on-site problems first, battery second.
     */
    val tabTitles by lazy { arrayListOf<String>(getString(R.string.label_problem_on_site), getString(R.string.label_battery)) }
    override fun getLayoutId() = R.layout.tab_pager

    override fun initData() = true

    /**
     * Wires the back button and always returns true.
     */
    override fun shouldRequestPermissions(): Boolean {
        binding.backButton.setOnClickListener(ClickDispatcher(this))
        return true
    }


    /**
     * Does the activity's real setup: view model, initial reads, service binding, pager and tab
     * observers. `onNewIntent` runs it again.
     */
    override fun shouldCheckPermissions(): Boolean {
        viewModel =ViewModelProvider(this)[ElroBexViewModel::class.java]
        selectedItems.clear()
        MyApp.config?.let { config ->
            config.registers?.let { registers ->
                registers[StringDecoder.decode(byteArrayOf(), byteArrayOf())]?.let {
                    primaryItem = it
                    var localRequest=ReadRegistersRequest(it.address, it.getRegisterCount(), null, it.name, 2000, 3000)
                    localRequest.address = MyApp.shortFlag
                    selectedItems.add(localRequest)
                }

                registers[StringDecoder.decode(byteArrayOf(), byteArrayOf())]?.let {
                    secondaryItem = it
                    var localRequest=ReadRegistersRequest(it.address, it.getRegisterCount(), null, it.name, 2000, 3000)
                    localRequest.address = MyApp.shortFlag
                    selectedItems.add(localRequest)
                }
            }
        }
        // The first call binds the service, and queuing waits for `onServiceConnected`. If a
        // service is already bound, the new queue is sent to it directly.
        if (service == null) {
            val intent =
                when (MyApp.currentToken) {
                    // Two decoded token values select the Wi-Fi collector service. Any other
                    // token, null included, selects Bluetooth.
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                        Intent(this, WifiCollectorServiceK::class.java)
                    }

                    else -> {
                        Intent(this, BluetoothServiceK::class.java)
                    }
                }
            bindService(intent, serviceConnection, BIND_AUTO_CREATE)
        } else {
            presenter.showMessage(getString(R.string.current_is_communicating))

            service?.let { service ->
                service.appendRequests(selectedItems)
            }

        }
        fragments.add(AlarmInfoFragment2().apply {
            arguments = Bundle().apply {
                // Passes the primary register item to the first tab as a serializable argument.
                putSerializable(StringDecoder.decode(byteArrayOf(), byteArrayOf()),primaryItem)
            }
        })
        fragments.add( BatteryAlarmFragment().apply {
            arguments = Bundle()
        })
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = fragments.size

            override fun createFragment(position: Int) = fragments[position]
        }

        // Setting the limit to the page count keeps both tab fragments alive while the user
        // switches between them.
        binding.viewPager.offscreenPageLimit = fragments.size
        TabLayoutMediator(binding.tabLayout, binding.viewPager, true, true, AlarmTabTitleUpdater(this, 0)).attach()


        // The same updater class serves as tab configurator (0) and as observer for count (1) and
        // progress (2) data.
        viewModel.countLiveData?.observe(this, AlarmTabTitleUpdater(this, 1))
        viewModel.progressLiveData?.observe(this, AlarmTabTitleUpdater(this, 2))
        return true
    }

    override fun onResume() {
        super.onResume()
        // On the first start `service` is still null here, so the queue is sent only once, by
        // `onServiceConnected`. On later resumes the callback is re-attached and the queue
        // re-sent.
        if (service != null) {
            LogUtils.i(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            service?.let { service ->
                service.callback = serviceCallback
                if (selectedItems.size > 0) {
                    presenter.showMessage(getString(R.string.current_is_communicating))
                    service.appendRequests(selectedItems)
                }
            }
        }
    }

    override fun onBackPressed() {
        // The first back press only closes any visible dialog. A later press stops communication
        // and leaves the screen.
        if ((presenter.isShowing) or (activityHelper.isShowing)) {
            presenter.dismiss()
            activityHelper.dismiss()
        } else {
            // Clears pending requests and detaches the callback before unbinding, so no result
            // reaches the finished activity.
            service?.clearAll()
            service?.callback = null
            service=null
            try {
                // `unbindService` throws if the connection is not bound, so the exception is
                // swallowed.
                unbindService(serviceConnection)
            } catch (_: Exception) {
            }
            finish()
        }
    }

    override fun onNewIntent(newIntent: Intent) {
        super.onNewIntent(newIntent)
        binding.backButton.setOnClickListener(ClickDispatcher(this))
        shouldCheckPermissions()
    }

    private val serviceConnection = ServiceCallbacks()
    private inner class ServiceCallbacks : android.content.ServiceConnection {
        override fun onServiceConnected(className: android.content.ComponentName, service: android.os.IBinder) {
            // The binder is assumed to be the service's `LocalBinder`. Any other binder type
            // throws a `ClassCastException` here.
            this@AlarmActivity.service = (service as BaseServiceK.LocalBinder).service
            val session = this@AlarmActivity.service
            if (session != null) {
                presenter.showMessage(getString(R.string.current_is_communicating))
                // The view model gets the same service instance, then the queued reads are sent
                // and the callback is attached.
                viewModel.service=session
                session.appendRequests(selectedItems)
                session.callback = serviceCallback
                {
                    try {
                        unbindService(this)
                    } catch (_: Exception) {
                    }
                    setResult(defaultRequestCode)
                    finish()
                }
            }
        }

        override fun onServiceDisconnected(arg0: android.content.ComponentName) {
            LogUtils.i(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
    }

}
