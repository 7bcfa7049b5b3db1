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
import tipdialog.LoadingDialog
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

class TalnoNixActivity : BaseWhiteActivity<RecyclerPanelBinding3>() {
    private val deviceItems: ArrayList<ModbusRequest> by lazy { arrayListOf() }
    private val rodItems: ArrayList<RodParamListItem> by lazy { arrayListOf() }
    private val rodAdapter: RodParamAdapter by lazy {
        RodParamAdapter(rodItems, this)
    }
    var service: BaseServiceK? = null
    private val stringBuilder by lazy { StringBuilder() }

    private val loadingDialog: LoadingDialog by lazy {
        LoadingDialog.LoadingDialogBuilder(this).setType(2)
            .setMessage(getString(R.string.loading)).build()
    }
    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName, p1: IBinder?) {
            val binder = p1 as BaseServiceK.LocalBinder
            service = binder.getService()
            service?.let { kService ->
                if (deviceItems.isNotEmpty()) {
                    presenter.showMessage(getString(R.string.please_wait))
                }
                kService.setRequests(deviceItems)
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
                kService.callback = { requestIndex, start, data ->
                    lifecycleScope.launch(Dispatchers.Main) {
                    }
                }
            }

        }

        override fun onServiceDisconnected(p0: ComponentName?) {
        }
    }

    override fun getLayoutId2(): Int {
        return R.layout.recycler_panel
    }

    override fun initData2(): Boolean {
        return true
    }

    override fun shouldRequestPermissions(): Boolean {

        deviceItems.clear()
        ParamDataLoader.buildSegments(StringDecoder.decode(byteArrayOf(), byteArrayOf()), this)?.let {
            deviceItems.addAll(it)
        }
        if (service == null) {
            bindService(Intent(this, BluetoothServiceK::class.java), serviceConnection, BIND_AUTO_CREATE)
        } else {
            if (deviceItems.isNotEmpty()) {
                presenter.showMessage(getString(R.string.please_wait))
            }
            service?.setRequests(deviceItems)
        }
        return true
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        shouldInitData()
        shouldRequestPermissions()
    }

    override fun onBackPressed() {
        if ((service?.size ?: 0) > 0) {
            activityHelper.showCancelOk(
                getString(R.string.giveup_session)
            ) {
                if (it) {
                    //退出
                    service?.clearAll()
                    service?.clearAll()
                    service?.callback = null
                    service = null
                    try {
                        unbindService(this@TalnoNixActivity.serviceConnection)
                    } catch (e: Exception) {
                    }
                    finish()

                }
            }
        } else if ((presenter?.isShowing == true) or (activityHelper?.isShowing == true)) {
            pressGuard.release()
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

    override fun shouldInitData(): Boolean {
        binding.backButton.setOnClickListener(ClickHandler(this, 0))//返回
        binding.titleText.setOnClickListener(ClickHandler(this, 1))
        binding.countText.setOnClickListener(ClickHandler(this, 2))
        binding.currentLanguage =
            Locale.getDefault().language == StringDecoder.decode(byteArrayOf(), byteArrayOf())
        binding.filterText.setMLeftPadding(AutoSizeUtils.dp2px(this, 35f))
        binding.filterText.setText(R.string.param_setting)

        rodItems.clear()
        rodAdapter.notifyDataSetChanged()
        val paramInitInfos = ParamDataLoader.loadParams(StringDecoder.decode(byteArrayOf(), byteArrayOf()), this)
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

        rodAdapter.setOnItemClick { it ->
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
        contentView.viewTreeObserver.addOnGlobalLayoutListener(LayoutHandler(contentView, this))

        return true
    }

}
