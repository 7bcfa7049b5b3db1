/*
 * Handles the start-time picker result as the counterpart of ForceTimeEndValidator. The picked
 * time must not be earlier than valueLabel and is then written to footerLabel, so valueLabel stays
 * at or before footerLabel.
 */
package app.forcetime.listeners

import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.ui.detail.workmode.forcetime.ForceTimePlansSetActivity
import kotlin.jvm.internal.Lambda
import strings.StringDecoder
import java.util.Locale

class ForceTimeStartValidator(private val activity: ForceTimePlansSetActivity) : Lambda<Unit>(3), Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(options: Any?, options2: Any?, options3: Any?) {
        val isValid = options as Boolean
        val hour = (options2 as Number).toInt()
        val minute = (options3 as Number).toInt()
        if (isValid) {
            val time = activity.binding.valueLabel.text.toString()
            // The label text is read as hours and minutes around the split, so 6 and 45 give 405
            // minutes. Unparsable text throws.
            val start = time.split(StringDecoder.decode(byteArrayOf(), byteArrayOf()))[0].toInt() * 60 + time.split(StringDecoder.decode(byteArrayOf(), byteArrayOf()))[1].toInt()
            val end = hour * 60 + minute
            // Against 405, picking 6:00 (360) shows the message, while 6:45 or later is accepted.
            if (start> end){
                activity.activityHelper.showOkOnly(activity.getString(R.string.time_end_greater_than_start), null)
            }else{
                activity.binding.footerLabel.text = String.format(Locale.getDefault(), StringDecoder.decode(byteArrayOf(), byteArrayOf()), hour, minute)
                // The seek bar receives the valueLabel time first and the picked time second, the
                // same order ForceTimeEndValidator uses.
                activity.binding.rangeSeekBar.setProgress(start.toFloat(), end.toFloat())
            }
        }
    }
}
