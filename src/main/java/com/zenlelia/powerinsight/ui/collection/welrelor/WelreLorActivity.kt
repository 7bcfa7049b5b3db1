package com.zenlelia.powerinsight.ui.collection.welrelor

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.view.WindowManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import app.cache.CrcTables
import app.coroutine.DispatchCallback
import app.databinding.LoadingPanelBinding2
import app.message.ModbusFrame
import app.modbus.ModbusRequest
import app.ui.ModbusRequestFactory
import app.ui.StringResolver
import app.welmero.coroutine.ValueParser
import app.welmero.update.WifiServiceHelper
import app.welrelor.listeners.WelreLorClickListener
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.application.MyApp
import com.zenlelia.powerinsight.base.BaseWhiteActivity
import com.zenlelia.powerinsight.bean.SendFc16JsonBean
import com.zenlelia.powerinsight.bean.WriteBean
import com.zenlelia.powerinsight.service.BaseServiceK
import com.zenlelia.powerinsight.service.WifiCollectorServiceK
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import strings.StringDecoder
import util.ByteUtils
import java.io.File

/**
 * Restores the logger's coefficients from a backup file over the Wi-Fi collector service: the file is picked
 * (request 278), its name, size and checksum are announced (WelreLorClickListener), then the logger names the chunk
 * size and the file goes in chunks; [sendState] 0 = idle, 1 = sending, 5 = restored.
 */
class WelreLorActivity : BaseWhiteActivity<LoadingPanelBinding2>() {
    var collectorService: WifiCollectorServiceK? = null
    @JvmField var selectedFile: File? = null
    @JvmField var fileSize = 0
    @JvmField var sendStartTime = 0L
    @JvmField val sendState = MutableLiveData(0)
    /** Bytes of the file the logger has taken. */
    val progress = MutableLiveData(0)
    var chunkSize = -1
    var unitCode = -1

    val messageHandler: (ModbusRequest?, Int, Int) -> Unit = { request, code, errorCode ->
        if (code == 0) {
            val frame = request as? ModbusFrame
            if (frame != null && sendState.value == 1) {
                when (frame.name) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                        var offset = 0
                        for (param in frame.resolveParams()) {
                            val value = param.value
                            when (param.name) {
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()) ->
                                    offset = ValueParser.parseNumber(byteArrayOf(), byteArrayOf(), value, value)
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()) ->
                                    chunkSize = ValueParser.parseNumber(byteArrayOf(), byteArrayOf(), value, value)
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()) ->
                                    unitCode = ValueParser.parseNumber(byteArrayOf(), byteArrayOf(), value, value)
                            }
                        }
                        if (unitCode != -1 && chunkSize > 0) sendFileChunks(offset)
                    }
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                        progress.postValue(frame.quantity)
                        if (frame.quantity >= fileSize) {
                            collectorService?.setPeriod(200)
                            sendState.postValue(5)
                        }
                    }
                }
            }
        } else {
            collectorService?.clearAll()
            val name = CrcTables.instance.errorMessages[errorCode]
            val error = if (name.isNullOrEmpty()) errorCode.toString() else StringResolver.getResourceString(this, name)
            lifecycleScope.launch(Dispatchers.Main) {
                resetProgress()
                activityHelper.showOkOnly(getString(R.string.string_common_failed_to_do_sth, error), null)
            }
        }
    }

    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            collectorService = (service as BaseServiceK.LocalBinder).service as WifiCollectorServiceK
            collectorService?.let {
                WifiServiceHelper.clearWriteList(it)
                it.callback = messageHandler
            }
        }

        override fun onServiceDisconnected(name: ComponentName?) {
        }
    }

    /** Queues the file in chunks of [chunkSize], each frame carrying the bytes sent so far. */
    private fun sendFileChunks(offset: Int) {
        val file = selectedFile ?: return
        val data = file.readBytes()
        val frames = ArrayList<ModbusRequest>()
        for (i in data.indices step chunkSize) {
            val chunk = data.copyOfRange(i, minOf(i + chunkSize, data.size))
            val sendFc16JsonBean = SendFc16JsonBean()
            val writeList = ArrayList<WriteBean>()
            sendFc16JsonBean.functionTag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            writeList.add(WriteBean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), offset.toString()))
            writeList.add(WriteBean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), unitCode.toString()))
            writeList.add(WriteBean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), i.toString()))
            writeList.add(WriteBean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), ByteUtils.bytesToHex(chunk, 0, chunk.size)))
            sendFc16JsonBean.list = writeList
            ModbusRequestFactory.buildWriteRequestWithCode(MyApp.jsonConfig.toJson(sendFc16JsonBean), this, i + chunk.size)
                ?.let { frames.add(it) }
        }
        collectorService?.appendRequests(frames)
        collectorService?.setPeriod(50)
    }

    /** Back to idle: a file may be picked and sent again. */
    fun resetProgress() {
        binding.actionButton.isEnabled = true
        binding.confirmButton.text = getString(R.string.ensure)
        chunkSize = -1
        unitCode = -1
        progress.value = 0
        sendState.value = 0
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 278 && resultCode == Activity.RESULT_OK) {
            val path = data?.getStringExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ?: return
            val file = File(path)
            selectedFile = file
            fileSize = file.length().toInt()
            binding.progressBar.max = fileSize
            binding.messageText.text = file.name
            sendState.value = 0
        }
    }

    override fun onBackPressed() {
        collectorService?.let {
            WifiServiceHelper.clearWriteList(it)
            it.callback = null
        }
        collectorService = null
        try {
            unbindService(serviceConnection)
        } catch (e: Exception) {
        }
        finish()
    }

    override fun shouldCheckPermissions(): Boolean {
        bindService(Intent(this, WifiCollectorServiceK::class.java), serviceConnection, Context.BIND_AUTO_CREATE)
        return true
    }

    override fun shouldRequestPermissions(): Boolean {
        return true
    }

    override fun initData(): Boolean {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        binding.closeButton.setOnClickListener(WelreLorClickListener(this, 0))
        binding.titleText.setOnClickListener(WelreLorClickListener(this, 1))
        binding.actionButton.setOnClickListener(WelreLorClickListener(this, 2))
        binding.confirmButton.setOnClickListener(WelreLorClickListener(this, 2))
        binding.confirmButton.text = getString(R.string.ensure)
        sendState.observe(this) { binding.setMaxValue(it) }
        progress.observe(this, DispatchCallback(this))
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_sau_recover
    }

    companion object {
        const val DEFAULT_RESULT = 0
    }
}
