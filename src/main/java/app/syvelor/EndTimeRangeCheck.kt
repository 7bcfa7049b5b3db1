/*
 * Confirm callback for the end-time picker: it turns the time in twelfthLabel and the picked hour
 * p2 and minute p3 into minutes of the day. If the end falls before the start it shows an OK-only
 * tip; otherwise it writes the end time to seventhLabel and moves rangeBar.
 */
package app.syvelor

import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.ui.detail.workmode.selfuse.SelfUsePlansSetActivity
import strings.StringDecoder
import java.util.Locale

class EndTimeRangeCheck(private val activity: SelfUsePlansSetActivity)
    : (Boolean, Int, Int) -> Unit {
    override fun invoke(
        p1: Boolean,
        p2: Int,
        p3: Int
    ) {
        if (p1) {
            val start = activity.binding.twelfthLabel.text.toString()
            // 开始时间换算成分钟
            var time =
                start.split(StringDecoder.decode(byteArrayOf(), byteArrayOf()))[0].toInt() * 60 + start.split(StringDecoder.decode(byteArrayOf(), byteArrayOf()))[1].toInt()
            // Picked end in minutes, e.g. 17 and 45 give 1065; equal start and end pass the check
            // below.
            val time2 = p2 * 60 + p3
            if (time > time2) {
                activity.run {
                    val title = getString(R.string.plans_one_day_set_range_tips2)
                    activityHelper.showOkOnly(title, null)
                }
            } else {
                activity.binding.seventhLabel.text = String.format(Locale.getDefault(), StringDecoder.decode(byteArrayOf(), byteArrayOf()), p2, p3)
                activity.binding.rangeBar.setProgress(time.toFloat(), time2.toFloat())
            }
        }
    }
}
