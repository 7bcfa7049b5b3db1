/*
 * Handles the outcome of one Modbus request for the TalnoNix activity's rod parameters, branching
 * first on whether success is nonzero and then on the request type. When success is nonzero, each
 * write request adds a label for its address range to the activity's stringBuilder and records
 * resultCode; on the service's last request with device items present, a write-failed dialog lists
 * those labels with a looked-up error text. When success is zero, read results update matching
 * rodItems and write results clear newValue in the written range, then the last request ends in a
 * success dialog, a failure dialog or a short loading display. The stringBuilder and resultCode
 * carry state across calls until that last request.
 */
package com.zenlelia.powerinsight.ui.welmero.talnonix

import app.message.ModbusReadFrame
import app.message.ModbusWriteMultipleFrame
import app.ui.StringResolver
import app.welmero.coroutine.MapLookup
import kotlinx.coroutines.delay
import app.coroutine.DialogHelper
import strings.StringDecoder
import app.cache.CrcTables
import app.modbus.ModbusRequest
import app.modbus.ParamReadRequest
import app.modbus.ReadRegistersRequest
import app.modbus.WriteRegistersRequest
import com.zenlelia.powerinsight.R

/**
 * 服务连接后处理请求回调：success 非 0 时汇总写入的参数名并按错误码提示，
 * 为 0 时刷新读取到的参数值或清除已写入参数的新值
 */
suspend fun rodParamSync(
    success: Int,
    request: ModbusRequest,
    activity: TalnoNixActivity,
    resultCode: Int
) {
    if (success != 0)
    {
        // Only write requests collect labels in this branch; read requests only close the
        // presenter once the device list is exhausted.
        if ((request is WriteRegistersRequest) || request is ModbusWriteMultipleFrame) {
            activity.presenter.dismiss()
            // 名称形如 "起始地址<分隔符>结束地址"，换算成对应参数的显示名
            val startAddress = request.name?.let { splitterDouban ->
                try {
                    // request.name is split on the decoded separator, part 0 being the start
                    // address and part 1 the end address; a missing part or a non-numeric part
                    // throws, the outer catch yields an empty string, and the raw name is appended
                    // at the check below instead.
                    val nam1 = splitterDouban.split(StringDecoder.decode(byteArrayOf(), byteArrayOf()))[0].toInt()
                    val nam2 = splitterDouban.split(StringDecoder.decode(byteArrayOf(), byteArrayOf()))[1].toInt()
                    // The start label comes from the rod item whose startaddr equals nam1,
                    // resolved as a string resource; no match gives an empty label.
                    val rodStart = activity.rodItems.find { it.param.startaddr == nam1 }?.param?.name?.let { name ->
                        StringDecoder.decode(
                            byteArrayOf(),
                            byteArrayOf()
                        )
                        StringResolver.getResourceString(activity, name)
                    } ?: ""

                    try {
                        // The end is matched against one past a parameter's last register: a
                        // parameter at startaddr 100 with addrlen 2 matches nam2 = 102.
                        val rodEnd = activity.rodItems.find { it.param.startaddr + it.param.addrlen == nam2 }?.param?.name?.let { name ->
                            StringDecoder.decode(
                                byteArrayOf(),
                                byteArrayOf()
                            )
                            StringResolver.getResourceString(activity, name)
                        } ?: ""
                        if (rodStart.isNotEmpty()){
                            // With labels A and B this appends "A~B,"; with B empty or equal to A
                            // it appends "A,". Every entry ends in a comma, which is stripped when
                            // the dialog text is built.
                            val text = if (rodStart != rodEnd && rodEnd.isNotEmpty()){
                                "$rodStart~$rodEnd"
                            }else{
                                rodStart
                            }
                            activity.stringBuilder.append("$text,")
                            activity.resultCode = resultCode
                        }
                    } catch (e: Exception) {
                    }
                    // The let yields rodStart, so an unknown start address leaves startAddress
                    // empty and triggers the raw-name fallback.
                    rodStart
                } catch (e: Exception) {
                    ""
                }
            } ?: ""
            if (startAddress.isEmpty()) {
                activity.stringBuilder.append(request.name + ",")
                activity.resultCode = resultCode
            }
            val svc = activity.service
            // The failure dialog waits until the service reports its last request and device items
            // exist; the service is cleared before the message is built.
            if (svc?.isLast() == true && activity.deviceItems.isNotEmpty()) {
                activity.presenter.showMessage(activity.getString(R.string.data_loading))
                svc.clearAll()
                activity.presenter.dismiss()
                // 按错误码查找提示文字，找不到时直接显示错误码
                val errorKey = MapLookup.lookup(activity.resultCode, CrcTables.instance.errorMessages) as String?
                val message = if (errorKey.isNullOrEmpty()) {
                    activity.resultCode.toString()
                } else {
                    StringResolver.getResourceString(activity, errorKey)
                }
                val helper = activity.activityHelper
                val text = activity.getString(
                    R.string.write_failed,
                    activity.stringBuilder.deleteCharAt(activity.stringBuilder.lastIndex).toString(),
                    message
                )
                DialogHelper.show(byteArrayOf(), byteArrayOf(), text, helper, text, null)
            }

        }
        else if (request is ReadRegistersRequest || request is ModbusReadFrame) {
            // A null service counts as index 0; with no device items the bound is -1, so any index
            // passes.
            if ((activity.service?.currentIndex() ?: 0) >= (activity.deviceItems.size - 1) && activity.presenter.isShowing) {
                activity.presenter.dismiss()
            }
        }
    } else {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        when (request) {
            is ParamReadRequest -> {
                // Each entry from applyValues overwrites the value of the rod item with the same
                // name; entries without a matching item are ignored, and a null result changes
                // nothing.
                val result = request.applyValues(request.values, request.startAddress)
                if (result != null) {
                    for (e in result) {
                        activity.rodItems.find { it.param.name == e.name }?.param?.value = e.value
                    }
                }
                if ((activity.service?.currentIndex() ?: 0) >= (activity.deviceItems.size - 1) && activity.presenter.isShowing) {
                    activity.presenter.dismiss()
                }
            }
            is WriteRegistersRequest, is ModbusWriteMultipleFrame -> {
                // A name equal to the decoded constant does nothing; any other name continues to
                // range clearing and completion handling.
                when (request.name) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                    }
                    else -> {
                        if (request.name.startsWith(
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            )
                        ) {
                            // Both parts form an inclusive range on startaddr: parts 100 and 110
                            // clear newValue on items starting at 100 through 110, unlike the
                            // exclusive end used for labels above.
                            val results = request.name.split(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                            // 清除地址落在写入范围内的参数的新值
                            for (item in activity.rodItems) {
                                if (item.param.startaddr in results[0].toInt()..results[1].toInt()) {
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                    item.param.name
                                    item.newValue = null
                                }
                            }
                        }

                        val svc = activity.service
                        // Completion runs only on the last request; without device items a
                        // command-sent dialog is shown with an empty argument.
                        if (svc?.isLast() == true) {
                            if (activity.deviceItems.isEmpty()) {
                                if (activity.presenter.isShowing)
                                    activity.presenter.dismiss()
                                val helper = activity.activityHelper
                                val text = activity.getString(R.string.devicepage_command_send_succeed, "")
                                DialogHelper.show(byteArrayOf(), byteArrayOf(), text, helper, text, null)
                            } else {
                                activity.presenter.showMessage(activity.getString(R.string.data_loading))
                                svc.clearAll()
                                // A non-empty builder means earlier calls recorded failed writes,
                                // so the same error lookup and failure dialog as the nonzero
                                // branch are used.
                                if (activity.stringBuilder.isNotEmpty()) {
                                    val errorKey = MapLookup.lookup(activity.resultCode, CrcTables.instance.errorMessages) as String?
                                    val message = if (errorKey.isNullOrEmpty()) {
                                        activity.resultCode.toString()
                                    } else {
                                        StringResolver.getResourceString(activity, errorKey)
                                    }
                                    val helper = activity.activityHelper
                                    val text = activity.getString(
                                        R.string.write_failed,
                                        activity.stringBuilder.deleteCharAt(activity.stringBuilder.lastIndex).toString(),
                                        message
                                    )
                                    DialogHelper.show(byteArrayOf(), byteArrayOf(), text, helper, text, null)
                                } else {
                                    // With no recorded failures the loading dialog shows for 1500
                                    // ms; delay suspends the caller, and the dialog is dismissed
                                    // only if still showing.
                                    activity.loadingDialog.show()
                                    delay(1500L)
                                    if (activity.loadingDialog.isShowing) {
                                        activity.loadingDialog.dismiss()
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
