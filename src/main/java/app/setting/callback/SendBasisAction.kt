/*
 * When called with true, disables the triggering view and queues one WriteRegistersRequest at the
 * address of the activity's firstParam. Before queuing, it sets recordNum to 1 and shows a writing
 * message. Without a firstParam, nothing is sent.
 */
package app.setting.callback

import android.view.View
import app.diagnosis.ShortDecoder
import app.login.callback.MessageHelper
import app.modbus.ModbusRequest
import app.modbus.WriteRegistersRequest
import strings.StringDecoder
import com.zenlelia.powerinsight.application.MyApp
import com.zenlelia.powerinsight.ui.detail.set.BasisSetActivity
import com.zenlelia.powerinsight.R

class SendBasisAction(val view: View,val activity: BasisSetActivity) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        if (!p1) return
        view.isEnabled = false

        val p = activity.firstParam?:return

        // After construction, the request's address property is replaced by MyApp.shortFlag. The
        // start register is passed separately as p.address.
        val writeAction = WriteRegistersRequest(
            p.address,
            ShortDecoder.toShortArray(byteArrayOf(), byteArrayOf()),
            null,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            2000,
            3000
        ).apply {
            address = MyApp.shortFlag
        }
        activity.recordNum=1
        MessageHelper.showMessage(byteArrayOf(),byteArrayOf(),activity.getString(R.string.writing),activity.presenter,activity.getString(R.string.writing))
        activity.service?.appendRequests(mutableListOf<ModbusRequest>(writeAction))
    }

}
