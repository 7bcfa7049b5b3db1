/*
 * When the user confirms, reads one register from the device. The register is looked up in
 * MyApp.config.registers by a key from StringDecoder. A read request covering the register's
 * address and register count is built, a sending message is shown, and the request is handed to
 * the service. If the register is missing, nothing happens.
 */
package app.choose.callback

import app.login.callback.MessageHelper
import app.model.RegisterItem
import app.modbus.ModbusRequest
import app.modbus.ReadRegistersRequest
import strings.StringDecoder
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.application.MyApp
import com.zenlelia.powerinsight.ui.detail.function.ChooseMenuActivity

internal class ChooseMenuSendCallback(val chooseActivity: ChooseMenuActivity) : (Boolean) -> Unit {

    override operator fun invoke(p1: Boolean) {
        val isConfirm: Boolean = p1

        if (isConfirm) {
            val registerList: MutableMap<String, RegisterItem>? = MyApp.config?.registers
            val item: RegisterItem? = registerList?.get(StringDecoder.decode(ByteArray(0), ByteArray(0)))

            if (item != null) {
                // The register's name is passed as the request's label.
                val modbusRequest: ModbusRequest = ReadRegistersRequest(item.address, item.getRegisterCount(), null, item.name, 2000, 3000)

                modbusRequest.address = MyApp.shortFlag

                val loadingDialog = chooseActivity.presenter
                val message: String = chooseActivity.getString(R.string.sending_request)
                MessageHelper.showMessage(ByteArray(0), ByteArray(0), message, loadingDialog, message)

                // This uses setRequests, while the write callbacks use appendRequests.
                chooseActivity.service?.setRequests(listOf(modbusRequest))
            }
        }
    }
}
