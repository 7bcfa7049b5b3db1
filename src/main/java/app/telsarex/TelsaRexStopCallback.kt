package app.telsarex

import com.zenlelia.powerinsight.ui.detail.telsarex.TelsaRexActivity

class TelsaRexStopCallback(
    private val activity: TelsaRexActivity
) : (Boolean) -> Unit {
    override fun invoke(booleanValue: Boolean) {
        if (booleanValue) {
            activity.getService()?.run {
                this.stop()
            }
            TelsaRexActivity.showChartReady(activity)
            TelsaRexActivity.getBinding(activity).progress = 0
        }
    }
}
