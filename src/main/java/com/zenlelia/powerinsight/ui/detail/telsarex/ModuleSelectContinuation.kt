/*
 * Handles the result of a Modbus request sent from the module-choice screen. On success, only
 * write requests are acted on: a write whose name matches one decoded name opens TelsaRexActivity
 * for the selected module, and any other successful write shows an invalid-instruction dialog. On
 * failure, error code 253 opens a number input dialog, a failure of the decoded-name request
 * dismisses the presenter and reports an exception response, and any other error is turned into a
 * Modbus error message.
 */
package com.zenlelia.powerinsight.ui.detail.telsarex

import android.content.Intent
import app.cache.CrcTables
import strings.StringDecoder
import com.zenlelia.baselibrary.utils.LogUtils
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.application.MyApp
import app.coroutine.DialogHelper
import app.dialog2.NumberInputDialog
import app.telsarex.ChooseModuleWriteCallback
import app.message.ModbusWriteMultipleFrame
import app.modbus.ModbusRequest
import app.modbus.WriteRegistersRequest
import app.ui.StringResolver

suspend fun moduleSelectContinuation(status: Int, request: ModbusRequest?, activity: ChooseModuleActivity, errorCode: Int) {
    // A status of 0 means the request succeeded.
    if (status == 0) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        LogUtils.level
        // A null request or a read request ends here without any feedback to the user; only the
        // two write request types go on.
        if (request == null || (request !is WriteRegistersRequest && request !is ModbusWriteMultipleFrame)) {
            return
        }

        if (request.name == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val module = activity.selectedModule
            // With no selected module, no screen opens, but the function still returns.
            if (module != null) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val intent = Intent(activity, TelsaRexActivity::class.java)
                // module.items must hold at least one element; an empty list throws
                // IndexOutOfBoundsException.
                intent.putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), module.items[0])
                intent.putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), module.description + " " + activity.getString(R.string.ins_curve))
                activity.startActivity(intent)
            }

            return
        } else {
            ChooseModuleActivity.DEFAULT_FLAG
            val helper = activity.activityHelper
            // If the config, its named items or the entry for this name is missing, description is
            // null and the format string renders it as "null".
            val description = MyApp.config?.namedItems?.get(request.name)?.description
            val message = activity.getString(R.string.invalid_instruction, description)
            DialogHelper.show(byteArrayOf(), byteArrayOf(), message, helper, message, null)
            return
        }
    }

    // Error code 253 opens the number input dialog.
    if (errorCode == 253) {
        ChooseModuleActivity.DEFAULT_FLAG
        NumberInputDialog(activity).showNumberInput(ChooseModuleWriteCallback(activity))
        return
    }

    if (request?.name == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        ChooseModuleActivity.DEFAULT_FLAG
        activity.presenter.dismiss()
        val helper = activity.activityHelper
        val message = activity.getString(R.string.exceptionResponse)
        DialogHelper.show(byteArrayOf(), byteArrayOf(), message, helper, message, null)
    } else {
        // The error code selects a resource name; a null or empty name falls back to the code's
        // digits, so code 4 with no entry shows "4" inside the ModbusError text.
        val errorMessages = CrcTables.instance.errorMessages
        val resourceName = errorMessages[errorCode]
        val description = if (resourceName.isNullOrEmpty()) errorCode.toString() else StringResolver.getResourceString(activity, resourceName)

        ChooseModuleActivity.DEFAULT_FLAG
        val helper = activity.activityHelper
        val message = activity.getString(R.string.ModbusError, description)
        DialogHelper.show(byteArrayOf(), byteArrayOf(), message, helper, message, null)
    }
}
