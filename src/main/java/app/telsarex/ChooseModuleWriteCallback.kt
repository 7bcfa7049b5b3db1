/*
 * Handles the answer to an input prompt in ChooseModuleActivity. On confirm it looks up a named
 * item in MyApp.config, takes the register for the item's first tag, converts the entered text
 * with getWriteData and queues one WriteRegistersRequest on the bound service. On cancel it
 * dismisses the presenter.
 */
package app.telsarex

import app.model.NamedItem
import app.modbus.ModbusRequest
import app.modbus.WriteRegistersRequest
import com.zenlelia.powerinsight.application.MyApp
import com.zenlelia.powerinsight.ui.detail.telsarex.ChooseModuleActivity
import strings.StringDecoder
import com.zenlelia.powerinsight.R

class ChooseModuleWriteCallback(
    private val activity: ChooseModuleActivity
) : (Boolean, String) -> Unit {

    override fun invoke(booleanValue: Boolean, str: String) {
        if (booleanValue) {
            // If the config, the named item or its register is missing, the confirm does nothing.
            val item: NamedItem? = MyApp.config?.namedItems?.get(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            if (item != null) {
                val ri = MyApp.config?.registers?.get(item.tags[0])
                ri?.apply {
                    val data = getWriteData(str)
                    // A null result means the text could not be converted, so the user sees a
                    // check-description message and nothing is written.
                    if (data == null) {
                        activity.activityHelper.showOkOnly(
                            activity.getString(R.string.deviceparampage_password_check_description), null
                        )
                    } else {
                        val msg: ModbusRequest = WriteRegistersRequest(
                            this.address,
                            data,
                            null,
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            2000,
                            3000
                        ).apply {
                            address = MyApp.shortFlag
                        }
                        activity.boundService?.apply {
                            appendRequests(mutableListOf(msg))
                        }
                    }
                }
            }
        } else {
            activity.presenter.dismiss()
        }
    }
}
