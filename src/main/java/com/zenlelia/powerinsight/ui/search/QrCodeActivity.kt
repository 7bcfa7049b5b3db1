/*
 * Scans a device QR code with the camera or from a picked image, classifies it through
 * LogNameUtil.getTypeCode, and then drives one of two setup paths: codes 2 and 3 join the device's
 * own Wi-Fi network and start WifiCollectorServiceK, codes 1 and 4 start BluetoothServiceK with
 * the parsed name. Each path walks a chain of permission, Bluetooth, Wi-Fi and location checks,
 * and the system screens it opens report back through onActivityResult or
 * onRequestPermissionsResult, whose handlers re-enter the chain at the interrupted step.
 * connectReceiver reads Wi-Fi broadcasts, moves scanState through its values and either retries or
 * starts collection. EventBus messages handled in onMessageEvent end the flow by opening a detail
 * screen or reporting failure. scanState, targetSsid, qrContent, connectToken and connectMode are
 * shared by all these steps and are reset by stopServices, onDestroy and the failure event.
 */
package com.zenlelia.powerinsight.ui.search

import action.DeleteUserAction
import android.annotation.SuppressLint
import android.bluetooth.BluetoothManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.cache.CrcTables
import com.google.zxing.Result
import com.king.zxing.CaptureActivity
import app.listener.DecodeConfig
import com.king.zxing.util.CodeUtils
import com.king.zxing.DecodeFormatManager
import com.king.zxing.analyze.MultiFormatAnalyzer
import com.zenlelia.baselibrary.utils.d
import com.zenlelia.baselibkotlin.BaseApplication
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.application.MyApp
import com.zenlelia.powerinsight.service.BluetoothServiceK
import com.zenlelia.powerinsight.service.WifiCollectorServiceK
import com.zenlelia.powerinsight.ui.welmero.WelmeroDeviceListsActivity
import com.zenlelia.powerinsight.ui.collection.DataCollectionListActivity
import com.zenlelia.powerinsight.ui.detail.InverterDetailActivity
import com.zenlelia.powerinsight.ui.detail.InverterDetailActivityNew
import app.dialog.CancelOkDialog
import app.network.EventMsg
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject
import app.progress.AyProgressDialog
import scanner.ScanClickListener
import app.update.ScanResumeCallback
import strings.StringDecoder
import app.ui.LogNameUtil
import app.ui.ToastHolder
import app.ui.WifiConnector

/**
 * Extends CaptureActivity, which supplies cameraScan and the getLayoutId, initCameraScan and
 * onScanResultCallback hooks overridden below; camera analysis is paused while a code is processed
 * and switched back on by dialog OK actions or onResume.
 */
class QrCodeActivity : CaptureActivity() {

    /** 扫描/连接状态码 */
    var scanState = DEFAULT_STATE
    /** 是否已注册 WiFi 相关广播接收器 */
    var receiverRegistered = false
    /** 连接重试次数计数器 */
    var retryCount = 0

    /**
     * Both dialogs are created on first use and the same instances are reused for every message in
     * the flow.
     */
    val progressDialog by lazy { AyProgressDialog(this) }
    val alertDialog by lazy { CancelOkDialog(this) }
    /**
     * Assigned in handleScanResult before either path can reach startWifiCollectorService, which
     * reads it.
     */
    lateinit var qrContent: String
    /**
     * For Wi-Fi codes it is filled from LogNameUtil.getDigestIfMatched and passed to every
     * WifiConnector.connectWifi call; onDestroy and the failure event reset it.
     */
    var connectToken: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    /** 目标 WiFi 的 SSID */
    lateinit var targetSsid: String
    /**
     * Resolved lazily from the application context; the retry paths, ensureWifiEnabled,
     * registerWifiReceiver and onDestroy use this instance, while the CONNECTED branch looks one
     * up from the broadcast context.
     */
    val wifiManager by lazy {
        applicationContext.getSystemService(StringDecoder.decode(byteArrayOf(), byteArrayOf())) as WifiManager
    }

    // 记录连接方式 1=蓝牙下发配网信息, 2=连接设备WiFi
    var connectMode = -1

    /**
     * One receiver instance is registered twice by registerWifiReceiver, with the system and with
     * LocalBroadcastManager, each under its own action, so both kinds of broadcast arrive in this
     * method on the main thread.
     */
    val connectReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${intent.action}".d()
            when (intent.action) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                    // The coarse state selects DISCONNECTED or CONNECTED handling; every other
                    // state falls through to the detailedState checks below.
                    val networkInfo = intent.getParcelableExtra<NetworkInfo>(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    when (networkInfo?.state) {
                        NetworkInfo.State.DISCONNECTED -> { // WiFi已断开
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()).d()
                            // scanState 4 is set only in startWifiCollectorService, so this
                            // reconnect runs only when the network drops after collection has
                            // started; retryCount is cleared so the pre-Q retry limit starts over.
                            if (scanState == 4) {
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()).d()
                                // ToastHolder keeps a single shared toast, so repeated disconnects
                                // replace the previous message instead of stacking new ones.
                                ToastHolder.toast?.cancel()
                                val toast = Toast.makeText(MyApp.appContext, R.string.wifi_disconnect_reconnect, Toast.LENGTH_SHORT)
                                ToastHolder.toast = toast
                                toast?.show()
                                retryCount = 0
                                WifiConnector.connectWifi(wifiManager, targetSsid, this@QrCodeActivity, connectToken)
                            }
                        }
                        NetworkInfo.State.CONNECTED -> { // WiFi已连接
                            // 获取WifiManager
                            val wifiManager = context.getSystemService(StringDecoder.decode(byteArrayOf(), byteArrayOf())) as WifiManager
                            // 获取当前Wifi连接信息
                            val ssid = wifiManager.connectionInfo
                            "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${ssid.ssid}".d()
                            // Both SSIDs have the same decoded substring removed before
                            // comparison, so that substring is ignored on either side. Collection
                            // starts only when an attempt is under way (scanState not
                            // DEFAULT_STATE), so a CONNECTED broadcast arriving before any
                            // detailed connecting state is ignored.
                            if (scanState != DEFAULT_STATE && !targetSsid.isNullOrEmpty() && targetSsid.replace(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "") == ssid.ssid.replace(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "")) {
                                try {
                                    // 成功连接到目标Wifi执行数据采集
                                    startWifiCollectorService()
                                } catch (e: Exception) {
                                    // If starting the service throws, the progress dialog closes
                                    // and the user is asked to search again; scanState is already
                                    // 4 because startWifiCollectorService sets it before starting
                                    // the service.
                                    progressDialog.dismiss()
                                    val tryAgain = getString(R.string.search_device_again)
                                    alertDialog.showOkOnly(tryAgain, null)
                                }
                            } else {
                                // Connected, but to another network, during an attempt. The
                                // correction below runs only below Android Q; from Q on nothing
                                // happens in this branch.
                                if (scanState != DEFAULT_STATE && scanState != -2) {
                                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                                        // retryCount counts wrong-network connections. Starting at
                                        // 0, the first two raise it to 1 and 2 and reconnect; the
                                        // third raises it to 3 and shows the search-again dialog,
                                        // provided isActivityStacked returns true, otherwise it
                                        // falls through and reconnects again.
                                        if (++retryCount > 2) {
                                            if (BaseApplication.isActivityStacked(this@QrCodeActivity)) {
                                                progressDialog.dismiss()
                                                val tryAgain = getString(R.string.search_device_again)
                                                alertDialog.showOkOnly(tryAgain, null)
                                                return
                                            }
                                        }
                                        StringDecoder.decode(byteArrayOf(), byteArrayOf()).d()
                                        // The wrong network is dropped first, then connectWifi is
                                        // asked again for targetSsid with the same token.
                                        wifiManager.disconnect()
                                        WifiConnector.connectWifi(wifiManager, targetSsid, this@QrCodeActivity, connectToken)
                                    }
                                }
                            }
                        }
                        else -> {
                            // CONNECTING, AUTHENTICATING and FAILED write 1, 2 and -1 but leave a
                            // scanState of -2 untouched; OBTAINING_IPADDR keeps a value of 2 and
                            // otherwise writes 3.
                            when (networkInfo?.detailedState) {
                                NetworkInfo.DetailedState.CONNECTING -> {
                                    if (scanState != -2) {
                                        scanState = 1
                                    }
                                    "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$scanState".d()
                                }

                                NetworkInfo.DetailedState.AUTHENTICATING -> {
                                    if (scanState != -2) {
                                        scanState = 2
                                    }
                                    "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$scanState".d()
                                }

                                NetworkInfo.DetailedState.OBTAINING_IPADDR -> {
                                    if (scanState != 2) {
                                        scanState = 3
                                    }
                                    "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$scanState".d()
                                }

                                // Failure ends the attempt: dialog shown, scanState -1 unless it
                                // was -2, and WifiConnector.connecting cleared, which the second
                                // action below checks.
                                NetworkInfo.DetailedState.FAILED -> { // Wifi连接失败
                                    if (scanState != -2) {
                                        scanState = -1
                                    }
                                    progressDialog.dismiss()
                                    val tryAgain = getString(R.string.search_device_again)
                                    alertDialog.showOkOnly(tryAgain, null)
                                    "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$scanState".d()
                                    WifiConnector.connecting = false
                                }

                                else -> {}
                            }
                        }
                    }
                }
                // Second action: collection starts only when isActivityStacked returns false,
                // scanState is already 4 and WifiConnector.connecting is false; any other
                // combination returns without effect.
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()).d()
                    if (BaseApplication.isActivityStacked(this@QrCodeActivity)) {
                        return
                    }
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()).d()
                    if (scanState != 4 || WifiConnector.connecting) {
                        return
                    }
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()).d()
                    // lifecycleScope binds the coroutine to this activity, so it is cancelled if
                    // the activity is destroyed before it runs.
                    lifecycleScope.launch(Dispatchers.IO) {
                        // 成功连接到目标Wifi执行数据采集
                        startWifiCollectorService()
                    }
                }
                else -> {
                 return
                }
            }
        }
    }

    /**
     * Every startActivityForResult call in this class returns here; each branch either continues
     * the setup chain or shows a dialog whose OK action resumes camera analysis so a new code can
     * be scanned.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_DETAIL) { // 从下位机详情页返回
            scanState = DEFAULT_STATE // 重置扫描状态
        } else if (requestCode == ENABLE_WIFI_IF_DISABLED) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf()).d()
            // When Wi-Fi is still off, the user is told to enable it and scanning resumes, so the
            // next scan restarts the chain from handleScanResult.
            if (!wifiManager.isWifiEnabled) {
                alertDialog.showOkOnly(
                    getString(R.string.collector_open_wifi)
                ) {
                    cameraScan.setAnalyzeImage(true)
                }
            }
        } else if (requestCode == ENABLE_LOCATION_FOR_WIFI) { // 定位开启结果
            // Location is now on, so the Wi-Fi check runs again and leads to registerWifiReceiver.
            if (isLocationEnabled()) {
                ensureWifiEnabled()
            } else {
                StringDecoder.decode(byteArrayOf(), byteArrayOf()).d()
                alertDialog.showOkOnly(
                    getString(R.string.collector_need_open_gps)
                ) {
                    cameraScan.setAnalyzeImage(true)
                }
            }
        } else when (requestCode) {
            // Re-entering checkBluetoothAndConnect rechecks the adapter and, below Android S,
            // location before BluetoothServiceK is started.
            REQUEST_ENABLE_BT -> {
                if (resultCode == RESULT_OK) {
                    // 蓝牙已开启，继续蓝牙+定位权限检查
                    checkBluetoothAndConnect()
                } else {
                    alertDialog.showOkOnly(
                        getString(R.string.collector_need_open_bluetooth)
                    ) {
                        cameraScan.setAnalyzeImage(true)
                    }
                }
            }

            REQUEST_ENABLE_LOCATION -> {
                // 用户操作后再次检查位置状态
                if (isLocationEnabled()) {
                    // 定位已开启，继续蓝牙+定位权限检查
                    checkBluetoothAndConnect()
                } else {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()).d()
                    alertDialog.showOkOnly(
                        getString(R.string.collector_need_open_gps)
                    ) {
                        cameraScan.setAnalyzeImage(true)
                    }
                }
            }

            // A picked image is loaded from its content URI, decoded with the library's default
            // hints and handed to handleScanResult, so it follows exactly the same path as a
            // camera result.
            REQUEST_CODE_PICK_IMAGE -> {
                if (resultCode == RESULT_OK) {
                    // A null URI does nothing, and any exception while loading or decoding is
                    // caught here with no dialog shown.
                    try {
                        data?.data?.let { uri ->
                            val bitmap = MediaStore.Images.Media.getBitmap(contentResolver, uri)
                            val result = CodeUtils.parseCode(bitmap, DecodeFormatManager.DEFAULT_HINTS)
                            "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$result".d()
                            if (result.isNullOrEmpty()) {
                                alertDialog.showOkOnly(
                                    getString(R.string.scan_fail_warning),
                                    null
                                )
                            } else {
                                handleScanResult(result)
                            }
                        }
                    } catch (e: Exception) {

                    }
                }
            }

            else -> {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        // BaseApplication's activity list is what onMessageEvent reads to decide whether this
        // screen is on top; onDestroy removes the entry again.
        BaseApplication.addActivity(this)
        // 绑定DeleteUserAction
        DeleteUserAction.setup(this)
        // The two ScanClickListener instances receive this activity and differ only in the index 0
        // or 1 passed to them.
        findViewById<AppCompatImageButton>(R.id.ivFlashlight).setOnClickListener(ScanClickListener(this, 0))
        findViewById<AppCompatImageView>(R.id.ivExit).setOnClickListener(ScanClickListener(this, 1))
    }

    /**
     * Cleanup order: services stop first, then the receiver registrations are removed (the system
     * one only when receiverRegistered is set), then, in Wi-Fi mode and while still on targetSsid,
     * the network is disconnected, forgotten with removeNetwork and the stored SSID, content and
     * token are reset.
     */
    override fun onDestroy() {
        super.onDestroy()
        stopServices()
        // If no code was ever scanned, reading the lateinit targetSsid throws; the catch absorbs
        // it and removeActivity below still runs.
        try {
            // 取消注册广播接收器
            LocalBroadcastManager.getInstance(this).unregisterReceiver(connectReceiver)
            if (receiverRegistered) {
                unregisterReceiver(connectReceiver)
                receiverRegistered = false
            }
            val currentWifi = wifiManager.connectionInfo
            // 退出页面时清除已连接的目标Wifi网络
            if (connectMode == 2 && !targetSsid.isNullOrEmpty() && targetSsid == currentWifi.ssid) {
                "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${currentWifi.ssid}".d()
                StringDecoder.decode(byteArrayOf(), byteArrayOf()).d()
                // 断开Wifi连接
                WifiConnector.disconnectWifi(this@QrCodeActivity)
                // 重置目标Wifi与Token
                targetSsid = ""
                qrContent = ""
                connectToken = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                wifiManager.removeNetwork(currentWifi.networkId)
            }
        } catch (_: Exception) {

        }
        BaseApplication.removeActivity(this)
    }

    /**
     * Handles three event keys received while the bus registration from onResume is active: a
     * model string that selects the next screen, a failure carrying a message, and a JSON status
     * object. Delivery is on the main thread, so dialogs and activity starts are called directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Throws(JSONException::class)
    fun onMessageEvent(eventMsg: EventMsg<Any>) {
        when (eventMsg.key) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                progressDialog.dismiss()
                // 当前展示的页面是否在最前台
                val topActivity = BaseApplication.activities.last()
                if (topActivity.localClassName == this.localClassName) {
                    val model = eventMsg.msg as String
                    "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$model".d()
                    // Screen choice in order: start with InverterDetailActivity; a model equal to
                    // either of two decoded values switches to DataCollectionListActivity and is
                    // stored as MyApp.currentToken; otherwise a loggerCompareList entry with this
                    // model and the decoded type switches to WelmeroDeviceListsActivity. Finally
                    // any newModelList match overrides all of these with
                    // InverterDetailActivityNew.
                    val intent = Intent(this@QrCodeActivity, InverterDetailActivity::class.java)
                    if (model == StringDecoder.decode(byteArrayOf(), byteArrayOf()) || model == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                        intent.setClass(this@QrCodeActivity, DataCollectionListActivity::class.java)
                        MyApp.currentToken = model
                    } else {
                        val deviceCompares = CrcTables.instance.loggerCompareList
                        // An unknown model gives null here, so the type check fails and the
                        // default detail screen is kept with the else-branch token.
                        val deviceCompare = deviceCompares.firstOrNull { it.model == model }
                        if (deviceCompare?.type == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                            intent.setClass(
                                this@QrCodeActivity,
                                WelmeroDeviceListsActivity::class.java
                            )
                            MyApp.currentToken = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        } else {
                            MyApp.currentToken = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        }
                    }
                    val newTypList: List<String> = CrcTables.instance.newModelList
                    // Substring match, not equality: an entry found anywhere inside the model
                    // counts, and the first one in list order is taken.
                    val match = newTypList.firstOrNull { model.contains(it) }
                    if (match != null) { // 配置的设备走型号跳转界面
                        intent.setClass(this@QrCodeActivity, InverterDetailActivityNew::class.java)
                    }
                    intent.putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), model)
                    val sourceKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    // Forwards an int from this activity's own launch intent, defaulting to 4 when
                    // the caller did not set it.
                    intent.putExtra(sourceKey, getIntent().getIntExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 4))

                    // With REQUEST_DETAIL, onActivityResult resets scanState to DEFAULT_STATE when
                    // the detail screen returns.
                    startActivityForResult(intent, REQUEST_DETAIL)
                }
            }
            // Failure event: services stop, the device network is dropped and the stored target is
            // cleared. In Wi-Fi mode scanning resumes silently; in Bluetooth mode the event's
            // message is appended to the search-again dialog.
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                progressDialog.dismiss()
                stopServices()
                // 断开Wifi连接
                WifiConnector.disconnectWifi(this@QrCodeActivity)
                // 重置目标Wifi与Token
                targetSsid = ""
                qrContent = ""
                connectToken = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                if (connectMode == 2) {
                    cameraScan.setAnalyzeImage(true)
                } else {
                    alertDialog.showOkOnly(
                        "${getString(R.string.search_device_again)}\n${eventMsg.msg}"
                    ) {
                        cameraScan.setAnalyzeImage(true)
                    }
                }
            }
            // The message must be a JSONObject; one named field is compared to a decoded value and
            // only a match stops the flow with the powered-off hint. getString throws
            // JSONException when the field is missing, as the annotation declares.
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                val messageObject = eventMsg.msg as JSONObject
                if (StringDecoder.decode(byteArrayOf(), byteArrayOf()) == messageObject.getString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                    progressDialog.dismiss()
                    stopServices()
                    alertDialog.showOkOnly(
                        "${getString(R.string.search_device_again)}\n${getString(R.string.device_maybe_powered_off)}"
                    ) {
                        cameraScan.setAnalyzeImage(true)
                    }
                }
            }
        }
    }

    /**
     * Each request needs every result granted; one denial ends the flow in showPermissionDenied.
     * Granted Wi-Fi permissions continue in ensureWifiEnabled, Bluetooth ones in
     * checkBluetoothAndConnect.
     */
    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when (requestCode) {
            REQUEST_WIFI_PERMISSIONS -> {
                val allGranted = grantResults.all { it == PackageManager.PERMISSION_GRANTED }
                if (allGranted) {
                    ensureWifiEnabled()
                } else {
                    showPermissionDenied()
                }
            }

            REQUEST_BLE_LOCATION_PERMISSIONS -> {
                val allGranted = grantResults.all { it == PackageManager.PERMISSION_GRANTED }
                if (allGranted) {
                    checkBluetoothAndConnect()
                } else {
                    showPermissionDenied()
                }
            }
        }
    }

    /**
     * The bus registration state is the guard: analysis is switched on and the bus registered only
     * when onStop, or the first start, left the activity unregistered.
     */
    override fun onResume() {
        super.onResume()
        StringDecoder.decode(byteArrayOf(), byteArrayOf()).d()
        if(!EventBus.getDefault().isRegistered(this)) {
            cameraScan.setAnalyzeImage(true)
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Paired with onResume: analysis stops and events posted while the activity is stopped are not
     * delivered to it.
     */
    override fun onStop() {
        super.onStop()
        cameraScan.setAnalyzeImage(false)
        StringDecoder.decode(byteArrayOf(), byteArrayOf()).d()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_wifi_qr_code

    /**
     * 核心方法：处理扫描结果
     */
    fun handleScanResult(content: String?) {
        "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$content".d()
        StringDecoder.decode(byteArrayOf(), byteArrayOf()).d()
        // Null or empty content is ignored and analysis keeps running; otherwise analysis is
        // paused here until a dialog OK action or onResume turns it back on.
        if (content.isNullOrEmpty()) return
        cameraScan.setAnalyzeImage(false)

        // For example, a code of 3 takes the Wi-Fi branch: targetSsid comes from buildLogName,
        // connectToken from getDigestIfMatched, connectMode becomes 2 and permissions are checked.
        // A code of 1 or 4 takes the Bluetooth branch with connectMode 1, and null shows a parse
        // error.
        val qrType = LogNameUtil.getTypeCode(content)

        val isLoggerType = qrType == 2 || qrType == 3
        val isDeviceType = qrType == 1 || qrType == 4
        if (isLoggerType) { // 通过连接设备WiFi配网
            // buildLogName may return null; orEmpty turns that into the empty string checked next,
            // which aborts with the parse-error dialog before qrContent or connectMode is stored.
            targetSsid = LogNameUtil.buildLogName(content).orEmpty()
            connectToken = LogNameUtil.getDigestIfMatched(content)
            if (targetSsid.isEmpty()) {
                alertDialog.showOkOnly(
                    getString(R.string.error_parse_qr)
                ) {
                    cameraScan.setAnalyzeImage(true)
                }
                return
            }
            qrContent = content
            connectMode = 2
            val requiredPermissions = arrayListOf<String>()
            // 权限检查
            if (checkPermissions(*requiredPermissions.toTypedArray()) == 1) {
                ensureWifiEnabled()
            } else {
                alertDialog.showCancelOk(
                    getString(R.string.collector_need_permission)
                ) { isOk ->
                    if (isOk) {
                        ActivityCompat.requestPermissions(this, requiredPermissions.toTypedArray(), REQUEST_WIFI_PERMISSIONS)
                    }
                }
            }
        } else if(isDeviceType) { // 通过蓝牙下发配网信息
            targetSsid = LogNameUtil.buildLogName(content).orEmpty()
            if (targetSsid.isEmpty()) {
                alertDialog.showOkOnly(
                    getString(R.string.error_parse_qr)
                ) {
                    cameraScan.setAnalyzeImage(true)
                }
                return
            }
            // Code 4 stores one decoded connectType and code 1 the other; the value lives in
            // MyApp, not on this activity.
            if (qrType != 4) {
                MyApp.connectType = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            } else {
                MyApp.connectType = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }
            qrContent = content
            connectMode = 1
            // 动态构建权限列表
            val requiredPermissions = mutableListOf<String>()
            // From API 31 three permissions are requested directly; earlier versions request two,
            // and only after the user accepts the explanation dialog.
            if (Build.VERSION.SDK_INT >= 31) { // Android 12+
                requiredPermissions.add(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                requiredPermissions.add(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                requiredPermissions.add(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            } else {
                requiredPermissions.add(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                requiredPermissions.add(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            }


            // 权限检查
            if (checkPermissions(*requiredPermissions.toTypedArray()) == 1) {
                // Already granted: go straight to the Bluetooth check; otherwise
                // onRequestPermissionsResult continues the chain.
                checkBluetoothAndConnect()
            } else {
                if (Build.VERSION.SDK_INT >= 31) { // Android 12+
                    ActivityCompat.requestPermissions(this, requiredPermissions.toTypedArray(), REQUEST_BLE_LOCATION_PERMISSIONS)
                } else {
                    alertDialog.showCancelOk(
                        getString(R.string.collector_need_permission)
                    ) { isOk ->
                        if (isOk) {
                            ActivityCompat.requestPermissions(this, requiredPermissions.toTypedArray(), REQUEST_BLE_LOCATION_PERMISSIONS)
                        }
                    }
                }
            }
        }  else if (qrType == null) {
            alertDialog.showOkOnly(getString(R.string.error_parse_qr)) {
                cameraScan.setAnalyzeImage(true)
            }
        }
    }

    /**
     * Camera results and picked images share handleScanResult, so both behave the same from here
     * on.
     */
    override fun onScanResultCallback(result: Result): Boolean {
        handleScanResult(result.text)
        return true
    }

    /**
     * 注册Wifi广播接收器并连接目标Wifi
     */
    fun registerWifiReceiver() {
        // The progress dialog stays open until the receiver, an EventBus event or an error path
        // dismisses it.
        progressDialog.showMessage(getString(R.string.connecting_to_wifi))
        // 注册广播接收器
        if (!receiverRegistered) {
            try {
                val intentFilter = IntentFilter()
                intentFilter.addAction(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                intentFilter.priority = IntentFilter.SYSTEM_HIGH_PRIORITY
                registerReceiver(connectReceiver,intentFilter)
                receiverRegistered = true
                StringDecoder.decode(byteArrayOf(), byteArrayOf()).d()
            } catch (e: Exception) {
                "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${e.message}".d()
            }
            try {
                val intentFilter = IntentFilter()
                intentFilter.addAction(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                intentFilter.priority = IntentFilter.SYSTEM_HIGH_PRIORITY
                LocalBroadcastManager.getInstance(this).registerReceiver(connectReceiver, intentFilter)
                StringDecoder.decode(byteArrayOf(), byteArrayOf()).d()
            } catch (e: Exception) {
                e.printStackTrace()
                "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${e.message}".also {
                    it.d()
                }
            }
        }
        // 获取当前Wifi的SSID
        val wifiInfo = wifiManager.connectionInfo
        "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${wifiInfo.ssid}".d()
        // Wi-Fi网络已连接且SSID与目标Wifi SSID一致
        if (targetSsid.replace(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "") == wifiInfo.ssid.replace(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "")) {
            // Already on the target network under the same substring-stripped comparison as the
            // receiver, so collection starts at once without waiting for a broadcast.
            StringDecoder.decode(byteArrayOf(), byteArrayOf()).d()
            "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$targetSsid".d()
            StringDecoder.decode(byteArrayOf(), byteArrayOf()).d()
            startWifiCollectorService() // 启动后台服务采集Wifi信息并写入日志
        } else {
            // New attempt: scanState returns to DEFAULT_STATE so the receiver ignores CONNECTED
            // until a detailed state moves it, and retryCount restarts at 0.
            scanState = DEFAULT_STATE
            retryCount = 0
            StringDecoder.decode(byteArrayOf(), byteArrayOf()).d()
            WifiConnector.connectWifi(wifiManager, targetSsid, this, connectToken)
        }
    }

    /**
     * 停止所有相关服务
     */
    fun stopServices() {
        try {
            // Resetting scanState makes the receiver's CONNECTED and DISCONNECTED branches stop
            // acting; stopService on a service that is not running just returns false, and any
            // exception is ignored.
            scanState = DEFAULT_STATE
            stopService(Intent(this, BluetoothServiceK::class.java))
            stopService(Intent(this, WifiCollectorServiceK::class.java))
        } catch (_: Exception) {
        }
    }

    /**
     * 启动WiFi采集服务
     */
    fun startWifiCollectorService() {
        // scanState 4 marks collection as started; the DISCONNECTED branch and the second receiver
        // action both check for it. The service receives targetSsid and the raw QR content.
        scanState = 4
        val intent = Intent(this, WifiCollectorServiceK::class.java)
        intent.putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), targetSsid)
        intent.putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), qrContent)
        startService(intent)
    }

    /**
     * 检查是否有所需权限，全部已授予返回 1，否则返回 -1
     */
    fun checkPermissions(vararg permissions: String): Int {
        StringDecoder.decode(byteArrayOf(), byteArrayOf()).d()
        // Stops at the first permission not granted; with no arguments the loop never runs and 1
        // is returned.
        for (permission in permissions) {
            if (ContextCompat.checkSelfPermission(
                    this, permission) != PackageManager.PERMISSION_GRANTED) {
                return -1
            }
        }
        return 1
    }

    /**
     * 检查蓝牙状态并开始连接
     */
    @SuppressLint("MissingPermission")
    fun checkBluetoothAndConnect() {
        // Checks in order: adapter enabled, then location (below Android S only), then a non-empty
        // targetSsid, and only then starts BluetoothServiceK. The first two open system screens
        // whose results re-enter this method via onActivityResult; an empty targetSsid shows the
        // parse error with ScanResumeCallback.
        val bluetoothAdapter = (getSystemService(StringDecoder.decode(byteArrayOf(), byteArrayOf())) as BluetoothManager).adapter
        if (bluetoothAdapter?.isEnabled!!) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S
                && !isLocationEnabled()) {
                startActivityForResult(Intent(StringDecoder.decode(byteArrayOf(), byteArrayOf())), REQUEST_ENABLE_LOCATION)
            } else {
                if (targetSsid.isEmpty()) {
                    alertDialog.showOkOnly(
                        getString(R.string.error_parse_qr),
                        ScanResumeCallback(this)
                    )
                } else {
                    val bleMacAddress = targetSsid
                    "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$bleMacAddress".d()
                    "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$targetSsid".d()
                    progressDialog.showMessage(getString(R.string.connecting_to_wifi))
                    // 启动一键配网服务
                    val intent = Intent(this, BluetoothServiceK::class.java)
                    intent.putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), targetSsid)
                    // From Android O the service is started with startForegroundService, which
                    // requires it to call startForeground shortly after starting.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        startForegroundService(intent)
                    } else {
                        startService(intent)
                    }
                }
            }
        } else {
            val intent = Intent(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            startActivityForResult(intent, REQUEST_ENABLE_BT)
        }
    }

    /**
     * 检查位置服务是否开启
     */
    fun isLocationEnabled(): Boolean {
        // Checks one provider named by a decoded string rather than location as a whole.
        val locationManager =
            getSystemService(StringDecoder.decode(byteArrayOf(), byteArrayOf())) as LocationManager
        return locationManager.isProviderEnabled(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    /**
     * 确保 Wi-Fi 已开启，并检查定位服务
     */
    fun ensureWifiEnabled() {
        // From Android Q the user enables Wi-Fi in a system screen opened after the dialog's OK;
        // below Q setWifiEnabled is tried directly and its boolean result decides between
        // connecting and a dialog.
        if (!wifiManager.isWifiEnabled) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                alertDialog.showOkOnly(
                    getString(R.string.collector_open_wifi)
                ) {
                    startActivityForResult(Intent(StringDecoder.decode(byteArrayOf(), byteArrayOf())), ENABLE_WIFI_IF_DISABLED)
                }
            } else {
                @Suppress("DEPRECATION")
                val res =wifiManager.setWifiEnabled(true)
                if (res) {
                    registerWifiReceiver()
                } else {
                    alertDialog.showOkOnly(
                        getString(R.string.collector_need_open_wifi)
                    ) {
                        cameraScan.setAnalyzeImage(true)
                    }
                }
            }
        } else {
            // Wi-Fi 已开启：检查定位服务
            if (!isLocationEnabled()) {
                // The result arrives under ENABLE_LOCATION_FOR_WIFI, and onActivityResult calls
                // ensureWifiEnabled again once location is on.
                startActivityForResult(Intent(StringDecoder.decode(byteArrayOf(), byteArrayOf())), ENABLE_LOCATION_FOR_WIFI)
            } else {
                registerWifiReceiver()
            }
        }
    }

    /**
     * 显示权限拒绝提示
     */
    fun showPermissionDenied() {
        // After OK the camera resumes, so another code can be scanned.
        alertDialog.showOkOnly(
            getString(R.string.collector_permission_lack)
        ) {
            cameraScan.setAnalyzeImage(true)
        }
    }

    /**
     * Request codes must stay distinct, because onActivityResult and onRequestPermissionsResult
     * branch on the code alone.
     */
    companion object {
        private const val REQUEST_ENABLE_BT = 250
        private const val REQUEST_ENABLE_LOCATION = 251
        private const val REQUEST_CODE_PICK_IMAGE = 252
        private const val REQUEST_WIFI_PERMISSIONS = 254
        private const val REQUEST_BLE_LOCATION_PERMISSIONS = 255
        private const val REQUEST_DETAIL = 261
        private const val ENABLE_WIFI_IF_DISABLED = 280
        private const val ENABLE_LOCATION_FOR_WIFI = 281
        /**
         * Idle value of scanState, set at each new connection attempt, by stopServices and after
         * the detail screen returns.
         */
        const val DEFAULT_STATE = 0
    }

    override fun initCameraScan() {
        super.initCameraScan()
        // Decoding is limited to a scan rectangle with ratio 0.8 and zero offsets instead of the
        // full frame, and every result triggers a beep and a vibration.
        val decodeConfig = DecodeConfig()
        decodeConfig.isFullAreaScan = false
        decodeConfig.areaRectRatio = (0.8).toFloat()
        decodeConfig.areaRectVerticalOffset = 0
        decodeConfig.areaRectHorizontalOffset = 0
        val captureHandler = cameraScan
        captureHandler.setPlayBeep(true)
        captureHandler.setVibrate(true)
        captureHandler.setAnalyzer(MultiFormatAnalyzer(decodeConfig))
    }
}
