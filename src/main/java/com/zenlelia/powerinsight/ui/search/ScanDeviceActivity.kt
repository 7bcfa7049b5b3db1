/*
 * Drives the device search screen: it checks and requests the Bluetooth and location permissions,
 * starts and binds BluetoothScanServiceK, shows scan progress in a wave view and lists the results
 * in a RecyclerView. Tapping a device starts BluetoothServiceK for that device name, and
 * onMessageEvent picks the detail screen from the received model string, or shows a read failure
 * and stops that service. Start-up also handles account expiry and a daily re-login, offers to
 * upload saved log files, and loads the logger compare table from assets into CrcTables. Listeners
 * and view models are set up in shouldCheckPermissions and shouldRequestPermissions before
 * initData and the scan path use them. onStop drops the service callbacks, unbinds and stops
 * scanning, so the next scan start binds the service again.
 */
package com.zenlelia.powerinsight.ui.search

import app.adapter.DeviceListAdapter
import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.util.Base64
import android.view.View
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenlelia.baselibrary.utils.LogUtils
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.application.MyApp
import com.zenlelia.powerinsight.base.BaseWhiteActivity
import com.zenlelia.powerinsight.bean.DeviceBean
import com.zenlelia.powerinsight.bean.LoggerCompareBean
import com.zenlelia.powerinsight.service.BluetoothScanServiceK
import com.zenlelia.powerinsight.service.BluetoothServiceK
import com.zenlelia.powerinsight.ui.MainActivity
import com.zenlelia.powerinsight.ui.welmero.WelmeroDeviceListsActivity
import com.zenlelia.powerinsight.ui.detail.InverterDetailActivity
import com.zenlelia.powerinsight.ui.detail.InverterDetailActivityNew
import com.tencent.mmkv.MMKV
import blemanager.ConnectionManager
import app.databinding.FragmentNetworkBinding
import app.dialog2.DownloadApkDialog
import app.dialog2.MyNetWorkTipsDialog
import app.network.EventMsg
import handlers.ScanClickListener
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import app.cache.CrcTables
import blemanager.BleConnection
import blemanager.ScanController
import androidx.core.app.ActivityCompat
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.scwang.smart.refresh.header.ClassicsHeader
import app.update.ScanDeviceHandler
import app.ui.LocalizedStringLoader
import app.log.MmkvStore
import viewmodel.ConfigModel
import viewmodel.ScanResultHandler
import viewmodel.ScanResultViewModel
import strings.StringDecoder
import app.viewmodel.DownloadZipViewModel
import app.viewmodel.FileUploadViewModel
import viewmodel.LoggerCompareDownload
import app.viewmodel.LoginViewModel
import app.viewmodel.FileUploadCallback
import app.form.FormFile
import app.net.request.MultipartRequest
import app.net.request.RequestCall
import app.viewmodel.UploadLogViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStreamReader
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ScanDeviceActivity : BaseWhiteActivity<FragmentNetworkBinding>() {
    /**
     * Device list that ActivityHandler copies into the scan service before it connects from the
     * first entry.
     */
    lateinit var devices: ArrayList<BleConnection>
    @JvmField
    var handler: ActivityHandler? = null
    /**
     * Set in onServiceConnected and cleared in onStop, so it is non-null only while the service is
     * bound; onPermissionsDenied starts and binds the service again while it is null.
     */
    var scanService: BluetoothScanServiceK? = null
    lateinit var loggerCompareViewModel: DownloadZipViewModel
    lateinit var versionViewModel: LoginViewModel
    lateinit var uploadViewModel: FileUploadViewModel
    lateinit var collectViewModel: UploadLogViewModel
    lateinit var configModel: ConfigModel
    lateinit var searchViewModel: ScanResultViewModel
    lateinit var deviceAdapter: DeviceListAdapter

    /**
     * Filled once in initData with a list that depends on the SDK level, then reused by
     * requestScanPermissions and the 330 activity result.
     */
    val permissions = ArrayList<String>()

    /**
     * Created on first use through getDownloadApkDialog, so the dialog is only built when
     * something asks for it.
     */
    val downloadDialogLazy: Lazy<DownloadApkDialog> = lazy {
        DownloadApkDialog(this)
    }

    @JvmField
    val serviceHelperLazy: Lazy<MyNetWorkTipsDialog> = lazy {
        MyNetWorkTipsDialog(this)
    }

    val dialogLazy2 = lazy {
        // The items depend on the launch extra, which is 4 when absent; with 0 or 1 the sheet gets
        // both the grant and log-upload items, with a negative value the grant and USB OTA items,
        // and with 2 or more neither, before the seven fixed items. ScanDeviceHandler index 7
        // receives the item clicks.
        val builder = QMUIBottomSheet.BottomListSheetBuilder(this)
        builder.setAddCancelBtn(true)
        builder.setOnSheetItemClickListener(ScanDeviceHandler(this, 7))

        // The options are the labels ScanDeviceHandler.onClick answers
        if (intent.getIntExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 4) < 2) {
            builder.addItem(getString(R.string.text_user_grant))
            if (intent.getIntExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 4) >= 0) {
                builder.addItem(getString(R.string.prompt_log_check_to_upload))
            }
        }

        if (intent.getIntExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 4) < 0) {
            builder.addItem(getString(R.string.usb_ota))
        }

        builder.addItem(getString(R.string.label_update_obtain_version))
        builder.addItem(getString(R.string.main_menu_plc_scan))
        builder.addItem(getString(R.string.label_update_install_version))
        builder.addItem(getString(R.string.sheet_select_color_clear_text))
        builder.addItem(getString(R.string.btn_modify_pwd))
        builder.addItem(getString(R.string.title_file_manage))
        builder.addItem(getString(R.string.action_nfc))
        builder.build()
    }

    val serviceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, serviceMessenger: IBinder?) {
            scanService = (serviceMessenger as BluetoothScanServiceK.LocalBinder).serviceRef.get()
            // Each batch of scanned devices is passed to ScanDeviceListUpdate on the main
            // dispatcher of lifecycleScope, because the service can call back off the UI thread.
            scanService?.onDevicesScanned = { newDevices ->
                getString(R.string.scan_progress, devices.size, newDevices.size)
                lifecycleScope.launch(Dispatchers.Main) {
                    ScanDeviceListUpdate(this@ScanDeviceActivity, newDevices).invokeSuspend()
                }
                newDevices.forEach { device ->
                    device.snNumber
                }
            }
            // Shows the percent as text on the wave view, for example 42 becomes "42%".
            scanService?.onProgressChanged = { percent ->
                val text = "$percent%"
                LogUtils.e(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                binding.waveView.setmProgressStr(text)
            }
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            LogUtils.e(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }

    }

    /**
     * Restarts connecting through the bound scan service; the WeakReference lets a collected
     * activity be skipped instead of being kept alive by queued messages.
     */
    class ActivityHandler(activity: ScanDeviceActivity) : Handler(Looper.getMainLooper()) {
        val activityRef: WeakReference<ScanDeviceActivity> = WeakReference<ScanDeviceActivity>(activity)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Only DEFAULT_SCAN_INDEX (0) is handled, and nothing happens when the activity is
            // gone or the service is not bound.
            if (msg.what == DEFAULT_SCAN_INDEX) {
                val activity = activityRef.get()
                if (activity != null) {
                    val scannerHelper = activity.scanService
                    if (scannerHelper != null) {
                        val deviceList = activityRef.get()?.devices
                        // Replaces the service's device list with this activity's list and resets
                        // the results, index and failure counter, so the connect loop starts fresh
                        // from index 0.
                        scannerHelper.bleDevices.clear()
                        scannerHelper.bleDevices.addAll(deviceList!!)
                        scannerHelper.deviceBeans.clear()
                        scannerHelper.deviceIndex = 0
                        scannerHelper.failCount = 0
                        scannerHelper.connectDevice(0) // 从第一个设备开始连接
                    }
                }
            }
        }
    }

    fun getDownloadApkDialog(): DownloadApkDialog {
        return downloadDialogLazy.value
    }

    /**
     * Sets up LocalizedStringLoader and the config, download and login view models with their
     * observers; initData calls versionViewModel.queryData later, so this lateinit must be
     * assigned first.
     */
    override fun shouldCheckPermissions(): Boolean {
        LocalizedStringLoader.assets = assets
        LocalizedStringLoader.appContext = this
        configModel = ViewModelProvider(this).get(ConfigModel::class.java)
        // Each ScanDeviceHandler index selects which observer behaviour is used; indices 0 to 7
        // are wired in different places in this class.
        configModel.loadResult.observe(this, ScanDeviceHandler(this, 1))
        loggerCompareViewModel = ViewModelProvider(this).get(DownloadZipViewModel::class.java)
        loggerCompareViewModel.downloadResult.observe(this, ScanDeviceHandler(this, 2))
        loggerCompareViewModel.downloadError.observe(this, ScanDeviceHandler(this, 3))
        versionViewModel = ViewModelProvider(this).get(LoginViewModel::class.java)
        versionViewModel.loginResult.observe(this, ScanDeviceHandler(this, 4))
        return true
    }

    /**
     * Wires the buttons, the pull-to-refresh header, the scan results observer, the device adapter
     * and the log collection view model; onPermissionsDenied needs searchViewModel from here
     * before it can scan.
     */
    override fun shouldRequestPermissions(): Boolean {
        handler = ActivityHandler(this)
        binding.firstButton.setOnClickListener(ScanClickListener(this, 1))
        binding.secondButton.setOnClickListener(ScanClickListener(this, 2))
        binding.backButton.setOnClickListener(ScanClickListener(this, 3))
        val layout = binding.refreshLayout
        if (layout != null) {
            val header = ClassicsHeader(this)
            header.setEnableLastTime(false)
            layout.setRefreshHeader(header)
            layout.setOnRefreshListener(ScanDeviceHandler(this, 5))
        }
        // Scan results arrive through this view model: ScanResultHandler feeds it in
        // onPermissionsDenied and ScanDeviceHandler index 6 observes it.
        searchViewModel = ViewModelProvider(this).get(ScanResultViewModel::class.java)
        searchViewModel.scanResults.observe(this, ScanDeviceHandler(this, 6))
        deviceAdapter = DeviceListAdapter(ArrayList(), this)
        // A device whose BLE name starts with the name prefix of a logger compare entry of a given
        // type sets one connect type, and any other device sets the other; then BluetoothServiceK
        // is started with the device name as an extra.
        deviceAdapter.onItemClick = { deviceBean: DeviceBean ->
            if (CrcTables.instance.loggerCompareList
                    .any { logger ->
                        deviceBean.bleName.startsWith(logger.namepref)
                                && logger.type == StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    }
            ) {
                LogUtils.e(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                MyApp.connectType = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            } else {
                LogUtils.e(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                MyApp.connectType = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }
            val name: String = deviceBean.bleName
            presenter.showMessage(getString(R.string.connecting_now))
            val intent = Intent(this@ScanDeviceActivity, BluetoothServiceK::class.java)
            intent.putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), name)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // From Android O a service started from the foreground this way must be started
                // with startForegroundService.
                startForegroundService(intent)
            } else {
                startService(intent)
            }
        }
        val recyclerView = binding.recyclerView
        if (recyclerView != null) {
            recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            recyclerView.adapter = deviceAdapter
            recyclerView.setEmptyView(binding.emptyText)
        }
        binding.emptyText.setOnClickListener(ScanClickListener(this, 4))
        collectViewModel = ViewModelProvider(this).get(UploadLogViewModel::class.java)
        return true
    }

    override fun initData(): Boolean {
        // 申请需要的权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // From SDK S three permission entries are requested and on older versions two; the
            // list is checked once here and again by requestScanPermissions.
            permissions.add(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            permissions.add(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            permissions.add(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        } else {
            permissions.add(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            permissions.add(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
        // Puts the screen in its idle state, where tapping the wave view (ScanClickListener 0) is
        // the way to start a scan.
        binding.waveView.setmIsFirstRun(true)
        binding.firstGroup.visibility = View.GONE
        binding.titleText.visibility = View.GONE
        binding.subtitleText.visibility = View.VISIBLE
        binding.waveView.setOnClickListener(ScanClickListener(this, 0))
        // A result of 1 from checkPermissions goes straight to the scan path in
        // onPermissionsDenied without asking the user.
        if (checkPermissions(permissions.toTypedArray()) == 1) {
            onPermissionsDenied()
        }
        // The launch extra defaults to 4, which skips the account checks below because they only
        // run when it is below 2.
        val notice = intent.getIntExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 4)
        MyApp.state = notice
        // Both stored times are in milliseconds and are divided by 1000 to compare with now in
        // seconds; an absent expiry key yields 1, and 1 / 1000 is 0, which passes the expiry test
        // below.
        val lastCheck = MMKV.defaultMMKV().decodeLong(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 0L)
        val expireTime = MMKV.defaultMMKV().decodeLong(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 1L)
        val now = System.currentTimeMillis() / 1000

        if (notice < 2) {
            // An expiry of 0 means none is set; otherwise, once the expiry second is at or before
            // now, the user is sent to MainActivity after the notice.
            if (expireTime != 0L && expireTime / 1000 <= now) {
                showNoticeThenMain(resources.getStringArray(R.array.http_error_codes)[10])
            } else if (now - lastCheck / 1000 > 24 * 60 * 60L) {
                // More than 86400 seconds since the last check triggers a login query with the
                // stored name and password; for example a last check 90000 seconds ago passes, and
                // one 80000 seconds ago does not.
                LogUtils.e(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                val loginName = MMKV.defaultMMKV().decodeString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "")
                val loginPwd = MMKV.defaultMMKV().decodeString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "")
                versionViewModel.queryData(loginName!!, loginPwd!!)
            } else {
                // Warns when the expiry falls within 30 days (2592000 seconds);
                // SimpleDateFormat.format accepts the Long as a millisecond time.
                if (expireTime != 0L && expireTime / 1000 < now + 30 * 24 * 60 * 60L) {
                    LogUtils.e(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    activityHelper.showOkOnly(
                        getString(
                            R.string.msg_notice,
                            SimpleDateFormat(StringDecoder.decode(byteArrayOf(), byteArrayOf())).format(expireTime)
                        ), null
                    )
                }
                // The log upload only runs on this branch, after the expiry and daily checks have
                // both passed.
                collectViewModel.uploadLog()
            }
        }
        // Loads the compare table on a background coroutine, so lookups in CrcTables can still see
        // the earlier contents until it finishes.
        loadLoggerCompare()
        // The pending log directory is the external cache path plus three decoded parts; when the
        // cache dir is null the path starts with the text "null".
        val phoneProof = StringBuilder()
        phoneProof.append(externalCacheDir?.path)
        phoneProof.append(File.separator)
        phoneProof.append(StringDecoder.decode(byteArrayOf(), byteArrayOf())).append(File.separator)
        phoneProof.append(StringDecoder.decode(byteArrayOf(), byteArrayOf())).append(File.separator)
        val file = File(phoneProof.append(StringDecoder.decode(byteArrayOf(), byteArrayOf())).toString())
        if (file.exists()) {
            // Only a folder holding at least one file leads to the upload prompt.
            val list: Array<File> = file.listFiles()
            if (list.isNotEmpty()) {
                activityHelper.showWithButtons(
                    getString(R.string.btnTitleYes),
                    getString(R.string.btnTitleDont),
                    getString(R.string.btnTitleUplineLogInfo)
                ) { isConfirmed ->
                    if (isConfirmed) {
                        presenter.showMessage(getString(R.string.json_log_submitting))
                        // uploadViewModel is assigned at the end of initData; this callback reads
                        // it only when the user confirms.
                        val viewModel = uploadViewModel
                        val files: List<File> = file.listFiles().filterNotNull()
                        // 同名文件只上传一次
                        val fileMap = HashMap<String, File>()
                        for (logFile in files) {
                            // A later file with the same name replaces the earlier one, so each
                            // name is sent once, while FileUploadCallback still receives the full
                            // file list.
                            fileMap[logFile.name] = logFile
                        }
                        val fileInputs = ArrayList<FormFile>()
                        val url = (System.getProperty("powerinsight.server") ?: "https://app.vendor.example/") +
                                "file/fileManager/gzFileUpload"
                        for (fileName in fileMap.keys) {
                            fileInputs.add(FormFile("files", fileName, fileMap[fileName]))
                        }
                        val headers = LinkedHashMap<String, String>()
                        headers["Cookie"] = ""
                        val request = MultipartRequest(url, null, null, headers, fileInputs, 0)
                        // The callback reports the upload outcome to uploadViewModel, whose result
                        // is observed by ScanDeviceHandler index 0.
                        RequestCall(request).execute(FileUploadCallback(viewModel, files))
                    }
                }
            }
        }

        uploadViewModel = ViewModelProvider(this).get(FileUploadViewModel::class.java)
        uploadViewModel.uploadResult.observe(this, ScanDeviceHandler(this, 0))
        return true
    }

    // 启动扫描
    @SuppressLint("MissingPermission")
    override fun onPermissionsDenied() {
        // Starts the scan: it first asks to turn on Bluetooth (request 250), then below SDK S asks
        // to turn on GPS (request 251), and returns after each request, since onActivityResult
        // calls back here when the step is done.
        if (!isBluetoothEnabled) {
            val intent = Intent(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            startActivityForResult(intent, 250)
            return
        }
        val sdkInt = Build.VERSION.SDK_INT
        // From SDK S the GPS check is skipped.
        if (sdkInt < Build.VERSION_CODES.S && !isGpsEnabled) {
            val intent = Intent(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            startActivityForResult(intent, 251)
            return
        }
        // Binding again while the reference is set would register a second connection, so the
        // service is only started and bound when scanService is null.
        if (scanService == null) {
            val serviceIntent = Intent(this, BluetoothScanServiceK::class.java)
            if (sdkInt >= Build.VERSION_CODES.O) {
                startForegroundService(serviceIntent)
            } else {
                startService(serviceIntent)
            }
            // BIND_AUTO_CREATE keeps the service alive while this connection is bound.
            bindService(serviceIntent, serviceConnection, BIND_AUTO_CREATE)
        }
        binding.waveView.setmIsFirstRun(false)
        binding.waveView.setOnClickListener(null)
        // The UI switches to the scanning state before the scan starts, so results that arrive
        // early have a visible list.
        setScanning(true)
        ConnectionManager.Holder.instance.scan(ScanResultHandler(searchViewModel))
    }

    /**
     * Shows a notice naming the permission: nearby Wi-Fi devices text from SDK S, location text
     * below it.
     */
    override fun onPermissionsGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            activityHelper.showOkOnly(getString(R.string.nearby_wifi_devices), null)
        } else {
            activityHelper.showOkOnly(getString(R.string.request_location_permission), null)
        }
    }

    /**
     * From SDK S the permissions are requested directly with code 253; below S the user must first
     * confirm a location dialog.
     */
    fun requestScanPermissions() {
        if (checkPermissions(permissions.toTypedArray()) == 1) {
            onPermissionsDenied()
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            ActivityCompat.requestPermissions(this, permissions.toTypedArray(), 253)
        } else {
            activityHelper.showCancelOk(getString(R.string.request_location_permission)) { isConfirmed ->
                if (isConfirmed) {
                    ActivityCompat.requestPermissions(this, permissions.toTypedArray(), 253)
                }
            }
        }
    }

    /**
     * Switches between the scanning view, with the wave animation and refresh animation, and the
     * idle view with the first group shown.
     */
    fun setScanning(start: Boolean) {
        if (start) {
            binding.secondGroup.visibility = View.VISIBLE
            binding.titleText.visibility = View.VISIBLE
            binding.subtitleText.visibility = View.GONE
            val waveView = binding.waveView
            // The wave runnable is started only when it is not already running, so repeated calls
            // do not start a second animation loop.
            if (!waveView.isRunning) {
                waveView.isRunning = true
                waveView.setmProgressStr(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                waveView.waveRunnable.run()
            }
            binding.firstGroup.visibility = View.GONE
            // 仅播放下拉刷新动画
            val refreshLayout = binding.refreshLayout
            // Plays only the header animation, without calling the refresh listener set in
            // shouldRequestPermissions.
            refreshLayout.autoRefreshAnimationOnly()
        } else {
            // Ends a running refresh after a 1000 ms delay, marked as successful and with more
            // data still possible.
            if (binding.refreshLayout.isRefreshing) binding.refreshLayout.finishRefresh(
                1000, true, false
            )
            binding.secondGroup.visibility = View.GONE
            binding.titleText.visibility = View.GONE
            binding.subtitleText.visibility = View.GONE
            binding.waveView.isRunning = false
            binding.firstGroup.visibility = View.VISIBLE
        }
    }

    /**
     * Handles the results of the Bluetooth, GPS, permission-settings and install-permission
     * screens started from this activity.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Bluetooth result: RESULT_OK retries the scan path, any other result shows the
        // enable-again message.
        if (requestCode == 250) {
            if (resultCode == RESULT_OK) {
                onPermissionsDenied()
                return
            }
            activityHelper.showOkOnly(getString(R.string.bluetooth_enable_again), null)
            return
        }
        if (requestCode == 251) {
            // The GPS result checks isGpsEnabled itself instead of resultCode before retrying the
            // scan path.
            if (!isGpsEnabled) {
                LogUtils.e(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                activityHelper.showOkOnly(getString(R.string.bluetooth_enable_tips), null)
                return
            }
            onPermissionsDenied()
            return
        }
        // After the settings screen the permissions are checked again; a result of 1 starts the
        // scan path.
        if (requestCode == 330) {
            val perArray = permissions.toTypedArray()
            if (checkPermissions(perArray) == 1) {
                onPermissionsDenied()
            } else {
                activityHelper.showOkOnly(getString(R.string.admin_authorization_fail), null)
            }
            return
        }
        // From Android O, unknown-source installs need a user grant, so a missing grant shows the
        // failure message.
        if (requestCode == 333) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (!packageManager.canRequestPackageInstalls()) {
                    activityHelper.showOkOnly(getString(R.string.admin_authorization_fail), null)
                }
            }
        }
    }

    /**
     * Disconnects the BLE connection and stops the device service, since both can outlive the
     * screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        ConnectionManager.Holder.instance.disconnect()
        stopService(Intent(this, BluetoothServiceK::class.java))
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_network
    }

    /**
     * Registers with EventBus only when not yet registered, because a second register call for the
     * same subscriber throws.
     */
    override fun onResume() {
        super.onResume()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Clears the connect type so that a later device tap sets it again.
        MyApp.connectType = null
    }

    /**
     * Stops the scan work when the screen is no longer visible; the finally block still stops the
     * scanner and the scan service when the cleanup before it throws.
     */
    override fun onStop() {
        super.onStop()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        try {
            // Calling setScanning(false) only while the wave runs avoids resetting an already idle
            // screen.
            if (binding.waveView.isRunning) setScanning(false)
            val service = scanService
            service?.onDevicesScanned = null
            service?.onProgressChanged = null
            // Clearing the callbacks and the reference makes onPermissionsDenied bind the service
            // again on the next scan.
            scanService = null
            try {
                unbindService(serviceConnection)
            } catch (e: Exception) {
            }
        } catch (e: Exception) {
        } finally {
            // Scanning is only stopped when the controller reports STATE_SCANNING.
            val scanner = ScanController.Holder.instance
            if (ScanController.STATE_SCANNING == scanner.state) {
                scanner.setScanning(false)
            }
            stopService(Intent(this@ScanDeviceActivity, BluetoothScanServiceK::class.java))
        }
    }

    /**
     * Only request code 254 is handled here; on success the launch extra (default 4) is passed on
     * to QrCodeActivity.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == 254) {
            // Any result other than 0 (PERMISSION_GRANTED) counts as denied; an empty result array
            // leaves granted true.
            var granted = true
            for (result in grantResults) {
                if (result != 0) {
                    granted = false
                }
            }
            if (granted) {
                // 权限已被授予
                val tent = Intent(this, QrCodeActivity::class.java)
                tent.putExtra(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    intent.getIntExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 4)
                )
                startActivity(tent)
            } else {
                // 权限被拒绝
                activityHelper.showOkOnly(getString(R.string.admin_authorization_fail), null)
            }
        }
    }

    /**
     * onMessageEvent就是一个消息的订阅者处理消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(msgEvent: EventMsg<Any>) {
        // The first key carries a model string and opens the matching detail screen; the second
        // key reports a failed read and stops BluetoothServiceK.
        if (msgEvent.key == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
            presenter.dismiss()
            val type = msgEvent.msg as String
            LogUtils.e(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            val intent = Intent(this@ScanDeviceActivity, InverterDetailActivity::class.java)
            // Only the first logger compare entry whose model equals the received string is used.
            val deviceType =
                CrcTables.instance.loggerCompareList
                    .firstOrNull { it.model == type }
            // Entries of one particular type open WelmeroDeviceListsActivity; otherwise a model
            // starting with any prefix in newModelList opens InverterDetailActivityNew, and all
            // other models stay on InverterDetailActivity.
            if (deviceType?.type == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                intent.setClass(this@ScanDeviceActivity, WelmeroDeviceListsActivity::class.java)
            } else {
                val res = CrcTables.instance.newModelList
                    .any { type.startsWith(it) }
                if (res) {
                    intent.setClass(this@ScanDeviceActivity, InverterDetailActivityNew::class.java)
                }
            }
            // The model string and this activity's launch extra (default 4) are passed on to the
            // detail screen.
            intent.putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), type)
            intent.putExtra(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                getIntent().getIntExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 4)
            )
            startActivity(intent)
        } else if (msgEvent.key == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
            // Closes the progress message shown on device tap before the failure dialog.
            presenter.dismiss()

            stopService(Intent(this, BluetoothServiceK::class.java))

            // A non-empty message is put on its own line under the failure text; null, non-string
            // or empty messages add nothing.
            var errorMsg = msgEvent.msg as? String
            if (errorMsg != null && errorMsg.isNotEmpty()) {
                errorMsg = "\n$errorMsg"
            } else {
                errorMsg = ""
            }
            activityHelper.showOkOnly(getString(R.string.failed_to_read_data) + errorMsg, null)
        }
    }

    companion object {
        /**
         * The what value ActivityHandler responds to.
         */
        const val DEFAULT_SCAN_INDEX: Int = 0

        /**
         * Starts the logger compare download only when the active network is validated, showing a
         * loading message first; otherwise a check-network message is shown.
         */
        @JvmStatic
        fun checkNetworkState(activity: ScanDeviceActivity) {
            //判断网络连接
            val cM = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkCapabilities = cM.getNetworkCapabilities(cM.activeNetwork)
            // A missing active network gives null capabilities, which counts as not connected.
            val connected =
                networkCapabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) == true
            if (connected) {
                activity.presenter.showMessage(activity.getString(R.string.data_loading))
                val viewModel = activity.loggerCompareViewModel
                // The download runs in the view model scope, so it continues across configuration
                // changes, and its result reaches ScanDeviceHandler indices 2 and 3.
                viewModel.viewModelScope.launch(block = LoggerCompareDownload(viewModel, null))
            } else {
                activity.activityHelper.showOkOnly(activity.getString(R.string.msg_dm_check), null)
            }
        }
    }

    /**
     * Opens an existing file in another app through a FileProvider content URI; a missing file or
     * any exception ends the call without opening anything.
     */
    fun openFile(file: File) {
        try {
            if (!file.exists())
                return
            val intent = Intent(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // The authority is the package name plus a fixed suffix, and it has to match the
            // provider declared for the app.
            val authority = "${applicationContext.getPackageName()}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}"
            // 得到Uri共享文件路径
            val uri = FileProvider.getUriForFile(this, authority, file)
            intent.setDataAndType(
                uri,
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            startActivity(intent)
        } catch (e: Exception) {
        }
    }

    /**
     * Writes four integer values and one false boolean to the default MMKV store, then goes to
     * MainActivity and finishes this screen, after the user dismisses the message when one is
     * given.
     */
    fun showNoticeThenMain(message: String?) {
        val storage = MMKV.defaultMMKV()
        // Each putInt returns the store used by the next call, so the writes chain onto the
        // default store.
        val first = MmkvStore.putInt(byteArrayOf(), byteArrayOf(), storage, 0)
        val second = MmkvStore.putInt(byteArrayOf(), byteArrayOf(), first, 0)
        val third = MmkvStore.putInt(byteArrayOf(), byteArrayOf(), second, 1)
        MmkvStore.putInt(byteArrayOf(), byteArrayOf(), third, 3)
            .encode(StringDecoder.decode(byteArrayOf(), byteArrayOf()), false)
        // A null message skips the dialog and navigates at once.
        if (message != null) {
            activityHelper.showOkOnly(message) {
                startActivity(
                    Intent(
                        this,
                        MainActivity::class.java
                    )
                )
                finish()
            }
        } else {
            startActivity(
                Intent(
                    this,
                    MainActivity::class.java
                )
            )
            finish()
        }
    }

    /**
     * Reads the compare table asset on the IO dispatcher: content starting with a known marker is
     * taken as JSON, and anything else is Base64-decoded and decrypted with AES in CBC mode using
     * MyApp.key.
     */
    fun loadLoggerCompare() {
        lifecycleScope.launch(Dispatchers.IO) {
            var json: String?
            try {
                val inputStream = assets.open(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                val reader = BufferedReader(
                    InputStreamReader(inputStream)
                )
                val content = reader.readText()
                // The prefix test decides the format, so plain JSON must begin with that marker to
                // skip decryption.
                json = if (content.startsWith(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                    content
                } else {
                    null
                }
                // 未匹配标识时按 AES 密文解密
                if (null == json) {
                    // A failed decryption leaves json null, so the table keeps its earlier
                    // contents.
                    val key = MyApp.key
                    try {
                        val ivSpec = IvParameterSpec("".toByteArray(Charsets.UTF_8))
                        val skSpec = SecretKeySpec(key.toByteArray(Charsets.UTF_8), "AES")
                        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
                        cipher.init(Cipher.DECRYPT_MODE, skSpec, ivSpec)
                        val decryptedData = cipher.doFinal(Base64.decode(content, Base64.DEFAULT))
                        json = String(decryptedData, Charsets.UTF_8)
                    } catch (e: Exception) {
                    }
                }
            } catch (e: IOException) {
                return@launch
            }
            // The parsed list replaces the whole table; a null result from Gson leaves the old
            // contents in place.
            if (json != null) {
                try {
                    val list = Gson().fromJson<ArrayList<LoggerCompareBean>>(
                        json,
                        object : TypeToken<ArrayList<LoggerCompareBean>>() {}.type
                    ) as ArrayList<LoggerCompareBean>?
                    if (list != null) {
                        // Clearing and refilling keeps the same list instance, which the item
                        // click and onMessageEvent read through CrcTables.
                        CrcTables.instance.loggerCompareList.clear()
                        CrcTables.instance.loggerCompareList.addAll(list)
                    }
                } catch (e: IOException) {
                }
            }
        }
    }
}
