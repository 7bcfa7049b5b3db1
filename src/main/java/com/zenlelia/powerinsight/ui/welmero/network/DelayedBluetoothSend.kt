package com.zenlelia.powerinsight.ui.welmero.network

import extensions.getParamData
import kotlinx.coroutines.delay
import strings.StringDecoder

class DelayedBluetoothSend(
    
    private val activity: NetworkDiagnosis4GActivity
) {
    suspend operator fun invoke() {
        delay(5000L)
        val result = getParamData(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity)
        result?.let { activity.sendDataToBt5?.send(it) }
    }
}
