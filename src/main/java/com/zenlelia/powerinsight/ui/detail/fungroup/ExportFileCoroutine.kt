/*
 * Handles the result of a Modbus write sent from ChooseFunActivity. A zero status on a write
 * request with the special name opens ExportActivity for a pending ItemGroup, or sends the group's
 * request for a SimpleRegisterGroup. Any other name reports success using the item's description.
 * A nonzero status leads to a number-input dialog, a wrong-password message that drops the pending
 * group, or a failure message. It reads activity.pendingGroup, so that group must be set before
 * the write whose result arrives here.
 */
package com.zenlelia.powerinsight.ui.detail.fungroup

import android.content.Intent
import app.cache.CrcTables
import strings.StringDecoder
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.application.MyApp
import com.zenlelia.powerinsight.ui.detail.export.ExportActivity
import app.modbus.WriteRegistersRequest
import app.dialog2.NumberInputDialog
import funcallback.ChooseFunWriteCallback
import app.choose.callback.IntentExtras
import app.modbus.ModbusRequest
import app.modbus.WriteRegisterRequest
import app.model.ItemGroup
import app.model.SimpleRegisterGroup
import app.ui.StringResolver

/**
 * status 0 means success; on failure requestCode is used as the error code, and the value 253 has
 * its own branch.
 */
suspend fun exportFileCoroutine(status: Int, request: ModbusRequest?, activity: ChooseFunActivity, requestCode: Int) {
    if (status == 0) { // Success
        // A successful request of any other type does nothing.
        if (request is WriteRegisterRequest || request is WriteRegistersRequest) {
            // A name matching the decoded key selects the pending-group flow; any other name only
            // shows a success message.
            if (request!!.name == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                val item = activity.pendingGroup
                if (item is ItemGroup) {
                    val intent = Intent(activity, ExportActivity::class.java)
                    // Three string extras from the launching intent are copied onto the
                    // ExportActivity intent.
                    IntentExtras.copyStringExtra(
                        byteArrayOf(), byteArrayOf(), activity.intent, intent,
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                    IntentExtras.copyStringExtra(
                        byteArrayOf(), byteArrayOf(), activity.intent, intent,
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                    IntentExtras.copyStringExtra(
                        byteArrayOf(), byteArrayOf(), activity.intent, intent,
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                    val blockKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    val block = MyApp.config?.registerBlock
                    // If there is no config or no register block, a null address is put under the
                    // key.
                    intent.putExtra(blockKey, block?.address)
                    intent.putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity.pendingGroup)
                    // Started with activity.REQUEST_CODE, not with this function's requestCode
                    // argument.
                    activity.startActivityForResult(intent, activity.REQUEST_CODE)
                } else if (item is SimpleRegisterGroup) {
                    // A simple group needs no export screen, so the activity sends the group's
                    // request instead.
                    ChooseFunActivity.sendGroupRequest(activity)
                }
            } else {
                // If the name is not in namedItems, the description is null and the formatted
                // message shows "null" in its place.
                activity.activityHelper
                    .showOkOnly(
                        activity.getString(
                            R.string.devicepage_command_send_succeed,
                            MyApp.config?.namedItems?.get(request.name)?.description
                        ),
                        null
                    )
            }
        }
    } else {
        // This is checked before the name, so code 253 reopens the number input whichever request
        // failed.
        if (requestCode == 253) {
            NumberInputDialog(activity).showNumberInput(ChooseFunWriteCallback(activity) { activity.service })
        } else if (request?.name == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
            // A failed special write is treated as a wrong password: the progress dialog closes
            // and the pending group is cleared, so a later success cannot act on it.
            activity.presenter.dismiss()
            activity.pendingGroup = null
            activity.activityHelper
                .showOkOnly(activity.getString(R.string.pwd_not_true), null)
        } else {
            // With no entry or an empty one, the raw code is shown; for example, code 4 with no
            // mapping shows "4".
            val lookup: String? = CrcTables.instance.errorMessages[requestCode]
            activity.activityHelper
                .showOkOnly(
                    activity.getString(
                        R.string.devicepage_command_send_failed,
                        if (lookup == null || lookup.isEmpty()) requestCode.toString() else StringResolver.getResourceString(
                            activity,
                            lookup
                        )
                    ),
                    null
                )
        }
    }
}
