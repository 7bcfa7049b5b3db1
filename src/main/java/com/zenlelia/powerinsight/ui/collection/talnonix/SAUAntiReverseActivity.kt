package com.zenlelia.powerinsight.ui.collection.talnonix

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenlelia.baselibrary.utils.LogUtils
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.application.MyApp
import com.zenlelia.powerinsight.base.BaseWhiteActivity
import com.zenlelia.powerinsight.bean.GetDataValueRequest
import com.zenlelia.powerinsight.bean.SendFc16JsonBean
import com.zenlelia.powerinsight.bean.TcpRodParamListItem
import com.zenlelia.powerinsight.service.BaseServiceK
import com.zenlelia.powerinsight.service.WifiCollectorServiceK
import adapter.ParamAdapter
import codes.StringResolverMap
import app.ui.ModbusRequestFactory
import app.ui.StringResolver
import app.databinding.RecyclerPanelBinding3
import app.ui2.LayoutHandler
import app.dialog2.StringListDialog
import app.talnonix.SAUAntiReverseClickListener
import loading.LoadingDialog
import app.message.ModbusFrame
import app.modbus.ModbusRequest
import strings.StringDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.jessyan.autosize.utils.AutoSizeUtils
import java.util.Locale

class SAUAntiReverseActivity : BaseWhiteActivity<RecyclerPanelBinding3>() {
   var collectorService: WifiCollectorServiceK? = null
   var selectedCode = 0
   private val requestList by lazy {
      ArrayList<ModbusFrame>()
   }
   private val adapter by lazy {
      ParamAdapter(paramItems, this)
   }
   private val paramItems by lazy {
      ArrayList<TcpRodParamListItem>()
   }
   private val pendingList by lazy {
      ArrayList<ModbusFrame>()
   }
   private val textBuilder by lazy {
      StringBuilder()
   }
   private val loadingDialog by lazy {
      LoadingDialog.Builder(this).apply {
         style = 2
         text = getString(R.string.tips_query)
      }.build()
   }
   private val serviceConnection = WifiServiceConnection()

   override fun onBackPressed() {
      ((progressDialog?.isShowing == true) or (cancelOkDialog?.isShowing == true)).also { isDialogShowing ->
         if (isDialogShowing) {
            super.onBackPressed()
         } else {
            collectorService?.clearAll()
            collectorService?.callback = null
            collectorService = null
            try {
               unbindService(serviceConnection)
            } catch (_: Exception) {
            }
            finish()
         }
      }
   }

   override fun onNewIntent(intent: Intent) {
      super.onNewIntent(intent)
      requestPermissions()
      checkPermissions()
   }

   override fun checkPermissions(): Boolean {
      MyApp.shortFlag = 251
      /**
       * 构建发送指令集合
       */
      requestList.clear()
      val sendFc16JsonBean = SendFc16JsonBean()
      sendFc16JsonBean.modbus_id = StringDecoder.decode(byteArrayOf(), byteArrayOf())
      paramItems.forEach {
         LogUtils.i(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + it.param.name)
      }
      sendFc16JsonBean.functionTag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
      val getDataValueRequest = GetDataValueRequest(251, paramItems.map {
         it.param.startaddr
      }.toIntArray())
      val tips = HashMap<String, Any>()
      tips[StringDecoder.decode(byteArrayOf(), byteArrayOf())] =
         StringDecoder.decode(byteArrayOf(), byteArrayOf())
      tips[StringDecoder.decode(byteArrayOf(), byteArrayOf())] =
         StringDecoder.decode(byteArrayOf(), byteArrayOf())
      tips[StringDecoder.decode(byteArrayOf(), byteArrayOf())] =
         getDataValueRequest
      tips[StringDecoder.decode(byteArrayOf(), byteArrayOf())] = 1
      val gson = MyApp.jsonConfig
      sendFc16JsonBean.params = gson.toJson(tips)
      requestList.add(ModbusRequestFactory.buildRawRequest(gson.toJson(sendFc16JsonBean)))

      /**
       * 未绑定服务时先绑定，已绑定则直接发送指令
       */
      if (collectorService == null) {
         bindService(
            Intent(this, WifiCollectorServiceK::class.java),
            serviceConnection,
            Context.BIND_AUTO_CREATE
         )
      } else {
         if (requestList.isNotEmpty()) {
            progressDialog.showMessage(getString(R.string.tips_setting))
         }
         collectorService?.setRequests(requestList)
      }
      return true
   }

   @SuppressLint("NewApi")
   override fun requestPermissions(): Boolean {
      binding.backButton.setOnClickListener(SAUAntiReverseClickListener(this, 0))
      binding.titleText.setOnClickListener(SAUAntiReverseClickListener(this, 1))
      binding.countText.setOnClickListener(SAUAntiReverseClickListener(this, 2))
      binding.isExpanded = Locale.getDefault().language == StringDecoder.decode(byteArrayOf(), byteArrayOf())
      binding.filterText.mLeftPadding = AutoSizeUtils.dp2px(this, 35.0f)
      binding.filterText.setText(R.string.alert)
      /**
       * 加载参数
       */
      paramItems.clear()
      adapter.listener.clear()
      ModbusRequestFactory.loadParamMap(StringDecoder.decode(byteArrayOf(), byteArrayOf()), this)?.get(StringDecoder.decode(byteArrayOf(), byteArrayOf()))?.forEach {
         paramItems.add(TcpRodParamListItem(it))
      }
      adapter.onItemClick = { item ->
         item.param.apply {
            StringListDialog(this@SAUAntiReverseActivity).showList(
               StringResolver.getResourceString(this@SAUAntiReverseActivity, name),
               ArrayList(rule.values),
               RuleSelectCallback(this, item)
            )
         }
      }
      binding.recyclerView.apply {
         layoutManager = LinearLayoutManager(
            this@SAUAntiReverseActivity, LinearLayoutManager.VERTICAL, false
         )
         adapter = this@SAUAntiReverseActivity.adapter
      }

      window.decorView.rootView.also {
         it.viewTreeObserver.addOnGlobalLayoutListener(LayoutHandler(it, this@SAUAntiReverseActivity))
      }
      return true
   }

   /**
    * 根据返回结果显示提示，全部完成后短暂显示加载框
    */
   suspend fun computeTipsShow(request: ModbusRequest) {
      LogUtils.i(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + request.name)
      LogUtils.i(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + pendingList.first().name)
      val service = collectorService
      if (service == null || request.name != pendingList.first().name) {
         return
      }
      if (requestList.isEmpty()) {
         progressDialog.also {
            if (it.isShowing) it.dismiss()
         }
         cancelOkDialog.onlyOk(getString(R.string.hex_model_localmac, ""), null)
         return
      }
      progressDialog.showMessage(getString(R.string.tips_setting))
      service.setRequests(requestList)
      if (textBuilder.isNotEmpty()) {
         val resName = StringResolverMap.get()[selectedCode].let {
            if (it.isNullOrEmpty()) {
               selectedCode.toString()
            } else {
               StringResolver.getResourceString(this, it)
            }
         }
         cancelOkDialog.onlyOk(
            getString(
               R.string.alert_contact, textBuilder.deleteCharAt(
                  textBuilder.lastIndex
               ).toString(), resName
            ),
            null
         )
         return
      }
      loadingDialog.show()
      delay(1500)
      loadingDialog.also {
         if (it.isShowing) it.dismiss()
      }
   }

   override fun initData(): Boolean {
      return true
   }

   override fun getLayoutId(): Int {
      return R.layout.recycler_panel3
   }

   private inner class WifiServiceConnection : ServiceConnection {
      override fun onServiceConnected(
         name: ComponentName?,
         service: IBinder?
      ) {

         (service as BaseServiceK.LocalBinder).service.also {
            collectorService = it as? WifiCollectorServiceK
            collectorService?.let { collector ->
               if (requestList.isNotEmpty()) {
                  progressDialog.also { dialog ->
                     dialog.showMessage(getString(R.string.tips_setting))
                  }
               }
               collector.setRequests(requestList)
               UnbindAndFinishAction(this@SAUAntiReverseActivity, this@WifiServiceConnection)
               collector.callback = { request, status, code ->
                  LogUtils.i(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                  lifecycleScope.launch(Dispatchers.Main) {
                     if (status != 0) {
                        selectedCode = code
                     }
                     computeTipsShow(request)
                  }
               }
            }
         }
      }

      override fun onServiceDisconnected(name: ComponentName?) {
      }
   }

   private class UnbindAndFinishAction(
      private val activity: SAUAntiReverseActivity,
      private val connection: ServiceConnection
   ) : () -> Unit {
      override fun invoke() {
         try {
            activity.unbindService(connection)
         } catch (_: Exception) {
         }
         activity.setResult(activity.resultCode)
         activity.finish()
      }
   }

   companion object {
      private const val zeroValue = 0
   }
}
