/*
 * Suspends five seconds, then passes a WifiManager, the activity's target SSID and its connect
 * token to WifiConnector.
 */
package com.zenlelia.powerinsight.ui.search

import android.net.wifi.WifiManager
import app.ui.WifiConnector
import strings.StringDecoder
import kotlinx.coroutines.delay

/**
 * 二维码扫描后连接 Wi-Fi 的后台协程：延迟 5s 后真正发起连接。
 */
internal class QrCodeConnectTask(private val activity: QrCodeActivity) {

    /** 延迟 5s 后建立连接 */
    suspend fun run() {
        delay(5000)
        val wm = activity.applicationContext
            .getSystemService(StringDecoder.decode(byteArrayOf(), byteArrayOf())) as WifiManager
        // The activity's fields are read only after the delay, so any changes made to them during
        // the wait take effect.
        WifiConnector.connectWifi(wm, activity.targetSsid, activity, activity.connectToken)
    }
}
