/*
 * Handles a change to a plan's start and end values in SelfUsePlansSetActivity. The first argument
 * is a flag, the second is a zero-based start and the third is the end. A flagged change is
 * accepted only if it does not start after rangeTwo. When accepted, it updates rangeOne, a label
 * and the write data of parameter items 5 and 6. Otherwise it shows an error dialog.
 */
package app.syvelor

import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.ui.detail.workmode.selfuse.SelfUsePlansSetActivity
import app.coroutine.DialogHelper

class PlanParamChangeHandler(
    val activity: SelfUsePlansSetActivity
) : (Boolean, Int, Int) -> Unit {
    override fun invoke(p1: Boolean, p2: Int, p3: Int) {
        val isUpdate = p1
        // Turns the zero-based start into a one-based value, so 2 becomes 3.
        val startPoint = p2 + 1
        val endPoint = p3
        if (isUpdate) {
            // Accepts the change when rangeTwoMin is greater than the start, or equal to it while
            // rangeTwoMax is at least the end. With start 3, end 10, rangeTwoMin 3 and rangeTwoMax
            // 8, the change is rejected.
            if (activity.rangeTwoMin >= startPoint
                        && (activity.rangeTwoMin != startPoint || activity.rangeTwoMax >= endPoint)
            ) {
                activity.rangeOneMin = startPoint
                activity.rangeOneMax = endPoint
                activity.binding.eleventhLabel.text =
                    activity.getString(R.string.notAllowTip, startPoint, endPoint)
                // Items 5 and 6 receive the encoded start and end as decimal strings.
                activity.paramItems[5].newValue = (
                    activity.paramItems[5].param.getWriteData(
                        startPoint.toString()
                    )
                )
                activity.paramItems[6].newValue = (
                    activity.paramItems[6].param.getWriteData(
                        endPoint.toString()
                    )
                )
            } else {
                // Rejected changes leave rangeOne and the parameter items unchanged.
                val tipDialog = activity.activityHelper
                val message = activity.getString(R.string.wrongTime_2)
                DialogHelper.show(byteArrayOf(), byteArrayOf(), message, tipDialog, message, null)
            }
        }
    }
}
