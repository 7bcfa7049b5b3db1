/*
 * Handles the answer from a write dialog. On yes, it encodes the entered text and queues a Modbus
 * write for the register linked to a named item. The named item comes from MyApp.config.namedItems
 * through a key from StringDecoder, and its first tag then selects the entry in
 * MyApp.config.registers. A loading message is shown just before the request is appended to the
 * service. On no, the activity's presenter is dismissed.
 */
package app.choose.callback

import app.coroutine.DialogHelper
import app.login.callback.MessageHelper
import app.model.AlarmViewModel
import app.model.NamedItem
import app.model.RegisterItem
import app.modbus.ModbusRequest
import app.modbus.WriteRegistersRequest
import strings.StringDecoder
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.application.MyApp
import com.zenlelia.powerinsight.ui.detail.function.ChooseFunNoModuleActivity

internal class ChooseFunNoModuleWriteCallback(val chooseActivity: ChooseFunNoModuleActivity) : (Boolean, String) -> Unit {

    override operator fun invoke(p1: Boolean, p2: String) {
        val isWrite: Boolean = p1

        val value: String = p2

        if (isWrite) {
            var namedItem: NamedItem? = null
            val config: AlarmViewModel? = MyApp.config

            if (config != null) {
                namedItem = config.namedItems[StringDecoder.decode(ByteArray(0), ByteArray(0))]
            }

            if (namedItem != null) {
                var item: RegisterItem? = null
                val myAppLastConfig: AlarmViewModel? = MyApp.config
                val registerList: MutableMap<String, RegisterItem>? = myAppLastConfig?.registers

                if (registerList != null) {
                    // This needs a non-empty tags list on the named item.
                    item = registerList[namedItem.tags[0]]
                }

                if (item != null) {
                    // If the text cannot be converted to register words, an update-failed dialog
                    // is shown and the method returns without touching the loading message.
                    val writeValue: ShortArray = item.getWriteData(value) ?: let {
                        val messageDialog = chooseActivity.activityHelper
                        val message: String = chooseActivity.getString(R.string.update_failed)
                        DialogHelper.show(ByteArray(0), ByteArray(0), message, messageDialog, message, null)

                        return
                    }

                    // The two timing values 2000 and 3000 are passed through unchanged.
                    val modbusRequest: ModbusRequest = WriteRegistersRequest(item.address, writeValue, null, StringDecoder.decode(ByteArray(0), ByteArray(0)), 2000, 3000)

                    // The device address always comes from MyApp.shortFlag and replaces whatever
                    // the constructor set.
                    modbusRequest.address = MyApp.shortFlag

                    val loadingDialog = chooseActivity.presenter
                    val message: String = chooseActivity.getString(R.string.send_request)
                    MessageHelper.showMessage(ByteArray(0), ByteArray(0), message, loadingDialog, message)

                    // The loading message is already up even when the service is null and nothing
                    // is queued.
                    chooseActivity.service?.appendRequests(listOf(modbusRequest))
                }
            }
        } else {
            // A declined dialog only dismisses the presenter and sends nothing.
            chooseActivity.presenter.dismiss()
        }
    }
}
