package app.timezone

import strings.StringDecoder
import app.lambda.LambdaBase
import com.zenlelia.baselibrary.utils.LogUtils
import com.zenlelia.powerinsight.bean.TimeZoneBean
import com.zenlelia.powerinsight.ui.welmero.timezone.BleTimeZoneSetActivity

/**
 * 时区选择
 */
class TimeZoneSelectLambda(
    private val activity: BleTimeZoneSetActivity,
): LambdaBase(3), (Boolean, String, Int) -> Unit {

    override fun invoke(checked: Boolean,  item: String, position: Int){
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        LogUtils.level
        if (checked) {
            val timezone: TimeZoneBean? = BleTimeZoneSetActivity.timeZones(activity).firstOrNull {
                it.displayName == item
            }
            activity.selectedTimeZone = timezone
            BleTimeZoneSetActivity.binding(activity).timeZoneText.setText(item)
        }
    }
}
