/*
 * When invoked with true, loads parameter definitions and builds register data from the chosen
 * time zone's value (address 20117) and the current Unix time (address 20118). It queues one
 * WriteRegistersRequest on the activity's Bluetooth service. Nothing happens when show is false or
 * the service is null.
 */
package app.timezone

import strings.StringDecoder
import app.modbus.WriteRegistersRequest
import app.ui.ParamDataLoader
import com.zenlelia.baselibrary.utils.LogUtils
import com.zenlelia.powerinsight.bean.TimeZoneBean
import com.zenlelia.powerinsight.ui.welmero.timezone.BleTimeZoneSetActivity

/**
 * 保存
 */
class TimeZoneSendLambda(
    private val activity: BleTimeZoneSetActivity,
    private val timeZone: TimeZoneBean,
): (Boolean) -> Unit {

    override fun invoke(show: Boolean) {
        if(show) {
            val params = ParamDataLoader.loadParams(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity)
            val data = mutableListOf<Short>()
            params.forEach {
                // Only the 20117 and 20118 entries contribute, appended in the order params lists
                // them. A null getWriteData result adds nothing, so later values move to lower
                // registers.
                when (it.startaddr) {
                    20117 -> {
                        it.getWriteData(timeZone.value.toString())?.let { array ->
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            val value = array.toList()
                            data.addAll(value)
                        }
                    }
                    20118 -> {
                        // Whole seconds since the epoch; 1700000000999 ms becomes 1700000000.
                        val dateSeconds: Long = System.currentTimeMillis() / 1000
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        LogUtils.level
                        it.getWriteData(dateSeconds.toString())?.let { array ->
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            val value = array.toList()
                            data.addAll(value)
                        }
                    }
                }
            }
            // The write always starts at 20117, so the payload order must match consecutive
            // registers from there.
            val request = WriteRegistersRequest(
                20117,
                data.toShortArray(),
                null,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                2000,
                3000
            )
            val service = activity.bluetoothService
            // With no connected service the request is silently dropped.
            service?.appendRequests(listOf(request))
        }
    }
}
