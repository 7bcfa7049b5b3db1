/*
 * Shows a device settings menu built from a list passed in the launching Intent and sends each tap
 * to a sub-screen or a dialog. shouldCheckPermissions reads the extras and drops entries that the
 * current mode or an empty part of MyApp.config rules out. It then gives each remaining entry a
 * sort rank in its version field, sorts the list and binds the adapter. Last, it binds the Wi-Fi
 * collector or the Bluetooth service, chosen by MyApp.currentToken. Once connected, the service is
 * cleared and handed serviceCallback, which forwards every response to chooseMenuComplete on the
 * main thread. Only a successful return from the update screen closes this screen with a result.
 */
package com.zenlelia.powerinsight.ui.detail.function

import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenlelia.baselibrary.utils.LogUtils
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.application.MyApp
import com.zenlelia.powerinsight.base.BaseWhiteActivity
import com.zenlelia.powerinsight.service.BaseServiceK
import com.zenlelia.powerinsight.service.BluetoothServiceK
import com.zenlelia.powerinsight.service.WifiCollectorServiceK
import com.zenlelia.powerinsight.ui.detail.energy.EneryActivity
import com.zenlelia.powerinsight.ui.detail.fungroup.ChooseFunActivity
import com.zenlelia.powerinsight.ui.detail.telsarex.ChooseModuleActivity
import com.zenlelia.powerinsight.ui.detail.transfer.DataTransferActivity
import com.zenlelia.powerinsight.ui.detail.update.InverterUpdateActivityNew
import com.tencent.mmkv.MMKV
import app.adapter.SettingsMenuAdapter
import strings.StringDecoder
import app.databinding.HeaderListBinding
import app.dialog2.NumberInputDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.beans.Credential
import app.model.NamedItem
import app.model.OptionList
import app.model.StringListAlt
import app.model.StringListValue
import app.model.TextListItem
import app.model.TextListVariant
import app.modbus.ModbusRequest
import app.ui.ExportUtils
import app.ui.HashUtils
import app.ui.StringResolver
import app.choose.callback.ChooseMenuWriteCallback

/**
 * List setup and service binding happen in shouldCheckPermissions, and the header title and back
 * button are set in shouldRequestPermissions.
 */
class ChooseMenuActivity : BaseWhiteActivity<HeaderListBinding>() {
    /**
     * Filtered and sorted in place. The same list object is given to the adapter, and the click
     * handler searches it again by token to read an entry's secret.
     */
    private var menuItems: ArrayList<Credential>? = null
    private var deviceSn: String? = null
    private var deviceType: String? = null
    /**
     * Null until onServiceConnected runs. Every use goes through ?., so anything sent before
     * binding finishes is dropped.
     */
    var service: BaseServiceK? = null
    private var adapter: SettingsMenuAdapter? = null
    private var stationName: String? = null
    private var moduleId: String? = null
    /**
     * Set only on taps where moduleId contains the marker string. It keeps its last value between
     * taps, and if the lookup fails it stays as it was (0 at first).
     */
    private var modelCode: Int = 0

    private val lazyItems: ArrayList<Credential> by lazy { ArrayList() }

    /**
     * Sub-screens started with this code have their results ignored, because onActivityResult
     * reacts only to requestCodeUpdate.
     */
    private val requestCodeChoose = 250
    private val requestCodeUpdate = 251
    /**
     * Defaults to 4 when the extra is missing. Values above 0 hide two menu entries, and only
     * values below 3 allow the extra inserted entry.
     */
    private var mode = 4

    /** Requests the device asked to have sent again (error 253); sent after the current one. */
    val itemList = ArrayList<ModbusRequest>()

    /**
     * The list is copied before clearing, so the service keeps its own requests after itemList is
     * emptied. If the service is not bound yet, the queued requests are still cleared.
     */
    fun sendNextRequest() {
        service?.appendRequests(ArrayList(itemList))
        itemList.clear()
    }

    override fun getLayoutId() = R.layout.activity_list_header

    override fun initData() = true

    override fun shouldCheckPermissions(): Boolean {
        mode = intent.getIntExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 4)
        // The as? cast gives null when the extra is missing or of another type, which leads to the
        // parameter-error branch after the let block.
        menuItems = intent.getSerializableExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf())) as? ArrayList<Credential>
        deviceSn = intent.getStringExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        deviceType = intent.getStringExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        stationName = intent.getStringExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        moduleId = intent.getStringExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()))

        // moduleId is required. Returning here, before any bindService call, means no service is
        // bound on this path; the guarded unbind in onDestroy allows for that.
        if (moduleId.isNullOrEmpty()) {
            activityHelper.showOkOnly(getString(R.string.parameter_error)) {
                finish()
            }
            return false
        }

        menuItems?.let { items ->
            val tmpList = ArrayList<Credential>()
            // Holds only for one specific current token combined with mode 0, 1 or 2.
            val addCaculate =
                MyApp.currentToken == StringDecoder.decode(byteArrayOf(), byteArrayOf()) && mode < 3
            if (addCaculate && moduleId != null && !moduleId!!.contains(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()), false
                )
            ) {
                // Inserts before the last two entries: with 6 items the new one goes to index 4.
                // Fewer than 2 items gives a negative index, and ArrayList.add throws. The later
                // stable sort can still move it.
                items.add(
                    (items.size - 2),
                    Credential(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        "",
                        ""
                    )
                )
            }
            // Entries to hide are first collected in tmpList and removed in a second loop, because
            // removing from items while iterating it would throw ConcurrentModificationException.
            for (item in items) {
                when (item.token) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                        // Adding to tmpList hides the entry, so these two entries stay only when
                        // mode is 0 or below.
                        if (mode > 0) {
                            tmpList.add(item)
                        }
                    }

                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                        if (mode > 0) {
                            tmpList.add(item)
                        }
                    }

                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                        // A null config counts as size 0 through ?: 0, so the entry is hidden then
                        // as well.
                        if ((MyApp.config?.namedItems?.size ?: 0) == 0
                        ) {
                            tmpList.add(item) // 当前模式隐藏该菜单项
                        }
                    }

                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                        if ((MyApp.config?.categories?.size ?: 0) == 0
                        ) {
                            tmpList.add(item) // 当前模式隐藏该菜单项
                        }
                    }

                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                        if ((MyApp.config?.itemInfos?.size() ?: 0) == 0) {
                            tmpList.add(item) // 当前模式隐藏该菜单项
                        }
                    }

                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                        // Hidden only when both conditions hold: there are no option lists and
                        // that named item is absent.
                        if ((MyApp.config?.optionLists?.size ?: 0) == 0 &&
                            MyApp.config?.namedItems
                                ?.get(StringDecoder.decode(byteArrayOf(), byteArrayOf())) == null
                        ) {
                            tmpList.add(item) // 当前模式隐藏该菜单项
                        }
                    }

                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                        val config = MyApp.config
                        // Hidden when the named item is missing or has no tags.
                        if ((config?.namedItems
                                ?.get(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                                ?.tags?.size ?: 0) == 0
                        ) {
                            tmpList.add(item) // 当前模式隐藏该菜单项
                        }
                    }
                }
            }
            // 处理是否显示该菜单
            for (item in tmpList) {
                // ArrayList.remove(Object) removes the first element that equals each collected
                // item.
                items.remove(item)
            }
            tmpList.clear()
            // 设置菜单排序
            for (item in items) {
                // Replaces whatever version came in with a sort rank. Listed tokens get 1 to 5,
                // the single last token gets 99 so it ends up last, and any other token gets 6.
                item.version = when (item.token) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        -> 2

                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        -> 1

                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        -> 3

                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        -> 5

                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        -> 4

                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        -> 99

                    else -> 6
                }
            }
            // sortWith on an ArrayList is stable, so entries with the same rank keep the order
            // they had after filtering and insertion.
            if (items.size > 1) {
                items.sortWith(ItemOrderComparator())
            }

            val layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            binding.list.layoutManager = layoutManager

            // menuItems is the same list as items here, so the adapter receives the filtered and
            // sorted entries.
            adapter = SettingsMenuAdapter(menuItems!!, this)
            val recyclerView = binding.list

            recyclerView.adapter = adapter

            // Tokens are mapped to the startFor values 0 to 4 for startChooseActivity; the other
            // tokens open specific screens or dialogs.
            adapter?.onItemClick = { item ->
                when (item.token) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                        startChooseActivity(item.user, 0)
                    }

                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                        startChooseActivity(item.user, 1)
                    }

                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                        // Exactly one launch happens per tap: directly, or through the password
                        // dialog when the model code is 41.
                        var readVersion = true
                        if (moduleId?.contains(
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                false
                            ) == true
                        ) {
                            // The model code is the numeric value of the register named by the
                            // first item of a TextListVariant. Any exception is swallowed, and
                            // modelCode keeps its earlier value.
                            try {
                                val variant = MyApp.config
                                    ?.namedItems?.get(StringDecoder.decode(byteArrayOf(), byteArrayOf())) as? TextListVariant
                                val modelStr = variant?.items?.takeIf { it.isNotEmpty() }
                                val modelKey = modelStr?.get(0)?.let {
                                    MyApp.config?.registers?.get(it)?.numericValue
                                }
                                modelKey?.let { modelCode = it.toInt() }
                            } catch (e: Exception) {
                            }
                            // Model 41 goes through checkPasswordAndOpen, which resolves item.user
                            // as a resource string before launching. The direct path passes
                            // item.user unchanged.
                            if (modelCode == 41) {
                                readVersion = false
                                checkPasswordAndOpen(item.user, 2)
                            }
                        }
                        if (readVersion) {
                            startChooseActivity(item.user, 2)
                        }
                    }

                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                        startChooseActivity(item.user, 3)
                    }

                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                        startChooseActivity(item.user, 4)
                    }

                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                        // This screen's OK result is the one onActivityResult passes upward.
                        val intent = Intent(this, InverterUpdateActivityNew::class.java)
                        intent.putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), deviceSn)
                        intent.putExtra(
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            deviceType
                        )
                        startActivityForResult(intent, requestCodeUpdate)
                    }

                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                        // The report text is sent through an implicit Intent with a MIME type. It
                        // is started with requestCodeChoose, so its result is ignored.
                        val cols = ExportUtils.buildReportText(
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            MyApp.config,
                            deviceSn,
                            deviceType,
                            stationName,
                            resources
                        )
                        val intent = Intent(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        intent.setType(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        intent.putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), cols)
                        startActivityForResult(intent, requestCodeChoose)
                    }

                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                        // The number input dialog opens only when the user confirms. The write
                        // itself is left to ChooseMenuWriteCallback.
                        activityHelper.showCancelOk(getString(R.string.text_alarmclear_succ, StringResolver.getResourceString(this, item.user))) {
                            if (it) showNumberInputDialog()
                        }
                    }

                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                        val intent = Intent(this, EneryActivity::class.java)
                        // One of three named configs is picked by token. If the picked one is
                        // missing, config?.let skips the whole launch.
                        val config = when (item.token) {
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()) ->
                                MyApp.config?.namedItems?.get(StringDecoder.decode(byteArrayOf(), byteArrayOf()))

                            StringDecoder.decode(byteArrayOf(), byteArrayOf()) ->
                                MyApp.config?.namedItems?.get(StringDecoder.decode(byteArrayOf(), byteArrayOf()))

                            else ->
                                MyApp.config?.namedItems?.get(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        }
                        config?.let {
                            intent.putExtra(
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                MyApp.config?.registerBlock?.count
                            )
                            intent.putExtra(
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                deviceSn
                            )
                            intent.putExtra(
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                deviceType
                            )
                            intent.putExtra(
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                stationName
                            )
                            intent.putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), moduleId)
                            intent.putExtra(
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                MyApp.config?.namedItems?.get(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                            )
                            // The tapped entry's secret is used as a register key. That register's
                            // value text is passed only when it is non-null and differs from one
                            // particular string.
                            menuItems?.firstOrNull { it.token == item.token }?.let { menuItem ->
                                menuItem.secret?.takeIf { it.isNotEmpty() }?.let { secret ->
                                    val daySum = MyApp.config?.registers?.get(secret)?.valueText
                                    if (daySum != null && daySum != StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                                        intent.putExtra(
                                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                            MyApp.config?.registers?.get(secret)?.valueText
                                        )
                                    }
                                }
                            }
                            launchWithDeviceExtras(config, intent, null)
                        }
                    }

                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                        val intent = Intent(this, DataTransferActivity::class.java)
                        intent.putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), deviceSn)
                        intent.putExtra(
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            deviceType
                        )
                        intent.putExtra(
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            stationName
                        )
                        intent.putExtra(
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            moduleId
                        )
                        // Launches only when that named item exists in the config; otherwise the
                        // tap does nothing.
                        MyApp.config?.namedItems?.get(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                            ?.let { config ->
                                launchWithDeviceExtras(config, intent, null)
                            }
                    }
                }
            }

            // Two specific tokens select WifiCollectorServiceK and every other token selects
            // BluetoothServiceK. BIND_AUTO_CREATE starts the service if it is not already running.
            val serviceIntent = if (MyApp.currentToken == StringDecoder.decode(byteArrayOf(), byteArrayOf()) ||
                MyApp.currentToken == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                Intent(this, WifiCollectorServiceK::class.java)
            } else {
                Intent(this, BluetoothServiceK::class.java)
            }
            bindService(serviceIntent, serviceConnection, BIND_AUTO_CREATE)
        } ?: run {
            activityHelper.showOkOnly(getString(R.string.parameter_error)) {
                finish()
            }
            return false
        }

        return true
    }

    // 启动选择页面
    fun startChooseActivity(item: String, startFor: Int) {
        // startFor 4 always opens ChooseModuleActivity. Other values open ChooseFunActivity unless
        // categories is known to be empty: a null config or null categories also picks
        // ChooseFunActivity, because isEmpty() != true is then true. Three string extras are
        // copied from this activity's own Intent.
        val intent = Intent(this, ChooseFunNoModuleActivity::class.java)
        if (startFor == 4) {
            intent.setClass(this, ChooseModuleActivity::class.java)
        } else {
            if (MyApp.config?.categories?.isEmpty() != true) {
                intent.setClass(this, ChooseFunActivity::class.java)
            }
        }
        intent.putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), item)
        intent.putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), startFor)
        intent.putExtra(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            this.intent.getStringExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        )
        intent.putExtra(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            this.intent.getStringExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        )
        intent.putExtra(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            this.intent.getStringExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        )
        intent.putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), moduleId)
        startActivityForResult(intent, requestCodeChoose)
    }

    override fun onResume() {
        super.onResume()
        // Re-assigns the callback on every resume, so responses that arrive after returning from a
        // sub-screen reach this screen's handler again. Before binding, service is null and
        // nothing happens.
        service?.callback = serviceCallback
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK from the update screen counts. It passes a true flag up to the caller and
        // closes this screen too.
        if (resultCode == RESULT_OK && requestCode == requestCodeUpdate) {
            LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()))

            val intent = Intent().apply {
                putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true)
            }
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    override fun shouldRequestPermissions(): Boolean {
        // 设置标题
        binding.title.text = getString(R.string.read)
        binding.left.setOnClickListener { finish() }
        return true
    }

    override fun onBackPressed() {
        // If either dialog is showing, both are dismissed and the screen stays open; only a back
        // press with no dialog showing closes it.
        if (presenter.isShowing || activityHelper.isShowing) {
            presenter.dismiss()
            activityHelper.dismiss()
        } else {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // unbindService throws IllegalArgumentException for a connection that was never bound,
        // which happens on the early-return paths of setup. The try swallows that.
        try {
            unbindService(serviceConnection)
        } catch (e: Exception) {
        }
    }

    /**
     * The entered text is hashed with HashUtils and compared with a string stored in the default
     * MMKV instance. A mismatch shows a password error, and a cancelled dialog does nothing.
     */
    fun checkPasswordAndOpen(action: String, start: Int) {
        NumberInputDialog(this).showTextInput { result, text ->
            if (result) {
                // 读取存储的密码哈希值
                val storedHash = MMKV.defaultMMKV().decodeString(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    ""
                )
                if (storedHash == HashUtils.digestOfString(text)) {
                    startChooseActivity(StringResolver.getResourceString(this, action), start)
                } else {
                    activityHelper.showOkOnly(getString(R.string.password_error), null)
                }
            }

        }
    }

    private fun showNumberInputDialog() {
        // The callback holds this activity, so the write it performs can use this screen's service
        // and dialogs.
        NumberInputDialog(this).showNumberInput(ChooseMenuWriteCallback(this))
    }

    // 按位取反后，低16位循环右移4位
    fun rotateBits16(value: Int): Short {
        val inverted = value.inv()
        // Only the low 16 bits of the inverted value are kept, and the lowest nibble moves to the
        // top. For example, 0x1234 inverts to 0xEDCB and rotates to 0xBEDC. Another example: 0
        // gives 0xFFFF, which toShort turns into -1.
        return ((((inverted shl 12) and 0xf000) or ((inverted shr 4) and 0xfff)) and 0xffff).toShort()
    }

    class ItemOrderComparator : Comparator<Credential> {
        override fun compare(o1: Credential, o2: Credential): Int {
            // Sorts ascending by the rank written into version. Integer.compare avoids the
            // overflow that subtracting the two values could cause.
            return Integer.compare(o1.version, o2.version)
        }
    }

    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName, serviceIn: IBinder) {
            // The cast throws ClassCastException for a binder that is not
            // BaseServiceK.LocalBinder. clearAll runs before the callback is attached, so this
            // screen starts with a cleared service.
            service = (serviceIn as BaseServiceK.LocalBinder).service
            service?.let { svc ->
                svc.clearAll()

                // 解绑服务并关闭页面，创建后未被调用
                @Suppress("UNUSED_VARIABLE")
                val unbindAndFinish: () -> Unit = {
                    try {
                        unbindService(this)
                    } catch (_: Exception) {
                    }
                    setResult(RESULT_OK)
                    finish()
                }
            }
            service?.callback = serviceCallback
        }

        // Only logs; service keeps its old reference after a disconnect.
        override fun onServiceDisconnected(arg0: ComponentName) {
            LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
    }

    /**
     * The callback may run on any thread. Launching in lifecycleScope on Dispatchers.Main handles
     * each response on the UI thread and stops doing so once the activity is destroyed.
     */
    private val serviceCallback: (ModbusRequest?, Int, Int) -> Unit =
        { command, address, flag ->
            LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            // 处理接收到的命令
            lifecycleScope.launch(Dispatchers.Main) {
                chooseMenuComplete(address, this@ChooseMenuActivity, command, flag)
            }
        }

    fun launchWithDeviceExtras(
        cfg: NamedItem,
        intent: Intent,
        tags: List<NamedItem>?,
    ) {
        // Built by matching names: for each item name of a list-type cfg, the first OptionList
        // with that name is added, and names without a match are skipped. For example, items [a,
        // b] with option lists [b, a, c] give [a, b].
        val dynamicOptionList = ArrayList<OptionList>()
        // With no config the method returns without launching anything. A null optionLists makes
        // the !! below throw.
        val config = MyApp.config ?: return
        val staticOptionList = config.optionLists!!
        val addTags = (cfg is TextListVariant) || (cfg is StringListAlt) || (cfg is TextListItem)
        if (addTags) {
            for (item in (cfg as StringListValue).items) {
                for (temp in staticOptionList) {
                    if (item == temp.name) {
                        dynamicOptionList.add(temp)
                        break
                    }
                }
            }
        }
        // For one particular cfg name, the options of a further named item are added after cfg's
        // own. An option matched in both passes therefore appears twice.
        if (StringDecoder.decode(byteArrayOf(), byteArrayOf()) == cfg.name) {
            val listItem = MyApp.config?.namedItems?.get(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            listItem?.let {
                intent.putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), listItem)
                // The cast throws if that named item is not a StringListValue.
                for (item in (listItem as StringListValue).items) {
                    for (temp in staticOptionList) {
                        if (item == temp.name) {
                            dynamicOptionList.add(temp)
                            break
                        }
                    }
                }
            }
        }

        val productConfig = MyApp.config?.namedItems?.get(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        productConfig?.let {
            intent.putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), productConfig)
        }
        // Every launch through this method carries the option list, cfg and its description, and
        // uses requestCodeChoose, so its result is ignored.
        intent.putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), dynamicOptionList)
        intent.putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), cfg)
        intent.putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), cfg.description)
        startActivityForResult(intent, requestCodeChoose)
    }
}
