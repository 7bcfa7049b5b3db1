package com.zenlelia.powerinsight.ui.detail.function

import com.zenlelia.baselibrary.utils.LogUtils
import com.zenlelia.powerinsight.application.MyApp
import app.message.ModbusWriteMultipleFrame
import app.ui.StringResolver
import app.coroutine.DialogHelper
import strings.StringDecoder
import app.cache.CrcTables
import app.modbus.ModbusRequest
import app.modbus.ReadRegistersRequest
import app.modbus.WriteRegisterRequest
import app.modbus.WriteRegistersRequest

fun chooseMenuComplete(result: Int, activity: ChooseMenuActivity, request: ModbusRequest?, errorCode: Int) {

    if (result == 0) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        LogUtils.level

        activity.getProgressDialogHost().dismiss()

        when (request) {
            is ReadRegistersRequest -> {
                if (request.getName() == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                    val s = activity.getService()
                    s?.clearRequests()
                    val config = MyApp.config
                    if (config != null) {
                        val byteArray = config.getRegisterMap()?.get(
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        )
                        byteArray?.let {
                            byteArray.readFrom(request.getValues(), 0)
                            val namedItem = config.namedItems.getValue(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                            namedItem?.let {
                                val targetRegisterItem =
                                    MyApp.config?.getRegisterMap()?.get(namedItem.getTags()[0])
                                targetRegisterItem?.let {
                                    val originStatus = byteArray.getValueText()
                                    val hex = activity.rotateBits16(originStatus.toInt())
                                    val writeRegisterRequest =
                                        WriteRegistersRequest(targetRegisterItem.getAddress(),
                                            shortArrayOf(hex), null, namedItem.getName(), 2000, 3000
                                        )
                                    writeRegisterRequest.address = MyApp.getShortFlag()
                                    activity.getProgressDialogHost().showMessage(activity.getString(2131822170))
                                    activity.getService()?.sendRequests(arrayListOf(writeRegisterRequest))
                                }
                            }
                        }
                    }
                }
            }

            is ModbusWriteMultipleFrame, is WriteRegisterRequest, is WriteRegistersRequest -> {
                when (StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                    request!!.getLabel() -> {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        MyApp.getShortFlag()
                        // 写入成功后继续发送队列中的请求
                        activity.getService()?.sendRequests(activity.itemList)
                    }

                    else -> {
                        activity.getProgressDialogHost().dismiss()
                        val dialog = activity.getCancelOkDialog()
                        val string = activity.getString(
                            2131820860, MyApp.config?.namedItems?.get(request.getLabel())?.getDescription()
                        )
                        DialogHelper.show(byteArrayOf(), byteArrayOf(), string, dialog, string, null)
                    }
                }
            }
        }
    } else if (errorCode == 253) {
        if (request != null) {
            activity.itemList.add(request)
            activity.sendNextRequest()
        }
    } else {
        if (request?.getName() == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
            activity.getProgressDialogHost().dismiss()
            activity.itemList.clear()
            val dialog = activity.getCancelOkDialog()
            val string = activity.getString(2131821669)
            DialogHelper.show(byteArrayOf(), byteArrayOf(), string, dialog, string, null)
            return
        }
        activity.getProgressDialogHost().dismiss()
        val message = CrcTables.getErrorMessages()[errorCode]
        val text = if (message.isNullOrEmpty()) errorCode.toString() else StringResolver.getResourceString(activity, message)
        val dialog = activity.getCancelOkDialog()
        val string = activity.getString(2131820859, text)
        DialogHelper.show(byteArrayOf(), byteArrayOf(), string, dialog, string, null)
    }
}
