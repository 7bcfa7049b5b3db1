/*
 * Handles a selection event from the time zone list. On a checked item it finds the first time
 * zone whose displayName equals the item text, stores it as the activity's selection and shows the
 * text. The selection is null if no entry matches.
 */
package app.timezone

import strings.StringDecoder
import com.zenlelia.baselibrary.utils.LogUtils
import com.zenlelia.powerinsight.bean.TimeZoneBean
import com.zenlelia.powerinsight.ui.welmero.timezone.BleTimeZoneSetActivity

/**
 * 时区选择
 */
class TimeZoneSelectLambda(
    private val activity: BleTimeZoneSetActivity,
): (Boolean, String, Int) -> Unit {

    override fun invoke(checked: Boolean,  item: String, position: Int){
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        LogUtils.level
        // Unchecked events do nothing, so the previous selection stays.
        if (checked) {
            val timezone: TimeZoneBean? = activity.timeZones.firstOrNull {
                it.displayName == item
            }
            activity.selectedTimeZone = timezone
            activity.binding.rightText.setText(item)
        }
    }
}
