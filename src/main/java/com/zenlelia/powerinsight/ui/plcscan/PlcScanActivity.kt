package com.zenlelia.powerinsight.ui.plcscan

import analyze.DecodeAnalyzer
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import androidx.appcompat.widget.AppCompatImageButton
import app.dialog.CancelOkDialog
import app.listener.DecodeConfig
import app.listener.DecodeFormats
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
import geometry.Result
import imaging.ImageScanner

class PlcScanActivity : com.king.zxing.CaptureActivity() {
    companion object{
        const val PAGE_COUNT = 0
    }

    private val presenter by lazy { AyProgressDialog(this@PlcScanActivity) }
    private val dialog by lazy { CancelOkDialog(this@PlcScanActivity) }
    lateinit var scanResults : ArrayList<PlcScanBean>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //隐藏导航栏
        supportActionBar?.hide()
        BaseApplication.activityList.add(this)
        BleKit.registerBleService(this)
        BleKit.connectService(this)
        findViewById<AppCompatImageButton>(R.id.back).setOnClickListener(PlcScanClickListener(this@PlcScanActivity, 0))
        findViewById<QMUIRoundButton>(R.id.present_alb_button).setOnClickListener(PlcScanClickListener(this@PlcScanActivity, 1))
        findViewById<QMUIRoundButton>(R.id.torch_button).setOnClickListener(PlcScanClickListener(this@PlcScanActivity, 2))
        scanResults = intent.getSerializableExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()))as ArrayList<PlcScanBean>
    }

    override fun onDestroy() {
        super.onDestroy()
        BaseApplication.removeActivity(this)
    }

    override fun onResume() {
        super.onResume()
        (ⁱ as com.king.zxing.b_2).ˋ = true
    }

    override fun onStop() {
        super.onStop()
        (ⁱ as com.king.zxing.b_2).ˋ = false
    }

    override fun ﾞ(): Int {
        return R.layout.plc_scan
    }

    override fun ʿ(result: Result): Boolean {
        LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        if (result.text.isNullOrEmpty()) return true
        (ⁱ as com.king.zxing.b_2).ˋ = false
        openPlcResult(result.text)
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK) {
            return
        }
        when (requestCode){
            251 -> data?.getStringExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()))?.let { openPlcResult(it) }
            250 -> {
                setResult(RESULT_OK, data)
                finish()
            }
            252 -> {
                if (resultCode == RESULT_OK) {
                    try {
                        val uri: Uri? = data?.data
                        if (uri != null) {
                            val scanned = ImageScanner.scanningImage(MediaStore.Images.Media.getBitmap(contentResolver, uri), DecodeFormats.HINTS)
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

    override fun ﾞﾞ() {
        super.ﾞﾞ()
        val decodeConfig = DecodeConfig()
        decodeConfig.hints = DecodeFormats.HINTS
        decodeConfig.fullAreaScan = false // 设置默认解析区域是否全屏
        decodeConfig.areaRectRatio = 0.8f // 设置默认解析区域
        decodeConfig.areaRectVerticalOffset = 0 // 设置默认解析区域纵向偏移量
        decodeConfig.areaRectHorizontalOffset = 0 // 设置默认解析区域横向偏移量
        val cameraScan = ⁱ as com.king.zxing.b_2
        cameraScan.י?.enabled = true
        cameraScan.ʻ = true
        cameraScan.ˊ = DecodeAnalyzer(decodeConfig)
    }

    fun openPlcResult(result: String) {
        if (scanResults.any { it.sn == result }) {
            dialog.showCancelOk(getString(R.string.plc_sn_repeat)) {
                if (it) {
                    openPlcResult(result)
                } else {
                    (ⁱ as com.king.zxing.b_2).ˋ = true
                }
            }
        } else {
            val intent =
                Intent(this@PlcScanActivity, PlcScanResultActivity::class.java).putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), scanResults).putExtra(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()), result)
            IntentExtras.extract(byteArrayOf(), byteArrayOf(), getIntent(), intent, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            startActivityForResult(intent, 250)
        }
    }

}
