/*
 * Shows a list of configured function items of one kind, chosen by an integer extra, and sends
 * each tap to a settings, data, export or other screen, or to a confirm or number-input dialog
 * that writes registers. shouldCheckPermissions reads the extras, fills the list from
 * MyApp.config, wires the adapter's click handler and binds either the Wi-Fi collector or the
 * Bluetooth service, depending on the current token. Once connected, the service's queue is
 * cleared and its callback is set to serviceCallback, which hands each Modbus result to
 * ChooseFunNoModuleCompletion on the main thread. sendRequest reads selectedItem, so selectedItem
 * must be set before it runs. Child screens are started with requestCode 250.
 */
package com.zenlelia.powerinsight.ui.detail.function

import strings.StringDecoder

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.FunctionListAdapter
import app.choose.callback.ChooseFunNoModuleStoreCallback
import app.choose.callback.ChooseFunNoModuleWriteCallback
import app.databinding.HeaderListBinding
import app.dialog2.ConfirmDialog
import app.dialog2.MessageDialog
import app.dialog2.NumberInputDialog
import app.listener.ClickDispatcher
import app.modbus.ModbusRequest
import app.modbus.WriteRegisterRequest
import app.modbus.WriteRegistersRequest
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
import com.zenlelia.baselibrary.utils.LogUtils
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.application.MyApp
import com.zenlelia.powerinsight.base.BaseWhiteActivity
import com.zenlelia.powerinsight.service.BaseServiceK
import com.zenlelia.powerinsight.service.BluetoothServiceK
import com.zenlelia.powerinsight.service.WifiCollectorServiceK
import com.zenlelia.powerinsight.ui.detail.data.ParamDataActivity
import com.zenlelia.powerinsight.ui.detail.export.ExportActivity
import com.zenlelia.powerinsight.ui.detail.zalvetix.ZalveTixActivity
import com.zenlelia.powerinsight.ui.detail.set.ParamSetActivityNew
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ChooseFunNoModuleActivity :
    BaseWhiteActivity<HeaderListBinding>() {

    companion object {

        /**
         * Fills userList with the option lists named by the item, attaches extras and starts the
         * given intent for a result; a SimpleRegisterGroup whose registers are all short or
         * date-time values gets a confirm dialog instead and starts nothing.
         */
        fun ChooseFunNoModuleActivity.launchWithExtras(
            item: NamedItem,
            intent: Intent,
            options: List<NamedItem>?
        ) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            System.currentTimeMillis()
            LogUtils.level
            val userList: ArrayList<Any> = ArrayList()
            // The whole body runs only when MyApp.config is non-null, so with no config a tap does
            // nothing; the !! below throws if optionLists is null.
            MyApp.config?.let { config ->
                val allOptions = config.optionLists!!

                // Each option name is matched by name against allOptions; names with no match are
                // skipped, and a name listed twice adds its option twice.
                if (item is StringListAlt ||
                    item is TextListVariant ||
                    item is TextListItem
                ) {
                    (item as StringListValue).items.forEach { optName ->
                        allOptions.find { optName == it.name }?.let { opt ->
                            userList.add(opt)
                        }
                    }
                    // Only these three kinds receive the caller's options list, and the cast
                    // requires it to be an ArrayList, which namedItemsOfType returns.
                    options?.let {
                        intent.putExtra(
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            it as ArrayList<*>
                        )
                    }
                }

                else if (item is SimpleRegisterGroup) {
                    // 组内寄存器全是短整型或日期时间类型时，弹出确认框，不进入设置页
                    if (!item.tags.any { tag ->
                            val register = MyApp.config?.registers?.get(tag)
                            // The any() is true as soon as one tag maps to a register that is
                            // neither type, and a tag with no register counts as such; for tags
                            // [a, b] with a short and a missing register, the settings screen
                            // opens, while an empty tag list leads to the confirm dialog.
                            !(register is ShortItem || register is DateTimeValue)
                        }
                    ) {

                        activityHelper.showCancelOk(
                            getString(R.string.devicepage_command_confirm, item.description),
                            ChooseFunNoModuleStoreCallback(this, item)
                        )

                        // Returning here skips the intent, so the confirm dialog's callback
                        // handles the store.
                        return
                    }


                }

                // For the one item with this name, the linked named item is attached too, and its
                // option names are appended to the same userList.
                if (StringDecoder.decode(byteArrayOf(), byteArrayOf()) == item.name) {
                    MyApp.config?.namedItems?.get(StringDecoder.decode(byteArrayOf(), byteArrayOf()))?.let { linkedItem ->
                        intent.putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), linkedItem)
                        (linkedItem as StringListValue).items.forEach { optName ->
                            allOptions.find { optName == it.name }?.let { opt ->
                                userList.add(opt)
                            }
                        }
                    }
                }

                MyApp.config?.namedItems?.get(StringDecoder.decode(byteArrayOf(), byteArrayOf()))?.let { extraItem ->
                    intent.putExtra(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        extraItem
                    )
                }

                intent.putExtra(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    userList
                )

                intent.putExtra(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()), item
                )

                intent.putExtra(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    item.description
                )

                // The result comes back to this activity under requestCode 250.
                startActivityForResult(intent, requestCode)
            }
        }

        /**
         * Joins the write data of each of selectedItem's registers, in tag order, into one array
         * and queues a single write; tags with no register are skipped.
         */
        fun ChooseFunNoModuleActivity.sendRequest() {
            var address = 0
            val arrayList = ArrayList<Short>()
            selectedItem?.tags?.forEachIndexed { index, tag ->
                val register = MyApp.config?.registers?.get(tag)
                if (register != null) {
                    // 首个寄存器的地址作为写入起始地址
                    if (index == 0) {
                        // The start address is taken only from the register of the first tag, so
                        // if that tag has no register the address stays 0.
                        address = register.address
                    }
                    val writeData = register.getWriteData("")
                    arrayList.addAll(writeData.toList())
                }
            }
            // One short gives a single-register write and any other count gives a multi-register
            // write; for example, two registers with one short each give a two-short
            // WriteRegistersRequest.
            val name: ModbusRequest =
                if (arrayList.size == 1) WriteRegisterRequest(
                    address,
                    arrayList.toShortArray(),
                    null,
                    selectedItem?.name,
                    2000,
                    3000
                ) else WriteRegistersRequest(
                    address,
                    arrayList.toShortArray(),
                    null,
                    selectedItem?.name,
                    2000,
                    3000
                )

            name.address = MyApp.shortFlag

            presenter.showMessage(getString(R.string.writing))
            // If the service is not connected yet, service is null and nothing is queued, although
            // the writing message is still shown.
            service?.appendRequests(listOf(name))
        }

        const val requestCode = 250

        /** The named items of one kind of the function menu (the kinds ChooseFunActivity sorts categories by). */
        private fun namedItemsOfType(type: Int): ArrayList<NamedItem> {
            val list = ArrayList<NamedItem>()
            MyApp.config?.namedItems?.values?.forEach { item ->
                val match = when (type) {
                    0 -> item is SimpleRegisterGroup
                    1 -> item is StringListAlt
                    2 -> item is TextListVariant
                    3 -> item is ItemGroup
                    else -> false
                }
                if (match) list.add(item)
            }
            return list
        }

    }

    /**
     * The adapter is built over this same list, so the list must be filled before the adapter is
     * created.
     */
    private val items: ArrayList<NamedItem> by lazy { arrayListOf<NamedItem>() }

    val helper by lazy { MessageDialog(this) }
    /**
     * -1 stays only when the extra is missing, and shouldCheckPermissions rejects that case.
     */
    private var sourceType = -1
    private var moduleType: String? = null
    val bridge: ConfirmDialog by lazy { ConfirmDialog(this) }


    private val serviceConnection: ServiceConnection =
        object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName, binder: IBinder) {
                // The binder is assumed to be BaseServiceK.LocalBinder, which both bound services
                // must return.
                service = (binder as BaseServiceK.LocalBinder).service
                service?.let {
                    // Pending requests left from an earlier screen are dropped before this screen
                    // starts using the service.
                    it.clearAll()
                    UnbindAndFinish(this@ChooseFunNoModuleActivity, this)
                }
                service?.callback = serviceCallback
            }

            override fun onServiceDisconnected(name: ComponentName) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                LogUtils.level
            }
        }

    /**
     * The service may call this off the main thread, so the work is posted to Dispatchers.Main in
     * lifecycleScope, which also stops it once the activity is destroyed.
     */
    private val serviceCallback: (ModbusRequest?, Int, Int) -> Unit = { request, status, code ->
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        LogUtils.level
        // 回到主线程处理写入结果
        lifecycleScope.launch(Dispatchers.Main) {
            ChooseFunNoModuleCompletion(this@ChooseFunNoModuleActivity, request, status, code)
        }
    }


    /**
     * Set when an ItemGroup is tapped and read later by sendRequest.
     */
    var selectedItem: NamedItem? = null

    private var adapter: FunctionListAdapter? = null

    /**
     * Null until onServiceConnected runs and again after back-press teardown, which is why every
     * use is null-safe.
     */
    var service: BaseServiceK? = null


    /**
     * Returning false stops setup after a dialog whose OK button finishes the activity.
     */
    override fun shouldCheckPermissions(): Boolean {
        intent.getStringExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        intent.getStringExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        intent.getStringExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        moduleType = intent.getStringExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        sourceType = intent.getIntExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), -1)
        val stringExtra3 = intent.getStringExtra(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()))

        // Any of the three required extras being missing fails setup.
        if (moduleType.isNullOrEmpty() || sourceType == -1 || stringExtra3.isNullOrEmpty()) {
            activityHelper.showOkOnly(getString(R.string.data_init_fail)) { finish() }
            return false
        }
        binding.title.text = stringExtra3

        val list: ArrayList<NamedItem>? = when (sourceType) {
            // Only kinds 0 to 3 give a list, and only when the config is loaded; a sourceType of 5
            // yields null.
            0, 1, 2, 3 -> if (MyApp.config != null) namedItemsOfType(sourceType) else null
            else -> null
        }
        // Kind 3 tolerates a null list and adds one extra named item when present, while other
        // kinds treat a null list as a failure.
        if (sourceType != 3) {

            list?.let { items.addAll(it) } ?: run {
                activityHelper.showOkOnly(getString(R.string.data_init_fail)) { finish() }
                return false
            }


        } else {
            list?.let { items.addAll(it) }
            MyApp.config?.namedItems?.get(StringDecoder.decode(byteArrayOf(), byteArrayOf()))?.let { s ->
                items.add(s)
            }
        }

        binding.list.run {
            (layoutParams as ConstraintLayout.LayoutParams).topMargin = 0

            layoutManager = LinearLayoutManager(this@ChooseFunNoModuleActivity,
                RecyclerView.VERTICAL, false)

            adapter = FunctionListAdapter(items, this@ChooseFunNoModuleActivity).apply {
                this@ChooseFunNoModuleActivity.adapter = this
                // StringListAlt and TextListVariant pass the kind-2 and kind-1 items as options,
                // ItemGroup opens export or number input depending on moduleType, TextListItem
                // acts only for one name, and other types are ignored.
                onItemClick = { item ->
                    when (item) {

                        is StringListAlt ->
                            launchWithExtras(
                                item, Intent(this@ChooseFunNoModuleActivity,
                                ParamSetActivityNew::class.java),
                                namedItemsOfType(2)
                            )


                        is SimpleRegisterGroup ->
                            launchWithExtras(
                                item, Intent(this@ChooseFunNoModuleActivity,
                                ParamSetActivityNew::class.java), null
                            )


                        is TextListVariant ->
                            launchWithExtras(
                                item,
                                Intent(this@ChooseFunNoModuleActivity,
                                ParamDataActivity::class.java),
                                namedItemsOfType(1)
                            )



                        is ItemGroup ->
                            if (moduleType?.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf())) == true) {
                                // The export screen gets three strings copied from this screen's
                                // own extras, the register block address (null when missing) and
                                // the tapped group.
                                val intent =
                                    Intent(this@ChooseFunNoModuleActivity, ExportActivity::class.java)

                                intent.putExtra(
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                    this@ChooseFunNoModuleActivity.intent.getStringExtra(
                                        StringDecoder.decode(byteArrayOf(), byteArrayOf())))

                                intent.putExtra(
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                    this@ChooseFunNoModuleActivity.intent.getStringExtra(
                                        StringDecoder.decode(byteArrayOf(), byteArrayOf())))

                                intent.putExtra(
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                    this@ChooseFunNoModuleActivity.intent.getStringExtra(
                                        StringDecoder.decode(byteArrayOf(), byteArrayOf())))

                                intent.putExtra(
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                    MyApp.config?.registerBlock?.address)

                                intent.putExtra(
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                    item
                                )

                                startActivityForResult(intent, requestCode)

                            } else {
                                //触发提示框
                                selectedItem = item
                                NumberInputDialog(this@ChooseFunNoModuleActivity)
                                    .showNumberInput(ChooseFunNoModuleWriteCallback(this@ChooseFunNoModuleActivity))
                            }
                        is TextListItem -> {
                            if (item.name == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                                val intent = Intent(this@ChooseFunNoModuleActivity, ZalveTixActivity::class.java)
                                launchWithExtras(
                                    item,
                                    intent,
                                    namedItemsOfType(2),
                                )
                            }
                        }
                        else -> {}
                    }
                }
            }
        }
        val token = MyApp.currentToken
        // Two token values select the Wi-Fi collector service and every other value selects
        // Bluetooth; BIND_AUTO_CREATE starts the service if it is not running.
        bindService(
            if (token == StringDecoder.decode(byteArrayOf(), byteArrayOf()) || token == StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                Intent(this, WifiCollectorServiceK::class.java)
            else
                Intent(this, BluetoothServiceK::class.java),
            serviceConnection,
            Context.BIND_AUTO_CREATE)
        return true
    }


    override fun shouldRequestPermissions(): Boolean {

        // The header's left button is routed through ClickDispatcher.
        binding.left.setOnClickListener(ClickDispatcher(this))



        return true
    }



    override fun onResume() {
        super.onResume()
        // Points the service's callback back at this screen each time it returns to the
        // foreground, so write results reach it again.
        service?.callback = serviceCallback
    }

    override fun onBackPressed() {
        // A first back press only closes the open dialogs; a press with no dialog showing tears
        // down and leaves.
        if (presenter.isShowing || activityHelper.isShowing) {

            presenter.dismiss()
            activityHelper.dismiss()

        } else {

            // The queue is cleared and the callback detached before unbinding, so no later result
            // reaches a finishing screen.
            service?.clearAll()
            service?.callback = null
            service = null

            // unbindService throws when the connection is not bound, and that exception is
            // swallowed so finish() still runs.
            try {
            unbindService(serviceConnection)
            } catch (e: Exception) {

            }
            finish()

        }
    }

    // 解绑服务并带结果关闭页面，创建后不会立即执行
    private class UnbindAndFinish(
        private val activity: ChooseFunNoModuleActivity,
        private val connection: ServiceConnection
    ) : () -> Unit {
        /**
         * Unbinds, ignoring an unbound connection, then finishes with RESULT_OK so the caller sees
         * success.
         */
        override fun invoke() {
            try {
                activity.unbindService(connection)
            } catch (e: Exception) {

            }
            activity.setResult(RESULT_OK)
            activity.finish()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_list_header
    }

    /**
     * No extra data loading is needed here, so setup always continues.
     */
    override fun initData(): Boolean {
        return true
    }

}
