/*
 * Runs a parameter backup from a collector over the bound Wi-Fi collector service and shows its
 * progress. Binding happens in shouldCheckPermissions; onServiceConnected installs messageHandler
 * as the service callback and calls startBackup, which posts the first request on an event bus.
 * The first matching ModbusFrame reply gives a code, a total and a chunk size, from which the
 * handler queues a batch of chunked requests on the service. Later data frames append hex-decoded
 * bytes to byteArrayList and update a percentage until the reported quantity reaches totalCount,
 * then launch WriteInFileCoroutine. A non-zero callback type clears the service queue and shows
 * the error; back press clears, detaches and unbinds.
 */
package com.zenlelia.powerinsight.ui.collection.saubackup

import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import androidx.lifecycle.lifecycleScope
import backup.ButtonClickListener
import app.cache.CrcTables
import app.ui.StringResolver
import app.backup.WriteInFileCoroutine
import util.ByteUtils
import com.google.gson.reflect.TypeToken
import com.zenlelia.baselibrary.utils.LogUtils
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.application.MyApp
import com.zenlelia.powerinsight.base.BaseWhiteActivity
import com.zenlelia.powerinsight.bean.SendFc16JsonBean
import com.zenlelia.powerinsight.bean.WriteBean
import com.zenlelia.powerinsight.service.BaseServiceK
import com.zenlelia.powerinsight.service.WifiCollectorServiceK
import app.databinding.LoadingButtonBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.message.ModbusFrame
import app.message.TcpParamRequest
import app.ui.ModbusRequestFactory
import app.network.EventMsg
import app.collection.list.FunctionParamsBuilder
import app.collection.list.ParamsPoster
import app.welmero.coroutine.ValueParser
import app.modbus.ModbusRequest
import strings.StringDecoder
import app.welmero.update.EventBusHelper
import app.welmero.update.WifiServiceHelper

/**
 * Reads the parameter backup from the collector through the Wi-Fi collector service.
 */
class CollectionBackupActivity : BaseWhiteActivity<LoadingButtonBinding>() {
    /**
     * Filled from the launching intent's extra in shouldCheckPermissions, before the service is
     * bound.
     */
    var backupPath: String? = null
    /**
     * Set in onServiceConnected and nulled on back press; every use goes through a null check or
     * ?. call, so calls made while unbound do nothing.
     */
    var collectorService: WifiCollectorServiceK? = null
    /**
     * Running start offset for the chunked requests; startBackup resets it to 0, and after the
     * chunk loop it equals total.
     */
    var writtenCount = 0
    /**
     * Starts at -1, startBackup sets it to 0, and the first header frame sets it to total; it is
     * the denominator of the progress percentage and the completion threshold.
     */
    var totalCount = -1
    /**
     * Collects the data bytes of every accepted frame in arrival order; startBackup clears it so a
     * restart begins empty.
     */
    val byteArrayList by lazy { ArrayList<Byte>() }

    // type 0 delivers a response from the collector, any other type reports a failure
    val messageHandler: (ModbusRequest?, Int, Int) -> Unit = { info, type, value ->
        if (type == 0) {
            // A TcpParamRequest reply whose name matches is answered with a single write request
            // posted on the event bus.
            if (info is TcpParamRequest) {
                if (info.name == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                    val gson = MyApp.jsonConfig
                    // The first param's value must be a JSON object of string keys and values;
                    // Gson throws on anything else.
                    val stringStringMap: Map<String, String> = gson.fromJson(
                        info.resolveParams()[0].value,
                        object : TypeToken<Map<String, String>>() {}.type
                    )
                    LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + stringStringMap.toString())
                    val from = stringStringMap[StringDecoder.decode(byteArrayOf(), byteArrayOf())]
                    val s = stringStringMap[StringDecoder.decode(byteArrayOf(), byteArrayOf())]
                    if (s != null) {
                        s.replace(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "")
                    }
                    val to2 = stringStringMap[StringDecoder.decode(byteArrayOf(), byteArrayOf())]
                    // Empty when the key is missing, otherwise the mapped value with one substring
                    // removed.
                    val to = if (to2 != null) to2.replace(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "") else ""
                    val sendJsonBean = SendFc16JsonBean()
                    val writeBeancoilList = ArrayList<WriteBean>()
                    sendJsonBean.setFunctionTag(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    // The written value is to followed by a NUL character, so an absent key still
                    // sends a one-character string.
                    EventBusHelper.addWriteAndGetBus(
                        writeBeancoilList,
                        WriteBean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), to + '\u0000'),
                        sendJsonBean,
                        writeBeancoilList
                    ).post(EventMsg(StringDecoder.decode(byteArrayOf(), byteArrayOf()), gson.toJson(sendJsonBean)))
                }
            } else if (info is ModbusFrame) {
                // ModbusFrame replies are told apart by name: one carries the transfer header, the
                // other a chunk of data.
                val operation = info.name
                if (operation == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                    val resolveParams = info.resolveParams()
                    // All three stay 0 unless their param is present, and a zero total or words
                    // skips the chunking below.
                    var words = 0
                    var code = 0
                    var total = 0
                    for (requestParam in resolveParams) {
                        when (requestParam.name) {
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                                val paramValue = requestParam.value
                                code = ValueParser.parseNumber(byteArrayOf(), byteArrayOf(), paramValue, paramValue)
                            }
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                                val paramValue = requestParam.value
                                total = ValueParser.parseNumber(byteArrayOf(), byteArrayOf(), paramValue, paramValue)
                            }
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                                val paramValue = requestParam.value
                                words = ValueParser.parseNumber(byteArrayOf(), byteArrayOf(), paramValue, paramValue)
                            }
                        }
                    }
                    // Worked example with total 10 and words 4: the loop makes three frames with
                    // offsets 0, 4, 8 and quantities 4, 4, 2, and writtenCount ends at 10; because
                    // it is a do-while, at least one frame is always built.
                    if (total > 0 && words > 0) {
                        totalCount = total
                        val frames = ArrayList<ModbusFrame>()
                        do {
                            // only the last request may ask for fewer than words entries
                            val quantity = if (writtenCount + words <= total) words else total - writtenCount
                            val sendJsonBean = SendFc16JsonBean()
                            val writeBeanList = ArrayList<WriteBean>()
                            sendJsonBean.setFunctionTag(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                            // Each chunk request carries the code, the start offset and the
                            // quantity, in that order, as strings.
                            writeBeanList.add(WriteBean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), code.toString()))
                            writeBeanList.add(WriteBean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), writtenCount.toString()))
                            writeBeanList.add(WriteBean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), quantity.toString()))
                            sendJsonBean.setList(writeBeanList)
                            writtenCount += quantity
                            // The factory gets writtenCount after it was advanced, so each frame
                            // is tagged with the end offset of its chunk.
                            frames.add(
                                ModbusRequestFactory.buildWriteRequestWithCode(
                                    MyApp.jsonConfig.toJson(sendJsonBean),
                                    this@CollectionBackupActivity,
                                    writtenCount
                                )
                            )
                        } while (writtenCount < totalCount)
                        // The whole batch is handed to the service at once, after every frame is
                        // built.
                        collectorService?.addPending(frames)
                    }
                } else if (operation == StringDecoder.decode(byteArrayOf(), byteArrayOf()) && binding.mCount == 1) {
                    val resolveParams = info.resolveParams()
                    for (requestParam in resolveParams) {
                        if (requestParam.name == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                            // Hex text is turned into bytes and appended, so byteArrayList grows
                            // in the order frames arrive.
                            byteArrayList.addAll(ByteUtils.hexToBytes(requestParam.value).toList())
                        }
                    }
                    // The callback may run off the main thread, so view updates are launched on
                    // Dispatchers.Main.
                    lifecycleScope.launch(Dispatchers.Main) {
                        // Integer percentage of totalCount, truncated: quantity 8 of 10 gives 80,
                        // 7 of 12 gives 58.
                        val progress = (info.quantity.toDouble() * 100 / totalCount).toInt()
                        binding.titleText.text = "$progress%"
                        binding.progressBar.progress = progress
                        // Reaching or passing totalCount ends the transfer: the count moves to 5
                        // and the animation stops before the file work starts.
                        if (info.quantity >= totalCount) {
                            binding.setCount(5)
                            binding.loadingView.stopAnimation()
                            // The file write runs on Dispatchers.Default and receives this
                            // coroutine's scope.
                            lifecycleScope.launch(Dispatchers.Default) { WriteInFileCoroutine(this@CollectionBackupActivity).writeInFile(this) }
                        }
                    }
                }
            }
        } else {
            // Any non-zero type drops the service's pending work first, then shows value as the
            // error code on the main thread.
            collectorService?.clearAll()
            lifecycleScope.launch(Dispatchers.Main) { showFailure(value) }
        }
    }

    val serviceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            // Throws ClassCastException if the binder is not a BaseServiceK.LocalBinder or its
            // service is not a WifiCollectorServiceK.
            collectorService = (service as BaseServiceK.LocalBinder).service as WifiCollectorServiceK
            val connectedService = collectorService
            if (connectedService != null) {
                // The callback is set before startBackup so the first reply already reaches
                // messageHandler.
                connectedService.callback = messageHandler
            }
            if (connectedService != null) {
                // created but not handed to anything
                UnbindAndFinishAction(this@CollectionBackupActivity, this)
            }
            startBackup()
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            // Only logs; collectorService keeps its reference and the callback stays set.
            LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
    }

    /**
     * When invoked, unbinds while ignoring any exception, sets defaultRequestCode as the result
     * and finishes the activity.
     */
    private class UnbindAndFinishAction(
        val activity: CollectionBackupActivity,
        val serviceConnection: ServiceConnection
    ) : () -> Unit {
        override fun invoke() {
            try {
                activity.unbindService(serviceConnection)
            } catch (ignored: Exception) {
            }
            activity.setResult(activity.defaultRequestCode)
            activity.finish()
        }
    }

    /**
     * Order matters: pending writes are cleared and the callback detached before unbinding, so
     * replies still in flight no longer reach the views; no result is set on this path.
     */
    override fun onBackPressed() {
        val service = collectorService
        if (service != null) {
            WifiServiceHelper.clearWriteList(service)
        }
        if (service != null) {
            service.callback = null
        }
        collectorService = null
        try {
            // unbindService throws IllegalArgumentException when the connection is not bound, so
            // the exception is swallowed.
            unbindService(serviceConnection)
        } catch (ignored: Exception) {
        }
        finish()
    }

    override fun shouldCheckPermissions(): Boolean {
        backupPath = intent.getStringExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        // Flag 1 is Context.BIND_AUTO_CREATE, so the service is created if it is not already
        // running.
        bindService(Intent(this, WifiCollectorServiceK::class.java), serviceConnection, 1)
        return true
    }

    override fun shouldRequestPermissions(): Boolean {
        binding.progressBar.max = 100
        // 128 is WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, keeping the screen on during a
        // long transfer.
        window.addFlags(128)
        binding.imageButton.setOnClickListener(ButtonClickListener(this, 0))
        binding.setCount(1)
        binding.roundButton.setOnClickListener(ButtonClickListener(this, 1))
        binding.loadingView.setColor(getColor(R.color.white))
        binding.footerText.text = getString(R.string.press_return_key)
        return true
    }

    /**
     * Also used to restart: it resets the counters, the byte buffer and the progress views before
     * posting a fresh first request, and does nothing while unbound.
     */
    fun startBackup() {
        if (collectorService != null) {
            binding.setCount(1)
            binding.progressBar.progress = 0
            binding.titleText.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // 0 is View.VISIBLE.
            binding.roundButton.visibility = 0
            binding.roundButton.text = getString(R.string.reset)
            binding.loadingView.startAnimation()
            binding.subtitleText.text = getString(R.string.getting_parameters)
            writtenCount = 0
            totalCount = 0
            byteArrayList.clear()
            val sendJsonBean = SendFc16JsonBean()
            // The builder fills sendJsonBean and returns the map that the next four lines complete
            // with two strings, an empty object and the integer 1.
            val paraMap = FunctionParamsBuilder.createFunctionParams(byteArrayOf(), byteArrayOf(), sendJsonBean)
            paraMap[StringDecoder.decode(byteArrayOf(), byteArrayOf())] = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            paraMap[StringDecoder.decode(byteArrayOf(), byteArrayOf())] = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            paraMap[StringDecoder.decode(byteArrayOf(), byteArrayOf())] = Any()
            paraMap[StringDecoder.decode(byteArrayOf(), byteArrayOf())] = 1
            val gson = MyApp.jsonConfig
            // postParams returns the bus, which then posts the bean serialized by the same Gson
            // instance.
            ParamsPoster.postParams(gson, paraMap, sendJsonBean)
                .post(EventMsg(StringDecoder.decode(byteArrayOf(), byteArrayOf()), gson.toJson(sendJsonBean)))
        }
    }

    /** A failed step: the backup stops and the device's error (its message, else its code) is shown. */
    fun showFailure(errorCode: Int) {
        // Count 3 also stops messageHandler from taking more data frames.
        binding.setCount(3)
        binding.loadingView.stopAnimation()
        val name = CrcTables.instance.errorMessages[errorCode]
        // A stored name is resolved as a string resource through StringResolver; a missing or
        // empty entry falls back to the number itself.
        val error = if (name.isNullOrEmpty()) errorCode.toString() else StringResolver.getResourceString(this, name)
        activityHelper.showOkOnly(getString(R.string.string_common_failed_to_do_sth, error), null)
    }

    override fun initData(): Boolean {
        // Returns true without loading anything; all setup happens in the two permission hooks and
        // onServiceConnected.
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_backup
    }
}
