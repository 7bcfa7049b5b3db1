/*
 * A callback on a flag: true starts the forced time-plans path for the mode in the shared IntRef,
 * and false applies that mode directly. The ref is read at call time, so later writes to it take
 * effect.
 */
package app.schedule

import com.zenlelia.powerinsight.ui.detail.workmode.ChooseWorkModeActivity
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

class WorkModeSwitchAction(
    private val activity: ChooseWorkModeActivity,
    private val model: Ref.IntRef,
) : Lambda<Unit>(1), Function1<Boolean, Unit> {

    override fun invoke(it: Boolean) {
        if (it) {
            ChooseWorkModeActivity.startForceTimePlans(activity, model.element)
        } else {
            activity.applyWorkMode(model.element)
        }
    }
}
