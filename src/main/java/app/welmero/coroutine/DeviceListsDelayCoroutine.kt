package app.welmero.coroutine

import androidx.lifecycle.lifecycleScope
import com.zenlelia.powerinsight.ui.welmero.WelmeroDeviceListsActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** Forgets the taps on the title 5 seconds after the first one. */
fun deviceListsDelayCoroutine(activity: WelmeroDeviceListsActivity) {
    activity.lifecycleScope.launch {
        delay(5 * 1000L)
        activity.tapCount = 0
    }
}
