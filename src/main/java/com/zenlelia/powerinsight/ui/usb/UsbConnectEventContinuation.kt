/*
 * Handles the outcome of a Modbus request on the USB connect screen. When type is 0, read results
 * update the unit and hint texts or the selected item, and a matching write triggers an export.
 * Any other type is a failure: the progress presenter is dismissed and a dialog or recovery step
 * is chosen from the request name and code.
 */
package com.zenlelia.powerinsight.ui.usb

import app.cache.CrcTables
import com.zenlelia.baselibrary.utils.LogUtils
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.service.SerialPortService
import app.welmero.coroutine.MapLookup
import app.modbus.ModbusRequest
import app.modbus.ReadRegistersRequest
import app.modbus.WriteRegistersRequest
import app.ui.StringResolver
import strings.StringDecoder

class UsbConnectEventContinuation(
   val type: Int,
    val event: ModbusRequest?,
   val activity: UsbConnectActivity,
   val code: Int
) {
    fun invokeSuspend(result: Any?) {
    if (type== 0) {
    // A local val lets the is checks below smart-cast the request.
    val event = event
    if (event is ReadRegistersRequest) {
        val name=event.name
        if (name == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
            // Only the first item with the same name is updated; if none matches, apply is skipped
            // and the text stays unchanged.
            val item = activity.progressDialogHolder.items.firstOrNull {
                it.name == event.name
            }?.apply {
                // Register values are read starting at offset 0, then shown through the item's
                // value text.
                readFrom(event.values, 0)
                activity.binding.unitText.setText(getValueText())
            }
        }
        else if (name == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
            val item = activity.progressDialogHolder.items.firstOrNull {
                it.name == event.name
            }?.apply {
                readFrom(event.values, 0)
                activity.binding.hintText.setText(getValueText())
            }
        }
        else if (name == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
            activity.serialService?.clearAll()
            // The flag is cleared before the dialog is shown, so the dialog appears once per time
            // the flag is set.
            if (activity.clearErrorSent) {
                activity.clearErrorSent = false // 重置标志
                activity.activityHelper.showOkOnly(activity.getString(R.string.cancel_connection), null)
            }
        }
        else if (name == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
            // Progress is dismissed, the values are loaded into selectedItem, and its value text
            // becomes the next query command.
            activity.presenter.dismiss()
            activity.selectedItem.readFrom(event.values, 0)
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            activity.selectedItem.getValueText()
            LogUtils.level
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val service = activity.serialService as? SerialPortService
        activity.queryCommand(activity.selectedItem.getValueText())
        }

    }
    else if (event is WriteRegistersRequest) {
        // Write results act only on this one name: dismiss, then export.
        if (event.name == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
            activity.presenter.dismiss()
            activity.exportData()
        }
    }
    }
    else {
    activity.presenter.dismiss()
    when {
        // The first matching branch wins; with a null event the safe calls make every name test
        // false, so the else branch runs.
        event?.name==StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
            activity.exportDialogHolder()
        }
        event?.name==StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {

            activity.activityHelper.showOkOnly(activity.getString(R.string.scan_device_error)) { activity.finish() }
        }
        // A name match alone is not enough, since code must also be 400; with any other code the
        // else branch runs instead.
        event?.name==StringDecoder.decode(byteArrayOf(), byteArrayOf()) && code==400 ->{
            val serviceConnection = activity.serialService
            (serviceConnection as? SerialPortService)?.apply {
                // A null connectedPortId falls back to 115200.
                setBaudRate(activity.connectedPortId ?: 115200)
            }
            if (activity.clearErrorSent) {
                activity.clearErrorSent = false // 重置标志
                val  message= activity.getString(R.string.check_serial_port_status)
                activity.activityHelper.showOkOnly(message) { activity.onBackPressed() }
            }
        }
        else->{
            // Unknown codes fall back to the numeric code itself
            val errorText = MapLookup.lookup(code, CrcTables.instance.errorMessages) as String?
            val errorCode = if (errorText.isNullOrEmpty()) code.toString() else StringResolver.getResourceString(activity, errorText)
            // For example, code 503 with no table entry produces share_code filled with "503".
            activity.activityHelper.showOkOnly(activity.getString(R.string.share_code, errorCode), null)
        }
    }
    }
}
}
