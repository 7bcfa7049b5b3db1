/*
 * Builds and queues a Modbus write-multiple-registers frame that sets the device time zone and the
 * current time. The two values go into a SendFc16JsonBean, which is round-tripped through JSON.
 * Its tag then picks a parameter map, and each parameter whose start address matches a listed
 * value takes that value as its write data. The concatenated register data is encoded into a
 * frame. The frame is appended to the activity's collectorService after its pending requests are
 * cleared.
 */
package app.timezone2

import android.text.TextUtils
import app.message.ModbusWriteMultipleFrame
import app.modbus.ModbusRequest
import app.modbus.WriteRegistersRequest
import com.zenlelia.powerinsight.application.MyApp
import com.zenlelia.powerinsight.bean.ParamBean
import com.zenlelia.powerinsight.bean.SendFc16JsonBean
import com.zenlelia.powerinsight.bean.TcpParamBean
import com.zenlelia.powerinsight.bean.TimeZoneBean
import com.zenlelia.powerinsight.bean.WriteBean
import com.zenlelia.powerinsight.ui.collection.timezone.TimeZoneSetActivity
import app.ui.ModbusRequestFactory.hasValidParams
import app.ui.ModbusRequestFactory.loadParamMap
import strings.StringDecoder

/**
 * 发送时区设置
 */
internal class SendTimeZoneAction(
    private val activity: TimeZoneSetActivity,
    private val timeZone: TimeZoneBean,
) : Function1<Boolean, Unit> {

    override fun invoke(ok: Boolean) {
        // When ok is false, nothing is cleared or sent.
        if (!ok) return
        activity.collectorService?.clearAll()
        //发送时区设置帧
        //组装request，然后发送
        val writeList: MutableList<WriteBean> = mutableListOf()
        writeList.add(WriteBean(20117, timeZone.value.toString()))
        // Register 20118 gets the current time in whole seconds. For example, 12999 ms becomes 12.
        writeList.add(WriteBean(20118, (System.currentTimeMillis() / 1000L).toString()))

        val sendFc16JsonBean = SendFc16JsonBean()
        sendFc16JsonBean.functionTag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        sendFc16JsonBean.list = writeList

        val mapStr: String = MyApp.jsonConfig.toJson(sendFc16JsonBean)
        val receiveFc16JsonBean: SendFc16JsonBean = MyApp.jsonConfig.fromJson(
            mapStr, SendFc16JsonBean::class.java
        )
        val functionTag = receiveFc16JsonBean.functionTag
        val list = receiveFc16JsonBean.list
        val modbus_id = receiveFc16JsonBean.modbus_id

        // Only the part of functionTag before the first split match chooses which parameter map is
        // loaded.
        val contentType = functionTag.split(StringDecoder.decode(byteArrayOf(), byteArrayOf()).toRegex())[0]
        val allParamMap = loadParamMap(contentType, activity)

        val request: ModbusWriteMultipleFrame? = run {
            val hasValidParams = hasValidParams(functionTag, allParamMap)

            // Without valid params for this tag no frame is built, and nothing is appended after
            // the earlier clearAll.
            if (!hasValidParams) return@run null
            val tempParam: List<TcpParamBean>? = allParamMap[StringDecoder.decode(byteArrayOf(), byteArrayOf())]
            val tempReadParamList: MutableList<ParamBean> = ArrayList()

            for (i in tempParam!!.indices) {
                val tcpParamBean: TcpParamBean = tempParam[i]
                val paramBean = ParamBean()
                // addrlen is halved here, and the end-address calculation below halves it the same
                // way.
                paramBean.addrlen = tcpParamBean.addrlen / 2
                paramBean.startaddr = tcpParamBean.startaddr
                paramBean.type = tcpParamBean.type
                paramBean.setWriteData(tcpParamBean.getwriteData())
                // region 如果之前编辑过的那么地址对应的写入值也写到这里
                if (list != null) {
                    var j = 0
                    while (j < list.size) {
                        // Only the first list entry with an equal startaddr replaces the
                        // parameter's default write data.
                        if (paramBean.startaddr == list[j].startaddr) {
                            paramBean.setWriteData(list[j].getValue())
                            break
                        }
                        j++
                    }
                }
                // endregion
                tempReadParamList.add(paramBean)
            }

            // The span runs from the first parameter's startaddr to the last parameter's startaddr
            // plus half its addrlen. For example, a first startaddr of 100 and a last entry at 102
            // with addrlen 4 give 104 - 100 = 4 shorts.
            val startAddress = tempParam[0].startaddr
            val paramBean = tempParam[tempParam.size - 1]
            val endAddress = paramBean.startaddr + paramBean.addrlen / 2
            val values = ShortArray(endAddress - startAddress)
            var index = 0
            // Write data from all parameters is copied back to back, which requires the total
            // number of shorts to fit within the span computed above.
            for (i in tempReadParamList.indices) {
                val data = tempReadParamList[i].writeData
                for (j in data.indices) {
                    values[index++] = data[j]
                }
            }
            val requestData = WriteRegistersRequest(startAddress, values, null, functionTag, 2000, 3000)
            // An empty modbus_id gives unit address 0. Otherwise it is parsed as a short.
            requestData.address = if (!TextUtils.isEmpty(modbus_id)) modbus_id.toShort() else 0
            // The buffer holds two bytes per register value plus nine more bytes.
            val buffer = ByteArray(values.size * 2 + 9)
            requestData.encodeRequest(buffer)
            ModbusWriteMultipleFrame(null, functionTag, buffer, 0, tempParam)
        }
        request?.let {
            activity.collectorService?.appendRequests(listOf<ModbusRequest>(it))
        }
    }
}
