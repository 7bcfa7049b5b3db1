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
import register.RegisterLabels
import app.ui.StringResolver
import app.welmero.coroutine.MapLookup

fun DryContactEventSuspend(
    state: Int,
    event: ModbusRequest,
    activity: DryContactActivity,
    index: Int,
) {

    if (state == 0) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        if (event is ReadRegistersRequest) {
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

                activity.UPageCount = scaledValue.toIntOrNull() ?: 0
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                activity.service?.setRequests(activity.pollRequests)
                return
            }
            val options = event.session?.options
            if (options != null) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                for (option in options) {
                    val find = MyApp.registerTable?.registers?.get(option)
                    if (find != null) {
                        // 寄存器位于本次读取范围内时，按偏移取值
                        if (find.address >= event.startAddress) {
                            find.readFrom(event.values, find.address - event.startAddress)
                        }
                    }
                }
            }
            if (event.retries == 0) {
                if (activity.UPageCount != activity.fragments.size) {
                    activity.populateTabs()
                }
                activity.service?.clearAll()
                if (activity.UProgressDialog.isShowing) {
                    activity.UProgressDialog.dismiss()
                }
            }
        } else if (event is WriteRegistersRequest || event is ModbusWriteMultipleFrame) {
            val service = activity.service
            if (service != null && event.retries == 0) {
                if (activity.pollRequests.isNotEmpty()) {
                    val progressDialog = activity.UProgressDialog
                    val message = activity.getString(R.string.message_info_title)
                    progressDialog.showMessage(message)
                    service.setRequests(activity.pollRequests)
                    if (activity.textBuilder.value.length > 0) {
                        val labels = RegisterLabels.getRegisterlabel()
                        val registerName = MapLookup.lookup(activity.lastRequestId, labels) as String?
                        val resolvedName =
                            if (registerName.isNullOrEmpty()) activity.lastRequestId.toString()
                            else StringResolver.getResourceString(activity, registerName)
                        val dialog = activity.messageDialog
                        val builder = activity.textBuilder.value
                            .deleteCharAt(activity.textBuilder.value.lastIndex)
                        val builderStr = activity.getString(
                            R.string.write_register_success,
                            builder.toString(),
                            resolvedName,
                        )
                        DialogHelper.show(byteArrayOf(), byteArrayOf(), builderStr, dialog, builderStr, null)
                    } else {
                        val dialog = activity.messageDialog
                        val builderStr = activity.getString(R.string.write_success)
                        DialogHelper.show(byteArrayOf(), byteArrayOf(), builderStr, dialog, builderStr, null)
                    }

                } else {
                    if (activity.UProgressDialog.isShowing) {
                        activity.UProgressDialog.dismiss()
                    }

                    val dialog = activity.messageDialog
                    val string = activity.getString(R.string.write_success)
                    DialogHelper.show(byteArrayOf(), byteArrayOf(), string, dialog, string, null)
                }
            }
        }
    } else {
        if (event is ReadRegistersRequest || event is ModbusReadFrame) {
            if (event.name == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                if (activity.UProgressDialog.isShowing) {
                    activity.UProgressDialog.dismiss()
                }
                val dialog = activity.messageDialog
                val builderStr = activity.getString(R.string.register_param_count_fail)
                dialog.show(builderStr) {
                    activity.onBackPressed()
                }
            }
            if (event.retries == 0) {
                activity.populateTabs()
                activity.service?.clearAll()
                if (activity.UProgressDialog.isShowing) {
                    activity.UProgressDialog.dismiss()
                }
            }
        } else if (event is WriteRegistersRequest || event is ModbusWriteMultipleFrame) {
            val isCountRegister = event.name == StringDecoder.decode(byteArrayOf(), byteArrayOf())
            var startName = ""
            if (isCountRegister) {
                if (activity.UProgressDialog.isShowing) {
                    activity.UProgressDialog.dismiss()
                }

                val labels = RegisterLabels.getRegisterlabel()
                val registerName = MapLookup.lookup(index, labels) as String?
                val resolvedName =
                    if (registerName.isNullOrEmpty()) index.toString()
                    else StringResolver.getResourceString(activity, registerName)
                val dialog = activity.messageDialog
                val builderStr = activity.getString(R.string.write_register_success, "", resolvedName)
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
                    val paramList = activity.UiviewModel.paramList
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
                        activity.textBuilder.value.append(finalName + ",")
                        activity.lastRequestId = index
                    }
                }

            } catch (e: Exception) {
                // 解析失败时下方按原始名称追加
            }
            if (startName.isEmpty()) {
                activity.textBuilder.value.append("${event.name},")
                activity.lastRequestId = index
            }
            val service = activity.service
            if (service != null && event.retries == 0) {
                activity.UProgressDialog.dismiss()
                if (activity.pollRequests.isNotEmpty()) {
                    val progressDialog = activity.UProgressDialog
                    val message = activity.getString(R.string.message_info_title)
                    progressDialog.showMessage(message)
                    service.setRequests(activity.pollRequests)
                }
                val labels = RegisterLabels.getRegisterlabel()
                val registerName = MapLookup.lookup(activity.lastRequestId, labels) as String?
                val resolvedName =
                    if (registerName.isNullOrEmpty()) activity.lastRequestId.toString()
                    else StringResolver.getResourceString(activity, registerName)
                val dialog = activity.messageDialog
                val builder = activity.textBuilder.value
                    .deleteCharAt(activity.textBuilder.value.lastIndex)
                val builderStr = activity.getString(
                    R.string.write_register_success,
                    builder.toString(),
                    resolvedName,
                )
                DialogHelper.show(byteArrayOf(), byteArrayOf(), builderStr, dialog, builderStr, null)
            }
        }
    }
}
