/*
 * Confirm callback for the start-time picker, the mirror of the end-time check: it turns
 * seventhLabel's time and the picked hour p2 and minute p3 into minutes. If the start falls after
 * the end it shows an OK-only tip; otherwise it writes the start to twelfthLabel and moves
 * rangeBar.
 */
package app.syvelor

import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.ui.detail.workmode.selfuse.SelfUsePlansSetActivity
import strings.StringDecoder
import java.util.Locale

class StartTimeRangeCheck(private val activity: SelfUsePlansSetActivity)
    : (Boolean, Int, Int) -> Unit {
    override fun invoke(
        p1: Boolean,
        p2: Int,
        p3: Int
    ) {
        if (p1) {
            val endTime = activity.binding.seventhLabel.text.toString()
            // 结束时间换算成分钟
            var time =
                endTime.split(StringDecoder.decode(byteArrayOf(), byteArrayOf()))[0].toInt() * 60 + endTime.split(StringDecoder.decode(byteArrayOf(), byteArrayOf()))[1].toInt()
            val time2 = p2 * 60 + p3
            // Equal times pass, so a zero-length span is accepted.
            if (time2 > time) {
                activity.run {
                    val title = getString(R.string.plans_one_day_set_range_tips)
                    activityHelper.showOkOnly(title, null)
                }
            } else {
                activity.binding.twelfthLabel.text = String.format(Locale.getDefault(), StringDecoder.decode(byteArrayOf(), byteArrayOf()), p2, p3)
                activity.binding.rangeBar.setProgress(time2.toFloat(), time.toFloat())
            }
        }
    }

}
