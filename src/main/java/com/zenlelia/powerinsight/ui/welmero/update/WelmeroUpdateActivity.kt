/*
 * Runs a firmware update through the Wi-Fi collector service. The device bytes and the software
 * list arrive in the intent, and without either the screen closes at once. Commands are posted as
 * EventMsg carrying a SendFc16JsonBean as JSON, and the service's reports return through
 * messageHandler. messageHandler passes each frame to onFrame while progressLiveData is not 0.
 * onFrame chooses the next step by the frame's name, each step launching its own coroutine class;
 * the stage lives in progressLiveData, observed through DispatchCallback. Any error report clears
 * the service's queue and shows the error text.
 */
package com.zenlelia.powerinsight.ui.welmero.update

import android.content.Context
import android.content.Intent
import android.view.WindowManager
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import app.adapter.UpdateProgressAdapter
import app.cache.CrcTables
import app.coroutine.DispatchCallback
import app.databinding.LoadingBinding
import app.message.ModbusFrame
import app.modbus.ModbusRequest
import app.network.EventMsg
import app.ui.Rc4Cipher
import app.ui.StringResolver
import app.ui.ToastHolder
import app.welmero.coroutine.ValueParser
import app.welmero.update.CollectorFileSender
import app.welmero.update.CollectorLink
import app.welmero.update.EventBusHelper
import app.welmero.update.IntStringHelper
import app.welmero.update.UpdateClickListener
import app.welmero.update.WifiServiceHelper
import app.welmero.update.WriteBeanListHelper
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.application.MyApp
import com.zenlelia.powerinsight.base.BaseWhiteActivity
import com.zenlelia.powerinsight.bean.SendFc16JsonBean
import com.zenlelia.powerinsight.bean.SoftwareInfo
import com.zenlelia.powerinsight.bean.UpdateProgressBean
import com.zenlelia.powerinsight.bean.WriteBean
import com.zenlelia.powerinsight.service.WifiCollectorServiceK
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import strings.StringDecoder
import util.ByteUtils
import kotlin.jvm.internal.Ref
import java.io.File

/**
 * Firmware update of the logger or a device under it (picked in [ChooseUpdateDevActivity]): choose a file,
 * send the update request, answer the challenge, send the file in chunks, then poll each device's progress.
 */
class WelmeroUpdateActivity : BaseWhiteActivity<LoadingBinding>() {

    /**
     * Set when a file is picked; it is handed to fileSender when the send plan arrives.
     */
    @JvmField
    var selectedFile: File? = null

    /** One byte per device to update (its number), as the list screen hands it over and gets it back. */
    @JvmField
    var payloadBytes: ByteArray? = null
    lateinit var softwareInfos: ArrayList<SoftwareInfo>
    var collectorService: WifiCollectorServiceK? = null

    /** The number of the software (its sn) that matches the picked file. */
    @JvmField
    var progressValue = -1

    /**
     * The picked file's length in bytes, -1 until a file is picked. It sets the progress bar's
     * maximum, and a written quantity reaching it marks the end of the sending.
     */
    @JvmField
    var fileSize = -1
    /**
     * Holds the unit code the logger names and sends the file according to the plan it is given.
     */
    private val fileSender = CollectorFileSender(this)

    /** The device the logger named for the file (-1 until it has answered). */
    val deviceAddress get() = fileSender.unitCode

    /** 0 idle, 1 request sent, 2 checked, 3 sending, 4 devices installing, 5 done. */
    @JvmField
    val progressLiveData = MutableLiveData(0)
    /**
     * One row per device byte, filled in initData and updated in place by the progress replies.
     */
    val progressItems by lazy { arrayListOf<UpdateProgressBean>() }
    val progressAdapter by lazy { UpdateProgressAdapter(progressItems, this) }

    /**
     * On connection, the service is kept and messageHandler becomes its callback.
     */
    private val serviceConnection = CollectorLink {
        collectorService = it
        it.callback = messageHandler
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_welmero_update
    }

    override fun shouldRequestPermissions(): Boolean {
        return true
    }

    override fun shouldCheckPermissions(): Boolean {
        bindService(Intent(this, WifiCollectorServiceK::class.java), serviceConnection, Context.BIND_AUTO_CREATE)
        return true
    }

    override fun initData(): Boolean {
        // The screen stays on for as long as the update runs.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        payloadBytes = intent.getSerializableExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf())) as ByteArray?
        softwareInfos = intent.getSerializableExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            as ArrayList<SoftwareInfo>? ?: arrayListOf()
        // A missing or empty byte array, or an empty software list, closes the screen before any
        // button is wired.
        if (payloadBytes == null || payloadBytes?.isEmpty() == true || softwareInfos.isEmpty()) {
            ToastHolder.toast?.cancel()
            ToastHolder.toast = Toast.makeText(MyApp.appContext, R.string.noData, Toast.LENGTH_SHORT)
            ToastHolder.toast?.show()
            serviceConnection.unbind(this, collectorService)
            collectorService = null
            finish()
            return false
        }
        // Each row is labelled with its byte as a signed decimal, so 0x81 shows as -127.
        payloadBytes?.forEach { progressItems.add(UpdateProgressBean(it.toString(), "")) }
        binding.backButton.setOnClickListener(UpdateClickListener(this, 0))
        binding.confirmButton.setOnClickListener(UpdateClickListener(this, 1))
        binding.cancelButton.setOnClickListener(UpdateClickListener(this, 2))
        progressLiveData.observe(this, DispatchCallback(this))
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // pickedFile returns null for results that are not a file pick; a new file puts the stage
        // back to idle.
        CollectorFileSender.pickedFile(requestCode, resultCode, data)?.let { file ->
            selectedFile = file
            fileSize = file.length().toInt()
            binding.titleText.text = file.name
            progressLiveData.value = 0
        }
    }

    override fun onBackPressed() {
        val state = progressLiveData.value ?: 0
        // From request sent through sending (stages 1 to 3) the user must confirm; confirming
        // sends the cancel state. The other stages leave at once.
        if (state in 1..3) {
            activityHelper.showCancelOk(getString(R.string.ensure_to_cancel)) { confirm ->
                if (confirm) leave(true)
            }
            return
        }
        leave(false)
    }

    private fun leave(cancel: Boolean) {
        // The order is: clear the write list, post the cancel command if needed, then unbind.
        collectorService?.let { WifiServiceHelper.clearWriteList(it) }
        if (cancel) sendStateCommand(1)
        serviceConnection.unbind(this, collectorService)
        collectorService = null
        finish()
    }

    /** Tells the device the state of the transfer (0 all sent, 1 cancelled). */
    fun sendStateCommand(state: Int) {
        // deviceAddress is -1 until the logger has answered, and it is sent as decimal text.
        val bean = SendFc16JsonBean()
        val list = arrayListOf<WriteBean>()
        bean.functionTag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        list.add(WriteBean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), deviceAddress.toString()))
        EventBusHelper.addWriteAndGetBus(
            list, WriteBean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), state.toString()), bean, list
        ).post(EventMsg(StringDecoder.decode(byteArrayOf(), byteArrayOf()), MyApp.jsonConfig.toJson(bean)))
    }

    /** Asks, after three seconds, for each device's progress: the device count, then its byte and the software number. */
    suspend fun getProgress() {
        // delay suspends the coroutine without blocking the thread.
        delay(3000)
        val bean = SendFc16JsonBean()
        val list = arrayListOf<WriteBean>()
        bean.functionTag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        payloadBytes?.let { bytes ->
            val builder = WriteBeanListHelper.addWriteAndNewBuilder(
                list, WriteBean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), bytes.size.toString())
            )
            // Each device adds its byte in hex, then progressValue as at least four lowercase hex
            // digits. A byte of 3 and software 26 add the byte's hex followed by 001a.
            bytes.forEach { byte ->
                builder.append(ByteUtils.bytesToHex(byteArrayOf(byte)))
                builder.append(Integer.toHexString(progressValue).padStart(4, '0'))
            }
            list.add(WriteBean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), builder.toString()))
        }
        bean.list = list
        EventBus.getDefault().post(EventMsg(StringDecoder.decode(byteArrayOf(), byteArrayOf()), MyApp.jsonConfig.toJson(bean)))
    }

    fun resetProgressView() {
        binding.cancelButton.text = getString(R.string.ensure)
        binding.confirmButton.isEnabled = true
        binding.setCount(0)
        binding.setProgress(0)
        // Back to idle, so messageHandler ignores frames until the next request.
        progressLiveData.value = 0
    }

    private fun sendChallengeAnswer(value: String) {
        val bean = SendFc16JsonBean()
        val list = arrayListOf<WriteBean>()
        bean.functionTag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // The value sent is the challenge bytes as they stand after rc4Crypt, re-encoded as hex.
        val bytes = ByteUtils.hexToBytes(value)
        Rc4Cipher.rc4Crypt(bytes)
        EventBusHelper.addWriteAndGetBus(
            list, WriteBean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), ByteUtils.bytesToHex(bytes, 0, bytes.size)),
            bean, list
        ).post(EventMsg(StringDecoder.decode(byteArrayOf(), byteArrayOf()), MyApp.jsonConfig.toJson(bean)))
    }

    /** One line per device whose byte in [hex] is a known code: its index, then the code's text. */
    private fun deviceLines(hex: String, builder: StringBuilder, texts: Map<Int, Int>) {
        // byte.toInt is signed, so only codes 0 to 127 can match a key. With hex 0003 and 3 mapped
        // to upgradeFail, one line is added, for index 1.
        ByteUtils.hexToBytes(hex).forEachIndexed { index, byte ->
            texts[byte.toInt()]?.let { builder.append(IntStringHelper.intToBuilder(index).append(getString(it)).append('\n')) }
        }
    }

    private val messageHandler: (ModbusRequest?, Int, Int) -> Unit = { request, code, errorCode ->
        if (code == 0) {
            val frame = request as? ModbusFrame
            if (frame != null && progressLiveData.value != 0) onFrame(frame)
        } else {
            collectorService?.clearAll()
            // A code with no message shows as its number; otherwise the message is resolved as a
            // resource name.
            var message = CrcTables.instance.errorMessages[errorCode]
            message = if (message.isNullOrEmpty()) errorCode.toString() else StringResolver.getResourceString(this, message)
            lifecycleScope.launch(Dispatchers.Main) {
                CompleteUpdateCoroutine(this@WelmeroUpdateActivity, Ref.ObjectRef<String>().apply { element = message }).run()
            }
        }
    }

    private fun onFrame(frame: ModbusFrame) {
        val params = frame.resolveParams()
        when (frame.name) {
            // each device's result byte, then a word: bits 0-2 status (0, 1 still running), 3-10 error, 11-18 percent
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> params.filter {
                it.name == StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }.forEach { param ->
                val bytes = ByteUtils.hexToBytes(param.value)
                var running = false
                // Each device takes five bytes: its result byte, then a four-byte word. The bound
                // stops before an incomplete record and after the last row; 10 bytes with 2 rows
                // give min(6, 10), so i is 0 and 5.
                for (i in 0 until minOf(bytes.size - 4, progressItems.size * 5) step 5) {
                    val item = progressItems[i / 5]
                    item.result = bytes[i].toInt()
                    // The four bytes become 32 bits, most significant first, and are then reversed
                    // so that index 0 is bit 0 of the word. Bytes 00 01 90 02 give status 2, error
                    // 0 and percent 50.
                    val bits = bytes.copyOfRange(i + 1, i + 5)
                        .joinToString("") { Integer.toBinaryString((it.toInt() and 0xFF) or 0x100).substring(1) }.reversed()
                    item.status = bits.substring(0, 3).reversed().toInt(2)
                    item.errorCode = bits.substring(3, 11).reversed().toInt(2)
                    item.progress = bits.substring(11, 19).reversed().toInt(2)
                    // A single device with status 0 or 1 is enough to launch ReloadCoroutine;
                    // otherwise CompleteStateCoroutine runs.
                    if (item.status == 0 || item.status == 1) running = true
                }
                lifecycleScope.launch(Dispatchers.Main) {
                    progressAdapter.notifyDataSetChanged()
                    if (running) ReloadCoroutine(this@WelmeroUpdateActivity).invoke()
                    else CompleteStateCoroutine(this@WelmeroUpdateActivity).invoke()
                }
            }
            // the request was checked: go on
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> params.filter {
                it.name == StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }.forEach { param ->
                lifecycleScope.launch(Dispatchers.Main) { SendFunctionTagCoroutine(param, this@WelmeroUpdateActivity).run() }
            }
            // the challenge to answer
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> params.filter {
                it.name == StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }.forEach { sendChallengeAnswer(it.value) }
            // the answer was accepted: send the update information
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> params.filter {
                it.name == StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }.forEach { param ->
                lifecycleScope.launch(Dispatchers.Main) { SendSoftwareUpdateCoroutine(param, this@WelmeroUpdateActivity).run() }
            }
            // where and how to send the file
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) ->
                if (fileSender.onPlan(params, selectedFile, collectorService)) binding.progressBar.max = fileSize
            // a chunk was written
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                // The frame's quantity is taken as bytes written so far; once it reaches fileSize,
                // the service's period is set to 200 and the reset runs on IO.
                binding.setProgress(frame.quantity)
                if (frame.quantity >= fileSize) {
                    collectorService?.setPeriod(200)
                    lifecycleScope.launch(Dispatchers.IO) { DelayedResetCoroutine(this@WelmeroUpdateActivity).run() }
                }
            }
            // the transfer's result, with the devices that refused it
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                // The log starts with the can't-retry text, and device lines are added beneath it.
                val builder = StringBuilder(getString(R.string.upgardeCantRetry))
                var started = false
                params.forEach {
                    when (it.name) {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) ->
                            if (ValueParser.parseNumber(byteArrayOf(), byteArrayOf(), it.value, it.value) == 1) {
                                started = true
                                lifecycleScope.launch(Dispatchers.Main) { WelmeroUpdateLoadCoroutine(this@WelmeroUpdateActivity).invoke() }
                            }
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> deviceLines(it.value, builder, mapOf(
                            1 to R.string.unDecode, 2 to R.string.collectionUpgradeDelay,
                            3 to R.string.upgradeFail, 4 to R.string.connectToFormat
                        ))
                    }
                }
                if (!started) lifecycleScope.launch(Dispatchers.Main) { ShareLogCoroutine(this@WelmeroUpdateActivity, builder).invoke() }
            }
            // the devices that refused the request
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> params.filter {
                it.name == StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }.forEach { param ->
                val builder = StringBuilder()
                deviceLines(param.value, builder, mapOf(
                    0 to R.string.unKnow, 1 to R.string.upgradeFail, 2 to R.string.unAllowVersion,
                    3 to R.string.unSupportCollector, 4 to R.string.upgradeNeedDown
                ))
                // The log is shared, and the period set to 200, only when at least one byte
                // matched a known code.
                if (builder.isNotEmpty()) {
                    collectorService?.setPeriod(200)
                    lifecycleScope.launch(Dispatchers.Main) { ShareLogCoroutine2(this@WelmeroUpdateActivity, builder).invoke() }
                }
            }
        }
    }

    companion object {
        const val defaultIndex = 0
    }
}
