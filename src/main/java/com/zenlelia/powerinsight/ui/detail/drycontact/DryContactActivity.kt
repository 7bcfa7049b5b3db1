/*
 * Shows a device's dry-contact settings as tabbed pages and polls their registers through a bound
 * collector service. shouldCheckPermissions gathers option lists from the app config and splits
 * each one into register-read requests. It then either binds a Wi-Fi or Bluetooth service or hands
 * the requests to the service it already holds. When a service connects, ServiceConnectionHandler
 * stores it, queues a single-register read and installs refreshCallback, which sends every
 * response to DryContactEventSuspend on the main dispatcher. stopServiceAndFinish is the shared
 * teardown used when leaving the screen.
 */
package com.zenlelia.powerinsight.ui.detail.drycontact

import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.material.tabs.TabLayoutMediator
import com.zenlelia.baselibrary.utils.LogUtils
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.application.MyApp
import com.zenlelia.powerinsight.base.BaseWhiteActivity
import com.zenlelia.powerinsight.bean.DeviceParamListItem
import com.zenlelia.powerinsight.service.BaseServiceK
import com.zenlelia.powerinsight.service.BluetoothServiceK
import com.zenlelia.powerinsight.service.WifiCollectorServiceK
import app.databinding.ActivityTabsBinding
import app.device.DryContact1Fragment
import app.device.DryContactClickListener
import app.device.DryContactPagerAdapter
import app.device.SendWriteRequestAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.modbus.ModbusRequest
import app.modbus.ReadRegistersRequest
import app.model.OptionList
import app.model.TextListVariant
import strings.StringDecoder
import app.ui2.LayoutHandler
import viewmodel.DeviceParamModel

class DryContactActivity : BaseWhiteActivity<ActivityTabsBinding>() {

    override fun getLayoutId() = R.layout.activity_tabs

    override fun initData() = true

    /**
     * Created in shouldCheckPermissions, which must run before anything reads it. It receives
     * deviceSettings and the param list built from config registers.
     */
    lateinit var viewModel: DeviceParamModel
    /**
     * Read requests built from selectedItems. They are handed to the service when it is already
     * bound.
     */
    val pollRequests = arrayListOf<ModbusRequest>()
    val fragments = arrayListOf<DryContact1Fragment>()
    var pageCount = 0
    val tabTitles = arrayListOf<String>()
    private val selectedItems = arrayListOf<OptionList>()
    /** The labels of the registers whose write failed, comma separated. */
    val textBuilder = StringBuilder()
    /**
     * Null until onServiceConnected stores the binder's service, and reset to null by
     * stopServiceAndFinish. shouldCheckPermissions uses this to choose between binding and
     * reusing.
     */
    var service: BaseServiceK? = null
    /** The error code of the last failed write. */
    var lastRequestId = 0
    private val serviceConnection = ServiceConnectionHandler(this)
    /**
     * Drops responses whose request is null. The code and length are forwarded unchanged, and
     * DryContactEventSuspend runs on the main dispatcher whatever thread the service calls from.
     */
    private val refreshCallback: (ModbusRequest?, Int, Int) -> Unit = { req, code, len ->
        LogUtils.e(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        lifecycleScope.launch(Dispatchers.Main) {
            if (req != null) DryContactEventSuspend(code, req, this@DryContactActivity, len)
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Builds one page and one tab title per pageCount, so pageCount must be set first. A value of
     * zero or less shows a dialog whose OK closes the activity instead. For example, a pageCount
     * of 2 yields titles with suffixes 1 and 2.
     */
    fun initializeFragments() {
        fragments.clear()
        tabTitles.clear()
        val count = pageCount
        if (count <= 0) {
            activityHelper.showOkOnly(getString(R.string.device_not_support_this_feature)) { finish() }
            return
        }
        for (i in 0 until count) {
            fragments.add(
                createFragmentWithArguments(i, pageCount)
            )
            tabTitles.add(getString(R.string.dry_contact) + (i + 1))
        }
        for (f in fragments) {
            // Each page gets its own SendWriteRequestAction bound to this activity.
            f.pendingCallback = SendWriteRequestAction(this)
        }
        binding.apply {
            viewPager.adapter = DryContactPagerAdapter(this@DryContactActivity)
            // Keeping every page alive stops the pager from recreating fragments and losing their
            // state.
            viewPager.offscreenPageLimit = fragments.size
            // Swiping is disabled, so pages change only through the tabs.
            viewPager.isUserInputEnabled = false
            TabLayoutMediator(
                tabLayout, viewPager, true, true
            ) { tab, position ->
                tab.text = tabTitles[position]
            }.attach()
        }
    }

    /**
     * The page index and the total count go into the fragment's arguments so they survive fragment
     * recreation.
     */
    private fun createFragmentWithArguments(index: Int, total: Int): DryContact1Fragment {
        return DryContact1Fragment().apply {
            arguments = Bundle().apply {
                putInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), index)
                putInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), total)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request 250 returning defaultRequestCode passes its result on and closes this
        // screen.
        if (requestCode == 250 && resultCode == defaultRequestCode) {
            setResult(resultCode)
            finish()
        }
    }

    /**
     * Wires the back and title clicks to DryContactClickListener with indices 0 and 1. It also
     * attaches a global layout listener to the window's root view.
     */
    override fun shouldRequestPermissions(): Boolean {
        binding.apply {
            backButton.setOnClickListener(
                DryContactClickListener(this@DryContactActivity, DEFAULT_INDEX)
            )
            titleText.setOnClickListener(
                DryContactClickListener(this@DryContactActivity, 1)
            )
            val rootView = window.decorView.rootView
            rootView.viewTreeObserver.addOnGlobalLayoutListener(
                LayoutHandler(rootView, this@DryContactActivity)
            )
        }
        return true
    }

    /**
     * A new intent re-runs both setup steps. With a service already bound, this only replaces its
     * requests.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        shouldRequestPermissions()
        shouldCheckPermissions()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onBackPressed() {
        // A nonzero service size asks for confirmation, and only a positive answer tears down.
        // With the presenter or helper dialog showing, the default back handling runs instead.
        if ((service?.size ?: 0) > 0) {
            activityHelper.showCancelOk(getString(R.string.task_in_progress)) {
                if (it) {
                    stopServiceAndFinish()
                }
            }
        } else if (presenter.isShowing || activityHelper.isShowing) {
            super.onBackPressed()
        } else {
            stopServiceAndFinish()
        }
    }

    override fun shouldCheckPermissions(): Boolean {
        viewModel = ViewModelProvider(this).get(
            DeviceParamModel::class.java
        )
        pollRequests.clear()
        (MyApp.config?.namedItems?.get(StringDecoder.decode(byteArrayOf(), byteArrayOf())) as? TextListVariant)?.let {
            it.tags.takeIf { list -> list.isNotEmpty() }?.let {
                viewModel.deviceSettings = MyApp.config?.registers?.get(it[0])
            }
            it.items?.forEach {
                MyApp.config?.optionLists?.firstOrNull { itItem ->
                    itItem.name == it
                }?.let {
                    selectedItems.add(it)
                }
            }
        }
        (MyApp.config?.namedItems?.get(StringDecoder.decode(byteArrayOf(), byteArrayOf())) as? TextListVariant)?.let {
            it.items?.forEach {
                MyApp.config?.optionLists?.firstOrNull { itItem ->
                    itItem.name == it
                }?.let {
                    selectedItems.add(it)
                }
            }
        }
        (MyApp.config?.namedItems?.get(StringDecoder.decode(byteArrayOf(), byteArrayOf())) as? TextListVariant)?.let {
            it.items?.forEach {
                MyApp.config?.optionLists?.firstOrNull { itItem ->
                    itItem.name == it
                }?.let {
                    selectedItems.add(it)
                }
            }
        }
        selectedItems.forEach {
            pollRequests.addAll(
                ArrayList<ModbusRequest>().apply {
                    // split the register range into reads of at most 96 registers
                    val mxRegisterCount = 96
                    // The range is inclusive. For start 100 and end 299, count is 200, giving
                    // reads of 96 registers at 100, 96 at 196 and 8 at 292.
                    val count = it.end - it.start + 1
                    var i = 0
                    while (i < count) {
                        var size = count - i
                        if (size > mxRegisterCount) {
                            size = mxRegisterCount
                        }
                        add(
                            ReadRegistersRequest(
                                it.start + i, size, null, it.name, 2000, 3000
                            ).apply {
                                session = it
                                address = MyApp.shortFlag
                            }
                        )
                        i += size
                    }
                }
            )
        }
        // Every request is retried once except the final one, which gets no retry.
        pollRequests.forEach { it.retries = 1 }
        pollRequests.last().retries = 0
        (MyApp.config?.namedItems?.get(StringDecoder.decode(byteArrayOf(), byteArrayOf()))?.tags)?.forEach {
            MyApp.config?.registers?.get(it)?.let {
                viewModel.paramList.add(DeviceParamListItem(it))
            }
        }
        if (service == null) {
            val currToken = MyApp.currentToken
            // The token decides the transport: a match with either value binds
            // WifiCollectorServiceK, and anything else binds BluetoothServiceK.
            val local = currToken == StringDecoder.decode(byteArrayOf(), byteArrayOf()) ||
                    currToken == StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val intent = if (local) {
                Intent(this, WifiCollectorServiceK::class.java)
            } else {
                Intent(this, BluetoothServiceK::class.java)
            }
            // BIND_AUTO_CREATE starts the service if needed. Requests are sent only once
            // onServiceConnected runs.
            bindService(intent, serviceConnection, BIND_AUTO_CREATE)
        } else {
            presenter?.apply {
                showMessage(getString(R.string.data_loading))
            }
            service?.setRequests(pollRequests)
        }
        return true
    }

    /**
     * Clears and disconnects the service and removes its callback so later responses no longer
     * reach this activity. Unbinding is wrapped in a try because Android throws when the
     * connection is not bound.
     */
    fun stopServiceAndFinish() {
        service?.clearAll()
        service?.disconnect()
        service?.callback = null
        service = null
        try {
            unbindService(serviceConnection)
        } catch (_: Exception) {

        }
        finish()
    }

    class ServiceConnectionHandler(
        private val outer: DryContactActivity
    ) : ServiceConnection {
        override fun onServiceConnected(cls: ComponentName, service: IBinder) {
            // The binder is cast to BaseServiceK.LocalBinder, which fails for any other binder
            // type.
            outer.service = (service as BaseServiceK.LocalBinder).service
            val connectedService = outer.service
            if (connectedService != null) {
                outer.presenter?.apply {
                    showMessage(outer.getString(R.string.data_loading))
                }
                // The first request after connecting is a single read of register 30431 rather
                // than pollRequests.
                val req: ModbusRequest = ReadRegistersRequest(
                    30431,
                    1,
                    null,
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    2000,
                    3000
                )
                req.address = MyApp.shortFlag
                outer.service?.setRequests(arrayListOf(req))
                connectedService.callback = outer.refreshCallback
                // created here but never invoked
                val closeAction = {
                    try {
                        outer.unbindService(this)
                    } catch (_: Exception) {

                    }
                    outer.setResult(outer.defaultRequestCode)
                    outer.finish()
                }
            }
        }

        /**
         * Only logs the disconnect and leaves outer.service holding the old reference.
         */
        override fun onServiceDisconnected(cls: ComponentName) {
            LogUtils.e(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
    }
}
