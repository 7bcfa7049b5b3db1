/*
 * Waits five seconds, then builds a SendFc16JsonBean with a decoded function tag, serializes it to
 * JSON, and queues the resulting request on the collector service. It must be called from a
 * coroutine; cancellation during the delay stops it before anything is queued.
 */
package com.zenlelia.powerinsight.ui.collection.network

import com.zenlelia.powerinsight.application.MyApp
import com.zenlelia.powerinsight.bean.SendFc16JsonBean
import kotlinx.coroutines.delay
import strings.StringDecoder
import app.ui.ModbusRequestFactory

class SendFc16Coroutine(private val activity: NetworkDiagnosisWifiActivity) {

    suspend fun run() {
        delay(5000)
        val bean = SendFc16JsonBean()
        bean.functionTag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val jsonString = MyApp.jsonConfig.toJson(bean)
        // If buildReadRequest returns null or collectorService is null, nothing is queued.
        ModbusRequestFactory.buildReadRequest(jsonString, activity)?.let { req ->
            activity.collectorService?.appendRequests(listOf(req))
        }
    }
}
