/*
 * Handles the time-zone picker's result by storing the matching TimeZoneBean as the activity's
 * selection and showing the picked text.
 */
package app.timezone2

import com.zenlelia.baselibrary.utils.LogUtils
import com.zenlelia.powerinsight.bean.TimeZoneBean
import com.zenlelia.powerinsight.ui.collection.timezone.TimeZoneSetActivity
import strings.StringDecoder

/**
 * 选择时区
 */
internal class TimeZoneSelectAction(
    private val activity: TimeZoneSetActivity,
) : (Boolean, String, Int) -> Unit {

    override fun invoke(ok: Boolean, value: String, i: Int) {
        LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        if (ok) {
            val findTimeZone: TimeZoneBean? = activity.timeZoneList.find { it.displayName == value }
            // If no displayName equals the value, selectedTimeZone becomes null, yet rightText
            // still shows the value.
            activity.selectedTimeZone = findTimeZone
            activity.binding.rightText.text = value
        }
    }
}
