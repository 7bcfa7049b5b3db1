/*
 * Shows a list of parameter rows loaded by ParamDataLoader, binds to BluetoothServiceK, hands it
 * request lists, and sends every non-null service callback to rodParamSync on the main thread.
 * Tapping a row opens a choice dialog, and the choice is stored as that row's pending newValue.
 * TalnoNixSendAction packs the pending values into register-write requests and appends them to the
 * bound service, while TalnoNixClearAction drops them. shouldCheckPermissions builds the list and
 * shouldRequestPermissions loads requests and binds, and onNewIntent runs both again in that
 * order.
 */
package com.zenlelia.powerinsight.ui.welmero.talnonix

import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.RodParamAdapter
import app.databinding.RecyclerPanelBinding3
import strings.StringDecoder
import app.dialog2.StringListDialog
import app.model.FixedStringRecord
import app.modbus.ModbusRequest
import app.modbus.WriteRegistersRequest
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import app.ui.ParamDataLoader
import app.ui.StringResolver
import app.ui2.ClickHandler
import app.ui2.LayoutHandler
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.application.MyApp
import com.zenlelia.powerinsight.base.BaseWhiteActivity
import com.zenlelia.powerinsight.bean.RodParamListItem
import com.zenlelia.powerinsight.service.BaseServiceK
import com.zenlelia.powerinsight.service.BluetoothServiceK
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import me.jessyan.autosize.utils.AutoSizeUtils
import java.util.Locale
import androidx.core.view.children
import app.coroutine.DialogHelper
import app.login.callback.MessageHelper

class TalnoNixActivity : BaseWhiteActivity<RecyclerPanelBinding3>() {
    /**
     * Rebuilt on every shouldRequestPermissions call and passed to the service with setRequests.
     */
    val deviceItems: ArrayList<ModbusRequest> by lazy { arrayListOf() }
    /**
     * Backs the adapter; the send and clear actions read the pending newValue of each row from
     * here.
     */
    val rodItems: ArrayList<RodParamListItem> by lazy { arrayListOf() }
    private val rodAdapter: RodParamAdapter by lazy {
        RodParamAdapter(rodItems, this)
    }
    /**
     * Set in onServiceConnected and reset to null on exit, so the next shouldRequestPermissions
     * binds again instead of reusing a stale reference.
     */
    var service: BaseServiceK? = null
    /**
     * Shared buffer that TalnoNixSendAction empties before each batch of writes.
     */
    val stringBuilder by lazy { StringBuilder() }

    // The error code of the last write that failed
    var resultCode = 0

    /**
     * A success tip built on first use, not on activity creation.
     */
    val loadingDialog: QMUITipDialog by lazy {
        QMUITipDialog.Builder(this).setIconType(QMUITipDialog.Builder.ICON_TYPE_SUCCESS)
            .setTipWord(getString(R.string.setting_succeeded)).create()
    }
    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName, p1: IBinder?) {
            // Assumes the service returns BaseServiceK.LocalBinder; any other binder makes this
            // cast throw ClassCastException.
            val binder = p1 as BaseServiceK.LocalBinder
            service = binder.service
            service?.let { kService ->
                if (deviceItems.isNotEmpty()) {
                    presenter.showMessage(getString(R.string.data_loading))
                }
                kService.setRequests(deviceItems)
                // Passes a second list holding a single write request for register 8100, with 2000
                // and 3000 as its last two arguments.
                kService.setRequests(
                    arrayListOf(
                        WriteRegistersRequest(
                            8100,
                            FixedStringRecord(
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                8100,
                                "",
                                3,
                                ""
                            ).getWriteData(StringDecoder.decode(byteArrayOf(), byteArrayOf())),
                            null,
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            2000,
                            3000
                        )
                    )
                )
                // Created here but never invoked
                val finishWithResult = {
                    try {
                        unbindService(this)
                    } catch (e: Exception) {
                    }
                    setResult(resultCode)
                    finish()
                }
                // The lambda switches to the main thread through lifecycleScope, so rodParamSync
                // can touch views, and pending launches end with the activity; callbacks with a
                // null request are dropped.
                kService.callback = { request, status, code ->
                    lifecycleScope.launch(Dispatchers.Main) {
                        if (request != null) rodParamSync(status, request, this@TalnoNixActivity, code)
                    }
                }
            }

        }

        override fun onServiceDisconnected(p0: ComponentName?) {
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.clock_text
    }

    override fun initData(): Boolean {
        return true
    }

    /**
     * Loads the request segments and binds to the service; it always returns true.
     */
    override fun shouldRequestPermissions(): Boolean {

        deviceItems.clear()
        ParamDataLoader.buildSegments(StringDecoder.decode(byteArrayOf(), byteArrayOf()), this)?.let {
            deviceItems.addAll(it)
        }
        // Binds only the first time; once connected, the existing service gets the fresh
        // deviceItems directly.
        if (service == null) {
            bindService(Intent(this, BluetoothServiceK::class.java), serviceConnection, BIND_AUTO_CREATE)
        } else {
            if (deviceItems.isNotEmpty()) {
                presenter.showMessage(getString(R.string.data_loading))
            }
            service?.setRequests(deviceItems)
        }
        return true
    }

    /**
     * Builds the list first and then the requests, so rows exist before the service starts
     * reporting.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        shouldCheckPermissions()
        shouldRequestPermissions()
    }

    override fun onBackPressed() {
        // Three cases: requests still queued in the service ask for confirmation before leaving,
        // an open dialog is only dismissed, and otherwise the service is released and the activity
        // finishes.
        if ((service?.size ?: 0) > 0) {
            activityHelper.showCancelOk(
                getString(R.string.ensure_to_exit)
            ) {
                if (it) {
                    //退出
                    service?.clearAll()
                    service?.clearAll()
                    // Removing the callback stops later service events from reaching a finished
                    // activity.
                    service?.callback = null
                    service = null
                    try {
                        // unbindService throws IllegalArgumentException when no binding exists, so
                        // the exception is swallowed and finish still runs.
                        unbindService(this@TalnoNixActivity.serviceConnection)
                    } catch (e: Exception) {
                    }
                    finish()

                }
            }
        } else if (presenter.isShowing or activityHelper.isShowing) {
            presenter.dismiss()
            activityHelper.dismiss()
        } else {
            service?.clearAll()
            service?.callback = null
            service = null
            try {
                unbindService(serviceConnection)
            } catch (e: Exception) {
            }
            finish()
        }
    }

    override fun shouldCheckPermissions(): Boolean {
        binding.backButton.setOnClickListener(ClickHandler(this, 0))//返回
        binding.titleText.setOnClickListener(ClickHandler(this, 1))
        binding.countText.setOnClickListener(ClickHandler(this, 2))
        // Expanded mode is chosen by comparing the device language with a decoded string.
        binding.setExpanded(
            Locale.getDefault().language == StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        binding.filterText.mLeftPadding = AutoSizeUtils.dp2px(this, 35f)
        binding.filterText.setText(R.string.PowerControl)

        rodItems.clear()
        rodAdapter.notifyDataSetChanged()
        val paramInitInfos = ParamDataLoader.loadParams(StringDecoder.decode(byteArrayOf(), byteArrayOf()), this)
        // When MyApp.state is above 1, only parameters with startaddr below 10013 are listed;
        // otherwise every loaded parameter gets a row.
        if (MyApp.state > 1){
            val list = paramInitInfos.filter { it.startaddr < 10013 }
            list.forEach {
                rodItems.add(RodParamListItem(it))
            }
        }else{
            paramInitInfos.forEach {
                rodItems.add(RodParamListItem(it))
            }
        }

        // The dialog lists the labels of paramBean.rule; the selected label comes back in
        // position.
        rodAdapter.onItemClick2 = {
            val paramBean = it.param
            StringListDialog(this).showList(
                StringResolver.getResourceString(
                    this,
                    paramBean.name
                ), ArrayList(paramBean.rule.values)
            ) { ok: Boolean, position: String ->
                if (ok) {
                    val writeData = paramBean.getWriteData(position)
                    if (writeData == paramBean.getWriteData(paramBean.value)
                    ) {
                        it.newValue = null
                    }
                    // rule maps keys to labels, so the key whose label equals the chosen one is
                    // looked up and its write data becomes the pending value; for a rule
                    // {"0"→"Off","1"→"On"}, picking "On" stores getWriteData("1").
                    it.newValue = paramBean.getWriteData(paramBean.rule.keys.find {
                        paramBean.rule.get(it) == position
                    })

                }
            }
        }
        val recyclerView = binding.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        recyclerView.adapter = rodAdapter

        val contentView = this.window.decorView.rootView //比如要给根布局 设置一个全局监听
        // LayoutHandler receives every global layout pass of the window's root view.
        contentView.viewTreeObserver.addOnGlobalLayoutListener(LayoutHandler(contentView, this))

        return true
    }

    companion object { const val DEFAULT_INDEX = 0 }
}

/** Drops the values entered on the power-control list once the user confirms. */
class TalnoNixClearAction(private val activity: TalnoNixActivity) : (Boolean) -> Unit {

    /**
     * Only a confirmed dialog clears pending values; clearing focus on the visible rows ends any
     * editing still in progress.
     */
    override fun invoke(result: Boolean) {
        if (result) {
            for (item in activity.rodItems) {
                item.newValue = null
            }
            for (view in activity.binding.recyclerView.children) {
                view.clearFocus()
            }
        }
    }
}

/** Writes the values entered on the power-control list once the user confirms. */
class TalnoNixSendAction(private val activity: TalnoNixActivity) : (Boolean) -> Unit {

    override fun invoke(result: Boolean) {
        // A cancelled confirmation sends nothing.
        if (!result) return
        for (view in activity.binding.recyclerView.children) {
            view.clearFocus()
        }
        val requests = ArrayList<ModbusRequest>()
        var start = 0
        val values = ArrayList<Short>()
        // Turns the buffered values into one WriteRegistersRequest that starts at start and is
        // labelled with its address range, for example start 100 with three values gives
        // "100~102".
        fun flush() {
            if (values.isEmpty()) return
            val chunk = values.toShortArray()
            val request = WriteRegistersRequest(start, chunk, null, "$start~${start + chunk.size - 1}", 2000, 3000)
            // Every request in the batch carries MyApp.shortFlag as its address.
            request.address = MyApp.shortFlag
            requests.add(request)
            values.clear()
        }
        // Changed values at adjacent addresses are joined into one write of at most 96 registers
        for (item in activity.rodItems) {
            val value = item.newValue ?: continue
            // A new run starts when the buffer is empty, when the row is not directly after the
            // buffered registers, or when it would pass 96; rows at 100 (two registers), 102 and
            // 110 give writes 100~102 and 110~110.
            if (values.isEmpty() || start + values.size != item.param.startaddr || values.size + value.size > 96) {
                flush()
                start = item.param.startaddr
            }
            // A single value longer than 96 registers is not split; it becomes its own request
            // after the flush.
            values.addAll(value.toList())
        }
        // Emits the last run, which the loop leaves in the buffer.
        flush()
        // With no pending values anywhere, only a "no change" dialog is shown.
        if (requests.isEmpty()) {
            val noData = activity.getString(R.string.not_any_change)
            DialogHelper.show(byteArrayOf(), byteArrayOf(), noData, activity.activityHelper, noData, null)
            return
        }
        val message = activity.getString(R.string.writing)
        MessageHelper.showMessage(byteArrayOf(), byteArrayOf(), message, activity.presenter, message)
        activity.stringBuilder.clear()
        // The writes are queued after whatever the service already holds; the null-safe call sends
        // nothing if no service is bound.
        activity.service?.appendRequests(requests)
    }
}
