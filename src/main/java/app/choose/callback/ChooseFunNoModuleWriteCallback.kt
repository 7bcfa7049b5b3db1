package app.choose.callback

import app.collections.ArrayUtils
import app.coroutine.DialogHelper
import app.functional2.TwoArgFunction
import app.lambda.LambdaBase
import app.login.callback.MessageHelper
import app.model.ModulePropertyConfig
import app.model.NamedItem
import app.model.RegisterItem
import app.modbus.ModbusRequest
import app.modbus.WriteRegistersRequest
import strings.StringDecoder
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.application.MyApp
import com.zenlelia.powerinsight.ui.detail.function.ChooseFunNoModuleActivity

internal class ChooseFunNoModuleWriteCallback(val chooseActivity: ChooseFunNoModuleActivity) : LambdaBase(2), TwoArgFunction<Any, Any, Any> {

    override operator fun invoke(p1: Any, p2: Any): Any {
        val isWrite: Boolean = p1 as Boolean

        val value: String = p2 as String

        if (isWrite) {
            var namedItem: NamedItem? = null
            val config: ModulePropertyConfig? = MyApp.config

            if (config != null) {
                namedItem = config.namedItems[StringDecoder.decode(ByteArray(0), ByteArray(0))]
            }

            if (namedItem != null) {
                var item: RegisterItem? = null
                val myAppLastConfig: ModulePropertyConfig? = MyApp.config
                val registerList: MutableMap<String, RegisterItem>? = myAppLastConfig?.registerItems

                if (registerList != null) {
                    item = registerList[namedItem.tags[0]]
                }

                if (item != null) {
                    val writeValue: ShortArray = item.getWriteData(value) ?: let {
                        val messageDialog = chooseActivity.activityHelper
                        val message: String = chooseActivity.getString(R.string.update_failed)
                        MessageHelper.showMessage(ByteArray(0), ByteArray(0), message, messageDialog, message, null)

                        return Unit
                    }

                    val modbusRequest: ModbusRequest = WriteRegistersRequest(item.address, writeValue, null, StringDecoder.decode(ByteArray(0), ByteArray(0)), 2000, 3000)

                    modbusRequest.address = MyApp.shortFlag

                    val loadingDialog = chooseActivity.presenter
                    val message: String = chooseActivity.getString(R.string.send_request)
                    DialogHelper.show(ByteArray(0), ByteArray(0), message, loadingDialog, message)

                    chooseActivity.service?.appendRequests(ArrayUtils.toList(arrayOf(modbusRequest)))
                }
            }
        } else {
            chooseActivity.presenter.dismiss()
        }

        return Unit
    }
}
