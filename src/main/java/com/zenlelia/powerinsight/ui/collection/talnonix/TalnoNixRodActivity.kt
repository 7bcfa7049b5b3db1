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
import loading.LoadingDialog
import app.login.callback.MessageHelper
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

    private val selectedItems: ArrayList<ModbusFrame> by lazy { ArrayList() }
    private val rodItems: ArrayList<TcpRodParamListItem> by lazy { ArrayList() }
    private val adapter: TcpRodParamAdapter by lazy { TcpRodParamAdapter(rodItems,this) }

    var collectorService: WifiCollectorServiceK? = null
    private val stringBuilder by lazy { StringBuilder() }
    private var pendingIndex = 0

    private val progressDialog2: LoadingDialog by lazy { LoadingDialog.LoadingDialogBuilder(this@TalnoNixRodActivity)
            .apply {
                type = 2
                text = getString(R.string.processing_ex)
            }
            .build() }

    override fun onBackPressed() {
        if ((collectorService?.size?:0)>0){
            activityHelper.showCancelOk(getString(R.string.process_can_not_back_hint)
            ){
                if (it){
                    collectorService?.clearAll()
                    collectorService?.clearAll()
                    collectorService?.callback = null
                    collectorService = null

                    try {
                        unbindService(serviceConnection)
                    }catch (e : Exception){}
                    finish()
                }
            }
        }else{
            if (presenter?.isShowing == true || tipDialog?.isShowing == true){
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

    override fun getLayoutId(): Int {return R.layout.recycler_panel}

    override fun initData(): Boolean = true

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        shouldRequestPermissions()
        shouldCheckPermissions()
    }

    override fun shouldCheckPermissions(): Boolean {
        selectedItems.clear()
        val fc16RefreshBean = SendFc16JsonBean().apply { functionTag = StringDecoder.decode(byteArrayOf(),
            byteArrayOf()
        ) }
        ModbusRequestFactory.buildReadRequest(MyApp.config.toJson(fc16RefreshBean),this)?.apply {
            address = 0
            selectedItems.add(this) }

        //绑定service
        if (collectorService == null) {
            val intent = Intent(this, WifiCollectorServiceK::class.java)
            bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
        }else {
            if (selectedItems.isNotEmpty()) MessageHelper.showNoBackMessage(presenter, getString(R.string.communicating))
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
        binding.isExpanded = isEn

        binding.filterText.setMLeftPadding(AutoSizeUtils.dp2px(this, 35f))
        binding.filterText.setText(R.string.filter_energy_control_items)

        rodItems.clear()
        adapter.notifyDataSetChanged()
        ModbusRequestFactory.loadParamMap(StringDecoder.decode(byteArrayOf(),
            byteArrayOf()
        ),this)?.get(StringDecoder.decode(byteArrayOf(),
            byteArrayOf()
        ))?.apply {
            if (MyApp.state>1) filter { it.startaddr < 10013 }.forEach { rodItems.add(TcpRodParamListItem(it)) }
            else forEach { rodItems.add(TcpRodParamListItem(it)) }
        }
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

    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName?, service: IBinder?) {
            collectorService = (service as BaseServiceK.LocalBinder).getService() as? WifiCollectorServiceK
            if (collectorService==null)return
            else if (selectedItems.isNotEmpty()) MessageHelper.showNoBackMessage(presenter, getString(R.string.communicating))
            collectorService?.setRequests(selectedItems)
            // Never invoked: unbinds, sets the result and closes the page
            val closeAction = {
                try {
                    unbindService(this)
                }catch (e : Exception){}
                setResult(resultCode)
                finish()
            }
            collectorService?.callback = { request,c,id->
                lifecycleScope.launch(Dispatchers.Main) {
                    sendComRequest(request,id, this@TalnoNixRodActivity, offset = c)
                }
            }
        }
        override fun onServiceDisconnected(name: ComponentName?) {}
    }

    companion object { const val DEFAULT_CODE = 0 }
}
