/*
 * A camera scanning screen that decodes codes with ZXing, checks each decoded text against a list
 * of earlier results passed in by the caller, and hands new text to PlcScanResultActivity. Decoded
 * text reaches openPlcResult by three paths: the live camera callback, a string returned under
 * request 251, and an image picked under request 252. Live analysis is switched off once a code is
 * taken and switched back on when the screen resumes or the user declines a repeated code. When
 * the result screen returns OK under request 250, its data is passed straight back to this
 * activity's own caller.
 */
package com.zenlelia.powerinsight.ui.plcscan

import com.king.zxing.analyze.MultiFormatAnalyzer
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import androidx.appcompat.widget.AppCompatImageButton
import app.dialog.CancelOkDialog
import app.listener.DecodeConfig
import com.king.zxing.DecodeFormatManager
import app.listeners.PlcScanClickListener
import app.choose.callback.IntentExtras
import app.progress.AyProgressDialog
import ble.BleKit
import strings.StringDecoder
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.zenlelia.baselibkotlin.BaseApplication
import com.zenlelia.baselibrary.utils.LogUtils
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.bean.PlcScanBean
import com.google.zxing.Result
import com.king.zxing.util.CodeUtils

class PlcScanActivity : com.king.zxing.CaptureActivity() {
    companion object{
        const val PAGE_COUNT = 0
    }

    private val presenter by lazy { AyProgressDialog(this@PlcScanActivity) }
    private val dialog by lazy { CancelOkDialog(this@PlcScanActivity) }
    /**
     * Filled from the launching intent in onCreate and passed on to the result screen with every
     * new scan; being lateinit, it throws if read before onCreate sets it.
     */
    lateinit var scanResults : ArrayList<PlcScanBean>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //隐藏导航栏
        supportActionBar?.hide()
        BaseApplication.activities.add(this)
        BleKit.registerBleService(this)
        BleKit.connectService(this)
        // The integer given to each PlcScanClickListener tells it which button it serves: 0 for
        // back, 1 for present_alb_button, 2 for torch_button.
        findViewById<AppCompatImageButton>(R.id.back).setOnClickListener(PlcScanClickListener(this@PlcScanActivity, 0))
        findViewById<QMUIRoundButton>(R.id.present_alb_button).setOnClickListener(PlcScanClickListener(this@PlcScanActivity, 1))
        findViewById<QMUIRoundButton>(R.id.torch_button).setOnClickListener(PlcScanClickListener(this@PlcScanActivity, 2))
        // The cast throws if the caller did not put a serialized list under this key, so every
        // launcher must supply one.
        scanResults = intent.getSerializableExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()))as ArrayList<PlcScanBean>
    }

    override fun onDestroy() {
        super.onDestroy()
        BaseApplication.removeActivity(this)
    }

    override fun onResume() {
        super.onResume()
        // Analysis is enabled here and disabled in onStop, so frames are decoded only while the
        // screen is in the foreground.
        cameraScan.setAnalyzeImage(true)
    }

    override fun onStop() {
        super.onStop()
        cameraScan.setAnalyzeImage(false)
    }

    override fun getLayoutId(): Int {
        return R.layout.plc_scan
    }

    override fun onScanResultCallback(result: Result): Boolean {
        LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        // Blank text is ignored and analysis keeps running, so the camera simply tries the next
        // frame.
        if (result.text.isNullOrEmpty()) return true
        // Analysis stops before openPlcResult runs so the same code is not reported again while
        // the dialog or the next screen is shown.
        cameraScan.setAnalyzeImage(false)
        openPlcResult(result.text)
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed result is dropped for all three request codes.
        if (resultCode != RESULT_OK) {
            return
        }
        when (requestCode){
            251 -> data?.getStringExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()))?.let { openPlcResult(it) }
            250 -> {
                // Request 250 is the one openPlcResult uses, so an OK from the result screen
                // closes this scanner and forwards that screen's data unchanged.
                setResult(RESULT_OK, data)
                finish()
            }
            252 -> {
                if (resultCode == RESULT_OK) {
                    try {
                        val uri: Uri? = data?.data
                        if (uri != null) {
                            // The picked image is decoded with the same default hints as the
                            // camera; an error while loading or decoding is caught and nothing
                            // further happens.
                            val scanned = CodeUtils.parseCode(MediaStore.Images.Media.getBitmap(contentResolver, uri), DecodeFormatManager.DEFAULT_HINTS)
                            if (!scanned.isNullOrEmpty()) {
                                openPlcResult(scanned)
                            }
                        }
                    } catch (e: java.lang.Exception) {

                    }
                }
            }
        }

    }

    override fun initCameraScan() {
        super.initCameraScan()
        val decodeConfig = DecodeConfig()
        decodeConfig.hints = DecodeFormatManager.DEFAULT_HINTS
        decodeConfig.isFullAreaScan = false // 设置默认解析区域是否全屏
        decodeConfig.areaRectRatio = 0.8f // 设置默认解析区域
        decodeConfig.areaRectVerticalOffset = 0 // 设置默认解析区域纵向偏移量
        decodeConfig.areaRectHorizontalOffset = 0 // 设置默认解析区域横向偏移量
        val cameraScan = this.cameraScan
        cameraScan.setPlayBeep(true)
        cameraScan.setVibrate(true)
        // MultiFormatAnalyzer takes decodeConfig, so the centred analysis area and default hints
        // set above apply to every camera frame.
        cameraScan.setAnalyzer(MultiFormatAnalyzer(decodeConfig))
    }

    /**
     * A text equal to the sn of any entry in scanResults opens a confirm dialog, and declining it
     * turns camera analysis back on; any other text launches the result screen with the list and
     * the text attached.
     */
    fun openPlcResult(result: String) {
        if (scanResults.any { it.sn == result }) {
            dialog.showCancelOk(getString(R.string.plc_sn_repeat)) {
                if (it) {
                    openPlcResult(result)
                } else {
                    cameraScan.setAnalyzeImage(true)
                }
            }
        } else {
            val intent =
                Intent(this@PlcScanActivity, PlcScanResultActivity::class.java).putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), scanResults).putExtra(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()), result)
            IntentExtras.copyStringExtra(byteArrayOf(), byteArrayOf(), getIntent(), intent, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            // Using request 250 routes the result screen's answer to the branch in
            // onActivityResult that finishes this scanner.
            startActivityForResult(intent, 250)
        }
    }

}
