/*
 * Hosts a device detail screen with three fragments in a pager switched from a bottom navigation
 * bar, and queues register read and write requests on a bound Bluetooth service.
 * shouldCheckPermissions builds the pages and observers, then finds the configuration text for the
 * serial number and passes it to ConfigModel.loadConfig. When the service connects, reads for
 * matching scanned items are queued and writeCallback is attached; service answers come back
 * through writeCallback to InverterDetailEventHandler2 on the main thread. selectInverterGroup
 * collects chunked reads in pendingRequests, which onResume and applyDeviceStatus submit. Register
 * changes reach countLiveData and resultCode through two property-changed callbacks, and the
 * requests built here take MyApp.shortFlag as their address.
 */
package com.zenlelia.powerinsight.ui.detail

import strings.StringDecoder

import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.os.Build
import android.os.IBinder
import android.view.View
import androidx.databinding.Observable
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import blemanager.ConnectionManager
import app.elrobex.ElroBexFragment
import com.zenlelia.powerinsight.application.MyApp
import com.zenlelia.powerinsight.base.BaseWhiteActivity
import com.zenlelia.powerinsight.service.BaseServiceK
import com.zenlelia.powerinsight.service.BluetoothServiceK
import com.tencent.mmkv.MMKV
import app.beans.ConfigParser
import app.databinding.MainTabsBinding2
import app.welmero.fragment.DeviceMessageFragment
import app.login.callback.MessageHelper
import app.inverter.detail.InverterDetailObserver
import app.inverter.detail.SegmentListFactory
import app.inverter.InverterFunctionFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.listener.ClickDispatcher
import app.modbus.ModbusRequest
import app.modbus.ReadRegistersRequest
import app.modbus.WriteRegistersRequest
import app.model.AlarmViewModel
import app.model.FixedStringRecord
import app.model.NamedItem
import app.model.StringListValue
import app.model.RegisterItem
import app.model.StringListAlt
import org.greenrobot.eventbus.EventBus
import app.dialog2.NumberInputDialog
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import util.setTextColorRes
import viewmodel.ElroBexViewModel
import viewmodel.ConfigModel
import com.zenlelia.powerinsight.R

/**
 * Several local vals reuse the names of fields, for example bluetoothService in onResume, so the
 * shadowing warning is suppressed for the class.
 */
@Suppress("NAME_SHADOWING")
class InverterDetailActivityNew : BaseWhiteActivity<MainTabsBinding2>() {
    /**
     * Receives the bound service and carries the count, result code and message values this
     * activity publishes.
     */
    lateinit var detailViewModel: ElroBexViewModel
    /**
     * Parses the configuration text in loadConfig and exposes config, alarmConfig and
     * loadingResult, which are observed in shouldCheckPermissions.
     */
    lateinit var listViewModel: ConfigModel

    companion object {
        const val FIRST_TAB_INDEX = 0
    }

    override fun getLayoutId(): Int {
        return R.layout.main_tabs
    }

    /**
     * Register store used by the callbacks and request builders; onBackPressed reads it outside
     * any try, so it must be assigned before the user presses back.
     */
    lateinit var deviceDataStore: AlarmViewModel
    /**
     * Key for the configuration lookup; calling toString on a null String? gives the text "null",
     * so a missing extra becomes that key.
     */
    lateinit var serialNumber: String
    /**
     * Its tags list, in order, the register keys that sendWriteRequest packs into one write.
     */
    @JvmField
    var selectedDevice: NamedItem? = null
    /**
     * Set to the matching scanned record when the service connects.
     */
    var connectedDevice: FixedStringRecord? = null
    @JvmField
    var bluetoothService: BaseServiceK? = null
    @JvmField
    var lastDevice: RegisterItem? = null
    /**
     * Its items are searched by name in onServiceConnected and addSelectedDeviceToRequests, so it
     * must be assigned before either runs.
     */
    lateinit var scannedDevices: ConfigParser

    @JvmField
    var deviceCandidate: RegisterItem? = null
    /**
     * Group chosen in selectInverterGroup; its items name the registers that are read and counted,
     * and its first item is the one whose changes are watched.
     */
    var currentInverter: StringListAlt? = null
    /**
     * When a result arrives for this request code with resultCode equal to defaultRequestCode,
     * that code is passed on to the caller and the screen closes.
     */
    val REQUEST_CODE_DETAIL = 0x000000FA
    /**
     * When a result arrives for this request code with -1 (RESULT_OK), the screen closes without
     * setting its own result.
     */
    val REQUEST_CODE_SCAN = 0x000000FB
    /**
     * Starts at 4 and is replaced by the intent extra in initData; it is passed to each fragment
     * and to loadConfig.
     */
    var selectedTab = 4
    var shortValues: ArrayList<Short> = ArrayList()
    /**
     * Filled once in shouldCheckPermissions; the pager adapter serves its size and items.
     */
    val fragments: ArrayList<Fragment> by lazy {
        ArrayList()
    }
    val deviceKeys: ArrayList<String> by lazy {
        ArrayList()
    }
    /**
     * Read requests collected by selectInverterGroup and addSelectedDeviceToRequests. onResume and
     * applyDeviceStatus hand the whole list to the service, and no method in this class removes
     * entries from it.
     */
    val pendingRequests: ArrayList<ModbusRequest> by lazy {
        ArrayList()
    }
    /**
     * Launching on Dispatchers.Main keeps the handler on the UI thread whatever thread the service
     * calls from, and lifecycleScope cancels launches still pending when the activity is
     * destroyed.
     */
    val writeCallback: (ModbusRequest?, Int, Int) -> Unit = { request, status, code ->
        lifecycleScope.launch(Dispatchers.Main) {
            // The service answered a request (status 0 = done); handle it on the main thread
            InverterDetailEventHandler2(status, request, this@InverterDetailActivityNew, code).handle()
        }
    }

    /**
     * Wires the menu button, disables the backup button and reads the starting tab, which defaults
     * to 4 when the extra is absent.
     */
    override fun initData(): Boolean {
        val imageView = binding.menuButton
        imageView.setOnClickListener(ClickDispatcher(this))
        binding.backupButton.isClickable = false

        selectedTab = intent.getIntExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 4)
        // A null tint list makes the navigation icons keep their own colors instead of a shared
        // tint.
        binding.bottomNavigation.itemIconTintList = null

        return true
    }

    override fun shouldRequestPermissions(): Boolean = true

    /**
     * Does the main setup despite its name: fragments, pager, observers and the configuration
     * lookup. It returns true in every case, including when no configuration is found.
     */
    override fun shouldCheckPermissions(): Boolean {
        // The order of adding sets the pager positions 0, 1 and 2.
        fragments.add(
            InverterFunctionFragment.newInstance(selectedTab)
        )
        fragments.add(DeviceMessageFragment.newInstance(selectedTab))
        fragments.add(ElroBexFragment.newInstance(selectedTab))

        val timber = binding.contentPager
        // The adapter returns the instances already in fragments instead of creating new ones, so
        // each position always maps to the fragment built above.
        timber.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return fragments.size
            }

            override fun createFragment(position: Int): Fragment {
                return fragments.get(position)
            }
        }

        // Swiping is turned off, so pages change only through the bottom navigation listener.
        timber.isUserInputEnabled = false
        // InverterDetailObserver takes a mode number: 0 here for navigation, and 1 to 4 for the
        // LiveData observers below.
        binding.bottomNavigation.setOnItemSelectedListener(
            InverterDetailObserver(
                this,
                0
            )
        )

        // The short extra defaults to 0xfe when absent and is kept in MyApp.shortFlag, which the
        // requests built in this class copy into their address field; onDestroy compares the extra
        // with the same default.
        val shortFlag = intent.getShortExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 0xfe.toShort())

        MyApp.shortFlag = shortFlag
        this.serialNumber = (this.intent.getStringExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf())) as String?).toString()

        val viewModelProvider = ViewModelProvider(this)
        val i6 = 2
        listViewModel = viewModelProvider[ConfigModel::class.java]
        detailViewModel = ViewModelProvider(this).get(ElroBexViewModel::class.java)

        listViewModel.config.observe(
            this,
            InverterDetailObserver(
                this,
                1
            )
        )

        listViewModel.alarmConfig.observe(
            this,
            InverterDetailObserver(
                this,
                i6
            )
        )

        listViewModel.loadingResult.observe(
            this, InverterDetailObserver(
                this,
                3
            )
        )

        val behaviorLiveData = detailViewModel.stateLiveData
        // The mode 4 observer is attached only when stateLiveData is not null.
        if (behaviorLiveData != null) {
            behaviorLiveData.observe(
                this,
                InverterDetailObserver(
                    this,
                    4
                )
            )
        }

        // Shows the parsing message through the presenter before the lookup starts.
        val a6 = this.presenter
        val d1 = getString(R.string.configuration_file_parsing)
        MessageHelper.showMessage(
            byteArrayOf(),
            byteArrayOf(),
            d1,
            a6,
            d1
        )

        // The configuration comes from the app's table first, then from MMKV
        var config: String?
        try {
            config = null
            val store = MyApp.store
            if (store != null) {
                config = store.lookup(serialNumber)
            }
            if (config == null) {
                val strings = MMKV.defaultMMKV()
                config = strings.decodeString(this.serialNumber)
            }
        } catch (e: Exception) {
            config = null
        }
        // Without a configuration the user sees a single OK dialog, and the screen closes once it
        // is confirmed.
        if (config == null) {
            val m1 = this.activityHelper
            val i7 = getString(R.string.configuration_file_parsing_failed)
            m1.showOkOnly(i7, { ok: Boolean ->
                if (ok) {
                    finish()
                }
            })
        } else {
            // A negative tab is passed as 0; for example, -1 becomes 0, while 4 passes unchanged.
            listViewModel.loadConfig(config, if (selectedTab >= 0) selectedTab else 0)
        }

        return true
    }

    /**
     * unbindService needs the same connection instance that was used to bind, so it is created
     * once and kept in a field.
     */
    @JvmField
    val serviceConnection: ServiceConnection = BluetoothServiceConnection()


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // On one device brand the bottom navigation is reset to its first item after any result;
        // errors from that reset are ignored.
        if (Build.BRAND == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
            try {
                binding.bottomNavigation.selectedItemId =
                    binding.bottomNavigation.menu.getItem(0).itemId
            } catch (e: Exception) {
            }
        }
        if (requestCode == REQUEST_CODE_DETAIL && resultCode == defaultRequestCode) {
            setResult(resultCode)
            finish()
        } else if (requestCode == REQUEST_CODE_SCAN && resultCode == -1) {
            finish()
        }
    }


    /**
     * If either dialog is showing, the press only dismisses both dialogs. Otherwise the service's
     * clearAll is called and the screen returns RESULT_OK (-1). When the store reports a change,
     * the slave address and a true flag are added to the result.
     */
    override fun onBackPressed() {
        val loading = presenter
        val f1 = loading != null && loading.isShowing
        val cancel = activityHelper
        val f2 = cancel != null && cancel.isShowing

        if (f1 or f2) {
            loading.dismiss()
            cancel.dismiss()
        } else {
            bluetoothService?.clearAll()
            val intent = Intent()
            if (deviceDataStore.changed) {
                intent.putExtra(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    MyApp.shortFlag.toInt()
                )
                intent.putExtra(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    true
                )
            }
            setResult(-1, intent)
            finish()
        }
    }


    /**
     * The Bluetooth link is torn down only when the extra equals 0xfe, which includes the case
     * where the extra is absent. In that case the connection is closed, the service is unbound and
     * stopped, and the register callbacks are always removed.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        if (intent.getShortExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 0xfe.toShort()) == 0xfe.toShort()) {
            ConnectionManager.Holder.instance.disconnect()
            // Clearing the callback before dropping the reference means the service no longer
            // holds writeCallback.
            bluetoothService?.callback = null
            bluetoothService = null
            try {
                // unbindService throws IllegalArgumentException when the connection is not bound;
                // the catch absorbs it.
                unbindService(serviceConnection)
            } catch (e: Exception) {
            }
            stopService(Intent(this, BluetoothServiceK::class.java))
        }


        try {
            unregisterDeviceCallback()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            unregisterValueCallback()
        } catch (e: Exception) {
        }
    }

    /**
     * Reattaches writeCallback, resubmits any collected reads and rebinds the count callback.
     * bluetoothService is null until onServiceConnected runs, so an early resume performs only the
     * last step.
     */
    override fun onResume() {
        super.onResume()
        val bluetoothService = bluetoothService
        if (bluetoothService != null) {
            bluetoothService.callback = writeCallback

            val pendingRequests = pendingRequests
            val i2 = pendingRequests.size
            if (i2 > 0) {
                bluetoothService.setRequests(pendingRequests)
            }
        }
        try {
            bindCurrentDevice()
        } catch (e: Exception) {
        }
    }

    inner class BluetoothServiceConnection : ServiceConnection {
        override fun onServiceConnected(componentName: ComponentName?, iBinder: IBinder?) {
            // The binder is cast to the local binder type, which holds only for a service running
            // in the same process.
            bluetoothService = (iBinder as BaseServiceK.LocalBinder).service
            detailViewModel.service = bluetoothService!!
            val bluetoothService = bluetoothService
            if (bluetoothService != null) {
                // Each scanned item whose name matches gets a read request built from its address
                // and length, and the loading message is shown; the list goes to setRequests even
                // when nothing matched.
                val requests = ArrayList<ModbusRequest>()
                val deviceList = scannedDevices.items
                if (deviceList != null) {
                    for (scannedDevice in deviceList) {
                        if (StringDecoder.decode(byteArrayOf(), byteArrayOf()) == scannedDevice.name) {
                            val a = presenter
                            val c2 = getString(R.string.data_loading)
                            MessageHelper.showMessage(
                                byteArrayOf(),
                                byteArrayOf(),
                                c2,
                                a,
                                c2
                            )
                            // The cast assumes every matching item is a FixedStringRecord; any
                            // other type throws ClassCastException.
                            val b = scannedDevice as FixedStringRecord
                            connectedDevice = b
                            val b3 = ReadRegistersRequest(
                                b.address,
                                b.length,
                                null,
                                b.name,
                                2000,
                                3000
                            )
                            b3.address = MyApp.shortFlag

                            requests.add(b3)
                        }
                    }
                }

                bluetoothService.setRequests(requests)
            }

            val bluetoothService2 = this@InverterDetailActivityNew.bluetoothService
            if (bluetoothService2 != null) {
                bluetoothService2.callback = writeCallback
            }
        }

        /**
         * Nothing is reset on an unexpected disconnect, so bluetoothService keeps its old
         * reference.
         */
        override fun onServiceDisconnected(componentName: ComponentName?) {
        }
    }

    // The device refused the link (code 253): leave with the default result
    fun unbindAndFinish() {
        // Unbinding throws when the connection is not bound; the error is ignored so that the
        // result is still set and the screen finishes.
        try {
            unbindService(serviceConnection)
        } catch (e: Exception) {
        }

        setResult(defaultRequestCode)
        finish()
    }

    /**
     * Picks one of three StringListAlt groups from MyApp.config by type, rebinds the count
     * callback, and queues reads for every option list that one of the group's items names. A null
     * type, or an entry that is missing or of another type, leaves currentInverter null, and
     * nothing is queued.
     */
    fun selectInverterGroup(type: String?) {
        val group: StringListAlt?
        if (type != null) {
            if (type == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                val config = MyApp.config
                val item = if (config != null) config.namedItems[StringDecoder.decode(byteArrayOf(), byteArrayOf())] else null
                // as? yields null rather than throwing when the entry has another type.
                group = item as? StringListAlt
            } else if (type == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                val config = MyApp.config
                val item = if (config != null) config.namedItems[StringDecoder.decode(byteArrayOf(), byteArrayOf())] else null
                group = item as? StringListAlt
            } else {
                val config = MyApp.config
                val item = if (config != null) config.namedItems[StringDecoder.decode(byteArrayOf(), byteArrayOf())] else null
                group = item as? StringListAlt
            }
        } else {
            group = null
        }
        currentInverter = group
        bindCurrentDevice()
        val inverter = currentInverter
        if (inverter != null) {
            val keys = ArrayList<String>()
            val subKeys = inverter.items
            // A null item list is treated as empty.
            keys.addAll(subKeys ?: ArrayList())
            // addedKeys keeps a key that appears twice in the group from queuing its list twice.
            val addedKeys = LinkedHashSet<String>()
            for (key in keys) {
                // The group was read from MyApp.config, so the config is non-null whenever this
                // loop runs.
                val config = MyApp.config!!
                for (block in config.optionLists) {
                    if (key == block.name) {
                        if (addedKeys.add(key)) {
                            val slaveAddress = MyApp.shortFlag
                            @Suppress("UNCHECKED_CAST")
                            val blockRequests = SegmentListFactory.newSegmentList(byteArrayOf(), byteArrayOf(), block) as ArrayList<ReadRegistersRequest>
                            // The register range is inclusive. For example, start 100 and end 299
                            // give 200 registers, read as chunks of 96, 96 and 8 starting at 100,
                            // 196 and 292.
                            val total = block.end - block.start + 1
                            // A block is read in chunks of at most 96 registers
                            var offset = 0
                            while (offset < total) {
                                var count = total - offset
                                if (count > 96) {
                                    count = 96
                                }
                                val request = ReadRegistersRequest(block.start + offset, count, null, block.name, 2000, 3000)
                                request.session = block
                                request.address = slaveAddress
                                blockRequests.add(request)
                                offset += count
                            }
                            for (request in blockRequests) {
                                // A request is skipped when one with the same name and start
                                // address is already pending, so calling this again for the same
                                // group queues nothing new.
                                if (pendingRequests.firstOrNull { it.name == request.name && it.startAddress == request.startAddress } == null) {
                                    pendingRequests.add(request)
                                }
                            }
                        }
                        // Only the first option list with a matching name is used; break leaves
                        // the inner loop after it.
                        break
                    }
                }
            }
        }
    }

    /**
     * Attaches itemCountCallback to the register named by the group's first item. Removing it
     * first stops the callback being added twice when this runs again from onResume. An empty item
     * list makes first() throw NoSuchElementException.
     */
    fun bindCurrentDevice() {
        val inverterAlt = currentInverter
        if (inverterAlt != null) {
            val keysSorted = inverterAlt.items

            val tempList = keysSorted.first()
            val m4 = deviceDataStore.registers
            val valueMap = m4
            if (valueMap != null) {
                val tempMapItem = valueMap[tempList]
                if (tempMapItem != null) {
                    try {
                        tempMapItem.removeOnPropertyChangedCallback(itemCountCallback)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    tempMapItem.addOnPropertyChangedCallback(itemCountCallback)
                }
            }
        }
    }

    /**
     * Mirrors bindCurrentDevice by removing the count callback from the same first-item register;
     * onDestroy calls it inside a try.
     */
    fun unregisterDeviceCallback() {
        val inverterAlt = currentInverter
        if (inverterAlt != null) {
            val keysSorted = inverterAlt.items

            val tempList = keysSorted.first()
            val m2 = deviceDataStore.registers
            val valueMap = m2
            if (valueMap != null) {
                val tempMapItem = valueMap[tempList]
                if (tempMapItem != null) {
                    try {
                        tempMapItem.removeOnPropertyChangedCallback(itemCountCallback)
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }

    // Counts the current group's items whose value is 1.0, plus the records
    val itemCountCallback: Observable.OnPropertyChangedCallback =
        object : Observable.OnPropertyChangedCallback() {
            // Runs on each change of the watched register but scans every item of the group. For
            // example, three items at 1.0, one at 0.0 and two plan records give 5. It publishes
            // null when there is no group or no item list.
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                val detailViewModel = detailViewModel
                var activity: Int? = null
                val s = currentInverter
                if (s != null) {
                    val keysSorted = s.items
                    if (keysSorted != null) {
                        val collection = ArrayList<String>()
                        for (parentDevice in keysSorted) {
                            val m2 = deviceDataStore
                            val valueMap = m2.registers
                            val tempMapItem = valueMap?.get(parentDevice)
                            val c = tempMapItem?.numericValue
                            // Only an exact 1.0 counts; a null value or any other number is
                            // skipped.
                            if (c == 1.0) {
                                collection.add(parentDevice)
                            }
                        }
                        activity = collection.size + (this@InverterDetailActivityNew.detailViewModel.planInfo.records?.size ?: 0)
                    }
                }
                detailViewModel.countLiveData.value = activity
            }
        }

    /**
     * Concatenates the write data of each tag's register, in tag order, into one write starting at
     * the first tag's address. For example, tags at 40 (two words) and 42 (one word) give one
     * three-value write at 40. Tags with no register are skipped, and if the first tag has none,
     * the start stays 0.
     */
    fun sendWriteRequest() {
        val writeData = ArrayList<Short>()
        var startAddress = 0
        val device = selectedDevice
        val keysSorted = device?.tags
        if (keysSorted != null) {
            for ((index, parentDevice) in keysSorted.withIndex()) {
                val mapItem = deviceDataStore.registers[parentDevice]
                if (mapItem != null) {
                    if (index == 0) {
                        startAddress = mapItem.address
                    }
                    mapItem.registerCount
                    val data = mapItem.getWriteData("")
                    for (value in data) {
                        writeData.add(value)
                    }
                }
            }
        }
        val request = WriteRegistersRequest(
            startAddress,
            writeData.toShortArray(),
            null,
            selectedDevice?.name,
            2000,
            3000
        )
        request.address = MyApp.shortFlag
        // Writes go through appendRequests, while reads in this class go through setRequests.
        bluetoothService?.appendRequests(arrayListOf<ModbusRequest>(request))
    }

    /**
     * The write is sent only when the number dialog is confirmed.
     */
    fun showActionDialog() {
        NumberInputDialog(this).showNumberInput { ok, _ ->
            if (ok) {
                sendWriteRequest()
            }
        }
    }

    /**
     * Removes valueChangedCallback from the register named by the first item of the same list
     * entry that applyDeviceStatus uses; any failure is ignored.
     */
    fun unregisterValueCallback() {
        try {
            val value = deviceDataStore.namedItems[StringDecoder.decode(byteArrayOf(), byteArrayOf())]
            val listValue = value as? StringListValue
            if (listValue != null) {
                val keys = listValue.items?.takeIf { it.isNotEmpty() }
                if (keys != null) {
                    val firstKey = keys[0]
                    if (firstKey != null) {
                        val activity = deviceDataStore.registers?.get(firstKey)
                        activity?.removeOnPropertyChangedCallback(valueChangedCallback)
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Publishes the changed register's numeric value, truncated to Int (2.7 gives 2), as
     * resultCode; a null value makes !! throw.
     */
    val valueChangedCallback: Observable.OnPropertyChangedCallback =
        object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                val valueItem = sender as? RegisterItem
                if (valueItem != null) {
                    detailViewModel.resultCode.value =
                        valueItem.numericValue!!.toInt()
                }
            }

        }

    /**
     * Reads the single register named by the first item of a list entry in the store and watches
     * it through valueChangedCallback. When that entry or register is missing, it dismisses the
     * loading dialog and submits pendingRequests instead. In both cases targetName is published to
     * messageLiveData.
     */
    fun applyDeviceStatus(targetName: String?) {
        val value = deviceDataStore.namedItems[StringDecoder.decode(byteArrayOf(), byteArrayOf())]
        val listValue = (value as? StringListValue)?.items
        var requested = false
        if (listValue != null && listValue.isNotEmpty()) {
            val mapItem = deviceDataStore.registers?.get(listValue[0])
            if (mapItem != null) {
                val deviceRequest = ReadRegistersRequest(
                    mapItem.address,
                    mapItem.registerCount,
                    null,
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    2000,
                    3000
                )
                deviceRequest.address = MyApp.shortFlag
                bluetoothService?.setRequests(arrayListOf<ModbusRequest>(deviceRequest))
                try {
                    // The callback is removed before it is added, so repeated calls leave one
                    // registration.
                    mapItem.removeOnPropertyChangedCallback(valueChangedCallback)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                mapItem.addOnPropertyChangedCallback(valueChangedCallback)
                requested = true
            }
        }
        if (!requested) {
            presenter.dismiss()
            bluetoothService?.setRequests(pendingRequests)
        }
        detailViewModel.messageLiveData.value = targetName
    }

    /**
     * Mode 0 shows the header and every other mode hides it. Mode 1 and modes 0 and 2 set opposite
     * status bar modes and swap the background and text colors and the menu icon, while any other
     * mode changes only the header.
     */
    fun applyTheme(p0: Int) {
        if (p0 == 0) {
            binding.headerLayout.visibility = View.VISIBLE
        } else {
            binding.headerLayout.visibility = View.GONE
        }
        when (p0) {
            1 -> {
                QMUIStatusBarHelper.setStatusBarDarkMode(this)
                binding.rootLayout.setBackgroundColor(getColor(2131099683))
                binding.menuButton.setImageResource(2131623946)
                binding.subtitleText.setTextColorRes(2131099969)
            }

            0, 2 -> {
                QMUIStatusBarHelper.setStatusBarLightMode(this)
                binding.rootLayout.setBackgroundColor(getColor(2131099969))
                binding.menuButton.setImageResource(2131623945)
                binding.subtitleText.setTextColorRes(2131099693)
            }
        }
    }


    /**
     * Queues a read for the first scanned item with the matching name, or does nothing when none
     * matches or the item list is null. No duplicate check is made, so two calls queue two reads.
     */
    fun addSelectedDeviceToRequests() {
        var str2: RegisterItem? = null
        val found = this.scannedDevices

        val record = found.items
        if (record != null) {
            for (itemsAlt2 in record) {
                if (itemsAlt2.name == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                    str2 = itemsAlt2
                    break
                }
            }
            val rec0 = str2 ?: return

            val sec1 = ReadRegistersRequest(
                rec0.address,
                rec0.registerCount,
                null,
                rec0.name,
                2000,
                3000
            )
            sec1.address = MyApp.shortFlag
            pendingRequests.add(sec1)
        }
    }


    /**
     * Builds one request for a single register at 65100 with the slave address and passes it alone
     * to setRequests; when no service is bound, it is dropped.
     */
    fun sendPowerOffCommand() {
        val name = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val requests = arrayListOf<ModbusRequest>()
        val powerOffRequest = ReadRegistersRequest(
            65100,
            1,
            null,
            name,
            2000,
            3000
        )
        powerOffRequest.address = MyApp.shortFlag
        requests.add(powerOffRequest)

        bluetoothService?.setRequests(requests)

    }

}
