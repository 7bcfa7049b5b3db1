package app.timezone

import strings.StringDecoder
import app.lambda.LambdaBase
import app.modbus.WriteRegistersRequest
import app.ui.loadParams
import collections.newShortList
import collections.toRanges
import collections.toShortList
import com.zenlelia.baselibrary.utils.LogUtils
import com.zenlelia.powerinsight.bean.TimeZoneBean
import com.zenlelia.powerinsight.ui.welmero.timezone.BleTimeZoneSetActivity

/**
 * 保存
 */
class TimeZoneSendLambda(
    private val activity: BleTimeZoneSetActivity,
    private val timeZone: TimeZoneBean,
): LambdaBase(1), (Boolean) -> Unit {

    override fun invoke(show: Boolean) {
        if(show) {
            val params = loadParams(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity)
            var data = ShortArray(0).newShortList()
            params.forEach {
                when (it.startaddr) {
                    20117 -> {
                        it.getWriteData(timeZone.value.toString())?.let { array ->
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            val value = array.toShortList()
                            data.addAll(value)
                        }
                    }
                    20118 -> {
                        val dateSeconds: Long = System.currentTimeMillis() / 1000
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        LogUtils.level
                        it.getWriteData(dateSeconds.toString())?.let { array ->
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            val value = array.toShortList()
                            data.addAll(value)
                        }
                    }
                }
            }
            val request = WriteRegistersRequest(
                startAddr = 20117,
                dataList = data.toRanges(),
                values = null,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                category = 2000,
                protocol = 3000
            )
            val service = activity.bluetoothService
            service?.appendRequests(listOf(request))
        }
    }
}
