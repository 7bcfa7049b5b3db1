/*
 * Acts as a Boolean callback. On true it loads a parameter list and finds two entries by name. It
 * joins the register words the first entry yields for paramKey with those the second yields for
 * index. It then queues one write-registers request, starting at the first entry's start address,
 * on the activity's collector service. On false, or when the first entry is missing, nothing is
 * sent.
 */
package app.collection.service

import com.zenlelia.powerinsight.ui.collection.service.ServiceAddrSetActivity
import app.ui.ParamDataLoader
import app.modbus.WriteRegistersRequest
import app.modbus.ModbusRequest
import strings.StringDecoder

class WifiWriteAction(
    private val activity: ServiceAddrSetActivity,
    private val paramKey: String,
    private val index: Int
) : (Boolean) -> Unit {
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
            // A growable list of register words, filled in order: first-entry words first, then
            // second-entry words.
            val integerArray =
                ShortArray(0).toMutableList()
            val masterDevice = paramBeans.firstOrNull {
                it.getName() == StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                )
            }
            if (masterDevice != null) {
                val datas = masterDevice.getWriteData(paramKey)
                // A null from getWriteData adds nothing, so the request may carry fewer words.
                if (datas != null) integerArray.addAll(datas.toList())
                val slaveDevice = paramBeans.firstOrNull {
                    it.getName() == StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    )
                }
                // index is looked up as its decimal text, so 3 becomes "3". A missing second entry
                // adds no words.
                val datas2 = slaveDevice?.getWriteData(index.toString())
                if (datas2 != null) integerArray.addAll(datas2.toList())
                val request: ModbusRequest =
                    WriteRegistersRequest(
                        masterDevice.startaddr, integerArray.toShortArray(), null,
                        StringDecoder.decode(
                            byteArrayOf(),
                            byteArrayOf()
                        ), 2000, 3000
                    )
                request.address = 0
                // If collectorService is null, the request is dropped without notice.
                activity.collectorService?.appendRequests(listOf(request))
            }
        }
    }
}
