/*
 * Handles the answer of a device check. For the target device, it turns the given password into
 * data for the register named by the source group's first tag, shows a writing message and hands a
 * single write request to the bound service. In every other case it only dismisses the presenter.
 */
package transfer.export

import com.zenlelia.powerinsight.application.MyApp
import com.zenlelia.powerinsight.ui.detail.transfer.DataTransferActivity
import strings.StringDecoder
import app.coroutine.DialogHelper
import app.login.callback.MessageHelper
import app.modbus.ModbusRequest
import app.modbus.WriteRegistersRequest
import com.zenlelia.powerinsight.R

class TransferCallback(private val activity:DataTransferActivity):(Boolean, String) -> Unit {
    override fun invoke(isTargetDevice: Boolean, password_utils: String) {
        if(isTargetDevice) {
            // Nothing happens when the source group, config or register is null.
            activity.sourceGroup?.run { MyApp.config?.registers?.get(tags[0])?.run {
                val data = getWriteData(password_utils)
                // Null data means the password gave no write data, so a dialog is shown and
                // nothing is sent.
                if(data == null) {
                    val helper = activity.activityHelper
                    val message = activity.getString(R.string.deviceparampage_password_check_description)
                    DialogHelper.show(byteArrayOf(), byteArrayOf(), message, helper, message, null)
                    return
                }
                val request = WriteRegistersRequest(address, data, null, StringDecoder.decode(byteArrayOf(), byteArrayOf()), 2000, 3000)
                // The address is replaced after construction with MyApp.shortFlag.
                request.address = MyApp.shortFlag
                val dialog = activity.presenter
                val message = activity.getString(R.string.writing)
                MessageHelper.showMessage(byteArrayOf(), byteArrayOf(), message, dialog, message)
                activity.boundService?.setRequests(mutableListOf<ModbusRequest>(request))
            } }
        } else {
            activity.presenter.dismiss()
        }
    }
}
