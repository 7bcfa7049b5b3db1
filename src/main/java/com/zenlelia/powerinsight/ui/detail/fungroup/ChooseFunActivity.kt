/*
 * Lets the user pick a function from config-driven categories, then either opens a detail screen
 * for it or writes a register group straight to the device. Categories are rebuilt from
 * MyApp.config, keeping only the named items whose class matches an integer intent extra, and the
 * expandable list adapter is refreshed once they are built. A bound service, chosen by the current
 * token, returns request results through onServiceEvent, which is reattached on resume. The group
 * and child click listeners receive this activity, and startDetailForResult either opens a detail
 * screen or asks before writing a register group. A detail result equal to defaultRequestCode is
 * passed up and ends this screen too, while backing out disconnects and unbinds the service.
 */
package com.zenlelia.powerinsight.ui.detail.fungroup

import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import androidx.lifecycle.lifecycleScope
import app.filelist.listeners.ExpandableItemAdapter
import strings.StringDecoder
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.application.MyApp
import com.zenlelia.powerinsight.base.BaseWhiteActivity
import com.zenlelia.powerinsight.service.BaseServiceK
import com.zenlelia.powerinsight.service.BluetoothServiceK
import com.zenlelia.powerinsight.service.WifiCollectorServiceK
import app.databinding.ExpandableBinding
import app.telneza.ChooseFunChildClickListener
import app.telneza.ChooseFunGroupClickListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.model.Category
import app.model.DateTimeValue
import app.model.ItemGroup
import app.model.NamedItem
import app.model.OptionList
import app.model.ShortItem
import app.model.SimpleRegisterGroup
import app.model.StringListAlt
import app.model.StringListValue
import app.model.TextListItem
import app.model.TextListVariant
import app.modbus.ModbusRequest
import app.modbus.WriteRegistersRequest

class ChooseFunActivity : BaseWhiteActivity<ExpandableBinding>() {
    
    // region Fields
    private val groups by lazy {ArrayList<Category>()}
    /**
     * Request code for the detail screen; onActivityResult only reacts to results that carry this
     * code.
     */
    val REQUEST_CODE = 250
    /**
     * The adapter wraps the same groups list that shouldCheckPermissions fills, so the list must
     * be refreshed after it is filled.
     */
    val adapter by lazy {ExpandableItemAdapter(this,groups)}
    /**
     * Set when the service connects and cleared on back press; it stays null until binding
     * completes, so every use goes through a safe call.
     */
    var service: BaseServiceK? = null
    /**
     * Register group waiting for the user's confirmation; sendGroupRequest reads it to build the
     * write.
     */
    var pendingGroup: NamedItem? = null
    // endregion
    
    val onServiceEvent: (ModbusRequest?, Int, Int) -> Unit = {
        it, result, requestCode ->
        lifecycleScope.launch(Dispatchers.Main) {
            // lifecycleScope ties the launched work to this activity's lifecycle, and
            // Dispatchers.Main runs exportFileCoroutine on the main thread whatever thread the
            // service reports from.
            exportFileCoroutine(result, it, this@ChooseFunActivity, requestCode)
        }
    }
    val serviceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: android.content.ComponentName,
            binder: IBinder) {
            // The cast assumes both service classes bound below return a BaseServiceK.LocalBinder.
            service = (binder as BaseServiceK.LocalBinder).service
            service?.apply {
                // The service's state is cleared before this screen attaches its callback.
                clearAll()
                // Created here but never invoked
                val onDisconnected = {
                    try {
                        this@ChooseFunActivity.unbindService(this@ChooseFunActivity.serviceConnection)
                    } catch (e: Exception) {
                    }
                    this@ChooseFunActivity.setResult(defaultRequestCode)
                    this@ChooseFunActivity.finish()
                }
            }
            // The callback is attached after clearAll, so results reach this screen only from this
            // point on.
            service?.callback = onServiceEvent
        }

        override fun onServiceDisconnected(arg0: android.content.ComponentName) {
        }
    }
    
    override fun getLayoutId(): Int {
        return R.layout.activity_choosefunction
    }
    
    override fun initData(): Boolean {
        return true
    }
    
    // region Overridden Methods
    
    override fun onBackPressed() {
        // While a dialog from presenter or activityHelper is showing, back gets the default
        // handling; otherwise the screen drops its service link and finishes.
        if (presenter.isShowing || activityHelper.isShowing) {
            super.onBackPressed()
        } else {
            service?.disconnect()
            // The callback is detached before the reference is dropped, so the service no longer
            // holds this activity's handler.
            service?.callback = null
            service = null
            try {
                // unbindService throws when the connection is not bound, so the failure is
                // swallowed and finish still runs.
                unbindService(serviceConnection)
            } catch (e: Exception) {
            }
            finish()
        }
    }
    
    override fun shouldCheckPermissions(): Boolean {
        // The category type picks which named item class each category keeps; -1 means the extra
        // is missing, so an error dialog is shown and the screen finishes.
        val categoryType = intent.getIntExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()),-1)
        if (categoryType == -1) {
            activityHelper.showOkOnly(getString(R.string.data_init_fail)) { finish() }
            return false
        }
        
        // Each configured category is rebuilt from its tags: each tag is looked up in namedItems,
        // and the item is kept only if its class matches the type. For example, type 2 keeps only
        // TextListVariant items, and a type outside 0 to 3 adds nothing at all.
        MyApp.config?.categories?.forEach { cat ->
            val newCat = Category(cat.name, cat.description)
            cat.tags.forEach { tag ->
                MyApp.config?.namedItems?.get(tag)?.also {item ->
                    when(categoryType) {
                        0 -> {
                            if(item is SimpleRegisterGroup) {
                                newCat.addItem(item)
                            }
                        }
                        1 -> {
                            if(item is StringListAlt) {
                                newCat.addItem(item)
                            }
                        }
                        2 -> {
                            if(item is TextListVariant) {
                                newCat.addItem(item)
                            }
                        }
                        3 -> {
                            if(item is ItemGroup) {
                                newCat.addItem(item)
                            }
                        }
                    }
                }
            }
            // Categories with no matching item are left out, so no empty header is shown.
            if(newCat.items.isNotEmpty()) {
                groups.add(newCat)
            }
        }
        
        adapter.notifyDataSetChanged()
        
        val token = MyApp.currentToken
        // A token equal to either decoded value binds WifiCollectorServiceK, and any other token
        // binds BluetoothServiceK; BIND_AUTO_CREATE creates the service if it is not running.
        if (token == StringDecoder.decode(byteArrayOf(), byteArrayOf()) ||
            token == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
            bindService(
                Intent(this@ChooseFunActivity,WifiCollectorServiceK::class.java),
                serviceConnection, Context.BIND_AUTO_CREATE
            )
        } else {
            bindService(
                Intent(this@ChooseFunActivity,
                    com.zenlelia.powerinsight.service.BluetoothServiceK::class.java),
                serviceConnection, Context.BIND_AUTO_CREATE
            )
        }
        return true
    }
    
    override fun shouldRequestPermissions(): Boolean {
        // The title extra is required; a null or empty value shows the init failure dialog and
        // finishes.
        val title = intent.getStringExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        if (title.isNullOrEmpty()) {
            activityHelper.showOkOnly(getString(R.string.data_init_fail)) { finish() }
            return false
        }
        
        binding.titleText.text = title
        binding.closeButton.setOnClickListener { this@ChooseFunActivity.onBackPressed() }
        binding.listView?.setAdapter(adapter)
        binding.listView.setOnGroupClickListener(ChooseFunGroupClickListener(this))
        binding.listView.setOnChildClickListener(ChooseFunChildClickListener(this))
        return true
    }
    
    // endregion
    fun startDetailForResult(item: NamedItem, intent: Intent, group: List<NamedItem>?) {
        // Collects the option lists that the item refers to, for the detail screen.
        val options = ArrayList<OptionList>()
        // The !! throws if the config or its option lists are absent.
        val lists = MyApp.config?.optionLists!!
        when (item) {
            is TextListVariant, is StringListAlt, is TextListItem -> {
                // The cast assumes all three types implement StringListValue. For each name, only
                // the first option list with that name is added, so a repeated name adds the list
                // twice and an unknown name adds nothing.
                val variant = item as StringListValue
                variant.items.forEach { listName ->
                    for (list in lists) {
                        if (listName == list.name) {
                            options.add(list)
                            break
                        }
                    }
                }
                group?.also { intent.apply {putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()),it as ArrayList<*>)} }
            }
            is SimpleRegisterGroup -> {
                // Ask before writing when every register of the group is a short or date-time value
                val fetch = item.tags.all {
                    // A tag missing from registers gives null and counts as false; an empty tag
                    // list makes all() true.
                    when (MyApp.config?.registers?.get(it)) {
                        is ShortItem -> true
                        is DateTimeValue -> true
                        else -> false
                    }
                }
                // A confirmed group is written through the service and no detail screen opens; on
                // cancel nothing happens.
                if (fetch) {
                    activityHelper.showCancelOk(getString(R.string.devicepage_command_confirm,item.description)) {
                        if (it){
                            pendingGroup = item
                            sendGroupRequest(this@ChooseFunActivity)
                        }
                    }
                    return
                }
            }
        }
        // One particular item name also pulls in another named item and its option lists, which
        // are added after the item's own lists.
        if(StringDecoder.decode(byteArrayOf(), byteArrayOf()) == item.name) {
            MyApp.config?.let { config ->
                config.namedItems[StringDecoder.decode(byteArrayOf(), byteArrayOf())]?.also {variant ->
                    intent.putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()),variant)
                    (variant as StringListValue).items.forEach {
                        optionItem ->
                        for (list in lists) {
                            if(optionItem == list.name) {
                                options.add(list)
                                break
                            }
                        }
                    }
                }
            }
        }
        // This named item is added to every detail intent when it exists, whatever the chosen item
        // is.
        MyApp.config?.namedItems?.get(StringDecoder.decode(byteArrayOf(), byteArrayOf()))?.also {
            intent.putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), it)
        }
        intent.putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), options)
        intent.putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), item)
        intent.putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()),item.description)
        // Started with REQUEST_CODE so onActivityResult can pass the outcome on.
        startActivityForResult(intent, REQUEST_CODE)
    }
    
    override fun onResume() {
        super.onResume()
        // Reattaching here means events reach this screen again when it returns to the foreground.
        service?.callback = onServiceEvent
    }
    
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a detail result equal to defaultRequestCode closes this screen too, forwarding the
        // same code to its caller; any other result leaves the list open.
        if (requestCode == REQUEST_CODE && resultCode == defaultRequestCode) {
            setResult(resultCode)
            finish()
        }
    }
    
    companion object {
        const val classInitMarker = 0
        fun sendGroupRequest(context: ChooseFunActivity) {
            // Builds one write over consecutive registers: the start address comes from the first
            // tag's register, and each register's write data is appended in tag order. For
            // example, tag A at address 10 with one short and tag B with two shorts give start 10
            // and three shorts. If the first tag has no register, startAddr stays 0.
            val shorts = ArrayList<Short>()
            var startAddr = 0
            val group = context.pendingGroup
            group?.tags?.forEachIndexed { index, tag ->
                    val item = MyApp.config?.registers?.get(tag)
                    item?.also {
                        if (index == 0) {
                            startAddr = item.address.toInt()
                        }
                        shorts.addAll(item.getWriteData("").toList())
                    }
                }
            // The request carries the group name, and its address field is then set to
            // MyApp.shortFlag.
            val writeOpperation = WriteRegistersRequest(startAddr,shorts.toShortArray(),null,context.pendingGroup?.name,2000,3000).apply {
                this.address = MyApp.shortFlag
            }
            // Passed as a one-element list; if the service is not bound yet, the safe call drops
            // the write.
            context.service?.setRequests(mutableListOf(writeOpperation))
            }
        internal const val DEFAULT_CODE: Int = 0
    }
}
