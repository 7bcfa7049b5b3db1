/*
 * Runs a log collection screen against a bound collector service. Once the service connects, the
 * activity installs onComleteListener as its callback and posts a start request. The first reply
 * carries total size, packet size and a target value, which are split into chunked write requests
 * handed back to the service. Each later reply's hex payload is appended to logBuffer and drives
 * the progress bar until the reply quantity reaches totalCount; the log file is then written on
 * the IO dispatcher. writtenCount, totalCount and logBuffer are shared by these steps and reset by
 * startLogRequest, while binding.mCount tracks idle (0) or collecting (1).
 */
package com.zenlelia.powerinsight.ui.collection.log

import strings.StringDecoder

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import app.welmero.update.EventBusHelper
import app.welmero.update.WifiServiceHelper
import app.collection.list.FunctionParamsBuilder
import app.collection.list.ParamsPoster
import app.collectionlog.writeLogFile
import app.databinding.LoadingButtonBinding
import app.message.ModbusFrame
import app.message.TcpParamRequest
import app.modbus.ModbusRequest
import app.network.EventMsg
import app.ui.ModbusRequestFactory
import util.ByteUtils
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.application.MyApp
import com.zenlelia.powerinsight.base.BaseWhiteActivity
import com.zenlelia.powerinsight.bean.SendFc16JsonBean
import com.zenlelia.powerinsight.bean.WriteBean
import com.zenlelia.powerinsight.service.BaseServiceK
import com.zenlelia.powerinsight.service.WifiCollectorServiceK
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.ArrayList
import java.util.HashMap

class CollectionlogActivity : BaseWhiteActivity<LoadingButtonBinding>() {

    /**
     * Set in onServiceConnected and cleared in onBackPressed; every use goes through ?. so calls
     * made while unbound do nothing.
     */
    var collectorService: WifiCollectorServiceK? = null
    /**
     * Running total of log size already assigned to chunk requests; it supplies each chunk's start
     * offset and must be reset to 0 before a new run.
     */
    private var writtenCount = 0
    /**
     * Starts at -1, is reset to 0 by startLogRequest and takes totalSize when the size reply
     * arrives; it is the divisor for progress.
     */
    private var totalCount = -1
    val logBuffer by lazy { mutableListOf<Byte>() }
    /**
     * A nonzero type is the failure path: the service is cleared and CollectionLogUpdater is shown
     * with the code on the main thread. Type 0 dispatches on the request class and name.
     */
    private val onComleteListener: (ModbusRequest?, Int, Int) -> Unit = { req, type, code ->

        if (type != 0){
            collectorService?.clearAll()
            lifecycleScope.launch(Dispatchers.Main) {
                CollectionLogUpdater(this@CollectionlogActivity, code)
            }
        }else if (req is ModbusFrame){
            if (req.name == StringDecoder.decode(byteArrayOf(), byteArrayOf())){
                // These stay 0 when a field is missing; a totalSize of 0 fails the check below and
                // no chunk requests are built.
                var dataPacketSize = 0
                var targetValue = 0
                var totalSize = 0
                req.resolveParams().forEach { item ->
                    when(item.name){
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> totalSize = item.value.toInt()
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> dataPacketSize = item.value.toInt()
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> targetValue = item.value.toInt()
                    }
                }
                if (totalSize>0){
                    totalCount = totalSize
                    val requests = ArrayList<ModbusFrame>()
                    // Split the log into write requests of at most dataPacketSize each
                    do {
                        // The last chunk is clipped to what remains. Example: totalSize 1000 and
                        // dataPacketSize 256 give chunks of 256, 256, 256 and 232 at offsets 0,
                        // 256, 512 and 768, leaving writtenCount at 1000.
                        val currentPacketSize = if (writtenCount+dataPacketSize<=totalSize)
                            dataPacketSize else totalSize-writtenCount

                        val jsonStruct = SendFc16JsonBean()
                        val writeList = ArrayList<WriteBean>()
                        jsonStruct.functionTag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        writeList.add(WriteBean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), targetValue.toString()))
                        // Offset is read before writtenCount is advanced, so it marks the chunk's
                        // start.
                        writeList.add(WriteBean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), writtenCount.toString()))
                        writeList.add(WriteBean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), currentPacketSize.toString()))
                        jsonStruct.list = writeList
                        writtenCount+=currentPacketSize
                        // The cumulative end offset after this chunk is passed as the request
                        // code.
                        requests.add(ModbusRequestFactory.buildWriteRequestWithCode(MyApp.jsonConfig.toJson(jsonStruct), this, writtenCount))
                    }while (writtenCount < totalCount)
                    // All chunk requests go to the service in one call, in offset order.
                    collectorService?.setRequests(requests)
                }
            }else if (req.name == StringDecoder.decode(byteArrayOf(), byteArrayOf())){
                // Replies that arrive after the user has stopped (mCount 0) are ignored, so the
                // buffer and progress stop changing.
                if (binding.mCount == 1){
                    req.resolveParams().forEach { item ->
                        when(item.name){
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()) ->{
                                // Decoded bytes are appended in reply order, so the buffer follows
                                // the order of arrival.
                                logBuffer.addAll(ByteUtils.hexToBytes(item.value).toList())
                            }
                        }
                    }

                    lifecycleScope.launch(Dispatchers.Main) {
                        // Computed as a double before truncating. Example: quantity 512 of 1000
                        // gives 51.2, shown as 51%.
                        val progress = req.quantity.toDouble() * 100 / totalCount
                        binding.titleText.text = "${progress.toInt()}%"
                        binding.progressBar.progress = progress.toInt()
                        // On completion the screen returns to idle and the file write runs off the
                        // main thread.
                        if (req.quantity >= totalCount) {
                            binding.setCount(0)
                            binding.loadingView.stopAnimation()
                            lifecycleScope.launch(Dispatchers.IO) {
                                writeLogFile(this@CollectionlogActivity)
                            }
                        }
                    }
                }
            }
        }else if (req is TcpParamRequest){
            if (req.name == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                // The first parameter's value is parsed as a JSON object of string to string.
                val responseMap: Map<String, String> = MyApp.jsonConfig.fromJson(req.resolveParams()[0].value, StringMapTypeToken().type)
                val firstField = responseMap[StringDecoder.decode(byteArrayOf(), byteArrayOf())]
                val secondField = responseMap[StringDecoder.decode(byteArrayOf(), byteArrayOf())]
                secondField?.replace(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "")
                val valueField = responseMap[StringDecoder.decode(byteArrayOf(), byteArrayOf())]
                // A missing value becomes an empty string; a 0 char is appended to it before it is
                // written.
                val formattedValue = valueField?.replace(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "") ?: ""
                val json = SendFc16JsonBean()
                val writeList = ArrayList<WriteBean>()
                json.functionTag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                // The helper builds the write list and returns a bus, which then receives the
                // serialized json.
                EventBusHelper.addWriteAndGetBus(writeList, WriteBean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), formattedValue.plus(0.toChar())), json, writeList)
                    .post(EventMsg(StringDecoder.decode(byteArrayOf(), byteArrayOf()), MyApp.jsonConfig.toJson(json)))
            }
        }
    }

    /**
     * Pending writes are cleared and the callback detached so late replies no longer reach this
     * activity; unbind exceptions, such as when not bound, are swallowed.
     */
    override fun onBackPressed() {
        collectorService?.let { WifiServiceHelper.clearWriteList(it) }
        collectorService?.callback = null
        collectorService = null

        try {
            unbindService(serviceConnection)
        } catch (e: Exception) {}
        finish()
    }

    inner class CollectionServiceConnection(
        private val activity: CollectionlogActivity
    ) : ServiceConnection {

        /**
         * The binder must be BaseServiceK.LocalBinder holding a WifiCollectorServiceK, or the
         * casts throw. Collection starts as soon as the service is attached.
         */
        override fun onServiceConnected(
            className: ComponentName,
            service: IBinder
        ) {
            val binder = service as BaseServiceK.LocalBinder
            activity.collectorService = binder.service as WifiCollectorServiceK
            val reader = activity.collectorService
            reader?.callback = activity.onComleteListener
            reader?.let { ExitAction(activity, this) }
            activity.startLogRequest()
        }

        override fun onServiceDisconnected(className: ComponentName) {
        }
    }

    class ExitAction(
        private val activity: CollectionlogActivity,
        private val connection: CollectionServiceConnection
    ) {
        /**
         * Unbinds while ignoring exceptions, sets the activity result to defaultRequestCode and
         * finishes; it returns Unit typed as Any.
         */
        operator fun invoke(): Any {
            try {
                activity.unbindService(connection)
            } catch (e: Exception) {
            }
            activity.setResult(activity.defaultRequestCode)
            activity.finish()
            return Unit
        }
    }
    override fun initData(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.loading_button
    }

    override fun shouldCheckPermissions(): Boolean {
        // Binding with BIND_AUTO_CREATE creates the service if needed; startLogRequest then runs
        // from onServiceConnected.
        val intent = Intent(this, WifiCollectorServiceK::class.java)
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
        return true
    }
    /**
     * A property initializer runs during construction, so this is ready before
     * shouldCheckPermissions binds with it, even though it is declared below.
     */
    private val serviceConnection = CollectionServiceConnection(this)
    /**
     * Sets up the UI in idle state; the round button starts a run when idle and stops one when
     * collecting.
     */
    override fun shouldRequestPermissions(): Boolean {
        binding.progressBar.max = 100
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        binding.imageButton.setOnClickListener {
            onBackPressed()
        }
        binding.setCount(0)
        binding.roundButton.setOnClickListener {
            if (binding.mCount == 0){
                startLogRequest()
            }else{
                // Stopping clears pending writes and resets the UI, but it leaves logBuffer and
                // the counters until the next start.
                collectorService?.let { WifiServiceHelper.clearWriteList(it) }
                binding.setCount(0)
                binding.loadingView.stopAnimation()
                binding.roundButton.text = getString(R.string.start_collect)
                binding.subtitleText.text = "保存成功"
            }
        }
        binding.loadingView.setColor(getColor(R.color.theme_color))
        binding.footerText.text = getString(R.string.collection_notification)
        return true
    }

    /**
     * Does nothing until the service is bound. Counters and buffer are reset before the start
     * request is posted, so chunk offsets begin at 0.
     */
    fun startLogRequest(){
        if (collectorService != null) {
            binding.setCount(1)
            binding.progressBar.progress = 0
            binding.titleText.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            binding.roundButton.visibility = View.VISIBLE
            binding.roundButton.text = getString(R.string.stop_collect)
            binding.loadingView.startAnimation()
            binding.subtitleText.text = getString(R.string.collection)
            writtenCount = 0
            totalCount = 0
            logBuffer.clear()
            // 准备参数数据 JSON
            val jsonStruct: SendFc16JsonBean = SendFc16JsonBean()
            val argMap : HashMap<String, Any?> = FunctionParamsBuilder.createFunctionParams(byteArrayOf(), byteArrayOf(), jsonStruct)
            argMap[StringDecoder.decode(byteArrayOf(), byteArrayOf())] = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            argMap[StringDecoder.decode(byteArrayOf(), byteArrayOf())] = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            argMap[StringDecoder.decode(byteArrayOf(), byteArrayOf())] = Any()
            argMap[StringDecoder.decode(byteArrayOf(), byteArrayOf())] = 1
            ParamsPoster.postParams(MyApp.jsonConfig, argMap, jsonStruct)
                .post(EventMsg(StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    MyApp.jsonConfig.toJson(jsonStruct)))
        }
    }

    companion object { const val DEFAULT_CODE = 0 }
}
