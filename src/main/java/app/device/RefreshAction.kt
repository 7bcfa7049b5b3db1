/*
 * Boolean callback that ignores its argument and stops the activity's service and finishes it.
 */
package app.device

import com.zenlelia.powerinsight.ui.detail.drycontact.DryContactActivity

class RefreshAction(private val activity: DryContactActivity) : Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
       activity.stopServiceAndFinish()
    }

}
