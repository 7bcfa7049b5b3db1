/*
 * Cancels collector sending when the result is true. With sendState at 1, the collector service's
 * pending work is cleared first; any other value, including null, only resets the progress.
 */
package app.welrelor.listeners

import com.zenlelia.powerinsight.ui.collection.welrelor.WelreLorActivity
import kotlin.jvm.internal.Lambda

class SauStopCollectorAction(private val activity: WelreLorActivity) : Lambda<Unit>(1), Function1<Any?, Unit> {
    override fun invoke(options: Any?) {
        if (options as Boolean) {
            val progressState = activity.sendState.value
            if (progressState != 1) {
                activity.resetProgress()
            } else {
                val service = activity.collectorService
                service?.clearPending()
                activity.resetProgress()
            }
        }
    }
}
