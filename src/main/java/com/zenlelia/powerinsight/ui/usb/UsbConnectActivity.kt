/*
 * Runs a USB serial session to a device. initData starts and binds SerialPortService; once it is
 * bound, the first request reads the model registers. Every report the service makes is handed, on
 * the main thread, to UsbConnectEventContinuation with its status and code. queryCommand maps a
 * model to a configuration name and loads it through ConfigModel, whose config, alarm and loading
 * results are observed by UsbConnectHandler. Button clicks go to UsbConnectClickListener by index,
 * and the bottom sheets' items go to UsbConnectHandler. Camera and gallery results leave a file in
 * exportedFile, and onDestroy detaches the listener, disconnects and unbinds.
 */
package com.zenlelia.powerinsight.ui.usb

import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.os.Build
import android.os.Environment
import android.os.IBinder
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.beans.ConfigParser
import app.databinding.SettingsBinding
import app.dialog.ShowPicDialog
import app.model.AlarmViewModel
import app.model.RegisterItem
import app.model.TextField
import app.modbus.ModbusRequest
import app.modbus.ReadRegistersRequest
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import app.usb.listener.UsbConnectClickListener
import app.usb.listener.UsbConnectHandler
import com.tencent.mmkv.MMKV
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.application.MyApp
import com.zenlelia.powerinsight.base.BaseWhiteActivity
import com.zenlelia.powerinsight.service.BaseServiceK
import com.zenlelia.powerinsight.service.SerialPortService
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import viewmodel.ConfigModel

/**
 * USB connect (OTA menu of the scan screen): binds the serial service, reads the device's model, loads its
 * configuration, reads the values the export needs into the form, and on submit writes the export register.
 */
class UsbConnectActivity : BaseWhiteActivity<SettingsBinding>() {
    companion object {
        const val TAG_INDEX = 0
        private const val MODEL_ADDRESS = 65000
        private const val MODEL_REGISTERS = 20
    }

    lateinit var progressDialogHolder: ConfigParser
    lateinit var serialPortCallback: AlarmViewModel
    @JvmField var serialService: BaseServiceK? = null
    @JvmField var clearErrorSent = false
    /**
     * Holds bindService's result, so onDestroy unbinds only when the bind succeeded, and only
     * once.
     */
    private var serialServiceBound = false
    @JvmField var photoPath = ""
    @JvmField var exportedFile: File? = null
    @JvmField var connectedPortId: Int? = null
    /**
     * Request codes told apart in onActivityResult; the three values must stay distinct.
     */
    @JvmField val REQUEST_CAMERA = 1001
    @JvmField val REQUEST_GALLERY = 1002
    @JvmField val accessRequestCode = 1003
    @JvmField val dataList: Lazy<ArrayList<ModbusRequest>> = lazy { ArrayList() }
    /**
     * A sheet with a single item, handled by UsbConnectHandler with index 3.
     */
    @JvmField val extraDialogLazy: Lazy<QMUIBottomSheet> = lazy {
        QMUIBottomSheet.BottomListSheetBuilder(this).apply {
            setOnSheetItemClickListener(UsbConnectHandler(this@UsbConnectActivity, 3))
            addItem(getString(R.string.clearError))
        }.build()
    }
    @JvmField val cacheDirPathHolder: Lazy<ShowPicDialog> = lazy { ShowPicDialog(this) }
    /**
     * A two-item sheet handled by UsbConnectHandler with index 2, the same index as the
     * loading-result observer.
     */
    val optionDialog: QMUIBottomSheet by lazy {
        QMUIBottomSheet.BottomListSheetBuilder(this).apply {
            setOnSheetItemClickListener(UsbConnectHandler(this@UsbConnectActivity, 2))
            addItem(getString(R.string.takePhoto))
            addItem(getString(R.string.fromGallery))
        }.build()
    }

    // The device's model (the 20 registers at 65000), read first to pick its configuration
    val selectedItem: RegisterItem = TextField("model", MODEL_ADDRESS, "", MODEL_REGISTERS, "")
    private lateinit var configModel: ConfigModel

    /**
     * Uses the external cache when one is available, else the internal cache; gallery picks are
     * copied here.
     */
    val cacheDirPath: String
        get() = (externalCacheDir ?: cacheDir).absolutePath

    override fun getLayoutId(): Int = R.layout.radio_settings

    override fun shouldCheckPermissions(): Boolean {
        // Scoped to this activity; the observers use the activity as owner, so they stop when it
        // is destroyed.
        configModel = ViewModelProvider(this)[ConfigModel::class.java]
        configModel.config.observe(this, UsbConnectHandler(this, 0))
        configModel.alarmConfig.observe(this, UsbConnectHandler(this, 1))
        configModel.loadingResult.observe(this, UsbConnectHandler(this, 2))
        return true
    }

    override fun shouldRequestPermissions(): Boolean {
        binding.leftButton.setOnClickListener(UsbConnectClickListener(this, 0))
        binding.rightButton.setOnClickListener(UsbConnectClickListener(this, 1))
        binding.submitButton.setOnClickListener(UsbConnectClickListener(this, 2))
        binding.logoView.setOnClickListener(UsbConnectClickListener(this, 3))
        binding.shareText.setOnClickListener(UsbConnectClickListener(this, 4))
        binding.arrowView.setOnClickListener(UsbConnectClickListener(this, 5))
        return true
    }

    override fun initData(): Boolean {
        presenter.showMessage(getString(R.string.serial_connecting))
        // the session (USB receiver, driver, port) begins in the service's onStartCommand: start it, then bind
        startService(Intent(this, SerialPortService::class.java))
        // The service is started before it is bound, as the comment above requires.
        serialServiceBound = bindService(Intent(this, SerialPortService::class.java), serviceConnection, BIND_AUTO_CREATE)
        return true
    }

    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            val serial = (service as BaseServiceK.LocalBinder).service
            serialService = serial
            // Reports are relaunched on the main thread in lifecycleScope, so they stop once the
            // activity is destroyed.
            serial.callback = { request: ModbusRequest?, status: Int, code: Int ->
                lifecycleScope.launch(Dispatchers.Main) {
                    UsbConnectEventContinuation(status, request, this@UsbConnectActivity, code).invokeSuspend(null)
                }
            }
            // The reply carries the model field's name, which is how the continuation recognises
            // it.
            serial.setRequests(arrayListOf(ReadRegistersRequest(MODEL_ADDRESS, MODEL_REGISTERS, null, selectedItem.name, 2000, 3000)))
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            serialService = null
        }
    }

    /** Loads the configuration the model names (from the device map, else as stored); without one the screen closes. */
    fun queryCommand(model: String) {
        // The store's mapping is tried first and the stored MMKV value second; null or empty from
        // both means the model is unknown.
        val configName = MyApp.store?.lookup(model) ?: MMKV.defaultMMKV().decodeString(model)
        if (configName.isNullOrEmpty()) {
            // The screen closes only after the user confirms the message.
            activityHelper.showOkOnly(getString(R.string.scan_device_error)) { finish() }
            return
        }
        presenter.showMessage(getString(R.string.serial_connecting))
        configModel.loadConfig(configName, 0)
    }

    /** The export register could not be written: tell the user to try again. */
    fun exportDialogHolder() {
        activityHelper.showOkOnly(getString(R.string.send_failed_retry), null)
    }

    /** The device has taken the export command: the progress closes (the screen the file goes on to is unknown). */
    fun exportData() {
        presenter.dismiss()
    }

    /**
     * Before Android 11 no all-files access is needed; from Android 11 on, the user must have
     * granted it.
     */
    fun isAccessGranted(): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.R || Environment.isExternalStorageManager()

    fun onAccessGranted() = exportData()

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Coming back from the access screen, only the grant itself is checked, not the result
            // code.
            accessRequestCode -> if (isAccessGranted()) onAccessGranted()
            // The camera writes to photoPath, which is set before the camera is opened; the file
            // is kept only on RESULT_OK.
            REQUEST_CAMERA -> if (resultCode == RESULT_OK) exportedFile = File(photoPath)
            REQUEST_GALLERY -> if (resultCode == RESULT_OK) {
                // Without a URI, the method returns and leaves exportedFile as it was.
                val uri = data?.data ?: return
                // The file is named by the current time in milliseconds, so one copy does not
                // overwrite an earlier one.
                val file = File(cacheDirPath, System.currentTimeMillis().toString())
                contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } }
                exportedFile = file
            }
        }
    }

    override fun onDestroy() {
        // The callback is cleared before disconnecting, so late reports do not reach a destroyed
        // activity.
        serialService?.let {
            it.callback = null
            it.disconnect()
        }
        if (serialServiceBound) {
            unbindService(serviceConnection)
            serialServiceBound = false
        }
        serialService = null
        super.onDestroy()
    }
}
