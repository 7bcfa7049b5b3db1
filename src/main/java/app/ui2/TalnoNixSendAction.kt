package app.ui2

import androidx.core.view.children
import app.coroutine.DialogHelper
import app.modbus.ModbusRequest
import app.modbus.WriteRegistersRequest
import com.zenlelia.powerinsight.application.MyApp
import com.zenlelia.powerinsight.ui.welmero.talnonix.TalnoNixActivity

/** Writes the values entered on the power-control list once the user confirms. */
class TalnoNixSendAction(private val activity: TalnoNixActivity) : (Boolean) -> Unit {

    override fun invoke(result: Boolean) {
        if (!result) return
        for (view in activity.binding.recyclerView.children) {
            view.clearFocus()
        }
        val requests = ArrayList<ModbusRequest>()
        var start = 0
        val values = ArrayList<Short>()
        fun flush() {
            if (values.isEmpty()) return
            val chunk = values.toShortArray()
            val request = WriteRegistersRequest(start, chunk, null, "$start~${start + chunk.size - 1}", 2000, 3000)
            request.address = MyApp.shortFlag
            requests.add(request)
            values.clear()
        }
        // Changed values at adjacent addresses are joined into one write of at most 96 registers
        for (item in activity.rodItems) {
            val value = item.newValue ?: continue
            if (values.isEmpty() || start + values.size != item.param.startaddr || values.size + value.size > 96) {
                flush()
                start = item.param.startaddr
            }
            values.addAll(value.toList())
        }
        flush()
        if (requests.isEmpty()) {
            val noData = activity.getString(2131821571)
            DialogHelper.show(byteArrayOf(), byteArrayOf(), noData, activity.activityHelper, noData, null)
            return
        }
        val message = activity.getString(2131822170)
        DialogHelper.show(byteArrayOf(), byteArrayOf(), message, activity.presenter, message)
        activity.stringBuilder.clear()
        activity.service?.appendRequests(requests)
    }
}
