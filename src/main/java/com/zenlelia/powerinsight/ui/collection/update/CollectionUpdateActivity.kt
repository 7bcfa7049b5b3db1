/*
 * Runs an update of devices behind a Wi-Fi collector: the user picks a file, the screen asks the
 * collector to start, sends the file in chunks, then polls and shows progress for each device. It
 * binds WifiCollectorServiceK and sets messageHandler as the service callback. Commands go out as
 * SendFc16JsonBean objects, serialised to JSON and posted as EventMsg on the default EventBus,
 * while file chunks go straight to the service as prebuilt ModbusFrame requests. stateLiveData
 * holds the shared state: 0 is idle or file selection, 1 sends the start command, and 2 disables
 * confirm and starts polling; resetUi returns it to 0. Replies reach messageHandler, which picks a
 * branch by frame name to store parameters, update progress, start the upload or close the screen.
 * The launching intent must carry a non-empty byte array and software list, or the screen closes
 * at once.
 */
package com.zenlelia.powerinsight.ui.collection.update

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.database.Cursor
import android.os.IBinder
import android.view.WindowManager
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import app.message.ModbusFrame
import com.zenlelia.baselibrary.utils.LogUtils
import com.zenlelia.powerinsight.application.MyApp
import com.zenlelia.powerinsight.base.BaseWhiteActivity
import com.zenlelia.powerinsight.bean.SendFc16JsonBean
import com.zenlelia.powerinsight.bean.SoftwareInfo
import com.zenlelia.powerinsight.bean.UpdateProgressBean
import com.zenlelia.powerinsight.bean.WriteBean
import com.zenlelia.powerinsight.service.BaseServiceK
import com.zenlelia.powerinsight.service.WifiCollectorServiceK
import app.ui.ModbusRequestFactory
import app.ui.Rc4Cipher
import app.ui.ToastHolder
import app.network.EventMsg
import app.welmero.update.IntStringHelper
import app.welmero.update.WifiServiceHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.adapter.UpdateProgressAdapter
import org.greenrobot.eventbus.EventBus
import util.ByteUtils
import strings.StringDecoder
import app.databinding.LoadingBinding
import app.modbus.ModbusRequest
import java.io.File
import com.zenlelia.powerinsight.R

class CollectionUpdateActivity : BaseWhiteActivity<LoadingBinding>() {

    /**
     * Copy of the picked file in the external cache directory. Only onActivityResult sets it and
     * uploadFirmware reads it, so it must be set before the upload reply arrives or no chunks are
     * queued.
     */
    var selectedFile: File? = null
    /**
     * Byte array from the launching intent. Each byte becomes one row of progressList and one
     * entry in the request built by getProgress, so its size is the number of devices tracked.
     */
    var fileBytes: ByteArray? = null
    lateinit var softwareList: ArrayList<SoftwareInfo>
    var wifiCollectorService: WifiCollectorServiceK? = null
    private val pendingList by lazy { arrayListOf<WriteBean>() }
    /**
     * Set from the upload-parameter reply and sent back by sendCommand and in every chunk. The
     * value -1 means it has not been received yet, and while it is -1 no upload starts.
     */
    var index = -1
    /**
     * Chunk length in bytes from the same reply. uploadFirmware uses it as its loop step, so the
     * caller checks that it is above zero.
     */
    private var size = -1
    /**
     * Length of the copied file in bytes. It becomes the progress bar maximum and the value that
     * message.retries is compared with before the screen closes.
     */
    var total = -1
    /**
     * 0 is idle or choosing a file, 1 means start was requested, and 2 means the update is
     * running. The observer reacts only to 1 and 2.
     */
    val stateLiveData = MutableLiveData(0)
    /**
     * Stays -1 until the channel reply sets it. getProgress appends it in hex after every byte of
     * fileBytes.
     */
    var channelIndex = -1
    /**
     * One UpdateProgressBean per byte of fileBytes. The progress branch of messageHandler fills
     * them by position, reading five reply bytes per bean.
     */
    val progressList by lazy { arrayListOf<UpdateProgressBean>() }
    val adapter by lazy {
        UpdateProgressAdapter(progressList, this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 0x116 is the request code that the confirm button passes to startActivityForResult in
        // state 0, so only results from that picker are handled.
        if (requestCode == 0x116 && resultCode == Activity.RESULT_OK) {
            val contentUri = data?.data ?: return
            val projection = arrayOf<String>()
            var cursor: Cursor? = null
            try {
                cursor = contentResolver.query(contentUri, projection, null, null, null)
                if (cursor != null && cursor.moveToFirst()) {
                    // The column is found by a decoded name. getColumnIndexOrThrow throws if the
                    // provider lacks that column, and the finally block still closes the cursor.
                    val index =
                        cursor.getColumnIndexOrThrow(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    // 在应用专属目录中生成同名文件的路径
                    val fileName = cursor.getString(index)
                    LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + fileName)
                    if (fileName != null) {
                        val inputStream =
                            contentResolver.openInputStream(contentUri)
                        // File(fileName).name keeps only the last path segment of the reported
                        // name. writeBytes then replaces any earlier copy with the same name in
                        // the cache directory.
                        val fileImport = File("${externalCacheDir?.absolutePath}/${File(fileName).name}")
                        if (!fileImport.parentFile.exists()) {
                            fileImport.parentFile.mkdirs()
                        }
                        inputStream?.let { input ->
                            val bytes = input.readBytes()
                            fileImport.writeBytes(bytes)
                        }
                        selectedFile = fileImport
                        // total is the file size in bytes. uploadFirmware later cuts the last
                        // chunk at this length, and the progress bar uses it as its maximum.
                        total = fileImport.length().toInt()
                        // 更新 UI
                        binding.titleText.setText(fileImport.name)
                        // The state stays at 0, so the next confirm tap finds selectedFile set and
                        // moves on to 1 instead of opening the picker again.
                        stateLiveData.value = 0
                        LogUtils.i(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + selectedFile?.path)
                    }
                }
            } finally {
                cursor?.close()
            }
        }
    }


    override fun onBackPressed() {
        // Queued writes are cleared before the stop command (flag 1 with the current index). The
        // callback is then detached so later replies no longer reach messageHandler. Errors from
        // unbindService, for example when the service is not bound, are ignored.
        wifiCollectorService?.let { WifiServiceHelper.clearWriteList(it) }
        sendCommand(1)
        wifiCollectorService?.callback = null
        wifiCollectorService = null
        try {
            unbindService(wifiServiceConnection)
        } catch (e: Exception) {
        }
        finish()
    }

    private val wifiServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName?, service: IBinder?) {
            // Both casts assume the binder is a BaseServiceK.LocalBinder that holds a
            // WifiCollectorServiceK; a different binder throws ClassCastException here.
            val binder = service as BaseServiceK.LocalBinder
            wifiCollectorService = binder.service as WifiCollectorServiceK
            wifiCollectorService?.let { serialPortService ->
                WifiServiceHelper.clearWriteList(serialPortService)
                // Leftover writes are cleared first. After that, every reply from the service for
                // this screen goes through messageHandler.
                serialPortService.callback = messageHandler
                fun disconnectWifiService() {
                    try {
                        unbindService(this)
                    } catch (e: Exception) {
                    }
                    setResult(defaultRequestCode)
                    finish()
                }
            }
        }

        override fun onServiceDisconnected(arg0: ComponentName?) {

        }
    }

    override fun shouldCheckPermissions(): Boolean {
        // BIND_AUTO_CREATE creates the service if needed. The connection completes asynchronously,
        // and messageHandler is attached only when onServiceConnected runs.
        bindService(
            Intent(
                this,
                WifiCollectorServiceK::class.java,
            ),
            wifiServiceConnection,
            BIND_AUTO_CREATE
        )
        return true
    }

    override fun shouldRequestPermissions(): Boolean {
        // The flag keeps the display on for as long as this window is shown.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        fileBytes =
            intent.getSerializableExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf())) as ByteArray?
        softwareList =
            intent.getSerializableExtra(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            ) as ArrayList<SoftwareInfo>
        // Missing or empty data shows a toast, closes the screen and returns false, so none of the
        // listeners below are installed.
        if (fileBytes == null || (fileBytes?.size ?: 0) == 0 || softwareList.isEmpty()) {
            // The shared toast is cancelled before a new one is created, so repeated failures
            // replace each other instead of queuing.
            ToastHolder.toast?.cancel()
            ToastHolder.toast =
                Toast.makeText(MyApp.appContext, R.string.data_delivery_failed, Toast.LENGTH_SHORT)
            ToastHolder.toast?.show()
            finish()
            return false
        }
        // Each row is labelled with the byte's signed decimal value; for example, 0x85 gives
        // "-123".
        fileBytes?.let {
            it.forEach { byte ->
                progressList.add(UpdateProgressBean(byte.toString(), ""))
            }
        }
        binding.backButton.setOnClickListener {
            onBackPressed()
        }
        binding.confirmButton.setOnClickListener {
            // Confirm moves the flow forward. In state 0 without a file it opens the picker and
            // stops; with a file it goes to 1. In state 1 it goes to 2, and in 2 it does nothing.
            when (stateLiveData.value) {
                0 -> {
                    if (selectedFile == null) {
                        startActivityForResult(
                            Intent(Intent.ACTION_GET_CONTENT).apply {
                                type = "*/*"
                                addCategory(Intent.CATEGORY_OPENABLE)
                            },
                            0x116
                        )
                        return@setOnClickListener
                    }
                    stateLiveData.value = 1
                }

                1 -> {
                    stateLiveData.value = 2
                }

                else -> {
                }
            }
        }
        binding.cancelButton.setOnClickListener {
            // Cancel closes the screen in state 0, returns to 0 from state 1, and is ignored while
            // the update runs.
            when (stateLiveData.value) {
                0 -> onBackPressed()
                1 -> {
                    resetUi()
                }

                else -> {}
            }
        }
        // The observer carries out each state change, so replies in messageHandler that set the
        // value also trigger these actions. The initial value 0 matches no case.
        stateLiveData.observe(this) {
            when (it) {
                1 -> {
                    // State 1 posts the start command with flag 0 and the current index.
                    sendCommand(0)
                }

                2 -> {
                    // Confirm stays disabled until resetUi. The first poll is sent only after the
                    // 3-second delay in getProgress.
                    binding.confirmButton.isEnabled = false
                    this.lifecycleScope.launch {
                        getProgress()
                    }
                }
            }
        }
        return true
    }

    override fun initData(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.device_list
    }

    // 发送命令函数，根据传入的标志值发送相应命令
    fun sendCommand(flag: Int) {
        // Builds a list of two entries, index first and then flag, serialises it with
        // MyApp.jsonConfig and posts it as an EventMsg. Flag 0 is sent on entering state 1 and
        // flag 1 on back press.
        val fc16JsonBean = SendFc16JsonBean()
        val writeList = arrayListOf<WriteBean>()
        fc16JsonBean.functionTag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        writeList.add(WriteBean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), index.toString()))
        writeList.add(WriteBean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), flag.toString()))
        fc16JsonBean.list = writeList
        val eventBus = EventBus.getDefault()
        eventBus.post(
            EventMsg(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                MyApp.jsonConfig.toJson(fc16JsonBean)
            )
        )
    }

    // 发送固件版本数据
    private fun sendVersion(value: String) {
        val fc16JsonBean = SendFc16JsonBean()
        val writeList = arrayListOf<WriteBean>()
        fc16JsonBean.functionTag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // The value arrives as hex from a reply in messageHandler.
        val bytes = ByteUtils.hexToBytes(value)
        // The return value of rc4Crypt is not used. What gets sent is the content of the same
        // array after the call, hex-encoded again.
        Rc4Cipher.rc4Crypt(bytes)
        writeList.add(
            WriteBean(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                ByteUtils.bytesToHex(bytes, 0, bytes.size)
            )
        )
        fc16JsonBean.list = writeList
        val eventBus = EventBus.getDefault()
        eventBus.post(
            EventMsg(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                MyApp.jsonConfig.toJson(fc16JsonBean)
            )
        )
    }

    // 协程请求升级进度
    suspend fun getProgress() {
        // The delay spaces out polls. Each progress reply that still shows a device running
        // launches this method again.
        delay(3000)
        val fc16JsonBean = SendFc16JsonBean()
        val writeList = arrayListOf<WriteBean>()
        fc16JsonBean.functionTag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // When fileBytes is null nothing is added, so writeList stays empty and the method logs
        // and returns without posting.
        fileBytes?.let {
            val writeBuilder = writeList.run {
                // The first entry is the byte count. run then returns the new StringBuilder that
                // collects the second entry.
                add(WriteBean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), it.size.toString()))
                StringBuilder()
            }
            // For each byte, its hex is appended, followed by channelIndex in hex padded on the
            // left to four characters. With channelIndex 10, toHexString gives "a", so the pad
            // string is inserted three times. With -1 it gives "ffffffff", which is already longer
            // than four, so no padding is added.
            it.forEach { byte ->
                writeBuilder.append(ByteUtils.bytesToHex(byteArrayOf(byte)))
                // 通道序号转为十六进制，不足四位时在前面补位
                val buffer = StringBuffer(Integer.toHexString(channelIndex))
                if (buffer.length < 4) {
                    val padCount = 4 - buffer.length
                    for (i in 0 until padCount) {
                        buffer.insert(0, StringDecoder.decode(byteArrayOf(-29), byteArrayOf()))
                    }
                }
                writeBuilder.append(buffer)
            }
            writeList.add(
                WriteBean(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    writeBuilder.toString()
                )
            )
        }
        if (writeList.isEmpty()) {
            LogUtils.e(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            return
        }
        fc16JsonBean.list = writeList
        val eventBus = EventBus.getDefault()
        eventBus.post(
            EventMsg(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                MyApp.jsonConfig.toJson(fc16JsonBean)
            )
        )
    }

    // 重置UI状态
    fun resetUi() {
        // This sets the state back to 0. The observer has no case for 0, so nothing is sent; only
        // the buttons are restored.
        binding.cancelButton.text = getString(R.string.ensure)
        binding.confirmButton.isEnabled = true
        stateLiveData.value = 0
    }

    /**
     * The second argument is 0 for a reply and any other value for a failure; the third is
     * ignored. Replies are dropped while the state is 0 or when the message is not a ModbusFrame,
     * so after resetUi nothing changes the screen until the user confirms again. Most branches
     * post their UI changes to the main dispatcher.
     */
    private val messageHandler: (ModbusRequest?, Int, Int) -> Unit = { message, state, _ ->
        if (state == 0) {
            if (stateLiveData.value != 0 && message is ModbusFrame) {
                when (message.name) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                        val params = message.resolveParams()
                        params.forEach {
                            if (it.name == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                                val bytes = ByteUtils.hexToBytes(it.value)
                                var updating = false
                                // 每台设备占 5 个字节：1 字节结果 + 4 字节状态位（状态、错误码、进度）
                                for (i in 0 until minOf(bytes.size - 4, progressList.size * 5) step 5) {
                                    val bean = progressList[i / 5]
                                    if (bean != null) {
                                        bean.result = bytes[i].toInt()
                                        val stateBytes = bytes.slice(i + 1..i + 4).toByteArray()
                                        LogUtils.d(
                                            StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                                                stateBytes.joinToString("") { b -> Integer.toBinaryString((b.toInt() and 0xFF) or 0x100).substring(1) }
                                        )
                                        // Each byte becomes exactly eight binary digits: or 0x100
                                        // sets a ninth high bit and substring(1) drops it, so 0x0C
                                        // gives "100001100" and then "00001100". Of the 32 bits, 3
                                        // are status, 8 are error code and 8 are progress; the
                                        // last 13 are unused. For state bytes 20 0C 80 00, status
                                        // "001" is 1, error code "00000000" is 0, and progress
                                        // "01100100" is 100.
                                        val bits = stateBytes.joinToString("") { b -> Integer.toBinaryString((b.toInt() and 0xFF) or 0x100).substring(1) }.trim()
                                        bean.status = bits.substring(0, 3).trim().toInt(2)
                                        bean.errorCode = bits.substring(3, 11).trim().toInt(2)
                                        bean.progress = bits.substring(11, 19).trim().toInt(2)
                                        LogUtils.d(
                                            StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                                                bean.result + bean.status + bean.errorCode + bean.progress
                                        )
                                        // Status 0 or 1 on any device counts as still running. In
                                        // that case another poll is scheduled; otherwise the
                                        // screen resets.
                                        if (bean.status == 0 || bean.status == 1) {
                                            updating = true
                                        }
                                    }
                                }
                                if (updating) {
                                    lifecycleScope.launch {
                                        getProgress()
                                    }
                                } else {
                                    lifecycleScope.launch(Dispatchers.Main) {
                                        resetUi()
                                    }
                                }
                            }
                        }
                    }

                    // Shows the value of one named parameter as a toast on the main thread.
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                        val params = message.resolveParams()
                        params.forEach {
                            if (it.name == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                                lifecycleScope.launch(Dispatchers.Main) {
                                    Toast.makeText(
                                        this@CollectionUpdateActivity,
                                        it.value,
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            }
                        }
                    }

                    // Passes the value of one named parameter to sendVersion, which posts it back
                    // after rc4Crypt.
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                        val params = message.resolveParams()
                        params.forEach {
                            if (it.name == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                                sendVersion(it.value)
                            }
                        }
                    }

                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                        val params = message.resolveParams()
                        // The rejection text comes first, so a refused start lists the reason for
                        // each device after it.
                        val resultMessage = StringBuilder(getString(R.string.reject_upgrade_request) + "")
                        var started = false
                        params.forEach {
                            val name = it.name
                            if (name == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                                // A value of 1 means the start was accepted. Setting state 2 makes
                                // the observer disable confirm and begin polling. return@forEach
                                // only skips to the next parameter.
                                if (it.value.toInt() == 1) {
                                    lifecycleScope.launch(Dispatchers.Main) {
                                        stateLiveData.value = 2
                                    }
                                    started = true
                                }
                                return@forEach
                            }
                            if (name == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                                val bytes = ByteUtils.hexToBytes(it.value)
                                LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                                // A byte's position is the device number passed to
                                // IntStringHelper. Codes 1 to 4 each add one line, and any other
                                // code adds nothing.
                                bytes.forEachIndexed { index, byte ->
                                    when (byte.toInt()) {
                                        1 -> {
                                            resultMessage.append(
                                                IntStringHelper.intToBuilder(index)
                                                    .append(getString(R.string.update_file_error)).append('\n').toString()
                                            )
                                        }

                                        2 -> {
                                            resultMessage.append(
                                                IntStringHelper.intToBuilder(index)
                                                    .append(getString(R.string.update_file_mismatch)).append('\n').toString()
                                            )
                                        }

                                        3 -> {
                                            resultMessage.append(
                                                IntStringHelper.intToBuilder(index)
                                                    .append(getString(R.string.device_does_not_exist)).append('\n').toString()
                                            )
                                        }

                                        4 -> {
                                            resultMessage.append(
                                                IntStringHelper.intToBuilder(index)
                                                    .append(getString(R.string.update_already_in_progress)).append('\n').toString()
                                            )
                                        }
                                    }
                                }
                            }
                        }
                        // If the start was not accepted, the screen goes back to state 0 and shows
                        // the collected reasons, or only the rejection text if there were none.
                        if (!started) {
                            lifecycleScope.launch(Dispatchers.Main) {
                                // 重置UI状态
                                resetUi()
                                // 显示消息
                                Toast.makeText(
                                    this@CollectionUpdateActivity,
                                    resultMessage.toString(),
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    }

                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                        val params = message.resolveParams()
                        params.forEach {
                            if (it.name == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                                LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + it.value.toInt())
                                lifecycleScope.launch(Dispatchers.Main) {
                                    // The value is assigned on the main dispatcher. Each poll
                                    // built by getProgress after this uses the new channel.
                                    channelIndex = it.value.toInt()
                                }
                            }
                        }
                    }

                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                        val params = message.resolveParams()
                        // index and size are fields, so values from an earlier reply stay in
                        // effect if a reply leaves them out. firstPackCount is local and defaults
                        // to 0.
                        var firstPackCount = 0
                        params.forEach { it1 ->
                            when (it1.name) {
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                                    index = it1.value.toInt()
                                }

                                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                                    val value = it1.value
                                    size = value.toInt()
                                }

                                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                                    val value = it1.value
                                    firstPackCount = value.toInt()
                                }
                            }
                        }
                        // The upload starts only with a known index and a positive chunk size. For
                        // example, with total 1000 and size 256, the log shows 3 (integer
                        // division), while uploadFirmware queues four chunks.
                        if (index != -1 && size > 0) {
                            binding.progressBar.max = total
                            LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                            val value = total / size
                            LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + value)
                            uploadFirmware(firstPackCount)
                        }
                    }

                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                        val params = message.resolveParams()
                        params.forEach {
                            if (it.name == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                                val errorMessage = StringBuilder()
                                val bytes =
                                    ByteUtils.hexToBytes(it.value)
                                LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                                // Per-device cancel results: codes 0 to 4 each add a line and
                                // other codes add nothing. If there is at least one line, the
                                // screen resets and the toast lists them.
                                bytes.forEachIndexed { index, byte ->
                                    when (byte.toInt()) {
                                        0 -> {
                                            errorMessage.append(
                                                IntStringHelper.intToBuilder(index)
                                                    .append(getString(R.string.cancel_success)).append('\n').toString()
                                            )
                                        }

                                        1 -> {
                                            errorMessage.append(
                                                IntStringHelper.intToBuilder(index)
                                                    .append(getString(R.string.device_does_not_exist)).append('\n').toString()
                                            )
                                        }

                                        2 -> {
                                            errorMessage.append(
                                                IntStringHelper.intToBuilder(index)
                                                    .append(getString(R.string.software_does_not_exist)).append('\n').toString()
                                            )
                                        }

                                        3 -> {
                                            errorMessage.append(
                                                IntStringHelper.intToBuilder(index)
                                                    .append(getString(R.string.software_does_not_upgrade_request)).append('\n').toString()
                                            )
                                        }

                                        4 -> {
                                            errorMessage.append(
                                                IntStringHelper.intToBuilder(index)
                                                    .append(getString(R.string.software_is_being_upgraded)).append('\n').toString()
                                            )
                                        }
                                    }
                                }
                                if (errorMessage.isNotEmpty()) {
                                    lifecycleScope.launch(Dispatchers.Main) {
                                        resetUi()
                                        // 200 replaces the period of 50 that uploadFirmware set
                                        // for the transfer.
                                        wifiCollectorService?.setPeriod(200)
                                        Toast.makeText(
                                            this@CollectionUpdateActivity,
                                            errorMessage.toString(),
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    }
                                }
                            }
                        }
                    }

                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                        // 获取总大小
                        val value = total
                        LogUtils.w(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + value)
                        // 设置进度条进度
                        binding.setCount(message.retries)
                        // Once the count reaches the file length, the period goes back to 200 and
                        // the screen closes after a 2-second delay.
                        if (message.retries >= total) {
                            // 重置定时器间隔
                            wifiCollectorService?.setPeriod(200)
                            // 协程处理
                            this.lifecycleScope.launch(Dispatchers.IO) {
                                // 延迟2000
                                delay(2000)
                                finish()
                            }
                        }
                    }
                }

            }

        } else {
            // On failure, the frame name selects the text. An unmatched or null name leaves the
            // text empty, and the toast is still shown after the reset.
            var failMessage = ""
            when (message?.name) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                    failMessage = getString(R.string.get_update_progress)
                }

                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                    failMessage = getString(R.string.check_upgrade_operation)
                }

                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                    failMessage = getString(R.string.upgrade_request)
                }

                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                    failMessage = getString(R.string.sending_file)
                }
            }
            lifecycleScope.launch(Dispatchers.Main) {
                resetUi()
                Toast.makeText(
                    this@CollectionUpdateActivity,
                    failMessage,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    // 上传固件数据
    private fun uploadFirmware(firstPackCount: Int) {
        // Nothing is queued without a selected file. The chunks come from the copied file read
        // from disk, not from fileBytes.
        selectedFile?.let {
            val write = arrayListOf<ModbusFrame>()
            val fileBytes = it.readBytes()
            val step = this.size
            // size is the step, and the caller has already checked that it is above zero, since a
            // step of 0 would make the range throw.
            for (i in 0 until fileBytes.size step step) {
                // The last chunk is cut at the file length. For a 1000-byte file and size 256, the
                // offsets are 0, 256, 512 and 768, and the last chunk takes bytes 768 to 999,
                // which is 232 bytes.
                val bytes: ByteArray = if (i + this.size > it.length()) {
                    fileBytes.slice(i until it.length().toInt()).toByteArray()
                } else {
                    fileBytes.slice(i until i + step).toByteArray()
                }
                val fc16JsonBean = SendFc16JsonBean()
                val sendList = arrayListOf<WriteBean>()
                fc16JsonBean.functionTag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                // The entries are firstPackCount, index, start offset i and the chunk as hex, in
                // that order.
                sendList.add(
                    WriteBean(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        firstPackCount.toString(),
                    )
                )
                sendList.add(
                    WriteBean(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        this.index.toString()
                    )
                )
                sendList.add(WriteBean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), i.toString()))
                sendList.add(
                    WriteBean(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        ByteUtils.bytesToHex(bytes, 0, bytes.size).toString()
                    )
                )
                fc16JsonBean.list = sendList
                // The third argument is the chunk's end offset, so in the example the last frame
                // carries 1000, which equals total. unitId is set to firstPackCount.
                write.add(
                    ModbusRequestFactory.buildWriteRequestWithCode(
                        MyApp.jsonConfig.toJson(fc16JsonBean),
                        this,
                        i + bytes.size
                    ).apply { unitId = firstPackCount }
                )
            }
            // All chunks are queued at once, and the period drops to 50 for the transfer. The
            // completion and cancel branches set it back to 200.
            wifiCollectorService?.appendRequests(write)
            wifiCollectorService?.setPeriod(50)
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
