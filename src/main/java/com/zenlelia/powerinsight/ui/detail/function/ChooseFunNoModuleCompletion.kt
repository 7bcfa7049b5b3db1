/*
 * Handles the outcome of a Modbus request for the choose-function screen, branching first on
 * success status, then on the error codes 253 and 251, then on the request's name. A successful
 * read loads a configured register from the reply and offers a send confirmation. A successful
 * write either reports success with the item's description or continues the flow: an ItemGroup
 * selection opens ExportActivity and a SimpleRegisterGroup selection sends the next request.
 * Failures re-prompt for a number, re-queue the read, or show a failure tip. The activity's
 * presenter, selectedItem and request service are the state shared across branches.
 */
package com.zenlelia.powerinsight.ui.detail.function

import android.content.Intent
import app.cache.CrcTables
import app.choose.callback.ChooseFunNoModuleSendCallback
import app.choose.callback.ChooseFunNoModuleWriteCallback
import app.choose.callback.IntentExtras
import com.zenlelia.powerinsight.application.MyApp
import com.zenlelia.powerinsight.ui.detail.export.ExportActivity
import app.dialog2.NumberInputDialog
import app.coroutine.DialogHelper
import app.message.ModbusWriteMultipleFrame
import app.message.ModbusWriteSingleFrame
import app.model.ItemGroup
import app.model.SimpleRegisterGroup
import app.modbus.ModbusRequest
import app.modbus.ReadRegistersRequest
import app.modbus.WriteRegisterRequest
import app.modbus.WriteRegistersRequest
import app.ui.StringResolver
import strings.StringDecoder
import java.io.Serializable
import com.zenlelia.powerinsight.R

/**
 * Handles a finished request of [ChooseFunNoModuleActivity].
 * A [status] of 0 means the request succeeded; otherwise [errorCode] tells what went wrong.
 */
suspend fun ChooseFunNoModuleCompletion(
    activity: ChooseFunNoModuleActivity,
    request: ModbusRequest?,
    status: Int,
    errorCode: Int
) {
    // Status is checked before errorCode, so on success the error code is ignored entirely, even
    // if it is 253 or 251.
    if (status == 0) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        if (request is ReadRegistersRequest) {
            if (request.name == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                val register = MyApp.config?.registers?.get(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                if (register != null) {
                    // The register parses its value from the reply's values, starting at offset 0.
                    register.readFrom(request.values, 0)
                    // The callback acts only when the user confirms, and the isShowing guard keeps
                    // a second confirm dialog from opening on top of one already shown.
                    activity.helper.showMessage(register.getValueText()) { confirmed ->
                        if (confirmed) {
                            if (!activity.bridge.isShowing) {
                                activity.bridge.showConfirm(ChooseFunNoModuleSendCallback(activity))
                            }
                        }
                    }
                }
            }
        } else if (request is WriteRegistersRequest
            || request is ModbusWriteMultipleFrame
            || request is WriteRegisterRequest
            || request is ModbusWriteSingleFrame
        ) {
            // Any write whose name matches neither decoded name gets the generic success tip; the
            // two matching names take the continuation path below.
            if (request.name != StringDecoder.decode(byteArrayOf(), byteArrayOf())
                && request.name != StringDecoder.decode(byteArrayOf(), byteArrayOf())
            ) {
                // Each branch that ends the flow dismisses the presenter first; the
                // SimpleRegisterGroup and 251 branches leave it open because another request
                // follows.
                activity.presenter.dismiss()
                val tipDialog = activity.activityHelper
                // If the config or the named item is missing, the format argument is null, and the
                // string shows "null" in its place.
                val message = activity.getString(
                    R.string.devicepage_command_send_succeed,
                    MyApp.config?.namedItems?.get(request.name)?.getDescription()
                )
                DialogHelper.show(byteArrayOf(), byteArrayOf(), message, tipDialog, message, null)
            } else {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val selectedItem = activity.selectedItem
                if (selectedItem is ItemGroup) {
                    activity.presenter.dismiss()
                    val intent = Intent(activity, ExportActivity::class.java)
                    // Three string extras are copied from the intent that launched this activity
                    // into the export intent, each under a decoded key.
                    IntentExtras.copyStringExtra(
                        byteArrayOf(), byteArrayOf(),
                        activity.intent,
                        intent, StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                    IntentExtras.copyStringExtra(
                        byteArrayOf(), byteArrayOf(),
                        activity.intent,
                        intent, StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                    IntentExtras.copyStringExtra(
                        byteArrayOf(), byteArrayOf(),
                        activity.intent,
                        intent, StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                    // The cast picks the Serializable overload of putExtra; the value is null when
                    // the config or its register block is absent.
                    intent.putExtra(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        MyApp.config?.registerBlock?.address as Serializable?
                    )
                    intent.putExtra(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        activity.selectedItem
                    )
                    // The export screen's result returns to the activity under
                    // ChooseFunNoModuleActivity.requestCode.
                    activity.startActivityForResult(intent, ChooseFunNoModuleActivity.requestCode)
                } else if (selectedItem is SimpleRegisterGroup) {
                    // sendRequest is called with the activity's companion object in scope as a
                    // receiver; a selection of any other type does nothing here.
                    with(ChooseFunNoModuleActivity) { activity.sendRequest() }
                }
            }
        }
    } else if (errorCode == 253) {
        activity.presenter.dismiss()
        // Error 253 dismisses the progress UI and asks the user for a number, which
        // ChooseFunNoModuleWriteCallback then handles.
        NumberInputDialog(activity).showNumberInput(ChooseFunNoModuleWriteCallback(activity))
    } else if (errorCode == 251) {
        // Read the register again with the device address of the app
        val register = MyApp.config?.registers?.get(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        if (register != null) {
            // The retry reads the register's full width, as given by getRegisterCount(), and
            // carries the register's name, so its reply can match name checks in the success
            // branch.
            val readRequest: ModbusRequest = ReadRegistersRequest(
                register.address, register.getRegisterCount(), null, register.name, 2000, 3000
            )
            // The device address is overwritten before queueing. If service is null, the retry is
            // silently dropped.
            readRequest.address = MyApp.shortFlag
            activity.service?.appendRequests(mutableListOf(readRequest))
        }
    } else if (request?.name == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
        activity.presenter.dismiss()
        // Clearing the selection means a later write success finds neither an ItemGroup nor a
        // SimpleRegisterGroup, so it does not export or resend.
        activity.selectedItem = null
        val tipDialog = activity.activityHelper
        val message = activity.getString(R.string.pwd_not_true)
        DialogHelper.show(byteArrayOf(), byteArrayOf(), message, tipDialog, message, null)
    } else if (request?.name == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
        activity.presenter.dismiss()
        activity.selectedItem = null
        val tipDialog = activity.activityHelper
        val message = activity.getString(R.string.random_code_query_failed)
        DialogHelper.show(byteArrayOf(), byteArrayOf(), message, tipDialog, message, null)
    } else if (request?.name == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
        activity.presenter.dismiss()
        activity.selectedItem = null
        val tipDialog = activity.activityHelper
        val message = activity.getString(R.string.pwd_not_true)
        DialogHelper.show(byteArrayOf(), byteArrayOf(), message, tipDialog, message, null)
    } else {
        activity.presenter.dismiss()
        // The lookup yields null for a code with no entry, which the fallback below treats the
        // same as an empty label.
        val label = CrcTables.instance.errorMessages[errorCode]
        // Fall back to the raw error code when no label is known
        val reason = if (label.isNullOrEmpty()) {
            errorCode.toString()
        } else {
            StringResolver.getResourceString(activity, label)
        }
        val tipDialog = activity.activityHelper
        // For example, errorCode 7 with no label gives the reason "7" in the failure message; a
        // known label is first resolved to a resource string.
        val message = activity.getString(R.string.devicepage_command_send_failed, reason)
        DialogHelper.show(byteArrayOf(), byteArrayOf(), message, tipDialog, message, null)
    }
}
