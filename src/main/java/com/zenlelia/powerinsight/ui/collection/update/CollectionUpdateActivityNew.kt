/*
 * Runs an over-Wi-Fi update of one or more devices by queuing Modbus write frames on a bound
 * WifiCollectorServiceK and reacting to each frame the service reports back. ServiceLink installs
 * onProgress as the service callback, and onProgress dispatches on the finished frame's name: it
 * streams the chosen file, decodes per-device progress records, builds result messages or posts
 * follow-up requests through EventBus. Failed frames clear the service queue and report an action
 * label with an error text. stepState holds the phase, and back navigation and onProgress both
 * read it. initData must supply fileBytes and softwareInfos, and onActivityResult must set
 * selectedFile and fileSize, before any chunks can be sent.
 */
package com.zenlelia.powerinsight.ui.collection.update

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import strings.StringDecoder
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.application.MyApp
import com.zenlelia.powerinsight.base.BaseWhiteActivity
import com.zenlelia.powerinsight.bean.LogUploadBean
import com.zenlelia.powerinsight.bean.SendFc16JsonBean
import com.zenlelia.powerinsight.bean.SoftwareInfo
import com.zenlelia.powerinsight.bean.UpdateProgressBean
import com.zenlelia.powerinsight.bean.WriteBean
import com.zenlelia.powerinsight.service.BaseServiceK
import com.zenlelia.powerinsight.service.WifiCollectorServiceK
import com.tencent.mmkv.MMKV
import app.coroutine.DialogHelper
import app.coroutine.DispatchCallback
import app.databinding.ItemBindingBase
import app.network.EventMsg
import app.message.ModbusFrame
import app.welmero.update.EventBusHelper
import app.welmero.update.IntStringHelper
import app.welmero.update.WifiServiceHelper
import app.welmero.update.WriteBeanListHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.collection2.CollectionUpdateNewClickListener
import org.greenrobot.eventbus.EventBus
import app.welmero.coroutine.ValueParser
import app.cache.CrcTables
import app.modbus.ModbusRequest
import app.ui.ModbusRequestFactory
import app.ui.Rc4Cipher
import app.ui.StringResolver
import app.ui.ToastHolder
import util.ByteUtils
import kotlin.jvm.internal.Ref
import java.io.File

class CollectionUpdateActivityNew : BaseWhiteActivity<ItemBindingBase>() {
   /**
    * One entry per byte of fileBytes, added in initData. Each 5-byte status record at offset i
    * updates entry i/5, and entry 0 alone drives the progress view.
    */
   val progressList: ArrayList<UpdateProgressBean> by lazy {
      ArrayList()
   }
   /**
    * Assigned in initData from an intent extra. Reading it before initData runs throws
    * UninitializedPropertyAccessException.
    */
   lateinit var softwareInfos: ArrayList<SoftwareInfo>
   /**
    * Stays -1 until a file is picked. It then holds the file length in bytes, truncated to Int,
    * and serves both as the progress bar maximum and as the completion threshold for acknowledged
    * writes.
    */
   var fileSize: Int = -1
   /**
    * Hex-encoded and left-padded to four characters once per device byte in getProgress.
    */
   var lastProgress: Int = -1
   /**
    * Each byte stands for one device entry. A first byte of 0 hides the update UI in initData, and
    * getProgress sends both the array size and every byte.
    */
   var fileBytes: ByteArray? = null
   var service: WifiCollectorServiceK? = null

   /**
    * 0 is idle, and onProgress ignores successful frames while it is 0. Values 1 to 3 make a back
    * press ask for confirmation, and 1 also sends status 1 on exit.
    */
   var stepState = MutableLiveData<Int>(0)
   /**
    * Stays -1 until a frame reports it. sendFileChunks runs only when both unitCode and chunkSize
    * are set. Both are fields, so values from an earlier frame persist.
    */
   var unitCode: Int = -1
   /**
    * Used as the loop step in sendFileChunks. Kotlin's step throws IllegalArgumentException when
    * the value is 0 or negative.
    */
   var chunkSize: Int = -1
   var selectedFile: File? = null
   /**
    * Stored with each log record written by uploadLog.
    */
   var sessionId: Long = 0
   val writeList: ArrayList<WriteBean> by lazy {
      ArrayList()
   }
   /**
    * Installed on the service as its callback. A code of 0 means the request succeeded. Any other
    * code is a failure, and errorCode is then looked up for the message.
    */
   val onProgress: (request: ModbusRequest?, code: Int, errorCode: Int)-> Unit = fun(
    request,
    code,
    errorCode
   ){
      if(code==0){
         // While idle, successful frames are dropped, so late responses do not drive the UI.
         if(stepState.value==0)return
         // Only a ModbusFrame carries the name and parameters this handler needs. Any other
         // request type is ignored.
         val wifiTcpRequest=request as? ModbusFrame?:return
         when(wifiTcpRequest.name){
            StringDecoder.decode(byteArrayOf(), byteArrayOf())->{
               val writeBeans = wifiTcpRequest.resolveParams()
               for (writeBean in writeBeans) {
                  if(writeBean.name==StringDecoder.decode(byteArrayOf(), byteArrayOf())){
                     // The hex payload holds one 5-byte record per device: a result byte followed
                     // by four bytes of packed status bits.
                     val binary = ByteUtils.hexToBytes(writeBean.value)
                     var status=-1
                     var deviceErrorCode=-1
                     var isSend=false
                     // 每台设备占5字节：结果 + 4字节状态位
                     for(i in (0 until binary.size) step 5){
                        // For example, a 10-byte payload updates entries 0 and 1. A payload with
                        // more records than progressList has entries makes this index throw.
                        val bean: UpdateProgressBean? = progressList[i/5]
                        if(bean!=null) {
                           bean.result = binary[i].toInt()
                           StringDecoder.decode(byteArrayOf(), byteArrayOf())
                           // Each record needs all four status bytes. A truncated final record
                           // makes slice throw.
                           val arr = binary.slice(i + 1..i + 4).toByteArray()
                           StringDecoder.decode(byteArrayOf(), byteArrayOf())
                           // Each byte becomes exactly eight binary digits. Masking with 0xFF
                           // stops sign extension, and OR-ing 0x100 then dropping the first
                           // character keeps leading zeros: 0x05 gives 0x105, which is
                           // "100000101", which becomes "00000101".
                           val binaryString = arr.joinToString("") { Integer.toBinaryString((it.toInt() and 0xFF) or 0x100).substring(1) }
                           val reverse = binaryString.reversed()
                           StringDecoder.decode(byteArrayOf(), byteArrayOf())

                           // 位串反转后按位段取出状态、错误码、进度
                           bean.status = reverse.substring(0, 3).reversed().toInt(2)
                           // After the reversal, index 0 is the lowest bit of the big-endian
                           // 32-bit word. Bits 0-2 are the status, 3-10 the error code and 11-18
                           // the progress. For example, bytes 00 01 90 02 make the word 0x19002,
                           // which gives status 2, error code 0 and progress 50.
                           bean.errorCode = reverse.substring(3, 11).reversed().toInt(2)
                           bean.progress = reverse.substring(11, 19).reversed().toInt(2)
                           StringDecoder.decode(byteArrayOf(), byteArrayOf())
                           bean.result
                           StringDecoder.decode(byteArrayOf(), byteArrayOf())
                           bean.status
                           StringDecoder.decode(byteArrayOf(), byteArrayOf())
                           bean.errorCode
                           StringDecoder.decode(byteArrayOf(), byteArrayOf())
                           bean.progress
                           // status and deviceErrorCode keep the values of the last record parsed.
                           status=bean.status
                           deviceErrorCode=bean.errorCode
                           // Status 0 or 1 on any device means the update is still running, so
                           // another poll follows.
                           if(bean.status==0||bean.status==1)isSend=true
                        }
                     }
                     // Only the first device's progress is shown.
                     binding.intValue5 = progressList[0].progress
                     if(isSend){
                        // getProgress waits three seconds and then posts a new query. This forms a
                        // polling loop for as long as some device reports status 0 or 1.
                        lifecycleScope.launch { getProgress() }
                     }else{
                        // Once no device reports status 0 or 1, the final status is shown on Main
                        // and the success flag is written on IO.
                        lifecycleScope.launch(Dispatchers.Main){ ShowUpdateStatusCoroutine(Ref.IntRef().apply { element = status },this@CollectionUpdateActivityNew,Ref.IntRef().apply { element = deviceErrorCode }).invoke() }
                        lifecycleScope.launch(Dispatchers.IO) { UpdateSuccessFlagCoroutine(this@CollectionUpdateActivityNew,Ref.IntRef().apply { element = status }).invoke() }

                     }
                  }
               }
            }
            StringDecoder.decode(byteArrayOf(), byteArrayOf())->{
               val writeBeans = wifiTcpRequest.resolveParams()
               for (writeBean in writeBeans) {
                  if(writeBean.name==StringDecoder.decode(byteArrayOf(), byteArrayOf())){
                     lifecycleScope.launch(Dispatchers.Main){ SendCollectionUpdate(writeBean,this@CollectionUpdateActivityNew).invoke() }
                  }
               }
            }
            StringDecoder.decode(byteArrayOf(), byteArrayOf())->{
               val writeBeans = wifiTcpRequest.resolveParams()
               for (writeBean in writeBeans) {
                  if(writeBean.name==StringDecoder.decode(byteArrayOf(), byteArrayOf())){
                     sendString(writeBean.value)
                  }
               }
            }
            // The message starts with the can't-retry text, and one line per reporting device is
            // appended to it.
            StringDecoder.decode(byteArrayOf(), byteArrayOf())->{
               val writeBeans = wifiTcpRequest.resolveParams()
               val sb = StringBuilder(getString(R.string.upgardeCantRetry)+"")
               var builderMessage=false
               for (writeBean in writeBeans) {
                  when(writeBean.name){
                     StringDecoder.decode(byteArrayOf(), byteArrayOf())->{
                        val value = writeBean.value
                        val result = ValueParser.parseNumber(
                            byteArrayOf(),
                            byteArrayOf(),
                            value,
                            value
                        )
                        // A parsed value of 1 starts the result continuation and suppresses the
                        // message built below.
                        if(result==1){
                           builderMessage=true
                           lifecycleScope.launch(Dispatchers.Main){ UpdateResultContinuation(this@CollectionUpdateActivityNew).invoke() }
                        }
                     }
                     StringDecoder.decode(byteArrayOf(), byteArrayOf())->{
                        val binary = ByteUtils.hexToBytes(writeBean.value)
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        // The byte index identifies the device. Codes 1 to 4 each append one line,
                        // and any other value adds nothing. For example, bytes 00 03 add one line
                        // for index 1 with the upgrade-failed text.
                        binary.forEachIndexed{index,item->
                           when(item.toInt()){
                              1->{
                                 sb.append( IntStringHelper.intToBuilder(index).append(getString(R.string.unDecode)).append('\n').toString())
                              }
                              2->{
                                 sb.append( IntStringHelper.intToBuilder(index).append(getString(R.string.collectionUpgradeDelay)).append('\n').toString())
                              }
                              3->{
                                 sb.append( IntStringHelper.intToBuilder(index).append(getString(R.string.upgradeFail)).append('\n').toString())
                              }
                              4->{
                                 sb.append( IntStringHelper.intToBuilder(index).append(getString(R.string.connectToFormat)).append('\n').toString())
                              }
                           }
                        }
                     }
                  }
               }
               // Shown whenever no value of 1 was seen, even if no device line was appended.
               if(!builderMessage){
                  lifecycleScope.launch(Dispatchers.Main){ ShowBuilderMessageCoroutine2(this@CollectionUpdateActivityNew,sb).invoke() }
               }
            }
            StringDecoder.decode(byteArrayOf(), byteArrayOf())->{
               val writeBeans = wifiTcpRequest.resolveParams()
               for (writeBean in writeBeans) {
                  if(writeBean.name==StringDecoder.decode(byteArrayOf(), byteArrayOf())){
                     val sb = StringBuilder()
                     val binary = ByteUtils.hexToBytes(writeBean.value)
                     StringDecoder.decode(byteArrayOf(), byteArrayOf())
                     // Codes 0 to 4 each append one line for that device index. Any other byte is
                     // skipped.
                     binary.forEachIndexed{index,item->
                        when(item.toInt()){
                           0->{
                              sb.append( IntStringHelper.intToBuilder(index).append(getString(R.string.unKnow)).append('\n').toString())
                           }
                           1->{
                              sb.append( IntStringHelper.intToBuilder(index).append(getString(R.string.upgradeFail)).append('\n').toString())
                           }
                           2->{
                              sb.append( IntStringHelper.intToBuilder(index).append(getString(R.string.unAllowVersion)).append('\n').toString())
                           }
                           3->{
                              sb.append( IntStringHelper.intToBuilder(index).append(getString(R.string.unSupportCollector)).append('\n').toString())
                           }
                           4->{
                              sb.append( IntStringHelper.intToBuilder(index).append(getString(R.string.upgradeNeedDown)).append('\n').toString())
                           }
                        }
                     }
                     // The message is sent and the dismissal started only if at least one device
                     // byte was in the range 0 to 4.
                     if(sb.isNotEmpty()){
                        lifecycleScope.launch(Dispatchers.Main){ CollectionUpdateSendSuspend(this@CollectionUpdateActivityNew,sb).invokeSuspend() }
                        lifecycleScope.launch(Dispatchers.Main){ CollectionUpdateDismissSuspend(this@CollectionUpdateActivityNew).invokeSuspend() }
                     }
                  }
               }
            }
            StringDecoder.decode(byteArrayOf(), byteArrayOf())->{
               val writeBeans = wifiTcpRequest.resolveParams()
               // Stays 0 if the frame carries no matching parameter.
               var offset = 0
               for (writeBean in writeBeans) {
                  when(writeBean.name){
                     StringDecoder.decode(byteArrayOf(), byteArrayOf())->{
                        val value = writeBean.value
                        offset = ValueParser.parseNumber(byteArrayOf(), byteArrayOf(), value, value)
                     }
                     StringDecoder.decode(byteArrayOf(), byteArrayOf())->{
                        val value = writeBean.value
                        chunkSize = ValueParser.parseNumber(byteArrayOf(), byteArrayOf(), value, value)
                     }
                     StringDecoder.decode(byteArrayOf(), byteArrayOf())->{
                        val value = writeBean.value
                        unitCode = ValueParser.parseNumber(byteArrayOf(), byteArrayOf(), value, value)
                     }
                  }
               }
               // Both values must be known before the file can be cut into chunks.
               if(unitCode!=-1&&chunkSize!=-1){
                  // The bar maximum is in bytes, so that the acknowledged quantity shown in
                  // intValue4 fills it.
                  binding.progressBar1.max = fileSize
                  StringDecoder.decode(byteArrayOf(), byteArrayOf())
                  fileSize / chunkSize
                  // The same offset becomes the unitId and a parameter of every chunk frame.
                  sendFileChunks(offset)
               }
            }
            StringDecoder.decode(byteArrayOf(), byteArrayOf())->{
               StringDecoder.decode(byteArrayOf(), byteArrayOf())
               StringDecoder.decode(byteArrayOf(), byteArrayOf())
               // The quantity from each acknowledged chunk write is displayed directly.
               binding.intValue4 = wifiTcpRequest.quantity
               // A quantity at or beyond fileSize is treated as the whole file having been
               // written.
               if(wifiTcpRequest.quantity>=fileSize){
                  // The polling interval is set to 200 before the wait coroutine starts on IO.
                  service?.setPeriod(200)
                  lifecycleScope.launch(Dispatchers.IO){ WaitSuspendCoroutine(this@CollectionUpdateActivityNew).invoke() }
               }
            }
            StringDecoder.decode(byteArrayOf(), byteArrayOf())->{
               val writeBeans = wifiTcpRequest.resolveParams()
               for (writeBean in writeBeans) {
                  if(writeBean.name==StringDecoder.decode(byteArrayOf(), byteArrayOf())){
                     StringDecoder.decode(byteArrayOf(), byteArrayOf())
                     Integer.parseInt(writeBean.value)
                     lifecycleScope.launch(Dispatchers.Main){ SendFunctionTagCoroutine(writeBean,this@CollectionUpdateActivityNew).invoke() }
                  }
               }
            }
         }
      }else{
         // Names not listed here produce an empty action label.
         var action = when(request?.name){
            StringDecoder.decode(byteArrayOf(), byteArrayOf())->getString(R.string.actionJump)
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())->getString(R.string.collectionUpdate)
            StringDecoder.decode(byteArrayOf(), byteArrayOf())->getString(R.string.sendCleanMessagesOp)
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())->getString(R.string.allFunAvailable)
            else->""
         }
         // The service's pending requests are cleared before the failure is reported.
         service?.clearAll()
         // An error code with no mapped message is shown as its number. A mapped message is
         // resolved as a resource name.
         var errorMessage=CrcTables.instance.errorMessages[errorCode]
         if(errorMessage.isNullOrEmpty()){
            errorMessage=errorCode.toString()
         }else{
            errorMessage=StringResolver.getResourceString(this,errorMessage)
         }
         lifecycleScope.launch(Dispatchers.Main) {
            SendConcatMessageCoroutine(this@CollectionUpdateActivityNew,Ref.ObjectRef<String>().apply { element = action },Ref.ObjectRef<String>().apply { element = errorMessage }).invoke()
         }
         // A fresh Ref.IntRef has element 0, so status 0 is recorded.
         lifecycleScope.launch(Dispatchers.IO){ UpdateSuccessFlagCoroutine(this@CollectionUpdateActivityNew,Ref.IntRef()).invoke() }


      }
   }
   /**
    * The same instance must be passed to both bindService and unbindService.
    */
   private val serviceConnection = ServiceLink()

   /**
    * Reads the whole file into memory and queues one write frame per chunk in a single
    * appendRequests call. It does nothing when no file is selected. For example, a 1000-byte file
    * with chunkSize 256 gives chunks starting at 0, 256, 512 and 768, and the last one holds 232
    * bytes.
    */
   private fun sendFileChunks(offset:Int) {
      selectedFile?.let { file ->
         val writeBeans: ArrayList<ModbusFrame> = ArrayList()
         val data: ByteArray = file.readBytes()
         for (i in (0 until data.size) step chunkSize) {
            // The last chunk is cut short at the file length, so it never reads past the end of
            // data.
            val chunk = if (chunkSize + i > file.length()) {
                data.slice(i until file.length().toInt()).toByteArray()
            } else {
                data.slice(i until chunkSize + i).toByteArray()
            }
            val sendFc16JsonBean = SendFc16JsonBean()
            val chunks: ArrayList<WriteBean> = ArrayList<WriteBean>()
            sendFc16JsonBean.functionTag=StringDecoder.decode(byteArrayOf(), byteArrayOf())
            chunks.add( WriteBean(
               StringDecoder.decode(byteArrayOf(), byteArrayOf()), offset.toString()
            ))
            chunks.add( WriteBean(
               StringDecoder.decode(byteArrayOf(), byteArrayOf()), unitCode.toString()
            ))
            chunks.add( WriteBean(
               StringDecoder.decode(byteArrayOf(), byteArrayOf()), i.toString()
            ))
            chunks.add( WriteBean(
               StringDecoder.decode(byteArrayOf(), byteArrayOf()), ByteUtils.bytesToHex(chunk,0,chunk.size)
            ))
            sendFc16JsonBean.list=chunks
            // The third argument is the chunk's end position, i + chunk.size. For the last chunk
            // in the example above this is 1000.
            val modbusFrame = ModbusRequestFactory.buildWriteRequestWithCode(MyApp.jsonConfig.toJson(sendFc16JsonBean), this, chunk.size + i)
            modbusFrame.unitId=offset
            writeBeans.add( modbusFrame)
         }

         // Every chunk is queued before the sending period is chosen.
         service?.appendRequests(writeBeans)
         // The sending period is 50 when the current token matches, and 100 otherwise.
         if(MyApp.currentToken==StringDecoder.decode(byteArrayOf(), byteArrayOf())){
            service?.setPeriod(50)
         }else{
            service?.setPeriod(100)
         }
      }
   }

   /**
    * Writes one record of the update attempt, holding the file name, session id, timestamp, a
    * success flag of 1 or 0 and a string stored in MMKV (empty if absent). It writes only while
    * MyApp.state is below 2. Any exception, including one from the insert, is caught and ignored.
    */
   fun uploadLog(success:Boolean){
      try {
         if(MyApp.state<2){
            val database = MyApp.database.logUploadDao()
            val fileName = selectedFile?.name?:""
            val logUploadBean = LogUploadBean(
               null,
               StringDecoder.decode(byteArrayOf(), byteArrayOf()),
               StringDecoder.decode(byteArrayOf(), byteArrayOf()),
               StringDecoder.decode(byteArrayOf(), byteArrayOf()),
               StringDecoder.decode(byteArrayOf(), byteArrayOf()),
               sessionId,
               System.currentTimeMillis(),
               StringDecoder.decode(byteArrayOf(), byteArrayOf()),
               fileName,
               "",
               if(success)1 else 0,
               MMKV.defaultMMKV().decodeString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))?:"")
            // The insert runs on the calling thread.
            database.insert(logUploadBean)
         }
      }catch (e:Exception){}
   }

   /**
    * Converts the hex value to bytes, passes them to Rc4Cipher.rc4Crypt, then hex-encodes the same
    * array into a single write parameter and posts the JSON on the bus returned by the helper.
    */
   private fun sendString(value: String){
      val sendFc16JsonBean = SendFc16JsonBean()
      val chunks: ArrayList<WriteBean> = ArrayList<WriteBean>()
      sendFc16JsonBean.functionTag=StringDecoder.decode(byteArrayOf(), byteArrayOf())
      val bytes = ByteUtils.hexToBytes(value)
      Rc4Cipher.rc4Crypt(bytes)
      val eventBus = EventBusHelper.addWriteAndGetBus(
         chunks,
         WriteBean(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()), ByteUtils.bytesToHex(bytes,0,bytes.size)
         ),sendFc16JsonBean,chunks)
      eventBus.post(EventMsg(StringDecoder.decode(byteArrayOf(), byteArrayOf()),MyApp.jsonConfig.toJson(sendFc16JsonBean)))
   }

   override fun getLayoutId(): Int {
      return R.layout.activity_collection_update_new
   }

   /**
    * Only request code 278 with RESULT_OK is handled, and a missing path extra is ignored.
    */
   override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
      super.onActivityResult(requestCode, resultCode, data)
      if (requestCode == 278&& resultCode == Activity.RESULT_OK) {
         val path = data?.getStringExtra(
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
         )
         if(path!=null){
            val file = File(path)
            // File names over 30 characters are rejected with a dialog. For example,
            // "firmware_v2_build_0001_release.bin" has 34 characters and is refused.
            if(file.name.length>30){
               val dialog = activityHelper
               val message = getString(R.string.fileNameIsLongError)
               DialogHelper.show(byteArrayOf(), byteArrayOf(), message, dialog, message, null)
               return
            }
            selectedFile = file
            // The length is truncated to Int.
            fileSize = selectedFile!!.length().toInt()
            binding.textView3.setText(selectedFile!!.name)
            // postValue applies the change asynchronously on the main thread.
            stepState.postValue(0)

            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            selectedFile?.path
         }
      }
   }


   /**
    * During phases 1 to 3, leaving requires confirmation. On confirm, the queue is cleared, status
    * 1 is sent, the service is dropped and unbound, and the activity finishes.
    */
   override fun onBackPressed(){
      // A null phase counts as 0.
      if ((stepState.value?:0) > 0&&(stepState.value?:0) < 4) {
         val dialog = activityHelper
         val cancelText = getString(R.string.upgradeReminder)
         dialog.showCancelOk(cancelText) { confirm ->
            if (confirm) {
               service?.let { WifiServiceHelper.clearWriteList(it) }
               sendStatus(1)
               this.service=null
               try {
                  unbindService(serviceConnection) }catch (e:Exception){} // 解绑Service
               finish()
            }
         }
         return
      }
      // Outside phases 1 to 3, the activity leaves without asking, and status 1 is sent only when
      // the phase is exactly 1.
      service?.let { WifiServiceHelper.clearWriteList(it) }
      // Status 1 is sent only in phase 1.
      if ((stepState.value?:0)  == 1) {
         sendStatus(1)
      }
      this.service=null
      try {
         unbindService(serviceConnection) }catch (e:Exception){} // 解绑Service
      finish()
   }

   /**
    * Binding starts here, and BIND_AUTO_CREATE creates the service if it is not running.
    * onServiceConnected then installs the callback.
    */
   override fun shouldCheckPermissions():Boolean{
         //绑定服务
      bindService(Intent(this, WifiCollectorServiceK::class.java), serviceConnection, Context.BIND_AUTO_CREATE)
      return true
   }
   /**
    * Reads the title, version, device bytes and software list from the intent and builds one
    * progress entry per device byte. It returns false and finishes when the data is missing. The
    * software-list extra must be present, because casting null to the non-null list type throws.
    */
   override fun initData():Boolean{
      // The screen stays on for as long as this window is shown.
      window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
      val customTitle = intent.getSerializableExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf())) as String?
      val assetVersion = intent.getSerializableExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf())
      ) as String?
      fileBytes=intent.getSerializableExtra(
         StringDecoder.decode(byteArrayOf(), byteArrayOf())
      ) as ByteArray?
      softwareInfos=intent.getSerializableExtra(
         StringDecoder.decode(byteArrayOf(), byteArrayOf())
      ) as ArrayList<SoftwareInfo>
      // A missing or empty device array, or an empty software list, ends the screen with a toast.
      if(fileBytes==null||fileBytes?.isEmpty()==true||softwareInfos.isEmpty()){
         ToastHolder.toast?.cancel()
         val toast = Toast.makeText(MyApp.appContext, R.string.noData, Toast.LENGTH_SHORT)
         ToastHolder.toast=toast
         toast?.show()
         finish()
         return false
      }
      // An empty or missing title clears the title text.
      if(customTitle.isNullOrEmpty()){
         binding.textView2.text=""
      }else{
         binding.textView2.text= StringResolver.getResourceString(this,customTitle.replace(StringDecoder.decode(byteArrayOf(), byteArrayOf()),""))
      }
      binding.textView9.text=assetVersion?:""
      // textView1 ends up showing the value of the last byte.
      fileBytes?.forEach {
         progressList.add( UpdateProgressBean(it.toString(),""))
         binding.textView1.text=it.toString()
      }
      // A first device byte of 0 hides the content group and the root layout.
      if(fileBytes!![0].toInt()==0){
         binding.contentGroup.visibility=View.GONE
         binding.rootLayout.visibility=View.GONE
      }else {
         binding.contentGroup.visibility = View.VISIBLE
         binding.rootLayout.visibility = View.VISIBLE
         binding.textView4.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
      }
      binding.intValue3=100
      binding.backButton.setOnClickListener(CollectionUpdateNewClickListener(this,0))
      binding.titleText.setOnClickListener(CollectionUpdateNewClickListener(this,1))
      binding.roundButton.setOnClickListener(CollectionUpdateNewClickListener(this,2))
      // The observer is bound to this activity's lifecycle.
      stepState.observe(this, DispatchCallback(this))
      return true
   }
   /**
    * Posts a progress query after a three-second delay. For each device byte it appends the byte's
    * hex and lastProgress in hex, left-padded to four characters. It posts nothing when chunks
    * stays empty, as it does when fileBytes is null.
    */
   suspend fun getProgress(){
      // The delay spaces out successive polls from onProgress.
      delay(3000)
      val sendFc16JsonBean = SendFc16JsonBean()
      val chunks: ArrayList<WriteBean> = ArrayList<WriteBean>()
      sendFc16JsonBean.functionTag=StringDecoder.decode(byteArrayOf(), byteArrayOf())
      fileBytes?.let { bytes->
         WriteBeanListHelper.addWriteAndNewBuilder(
             chunks,
             WriteBean(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()), bytes.size.toString()
             )
         ).let { stringBuilder ->
            bytes.forEach { byte->
               stringBuilder.append(ByteUtils.bytesToHex(byteArrayOf(byte)))
               // Integer.toHexString gives unsigned hex, so -1 yields eight characters and
               // receives no padding.
               stringBuilder.append(Integer.toHexString(lastProgress).let {
                     val stringBuffer=StringBuffer(it)
                     // 不足4位时在前面补齐
                     if(stringBuffer.length< 4){
                        val padCount = 4- stringBuffer.length
                        var index = 0
                        while(index < padCount){
                           stringBuffer.insert(0, StringDecoder.decode(byteArrayOf(-9), byteArrayOf(-57, -42)))
                           index++
                        }
                     }
                     stringBuffer
                  })
            }
            chunks.add(WriteBean(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()), stringBuilder.toString()
            ))
         }
      }
      // With nothing to send, the method returns without posting.
      if(chunks.isEmpty()){
         StringDecoder.decode(byteArrayOf(), byteArrayOf())
         return
      }
      sendFc16JsonBean.list=chunks
      // This posts on the default EventBus rather than on a bus from EventBusHelper.
      EventBus.getDefault().post(EventMsg(StringDecoder.decode(byteArrayOf(), byteArrayOf()),MyApp.jsonConfig.toJson(sendFc16JsonBean)))
   }
   //重置进度显示
   fun resetProgressUi(){
      binding.roundButton.text=getString(R.string.beginUpdate)//按钮文字
      binding.titleText.isEnabled=true//按钮是否可用 为false时置灰
      binding.intValue4 = 0
      binding.progressBar1.max = 0
      binding.intValue5 = 0
      // Returning to 0 makes onProgress ignore later successful frames.
      stepState.postValue(0)
   }


   override fun shouldRequestPermissions():Boolean{
      return true
   }

   /**
    * 发送升级状态
    */
   fun sendStatus(status: Int) {
      // Sends unitCode, which is -1 if no frame ever reported it, together with the given status.
      val sendFc16JsonBean = SendFc16JsonBean()
      val chunks: ArrayList<WriteBean> = ArrayList<WriteBean>()
      sendFc16JsonBean.functionTag=StringDecoder.decode(byteArrayOf(), byteArrayOf())
      chunks.add( WriteBean(
         StringDecoder.decode(byteArrayOf(), byteArrayOf()), unitCode.toString()
      ))
      val eventBus = EventBusHelper.addWriteAndGetBus(
         chunks,
         WriteBean(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()), status.toString()
         ),sendFc16JsonBean,chunks)
      eventBus.post(EventMsg(StringDecoder.decode(byteArrayOf(), byteArrayOf()),MyApp.jsonConfig.toJson(sendFc16JsonBean)))
   }


   /**
    * Connects to the collector service, clears its write list and routes all its results to
    * onProgress.
    */
   private inner class ServiceLink : ServiceConnection {
      override fun onServiceConnected(componentName: ComponentName?, iBinder: IBinder?) {
         // The binder must be a BaseServiceK.LocalBinder, or this cast throws ClassCastException.
         service = (iBinder as BaseServiceK.LocalBinder).service as WifiCollectorServiceK
         service?.apply {
            WifiServiceHelper.clearWriteList(this)
            // From here on, every finished or failed request reaches onProgress.
            callback=onProgress
            fun unBindAndFinish() {
               try { unbindService(this@ServiceLink) } catch (e: Exception) {}
               setResult(defaultRequestCode)
               finish()
            }
         }
      }
      /**
       * A disconnect leaves the service field and callback untouched.
       */
      override fun onServiceDisconnected(componentName: ComponentName?) {

      }
   }

   companion object {
      /**
       * Compile-time constant 0.
       */
      const val DEFAULT_FLAG = 0
   }
}
