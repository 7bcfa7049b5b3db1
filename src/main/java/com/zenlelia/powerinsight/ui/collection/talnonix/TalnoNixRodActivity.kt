/*
 * Shows rod parameters from a loaded parameter map in a RecyclerView and lets the user pick a new
 * value for each item from its rule list. It sends Modbus requests through a bound
 * WifiCollectorServiceK. shouldRequestPermissions prepares the views and the item list.
 * shouldCheckPermissions then builds a read request and either binds the service or hands the
 * request to the service already held. Once connected, each service callback runs
 * TalnoNixRodSendContinuation on the main thread. Leaving the page clears the service's queue,
 * drops its callback and unbinds; while requests are still pending, the user must confirm first.
 */
package com.zenlelia.powerinsight.ui.collection.talnonix

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.TcpRodParamAdapter
import strings.StringDecoder
import app.databinding.RecyclerPanelBinding3
import app.dialog2.StringListDialog
import app.message.ModbusFrame
import app.ui2.LayoutHandler
import app.talnonix.TalnoNixRodClickListener
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import app.ui.ModbusRequestFactory
import app.ui.StringResolver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.application.MyApp
import com.zenlelia.powerinsight.base.BaseWhiteActivity
import com.zenlelia.powerinsight.bean.SendFc16JsonBean
import com.zenlelia.powerinsight.bean.TcpRodParamListItem
import com.zenlelia.powerinsight.service.BaseServiceK
import com.zenlelia.powerinsight.service.WifiCollectorServiceK
import me.jessyan.autosize.utils.AutoSizeUtils
import java.util.Locale

class TalnoNixRodActivity : BaseWhiteActivity<RecyclerPanelBinding3>() {

    /**
     * Requests passed to the service; emptied and rebuilt on every shouldCheckPermissions call.
     */
    val selectedItems: ArrayList<ModbusFrame> by lazy { ArrayList() }
    val rodItems: ArrayList<TcpRodParamListItem> by lazy { ArrayList() }
    private val adapter: TcpRodParamAdapter by lazy { TcpRodParamAdapter(rodItems,this) }

    var collectorService: WifiCollectorServiceK? = null
    val stringBuilder by lazy { StringBuilder() }
    var pendingIndex = 0

    val progressDialog2: QMUITipDialog by lazy { QMUITipDialog.Builder(this@TalnoNixRodActivity)
            .setIconType(QMUITipDialog.Builder.ICON_TYPE_SUCCESS)
            .setTipWord(getString(R.string.processing_ex))
            .create() }

    override fun onBackPressed() {
        // A null service counts as zero pending requests, so the page closes without asking.
        if ((collectorService?.size?:0)>0){
            activityHelper.showCancelOk(getString(R.string.process_can_not_back_hint)
            ){
                if (it){
                    collectorService?.clearAll()
                    collectorService?.clearAll()
                    collectorService?.callback = null
                    collectorService = null

                    // unbindService throws when the connection is not bound; the exception is
                    // swallowed so finish still runs.
                    try {
                        unbindService(serviceConnection)
                    }catch (e : Exception){}
                    finish()
                }
            }
        }else{
            // While either dialog is showing, back goes to the dispatcher instead of closing the
            // page.
            if (presenter.isShowing || activityHelper.isShowing){
                onBackPressedDispatcher.onBackPressed()
            }else{
                collectorService?.clearAll()
                collectorService?.callback = null
                collectorService = null

                try {
                    unbindService(serviceConnection)
                }catch (e : Exception){}
                finish()
            }
        }
    }

    override fun getLayoutId(): Int {return R.layout.clock_text}

    override fun initData(): Boolean = true

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // The item list and views are reset first, then the read request is rebuilt and sent.
        shouldRequestPermissions()
        shouldCheckPermissions()
    }

    override fun shouldCheckPermissions(): Boolean {
        selectedItems.clear()
        val fc16RefreshBean = SendFc16JsonBean().apply { functionTag = StringDecoder.decode(byteArrayOf(),
            byteArrayOf()
        ) }
        // The factory may return null; selectedItems then stays empty, and the communicating
        // message is skipped.
        ModbusRequestFactory.buildReadRequest(MyApp.jsonConfig.toJson(fc16RefreshBean),this)?.apply {
            address = 0
            selectedItems.add(this) }

        //绑定service
        if (collectorService == null) {
            val intent = Intent(this, WifiCollectorServiceK::class.java)
            bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
        }else {
            if (selectedItems.isNotEmpty()) presenter.showMessage(getString(R.string.communicating))
            collectorService?.setRequests(selectedItems)
        }
        return true
    }

    @SuppressLint("NewApi")
    override fun shouldRequestPermissions(): Boolean {
        //点击事件
        binding.backButton.setOnClickListener(TalnoNixRodClickListener(this, 0))
        binding.titleText.setOnClickListener(TalnoNixRodClickListener(this, 1))
        binding.countText.setOnClickListener(TalnoNixRodClickListener(this, 2))
        val isEn = Locale.getDefault().language == StringDecoder.decode(byteArrayOf(),
            byteArrayOf()
        )
        binding.setExpanded(isEn)

        binding.filterText.mLeftPadding = AutoSizeUtils.dp2px(this, 35f)
        binding.filterText.setText(R.string.filter_energy_control_items)

        rodItems.clear()
        adapter.notifyDataSetChanged()
        ModbusRequestFactory.loadParamMap(StringDecoder.decode(byteArrayOf(),
            byteArrayOf()
        ),this)?.get(StringDecoder.decode(byteArrayOf(),
            byteArrayOf()
        ))?.apply {
            // When MyApp.state is above 1, only entries with startaddr below 10013 are listed:
            // state 2 keeps an entry at 10012 and drops one at 10013.
            if (MyApp.state>1) filter { it.startaddr < 10013 }.forEach { rodItems.add(TcpRodParamListItem(it)) }
            else forEach { rodItems.add(TcpRodParamListItem(it)) }
        }
        // Tapping an item lists its rule values under the resolved parameter name;
        // RodWriteCallback then sets or clears that item's newValue.
        adapter.valueChangedListener = {
            val content = it.param
            StringListDialog(this).showList(StringResolver.getResourceString(this, content.getName()),ArrayList(content.getRule().values), RodWriteCallback(content, it))
        }
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@TalnoNixRodActivity, RecyclerView.VERTICAL, false)
            adapter = this@TalnoNixRodActivity.adapter
        }

        window.decorView.rootView.apply {
            viewTreeObserver.addOnGlobalLayoutListener(LayoutHandler(this,this@TalnoNixRodActivity))
        }
        return true
    }

    private val serviceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName?, service: IBinder?) {
            // The cast to LocalBinder throws ClassCastException for any other binder; the safe
            // cast to WifiCollectorServiceK yields null instead, and the method then returns
            // early.
            collectorService = (service as BaseServiceK.LocalBinder).service as? WifiCollectorServiceK
            if (collectorService==null)return
            else if (selectedItems.isNotEmpty()) presenter.showMessage(getString(R.string.communicating))
            // Requests built before binding finished are delivered here.
            collectorService?.setRequests(selectedItems)
            // Never invoked: unbinds, sets the result and closes the page
            val closeAction = {
                try {
                    unbindService(this)
                }catch (e : Exception){}
                setResult(defaultRequestCode)
                finish()
            }
            // Each callback is moved onto the main thread in lifecycleScope, so it is cancelled
            // with the activity. A null request is ignored.
            collectorService?.callback = { request,c,id->
                lifecycleScope.launch(Dispatchers.Main) {
                    if (request != null) TalnoNixRodSendContinuation(c, request, this@TalnoNixRodActivity, id).sendRodValues()
                }
            }
        }
        override fun onServiceDisconnected(name: ComponentName?) {}
    }

    companion object { const val DEFAULT_CODE = 0 }
}
