package com.zenlelia.powerinsight.ui.welmero.service

import android.app.Activity
import kotlinx.coroutines.delay

/**
 * Waits briefly, releases the Bluetooth service and finishes with RESULT_OK
 */
internal suspend fun RodServiceAddrSetActivity.DelayedStopCoroutine() {
    delay(500)
    bluetoothService?.callback = null
    bluetoothService = null
    try {
        unbindService(serviceConnection)
    } catch (e: Exception) {}
    setResult(Activity.RESULT_OK)
    finish()
}
