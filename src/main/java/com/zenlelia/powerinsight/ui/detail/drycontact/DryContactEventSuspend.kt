/*
 * Handles the completion of one Modbus read or write request for the dry contact screen and
 * updates the activity to match. A state of 0 takes the success path: it reads the page count or
 * copies register values into the configured registers, or it reports the result of a write. Any
 * other state takes the failure path. That path shows a read error, or adds the failed write's
 * parameter names to the activity's textBuilder and records its index in lastRequestId. Teardown
 * and the summary dialogs run only when the event's retries count is 0, and each such dialog reads
 * textBuilder and lastRequestId.
 */
package com.zenlelia.powerinsight.ui.detail.drycontact

import strings.StringDecoder
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.application.MyApp
import app.coroutine.DialogHelper
import app.message.ModbusReadFrame
import app.message.ModbusWriteMultipleFrame
import app.model.ScaledNumberValue
import app.modbus.ModbusRequest
import app.modbus.ReadRegistersRequest
import app.modbus.WriteRegistersRequest
import app.cache.CrcTables
import app.ui.StringResolver

fun DryContactEventSuspend(
    state: Int,
    event: ModbusRequest,
    activity: DryContactActivity,
    index: Int,
) {

    // State 0 is handled as a completed request; every other value falls through to the error
    // handling in the else branch.
    if (state == 0) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        if (event is ReadRegistersRequest) {
            // The request whose name matches this decoded value carries the page count, so it only
            // sets pageCount and starts polling, then returns before the register copy below.
            if (event.name == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                val scaledValue = ScaledNumberValue(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    0,
                    null,
                    true,
                    null,
                    1.0,
                    0,
                    null,
                ).formatValue(event.values, 0)

                // Text that is not a whole number, such as a formatted fraction, gives a page
                // count of 0 rather than throwing.
                activity.pageCount = scaledValue.toIntOrNull() ?: 0
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                activity.service?.setRequests(activity.pollRequests)
                return
            }
            // Copies this read's values into every configured register named in the session
            // options; an option with no entry in the config is skipped.
            val options = event.session?.options
            if (options != null) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                for (option in options) {
                    val find = MyApp.config?.registers?.get(option)
                    if (find != null) {
                        // 寄存器位于本次读取范围内时，按偏移取值
                        if (find.address >= event.startAddress) {
                            // The offset is the register's distance from the start of the read: a
                            // register at 105 in a read starting at 100 reads from offset 5.
                            find.readFrom(event.values, find.address - event.startAddress)
                        }
                    }
                }
            }
            if (event.retries == 0) {
                // Fragments are rebuilt only when the page count no longer matches the current
                // fragment list.
                if (activity.pageCount != activity.fragments.size) {
                    activity.initializeFragments()
                }
                activity.service?.clearAll()
                if (activity.presenter.isShowing) {
                    activity.presenter.dismiss()
                }
            }
        } else if (event is WriteRegistersRequest || event is ModbusWriteMultipleFrame) {
            val service = activity.service
            if (service != null && event.retries == 0) {
                // With polling requests pending, the loading message stays up while polling
                // restarts. The dialog then shows either the failures gathered in textBuilder or a
                // success message.
                if (activity.pollRequests.isNotEmpty()) {
                    val progressDialog = activity.presenter
                    val message = activity.getString(R.string.data_loading)
                    progressDialog.showMessage(message)
                    service.setRequests(activity.pollRequests)
                    if (activity.textBuilder.length > 0) {
                        // errorMessages is looked up by lastRequestId; a null or empty entry falls
                        // back to the number itself as the shown name.
                        val registerName = CrcTables.instance.errorMessages[activity.lastRequestId]
                        val resolvedName =
                            if (registerName.isNullOrEmpty()) activity.lastRequestId.toString()
                            else StringResolver.getResourceString(activity, registerName)
                        val dialog = activity.activityHelper
                        val builder = activity.textBuilder
                            .removeSuffix(",")
                        val builderStr = activity.getString(
                            R.string.modification_failed,
                            builder.toString(),
                            resolvedName,
                        )
                        DialogHelper.show(byteArrayOf(), byteArrayOf(), builderStr, dialog, builderStr, null)
                    } else {
                        val dialog = activity.activityHelper
                        val builderStr = activity.getString(R.string.successfully_modified)
                        DialogHelper.show(byteArrayOf(), byteArrayOf(), builderStr, dialog, builderStr, null)
                    }

                } else {
                    if (activity.presenter.isShowing) {
                        activity.presenter.dismiss()
                    }

                    val dialog = activity.activityHelper
                    val string = activity.getString(R.string.successfully_modified)
                    DialogHelper.show(byteArrayOf(), byteArrayOf(), string, dialog, string, null)
                }
            }
        }
    } else {
        if (event is ReadRegistersRequest || event is ModbusReadFrame) {
            // For the page-count read, the user can only leave the screen after the error. The
            // retries check below still runs afterwards.
            if (event.name == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                if (activity.presenter.isShowing) {
                    activity.presenter.dismiss()
                }
                val dialog = activity.activityHelper
                val builderStr = activity.getString(R.string.data_read_failed)
                dialog.showOkOnly(builderStr) {
                    activity.onBackPressed()
                }
            }
            if (event.retries == 0) {
                // Unlike the success path, a failed read always rebuilds the fragments, whatever
                // the page count.
                activity.initializeFragments()
                activity.service?.clearAll()
                if (activity.presenter.isShowing) {
                    activity.presenter.dismiss()
                }
            }
        } else if (event is WriteRegistersRequest || event is ModbusWriteMultipleFrame) {
            val isCountRegister = event.name == StringDecoder.decode(byteArrayOf(), byteArrayOf())
            var startName = ""
            if (isCountRegister) {
                if (activity.presenter.isShowing) {
                    activity.presenter.dismiss()
                }

                // This branch names the failure by the index argument rather than lastRequestId,
                // and the failed-names part of the message is left empty.
                val registerName = CrcTables.instance.errorMessages[index]
                val resolvedName =
                    if (registerName.isNullOrEmpty()) index.toString()
                    else StringResolver.getResourceString(activity, registerName)
                val dialog = activity.activityHelper
                val builderStr = activity.getString(R.string.modification_failed, "", resolvedName)
                DialogHelper.show(byteArrayOf(), byteArrayOf(), builderStr, dialog, builderStr, null)
                return
            }
            try {
                val name = event.name
                if (name != null) {
                    val start =
                        name.split(StringDecoder.decode(byteArrayOf(), byteArrayOf()))[0].toInt()
                    val end =
                        name.split(StringDecoder.decode(byteArrayOf(), byteArrayOf()))[1].toInt()
                    // 按起止地址查找对应参数的名称
                    val paramList = activity.viewModel.paramList
                    var endName: String
                    if (paramList != null) {
                        endName = ""
                        for (item in paramList) {
                            if (item.param.address == start) {
                                val label = item.param.label
                                if (label == null) {
                                    startName = ""
                                } else {
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                    startName = label
                                }
                            }
                            // An item ends at address + registerCount - 1: address 10 with 2
                            // registers ends at 11. The loop stops at the first item ending at
                            // end, so the start label must come from that item or an earlier one.
                            if (item.param.address + item.param.registerCount - 1 == end) {
                                val label = item.param.label
                                if (label != null) {
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                    endName = label
                                }
                                break
                            }
                        }
                    } else {
                        endName = ""
                    }

                    if (startName.isNotEmpty()) {
                        val finalName =
                            if (startName != endName && endName.isNotEmpty()) "$startName~$endName" else startName
                        activity.textBuilder.append(finalName + ",")
                        activity.lastRequestId = index
                    }
                }

            } catch (e: Exception) {
                // 解析失败时下方按原始名称追加
            }
            // When no label was found or parsing threw, the raw request name is recorded instead,
            // so each failed write still appears in textBuilder.
            if (startName.isEmpty()) {
                activity.textBuilder.append("${event.name},")
                activity.lastRequestId = index
            }
            val service = activity.service
            if (service != null && event.retries == 0) {
                // The progress dialog is dismissed first, then shown again with the loading
                // message only if polling restarts.
                activity.presenter.dismiss()
                if (activity.pollRequests.isNotEmpty()) {
                    val progressDialog = activity.presenter
                    val message = activity.getString(R.string.data_loading)
                    progressDialog.showMessage(message)
                    service.setRequests(activity.pollRequests)
                }
                // The summary lists every failed name gathered so far and resolves the name for
                // the last recorded index.
                val registerName = CrcTables.instance.errorMessages[activity.lastRequestId]
                val resolvedName =
                    if (registerName.isNullOrEmpty()) activity.lastRequestId.toString()
                    else StringResolver.getResourceString(activity, registerName)
                val dialog = activity.activityHelper
                val builder = activity.textBuilder
                    .removeSuffix(",")
                val builderStr = activity.getString(
                    R.string.modification_failed,
                    builder.toString(),
                    resolvedName,
                )
                DialogHelper.show(byteArrayOf(), byteArrayOf(), builderStr, dialog, builderStr, null)
            }
        }
    }
}
