/*
 * Handles the outcome of one Modbus request sent from the choose-menu screen and decides what runs
 * next. On success, a read with one particular name loads its register values, turns the value
 * into a rotated 16-bit word and queues a write to another register. A write with the matching
 * name moves the queue on, and any other write shows a success dialog. Error 253 puts the request
 * back in the queue, and any other failure shows a dialog.
 */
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
import com.zenlelia.powerinsight.R

/**
 * A result of 0 means success; errorCode is read only when result is non-zero.
 */
fun chooseMenuComplete(result: Int, activity: ChooseMenuActivity, request: ModbusRequest?, errorCode: Int) {

    if (result == 0) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        LogUtils.level

        activity.presenter.dismiss()

        when (request) {
            is ReadRegistersRequest -> {
                // Only a read whose name equals the decoded name starts the follow-up write; all
                // other reads end here.
                if (request.name == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                    val s = activity.service
                    // The service is cleared before the single follow-up write is appended below.
                    s?.clearAll()
                    val config = MyApp.config
                    if (config != null) {
                        val byteArray = config.registers.get(
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        )
                        byteArray?.let {
                            // The register item takes the read values starting at offset 0, so its
                            // value text below shows this read.
                            byteArray.readFrom(request.values, 0)
                            val namedItem = config.namedItems.get(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                            namedItem?.let {
                                val targetRegisterItem =
                                    MyApp.config?.registers?.get(namedItem.getTags()[0])
                                targetRegisterItem?.let {
                                    val originStatus = byteArray.getValueText()
                                    // The value text must parse as an Int, or toInt throws; the
                                    // rotated result becomes the only word written.
                                    val hex = activity.rotateBits16(originStatus.toInt())
                                    val writeRegisterRequest =
                                        WriteRegistersRequest(targetRegisterItem.getAddress(),
                                            shortArrayOf(hex), null, namedItem.getName(), 2000, 3000
                                        )
                                    // The request's address is replaced after construction with
                                    // MyApp.shortFlag.
                                    writeRegisterRequest.address = MyApp.shortFlag
                                    activity.presenter.showMessage(activity.getString(R.string.writing))
                                    activity.service?.appendRequests(arrayListOf(writeRegisterRequest))
                                }
                            }
                        }
                    }
                }
            }

            is ModbusWriteMultipleFrame, is WriteRegisterRequest, is WriteRegistersRequest -> {
                // A write whose name equals the decoded name only moves the queue on; any other
                // write name gets a success dialog.
                when (StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                    // request is non-null here because the type checks in this branch exclude
                    // null.
                    request!!.name -> {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        MyApp.shortFlag
                        // 写入成功后继续发送队列中的请求
                        activity.sendNextRequest()
                    }

                    else -> {
                        activity.presenter.dismiss()
                        val dialog = activity.activityHelper
                        val string = activity.getString(
                            R.string.devicepage_command_send_succeed, MyApp.config?.namedItems?.get(request.name)?.getDescription()
                        )
                        DialogHelper.show(byteArrayOf(), byteArrayOf(), string, dialog, string, null)
                    }
                }
            }
        }
    } else if (errorCode == 253) {
        // The failed request goes back on itemList so sendNextRequest sends it again; a null
        // request leaves the queue alone.
        if (request != null) {
            activity.itemList.add(request)
            activity.sendNextRequest()
        }
    } else {
        // For the request with the decoded name, any failure is reported as a wrong password, and
        // itemList is cleared so no queued request follows.
        if (request?.name == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
            activity.presenter.dismiss()
            activity.itemList.clear()
            val dialog = activity.activityHelper
            val string = activity.getString(R.string.pwd_not_true)
            DialogHelper.show(byteArrayOf(), byteArrayOf(), string, dialog, string, null)
            return
        }
        activity.presenter.dismiss()
        val message = CrcTables.instance.errorMessages[errorCode]
        // An error code with no message, such as 4, is shown as the text "4".
        val text = if (message.isNullOrEmpty()) errorCode.toString() else StringResolver.getResourceString(activity, message)
        val dialog = activity.activityHelper
        val string = activity.getString(R.string.devicepage_command_send_failed, text)
        DialogHelper.show(byteArrayOf(), byteArrayOf(), string, dialog, string, null)
    }
}
