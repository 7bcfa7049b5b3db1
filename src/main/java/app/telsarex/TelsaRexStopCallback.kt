/*
 * On confirm, clears the activity's service if present, shows the chart in its ready state and
 * resets the binding position to 0.
 */
package app.telsarex

import com.zenlelia.powerinsight.ui.detail.telsarex.TelsaRexActivity

class TelsaRexStopCallback(
    private val activity: TelsaRexActivity
) : (Boolean) -> Unit {
    override fun invoke(booleanValue: Boolean) {
        if (booleanValue) {
            activity.service?.run {
                this.clearAll()
            }
            activity.showChartReady()
            activity.binding.setPosition(0)
        }
    }
}
