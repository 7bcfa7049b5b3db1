/*
 * Drives a coefficient restore over the bound Wi-Fi collector service. Binding starts from the
 * permission check, and the connection hands the service messageHandler as its callback. Replies
 * then feed CollectorFileSender and the progress LiveData, which the layout observes. The handler
 * updates sendState and progress with postValue, while the main-thread code sets them directly.
 * Leaving the screen clears the service's write list and unbinds.
 */
package com.zenlelia.powerinsight.ui.collection.welrelor

import android.content.Context
import android.content.Intent
import android.view.WindowManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import app.cache.CrcTables
import app.coroutine.DispatchCallback
import app.databinding.LoadingPanelBinding2
import app.message.ModbusFrame
import app.modbus.ModbusRequest
import app.ui.StringResolver
import app.welmero.update.CollectorFileSender
import app.welmero.update.CollectorLink
import app.welmero.update.WifiServiceHelper
import app.welrelor.listeners.WelreLorClickListener
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.base.BaseWhiteActivity
import com.zenlelia.powerinsight.service.WifiCollectorServiceK
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import strings.StringDecoder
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
    /**
     * Observed in initData and passed to binding.setMaxValue; messageHandler acts on replies only
     * while it is 1.
     */
    @JvmField val sendState = MutableLiveData(0)
    /** Bytes of the file the logger has taken. */
    val progress = MutableLiveData(0)
    private val fileSender = CollectorFileSender(this)

    /**
     * A status 0 with a ModbusFrame while sending splits by frame name. One name passes the
     * logger's parameters to fileSender along with the file and service. The other reports how
     * many bytes the logger holds. Other successful replies are ignored.
     */
    val messageHandler: (ModbusRequest?, Int, Int) -> Unit = { request, code, errorCode ->
        if (code == 0) {
            val frame = request as? ModbusFrame
            if (frame != null && sendState.value == 1) {
                when (frame.name) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) ->
                        fileSender.onPlan(frame.resolveParams(), selectedFile, collectorService)
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                        progress.postValue(frame.quantity)
                        // Done once the reported count reaches the file size, e.g. 4096 of a
                        // 4096-byte file: the send period is set to 200 ms and the state to 5.
                        if (frame.quantity >= fileSize) {
                            collectorService?.setPeriod(200)
                            sendState.postValue(5)
                        }
                    }
                }
            }
        } else {
            // Any nonzero status stops the polling list. The error code indexes errorMessages, and
            // a missing or empty name shows the number itself.
            collectorService?.clearAll()
            val name = CrcTables.instance.errorMessages[errorCode]
            val error = if (name.isNullOrEmpty()) errorCode.toString() else StringResolver.getResourceString(this, name)
            // The handler posts with postValue, so the reset and the dialog run in a Main
            // coroutine.
            lifecycleScope.launch(Dispatchers.Main) {
                resetProgress()
                activityHelper.showOkOnly(getString(R.string.string_common_failed_to_do_sth, error), null)
            }
        }
    }

    /**
     * When the service connects it is stored and given messageHandler, so its replies start
     * arriving here.
     */
    private val serviceConnection = CollectorLink {
        collectorService = it
        it.callback = messageHandler
    }

    /** Back to idle: a file may be picked and sent again. */
    fun resetProgress() {
        binding.actionButton.isEnabled = true
        binding.confirmButton.text = getString(R.string.ensure)
        fileSender.reset()
        progress.value = 0
        sendState.value = 0
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a result that pickedFile accepts changes anything. The file size becomes the
        // progress bar's maximum, so a progress counted in bytes fills the bar.
        CollectorFileSender.pickedFile(requestCode, resultCode, data)?.let { file ->
            selectedFile = file
            fileSize = file.length().toInt()
            binding.progressBar.max = fileSize
            binding.messageText.text = file.name
            sendState.value = 0
        }
    }

    /**
     * The write list is cleared while the service is still bound. It is then unbound and nulled,
     * so onDestroy skips a second unbind.
     */
    override fun onBackPressed() {
        collectorService?.let { WifiServiceHelper.clearWriteList(it) }
        serviceConnection.unbind(this, collectorService)
        collectorService = null
        finish()
    }

    override fun onDestroy() {
        collectorService?.let {
            serviceConnection.unbind(this, it)
            collectorService = null
        }
        super.onDestroy()
    }

    /**
     * Binding starts here, during the permission check, and true is always returned.
     */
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
        // The action and confirm buttons share code 2.
        binding.confirmButton.setOnClickListener(WelreLorClickListener(this, 2))
        binding.confirmButton.text = getString(R.string.ensure)
        sendState.observe(this) { binding.setMaxValue(it) }
        // progress updates go to a DispatchCallback built with this activity.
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
