package app.welmero.coroutine

import com.zenlelia.powerinsight.ui.welmero.WelmeroDeviceListsActivity
import kotlinx.coroutines.delay

suspend fun deviceListsDelayCoroutine(activity: WelmeroDeviceListsActivity) {
    delay(5 * 1000L)
    activity.delayCount = 0
}
