/*
 * Shows a list of device parameters and sends a read of all of them to a Wi-Fi collector service
 * as one Modbus request. shouldRequestPermissions fills paramItems and wires the views, then
 * shouldCheckPermissions packs every listed start address into a JSON request; onNewIntent runs
 * them in that order. The first send binds the service, and WifiServiceConnection hands the queued
 * requests over once connected and installs a callback whose results go to
 * SAUAntiReverseResultContinuation on the main thread. requestList, pendingList, textBuilder and
 * selectedCode are shared state that computeTipsShow reads to choose which prompt to show.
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
import com.zenlelia.baselibrary.utils.LogUtils
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.application.MyApp
import com.zenlelia.powerinsight.base.BaseWhiteActivity
import com.zenlelia.powerinsight.bean.GetDataValueRequest
import com.zenlelia.powerinsight.bean.SendFc16JsonBean
import com.zenlelia.powerinsight.bean.TcpRodParamListItem
import com.zenlelia.powerinsight.service.BaseServiceK
import com.zenlelia.powerinsight.service.WifiCollectorServiceK
import app.adapter.ParamAdapter
import app.cache.CrcTables
import app.ui.ModbusRequestFactory
import app.ui.StringResolver
import app.databinding.RecyclerPanelBinding3
import app.ui2.LayoutHandler
import app.dialog2.StringListDialog
import app.talnonix.SAUAntiReverseClickListener
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import app.message.ModbusFrame
import app.modbus.ModbusRequest
import strings.StringDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.jessyan.autosize.utils.AutoSizeUtils
import java.util.Locale

class SAUAntiReverseActivity : BaseWhiteActivity<RecyclerPanelBinding3>() {
   /**
    * Null until the service connects; while it is null, shouldCheckPermissions binds instead of
    * sending directly.
    */
   var collectorService: WifiCollectorServiceK? = null
   /**
    * Index into CrcTables.instance.errorMessages used by computeTipsShow; the number itself is
    * shown when that entry is null or empty.
    */
   var selectedCode = 0
   /**
    * Cleared and rebuilt on each shouldCheckPermissions call, then given to the service through
    * setRequests.
    */
   val requestList by lazy {
      ArrayList<ModbusFrame>()
   }
   /**
    * Built over paramItems, so the list and the adapter must be kept in step when items are
    * cleared or added.
    */
   val adapter by lazy {
      ParamAdapter(paramItems, this)
   }
   val paramItems by lazy {
      ArrayList<TcpRodParamListItem>()
   }
   /**
    * computeTipsShow compares each result with its first element, and first() throws
    * NoSuchElementException when the list is empty.
    */
   val pendingList by lazy {
      ArrayList<ModbusFrame>()
   }
   /**
    * When non-empty, computeTipsShow shows it in an alert instead of the short success dialog.
    */
   val textBuilder by lazy {
      StringBuilder()
   }
   val loadingDialog: QMUITipDialog by lazy {
      QMUITipDialog.Builder(this)
         .setIconType(QMUITipDialog.Builder.ICON_TYPE_SUCCESS)
         .setTipWord(getString(R.string.tips_query))
         .create()
   }
   private val serviceConnection = WifiServiceConnection()

   /**
    * While either dialog is showing, back uses the default handling; otherwise the service is
    * cleared and detached, the binding released and the screen closed.
    */
   override fun onBackPressed() {
      (presenter.isShowing or activityHelper.isShowing).also { isDialogShowing ->
         if (isDialogShowing) {
            super.onBackPressed()
         } else {
            collectorService?.clearAll()
            // Removing the callback stops results from reaching an activity that is finishing.
            collectorService?.callback = null
            collectorService = null
            // unbindService throws when the connection was never bound, for example when back is
            // pressed before the first send; that exception is ignored.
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
      // Must run first so paramItems is reloaded before shouldCheckPermissions reads it to build
      // the request.
      shouldRequestPermissions()
      shouldCheckPermissions()
   }

   override fun shouldCheckPermissions(): Boolean {
      // Set to the same value passed as the first argument of GetDataValueRequest below.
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
      // One address per listed parameter, in list order; an empty list still yields a request,
      // with an empty address array.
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
      // The map becomes the bean's params string and the bean is then serialized again, so the
      // params JSON sits as a string inside the outer JSON.
      sendFc16JsonBean.params = gson.toJson(tips)
      requestList.add(ModbusRequestFactory.buildRawRequest(gson.toJson(sendFc16JsonBean)))

      /**
       * 未绑定服务时先绑定，已绑定则直接发送指令
       */
      if (collectorService == null) {
         // Sending is deferred to onServiceConnected, which reads requestList at that point.
         bindService(
            Intent(this, WifiCollectorServiceK::class.java),
            serviceConnection,
            Context.BIND_AUTO_CREATE
         )
      } else {
         // requestList holds the request just added, so the message is shown on every direct send.
         if (requestList.isNotEmpty()) {
            presenter.showMessage(getString(R.string.tips_setting))
         }
         collectorService?.setRequests(requestList)
      }
      return true
   }

   @SuppressLint("NewApi")
   override fun shouldRequestPermissions(): Boolean {
      // All three views get the same listener type, told apart by the index 0, 1 or 2.
      binding.backButton.setOnClickListener(SAUAntiReverseClickListener(this, 0))
      binding.titleText.setOnClickListener(SAUAntiReverseClickListener(this, 1))
      binding.countText.setOnClickListener(SAUAntiReverseClickListener(this, 2))
      binding.setExpanded(Locale.getDefault().language == StringDecoder.decode(byteArrayOf(), byteArrayOf()))
      // 35 dp converted to pixels for the current screen density.
      binding.filterText.mLeftPadding = AutoSizeUtils.dp2px(this, 35.0f)
      binding.filterText.setText(R.string.alert)
      /**
       * 加载参数
       */
      paramItems.clear()
      adapter.notifyDataSetChanged()
      // A null result from either lookup leaves the list empty without an error.
      ModbusRequestFactory.loadParamMap(StringDecoder.decode(byteArrayOf(), byteArrayOf()), this)?.get(StringDecoder.decode(byteArrayOf(), byteArrayOf()))?.forEach {
         paramItems.add(TcpRodParamListItem(it))
      }
      // Tapping an item opens a choice list of its rule's values, and the choice is handled by
      // RodWriteCallback together with that item.
      adapter.onItemClick = { item: TcpRodParamListItem ->
         item.param.apply {
            StringListDialog(this@SAUAntiReverseActivity).showList(
               StringResolver.getResourceString(this@SAUAntiReverseActivity, getName()),
               ArrayList(getRule().values),
               RodWriteCallback(this, item)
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
      // Results arriving after the service was released, or for any request other than the first
      // pending one, are ignored.
      if (service == null || request.name != pendingList.first().name) {
         return
      }
      // With nothing left to send, the progress dialog closes and a confirmation is shown.
      if (requestList.isEmpty()) {
         presenter.also {
            if (it.isShowing) it.dismiss()
         }
         activityHelper.showOkOnly(getString(R.string.hex_model_localmac, ""), null)
         return
      }
      presenter.showMessage(getString(R.string.tips_setting))
      // Otherwise the same list is resent and the progress message stays up.
      service.setRequests(requestList)
      if (textBuilder.isNotEmpty()) {
         // Example: if selectedCode is 3 and entry 3 is null or empty, the text "3" is shown;
         // otherwise the resource named by that entry is used.
         val resName = CrcTables.instance.errorMessages[selectedCode].let {
            if (it.isNullOrEmpty()) {
               selectedCode.toString()
            } else {
               StringResolver.getResourceString(this, it)
            }
         }
         // deleteCharAt shortens textBuilder itself, so every pass through here removes one more
         // character from it.
         activityHelper.showOkOnly(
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
      // Suspends the caller's coroutine for 1500 ms without blocking the thread, then hides the
      // dialog if it is still visible.
      delay(1500)
      loadingDialog.also {
         if (it.isShowing) it.dismiss()
      }
   }

   override fun initData(): Boolean {
      return true
   }

   override fun getLayoutId(): Int {
      return R.layout.clock_text
   }

   /**
    * Fills collectorService on connect and queues the current requestList on the service.
    */
   private inner class WifiServiceConnection : ServiceConnection {
      override fun onServiceConnected(
         name: ComponentName?,
         service: IBinder?
      ) {

         (service as BaseServiceK.LocalBinder).service.also {
            // as? leaves collectorService null when the binder's service is of another type, and
            // then the setup below is skipped.
            collectorService = it as? WifiCollectorServiceK
            collectorService?.let { collector ->
               if (requestList.isNotEmpty()) {
                  presenter.also { dialog ->
                     dialog.showMessage(getString(R.string.tips_setting))
                  }
               }
               collector.setRequests(requestList)
               UnbindAndFinishAction(this@SAUAntiReverseActivity, this@WifiServiceConnection)
               // Results are handled on the main thread inside lifecycleScope, so that work is
               // cancelled with the activity; a null request is dropped.
               collector.callback = { request, status, code ->
                  LogUtils.i(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                  lifecycleScope.launch(Dispatchers.Main) {
                     if (request != null) SAUAntiReverseResultContinuation(status, request, this@SAUAntiReverseActivity, code).handleResult()
                  }
               }
            }
         }
      }

      override fun onServiceDisconnected(name: ComponentName?) {
      }
   }

   /**
    * Releases the binding, ignoring a failed unbind, sets the result to defaultRequestCode and
    * closes the activity.
    */
   private class UnbindAndFinishAction(
      private val activity: SAUAntiReverseActivity,
      private val connection: ServiceConnection
   ) : () -> Unit {
      override fun invoke() {
         try {
            activity.unbindService(connection)
         } catch (_: Exception) {
         }
         activity.setResult(activity.defaultRequestCode)
         activity.finish()
      }
   }

   companion object {
      const val zeroValue = 0
   }
}
