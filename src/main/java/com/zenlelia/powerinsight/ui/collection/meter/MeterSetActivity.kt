/*
 * Builds two JSON-encoded Modbus frames for one device id taken from the launching intent and
 * hands them to a bound Wi-Fi collector service. shouldRequestPermissions wires the click
 * listeners, fills `items` from a loaded parameter map and sets up the list.
 * shouldCheckPermissions then reads the id, rebuilds `requests` and either binds the service or
 * sends the frames at once if it is already bound. After binding, WifiServiceConnection stores the
 * service in collectorService and routes its results back here. computeTipsShow resends `requests`
 * and shows either an error built from `builder` and `code` or a brief success tip.
 */
package com.zenlelia.powerinsight.ui.collection.meter

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenlelia.baselibrary.utils.LogUtils
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.application.MyApp
import com.zenlelia.powerinsight.base.BaseWhiteActivity
import com.zenlelia.powerinsight.bean.GetDataValueRequest
import com.zenlelia.powerinsight.bean.SendFc16JsonBean
import com.zenlelia.powerinsight.bean.TcpRodParamListItem
import com.zenlelia.powerinsight.service.WifiCollectorServiceK
import app.ui.StringResolver
import app.ui.ModbusRequestFactory
import app.ui.ToastHolder
import app.message.ModbusFrame
import app.coroutine.DialogHelper
import app.login.callback.MessageHelper
import strings.StringDecoder
import app.collection.list.FunctionParamsBuilder
import app.dialog.CancelOkDialog
import app.meter.click.MeterSetClickListener
import app.adapter.ParamAdapter
import app.welmero.coroutine.MapLookup
import app.cache.CrcTables
import app.ui2.LayoutHandler
import app.modbus.ModbusRequest
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import app.dialog2.IndexedListDialog
import app.databinding.FragmentRecordBinding2
import kotlinx.coroutines.delay
import java.util.ArrayList
import java.util.HashMap

class MeterSetActivity : BaseWhiteActivity<FragmentRecordBinding2>() {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    override fun getLayoutId(): Int = R.layout.activity_meter_control

    /**
     * Set by WifiServiceConnection once bound and nulled on back press; shouldCheckPermissions
     * checks it to choose between binding and sending directly.
     */
    var collectorService: WifiCollectorServiceK? = null

    /**
     * Looked up in the error table by computeTipsShow; when no text is found the number itself is
     * shown.
     */
    var code = 0

    /**
     * The same instance must be passed to bindService and unbindService, so it is created once per
     * activity.
     */
    private val connection = WifiServiceConnection(this)

    private val loadingDialog: QMUITipDialog by lazy {
        QMUITipDialog.Builder(this)
            .setIconType(QMUITipDialog.Builder.ICON_TYPE_SUCCESS)
            .setTipWord(getString(R.string.setting))
            .create()
    }

    /**
     * Cleared and refilled with exactly two frames each time shouldCheckPermissions gets a valid
     * flag.
     */
    val requests: ArrayList<ModbusFrame> by lazy { arrayListOf() }

    val items: ArrayList<TcpRodParamListItem> by lazy { arrayListOf() }

    /**
     * computeTipsShow compares each incoming request's name with the first element, so this list
     * must be non-empty by then or first() throws NoSuchElementException.
     */
    val params: ArrayList<ModbusFrame> by lazy { arrayListOf() }

    /**
     * Shares the `items` instance, so any change to `items` needs a notify call to show up.
     */
    private val adapter: ParamAdapter by lazy { ParamAdapter(items, this) }

    /**
     * A non-empty value marks a failed operation; its last character is dropped before display,
     * e.g. "x," is shown as "x".
     */
    val builder: StringBuilder by lazy { StringBuilder() }


    override fun initData(): Boolean {
        return true
    }


    override fun onBackPressed() {

        // While either dialog is open, a back press only closes both and leaves the service bound.
        if (presenter.isShowing || activityHelper.isShowing) {
            presenter.dismiss()
            activityHelper.dismiss()
            return
        }

        // The service is cleared and its callback detached first, so no further results reach this
        // finishing activity.
        collectorService?.clearAll()
        collectorService?.callback = null
        collectorService = null
        // unbindService throws IllegalArgumentException when the connection is not registered, for
        // example if binding never completed.
        try {
            unbindService(connection)
        } catch (e: Exception) { }
        finish()
    }

    // ── shouldCheckPermissions ──────────────────────────────────────────────────────

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // This must run first: it refills `items`, whose start addresses shouldCheckPermissions
        // reads next.
        shouldRequestPermissions()
        shouldCheckPermissions()
    }

    override fun shouldCheckPermissions(): Boolean {
        val flag = intent.getIntExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), -1)
        // -1 is the default for a missing extra, so nothing is built and a data error toast is
        // shown instead.
        if (flag == -1) {
            // The previous shared toast is cancelled so repeated errors replace each other rather
            // than queue.
            ToastHolder.toast?.cancel()
            ToastHolder.toast = Toast.makeText(MyApp.appContext, R.string.data_error, Toast.LENGTH_SHORT)
            ToastHolder.toast?.show()
            return false
        }
        // toShort wraps values above 32767, e.g. 40000 becomes -25536.
        MyApp.shortFlag = flag.toShort()
        requests.clear()
        val jsonBean = SendFc16JsonBean()
        jsonBean.modbus_id = flag.toString()
        items.forEach {
            LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + it.param.name)
        }
        // One start address per item, in list order; with no items the array is empty.
        val startAddrs =
            items.map { it.param.startaddr }.toIntArray()
        jsonBean.functionTag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val getDataValueRequest = GetDataValueRequest(flag, startAddrs)

        val map = HashMap<String, Any?>()
        map[StringDecoder.decode(byteArrayOf(), byteArrayOf())] =
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        map[StringDecoder.decode(byteArrayOf(), byteArrayOf())] =
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        map[StringDecoder.decode(byteArrayOf(), byteArrayOf())] = getDataValueRequest
        map[StringDecoder.decode(byteArrayOf(), byteArrayOf())] = 1
        // The map is serialized into a JSON string, which is then nested inside the bean's own
        // JSON.
        jsonBean.params =
            MyApp.jsonConfig.toJson(map)
        val jsonString = MyApp.jsonConfig.toJson(jsonBean)
        val modbusFrame1 = ModbusRequestFactory.buildRawRequest(jsonString)

        requests.add(modbusFrame1)

        // The same bean is reused, so both frames share modbus_id and functionTag; the first frame
        // is already built from its own string, so overwriting params does not change it.
        val params = FunctionParamsBuilder.createFunctionParams(
            byteArrayOf(),
            byteArrayOf(),
            jsonBean
        )
        params[StringDecoder.decode(byteArrayOf(), byteArrayOf())] =
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        params[StringDecoder.decode(byteArrayOf(), byteArrayOf())] =
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        params[StringDecoder.decode(byteArrayOf(), byteArrayOf())] = flag
        params[StringDecoder.decode(byteArrayOf(), byteArrayOf())] = 2
        jsonBean.params = MyApp.jsonConfig.toJson(params)
        val jsonString2 = MyApp.jsonConfig.toJson(jsonBean)
        val modbusFrame2 = ModbusRequestFactory.buildRawRequest(jsonString2)
        requests.add(modbusFrame2)
        // When unbound, onServiceConnected sends the queued frames after binding; otherwise they
        // are sent here.
        if (collectorService == null) {
            bindService(
                Intent(
                    this,
                    WifiCollectorServiceK::class.java
                ), connection, BIND_AUTO_CREATE
            )
        } else {
            // Always true at this point, since two frames were just added.
            if (requests.isNotEmpty()) {
                val message = getString(R.string.set_modbus_dev)
                MessageHelper.showMessage(
                    byteArrayOf(),
                    byteArrayOf(),
                    message,
                    presenter,
                    message
                )
            }
            collectorService?.setRequests(requests)
        }
        return true
    }

    // ── shouldRequestPermissions ─────────────────────────────────────────────────────

    @SuppressLint("NewApi")
    override fun shouldRequestPermissions(): Boolean {
        // The index passed to each listener selects which action it performs.
        binding.backButton.setOnClickListener(
            MeterSetClickListener(this, 0)
        )

        binding.firstText.setOnClickListener(
            MeterSetClickListener(this, 1)
        )

        binding.thirdText.setOnClickListener(
            MeterSetClickListener(this, 2)
        )

        binding.fourthText.setText(R.string.settings)
        // Cleared before reloading so repeated calls do not duplicate rows.
        items.clear()
        adapter.notifyDataSetChanged()
        // If the map is null, or lacks the key, `items` stays empty.
        val params =
            ModbusRequestFactory.loadParamMap(StringDecoder.decode(byteArrayOf(), byteArrayOf()), this)

        params?.get(StringDecoder.decode(byteArrayOf(), byteArrayOf()))?.forEach {
            items.add(
                TcpRodParamListItem(
                    it
                )
            )
        }


        // A tap opens a list of the parameter's rule values; the choice is handled by
        // RuleValueWriteCallback with both the bean and its list item.
        adapter.onItemClick = { ParamAdapter ->
            val item = ParamAdapter as TcpRodParamListItem

            val tcpRodParamBean = item.param
            val dialog = IndexedListDialog(this)
            val resourceString =
                StringResolver.getResourceString(this, tcpRodParamBean.name)

            dialog.showIndexedList(
                resourceString,
                ArrayList(tcpRodParamBean.rule.values),
                RuleValueWriteCallback(
                    tcpRodParamBean,
                    item
                )
            )
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.VERTICAL,
            false
        )
        binding.recyclerView.adapter = adapter

        val decorView: View = window.decorView
        val rootView = decorView.rootView

        val viewTreeObserver = rootView.viewTreeObserver
        viewTreeObserver.addOnGlobalLayoutListener (LayoutHandler(rootView, this))
        return true
    }

    // ── modbus handle ───────────────────────────────────────────────────────────────

    suspend fun computeTipsShow(n: ModbusRequest) {
        // A local copy keeps the null check valid across the suspension below.
        val service = collectorService
        // Only requests whose name matches the first entry of `params` are handled.
        if (service == null || n.name != params.first().name) return
        // With nothing queued, the progress message is closed and an error with empty detail is
        // shown.
        if (requests.isEmpty()) {

            if (presenter.isShowing) {
                presenter.dismiss()
            }

            val errorMessage = getString(R.string.error, "")
            DialogHelper.show(
                byteArrayOf(),
                byteArrayOf(),
                errorMessage,
                activityHelper,
                errorMessage,
                null
            )
            return
        }
        presenter.showMessage(getString(R.string.set_modbus_dev))

        service.setRequests(requests)

        if (builder.isNotEmpty()) {

            val errorCodes = CrcTables.instance.errorMessages
            // A null or empty lookup falls back to the number, e.g. code 3 shows "3".
            val errorString = MapLookup.lookup(code, errorCodes) as String?
            val message = if (errorString.isNullOrEmpty()) {
                code.toString()
            } else {
                StringResolver.getResourceString(this, errorString)
            }

            // deleteCharAt modifies `builder` itself, so it keeps the shortened text afterwards.
            val operationError = getString(
                R.string.operation_error,
                builder.deleteCharAt(builder.lastIndex).toString(),
                message
            )
            DialogHelper.show(
                byteArrayOf(),
                byteArrayOf(),
                operationError,
                activityHelper,
                operationError,
                null
            )
            return
        }
        // On success the tip stays for 1.5 seconds; delay suspends without blocking the main
        // thread, and the isShowing check covers a dialog already closed meanwhile.
        loadingDialog.show()
        delay(1_500)
        if (loadingDialog.isShowing) {
            loadingDialog.dismiss()
        }
    }
}
