/*
 * Writes a confirmed value to the register named by the first tag of activity.parentGroup.
 * getWriteData converts the text, and when it returns null an invalid-value dialog is shown and
 * nothing is sent. Otherwise a wait message is shown, then a single WriteRegistersRequest
 * addressed to MyApp.shortFlag is queued on the activity's service.
 */
package app.setting.callback

import app.coroutine.DialogHelper
import app.modbus.WriteRegistersRequest
import strings.StringDecoder
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.application.MyApp
import com.zenlelia.powerinsight.ui.detail.set.ParamSetActivityNew

class ParamWriteHandler(private val activity: ParamSetActivityNew) : (Boolean, String) -> Unit {
    override fun invoke(
        resultCode: Boolean,
        value: String
    ) {
        if (resultCode) {
            val parentItem = activity.parentGroup
            // A missing parentGroup, config or register ends the call without any message.
            if (parentItem != null) {
                val register = MyApp.config?.registers?.get(parentItem.tags[0])
                if (register != null) {
                    val params = register.getWriteData(value)
                    if (params == null) {
                        val tipDialog = activity.activityHelper
                        val message = activity.getString(R.string.invalid)
                        DialogHelper.show(byteArrayOf(), byteArrayOf(), message, tipDialog, message, null)
                        return
                    }
                    // The wait message is shown only after the value passes conversion, so invalid
                    // input gets only the dialog.
                    activity.presenter.showMessage(activity.getString(R.string.please_wait))
                    val request = WriteRegistersRequest(
                        register.address,
                        params,
                        null,
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        2000,
                        3000
                    )
                    request.address = MyApp.shortFlag
                    activity.service?.appendRequests(arrayListOf(request))
                }
            }
        }
    }
}
