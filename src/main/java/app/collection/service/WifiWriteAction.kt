package app.collection.service

import com.zenlelia.powerinsight.ui.collection.service.ServiceAddrSetActivity
import app.ui.ParamDataLoader
import app.functional.LambdaBase
import app.functional2.Function1
import collections.ArrayUtils
import collections.RangeUtils
import lists.ListUtils
import app.modbus.WriteRegistersRequest
import app.modbus.ModbusRequest
import strings.StringDecoder

class WifiWriteAction(
    private val activity: ServiceAddrSetActivity,
    private val paramKey: String,
    private val index: Int
) : LambdaBase(1), Function1<Boolean, Unit> {
    override fun invoke(
        p1: Boolean
    ) {
        if (p1) {
            val paramBeans = ParamDataLoader.loadParams(
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ),
                activity
            )
            val integerArray =
                ArrayUtils.toMutableShortList(ShortArray(0))
            val masterDevice = paramBeans.firstOrNull {
                it.getName() == StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                )
            }
            if (masterDevice != null) {
                val datas = masterDevice.getWriteData(paramKey)
                if (datas != null) integerArray.addAll(ArrayUtils.toShortList(datas))
                val slaveDevice = paramBeans.firstOrNull {
                    it.getName() == StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    )
                }
                val datas2 = slaveDevice?.getWriteData(index.toString())
                if (datas2 != null) integerArray.addAll(ArrayUtils.toShortList(datas2))
                val request: ModbusRequest =
                    WriteRegistersRequest(
                        masterDevice.startaddr, RangeUtils.toShortArray(
                            integerArray
                        ), null,
                        StringDecoder.decode(
                            byteArrayOf(),
                            byteArrayOf()
                        ), 2000, 3000
                    )
                request.addr = 0
                activity.collectorService?.appendRequests(ListUtils.listOf<ModbusRequest>(request))
            }
        }
    }
}
