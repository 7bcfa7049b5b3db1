/*
 * Checks the picked second range against the first; when accepted, stores it on the activity,
 * shows it in sixthLabel and sets write data on paramItems 7 and 8 for PlanSubmitAction to send,
 * else shows an OK-only error.
 */
package app.syvelor

import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.ui.detail.workmode.selfuse.SelfUsePlansSetActivity

class TimePickConfirmAction(private val activity: SelfUsePlansSetActivity)
    : (Boolean, Int, Int) -> Unit {
    override fun invoke(
        p1: Boolean,
        p2: Int,
        p3: Int
    ) {
        if (p1) {
            val min = p2 + 1

            // Accepted when min exceeds rangeOneMin, or equals it with p3 at least rangeOneMax;
            // e.g. with 4 and 15, p2 3 with p3 20 passes, while p3 10 fails.
            if ((min >= activity.rangeOneMin) && (min != activity.rangeOneMin || p3 >= activity.rangeOneMax)) {
                activity.rangeTwoMin = min
                activity.rangeTwoMax = p3
                activity.binding.sixthLabel.text = activity.getString(R.string.plans_one_day_set_range_error3, min, p3)
                activity.paramItems[7].newValue =
                    activity.paramItems[7].param
                        .getWriteData(min.toString())
                activity.paramItems[8].newValue =
                    activity.paramItems[8].param
                        .getWriteData(p3.toString())
            } else {
                activity.run {
                    val title = getString(R.string.plans_two_day_set_range_error1)
                    activityHelper.showOkOnly(title, null)
                }
            }

        }
    }
}
