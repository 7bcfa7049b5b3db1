package com.zenlelia.powerinsight.service

import app.network.EventMsg
import app.ui.ModbusRequestFactory
import com.zenlelia.powerinsight.application.MyApp
import com.zenlelia.powerinsight.bean.SendFc16JsonBean
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import strings.StringDecoder

/**
 * The Wi-Fi data-logger service that the screens bind to: the TCP link of [WifiTcpServiceK], plus the logger's
 * own JSON frames, which the screens post on EventBus as a SendFc16JsonBean.
 */
class WifiCollectorServiceK : WifiTcpServiceK() {

    /** A frame a screen posts: params → a JSON-RPC frame, a write list → a write frame, otherwise a read frame. */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEvent(event: EventMsg<*>) {
        if (event.key != StringDecoder.decode(byteArrayOf(), byteArrayOf())) return
        val json = event.msg as? String ?: return
        val bean = try {
            MyApp.jsonConfig.fromJson(json, SendFc16JsonBean::class.java)
        } catch (e: Exception) {
            null
        } ?: return
        val frame = when {
            !bean.params.isNullOrEmpty() -> ModbusRequestFactory.buildRawRequest(json)
            bean.list != null -> ModbusRequestFactory.buildWriteRequest(json, this)
            else -> ModbusRequestFactory.buildReadRequest(json, this)
        } ?: return
        synchronized(lock) {
            // ahead of the polling list, behind a frame that is waiting for its reply
            sendQueue.add(if (sendState == 0 || sendQueue.isEmpty()) 0 else 1, frame)
            lastSendTime = 0
            processNext()
        }
    }
}
