/*
 * Sends request segments built by ParamDataLoader to the Bluetooth service after a delay.
 */
package com.zenlelia.powerinsight.ui.welmero.network

import app.ui.ParamDataLoader
import kotlinx.coroutines.delay
import strings.StringDecoder

class DelayedBluetoothSend(
    
    private val activity: NetworkDiagnosis4GActivity
) {
    suspend operator fun invoke() {
        delay(5000L)
        val result = ParamDataLoader.buildSegments(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity)
        // Nothing is sent if buildSegments returns null or bluetoothService is null.
        result?.let { activity.bluetoothService?.setRequests(it) }
    }
}
