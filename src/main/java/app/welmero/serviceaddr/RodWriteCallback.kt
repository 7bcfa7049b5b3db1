/*
 * On true, loads parameter definitions, encodes the address through the host parameter and the
 * index through the port parameter, and queues one register write at the host parameter's start
 * address. On false, or with no host parameter, nothing is sent.
 */
package app.welmero.serviceaddr

import app.modbus.WriteRegistersRequest
import app.ui.ParamDataLoader
import com.zenlelia.powerinsight.ui.welmero.service.RodServiceAddrSetActivity
import strings.StringDecoder

class RodWriteCallback(
    private val activity: RodServiceAddrSetActivity,
    private val address: String,
    private val index: Int
) : (Boolean) -> Unit {

    override fun invoke(flag: Boolean) {
        if (flag) {
            val params = ParamDataLoader.loadParams(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity)
            val data = shortArrayOf().toMutableList()

            val hostParam = params.firstOrNull { it.name == StringDecoder.decode(byteArrayOf(), byteArrayOf()) }
            if (hostParam != null) {
                hostParam.getWriteData(address)?.let { bytes ->
                    data.addAll(bytes.toList())
                }

                // Port data is appended after host data, so its registers follow the host
                // registers from startaddr on.
                val portParam = params.firstOrNull { it.name == StringDecoder.decode(byteArrayOf(), byteArrayOf()) }
                // A missing port parameter or a null write result adds nothing, so the request can
                // carry only the host registers.
                portParam?.getWriteData(index.toString())?.let { bytes ->
                    data.addAll(bytes.toList())
                }

                val request = WriteRegistersRequest(
                    hostParam.startaddr,
                    data.toShortArray(),
                    null,
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    2000,
                    3000
                )

                // The write is queued as a new one-item list, and if bluetoothService is null it
                // is dropped with no error.
                activity.bluetoothService?.setRequests(arrayListOf(request))
            }
        }
    }
}
