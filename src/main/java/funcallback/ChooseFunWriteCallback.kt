/*
 * Handles the key input's close. A cancel only dismisses the presenter. A write turns the typed
 * text into register data for the named item's first tagged register and queues one write request
 * on the service, after showing a sending message. If the register rejects the text, the
 * update-failed dialog is shown instead.
 */
package funcallback

import app.coroutine.DialogHelper
import app.login.callback.MessageHelper
import app.modbus.WriteRegistersRequest
import strings.StringDecoder
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.application.MyApp
import com.zenlelia.baselibkotlin.ui.BaseActivity
import com.zenlelia.powerinsight.service.BaseServiceK

/** The function group screen's (ChooseFunActivity's) key input: writes the typed key to the key register, then the device takes the group's write. */
class ChooseFunWriteCallback(
    private val activity: BaseActivity<*>,
    private val service: () -> BaseServiceK?,
) : (Boolean, String) -> Unit {

    override fun invoke(isWrite: Boolean, value: String) {
        if (!isWrite) {
            activity.presenter.dismiss()
            return
        }
        // Both lookups return quietly when the config, the named item or its register is missing,
        // so nothing is shown.
        val namedItem = MyApp.config?.namedItems?.get(StringDecoder.decode(ByteArray(0), ByteArray(0))) ?: return
        val item = MyApp.config?.registers?.get(namedItem.tags[0]) ?: return
        val writeValue = item.getWriteData(value)
        if (writeValue == null) {
            val message = activity.getString(R.string.update_failed)
            DialogHelper.show(ByteArray(0), ByteArray(0), message, activity.activityHelper, message, null)
            return
        }
        val request = WriteRegistersRequest(item.address, writeValue, null, StringDecoder.decode(ByteArray(0), ByteArray(0)), 2000, 3000)
        // This is the request's own address field, kept apart from the register address passed to
        // the constructor.
        request.address = MyApp.shortFlag
        val message = activity.getString(R.string.send_request)
        MessageHelper.showMessage(ByteArray(0), ByteArray(0), message, activity.presenter, message)
        service()?.appendRequests(listOf(request))
    }
}
