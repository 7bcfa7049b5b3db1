/*
 * Sends the data write for a software update when ValueParser reports 0 for the parameter's value,
 * first moving the screen's progress state to 3. The request lists the device address, a fixed
 * value, the current progress value and the payload as hex, in that order. It is serialized with
 * MyApp.jsonConfig and posted through the bus that EventBusHelper returns. Any other result clears
 * progress and shows the connection-failed dialog.
 */
package com.zenlelia.powerinsight.ui.welmero.update

import util.ByteUtils
import strings.StringDecoder
import com.zenlelia.baselibrary.utils.LogUtils
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.application.MyApp
import com.zenlelia.powerinsight.bean.SendFc16JsonBean
import com.zenlelia.powerinsight.bean.TcpParamBean
import com.zenlelia.powerinsight.bean.WriteBean
import app.network.EventMsg
import app.welmero.update.EventBusHelper
import app.welmero.coroutine.ValueParser

/**
 * SendSoftwareUpdateCoroutine：参数值校验通过时发送包含设备地址与数据的写入指令，否则中断并提示。
 */
class SendSoftwareUpdateCoroutine(
    private val param: TcpParamBean,
    private val activity: WelmeroUpdateActivity
) {
    fun run() {
        if (ValueParser.parseNumber(byteArrayOf(), byteArrayOf(), param.value, param.value) == 0) {
            LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            activity.progressLiveData.setValue(3)
            activity.apply {
                val sendFc16JsonBean = SendFc16JsonBean()
                val writeBeans = ArrayList<WriteBean>()
                sendFc16JsonBean.functionTag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                // deviceAddress and progressValue come from the activity through apply and are
                // sent as their toString text.
                writeBeans.add(WriteBean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), deviceAddress.toString()))
                writeBeans.add(WriteBean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                writeBeans.add(WriteBean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), progressValue.toString()))
                // payloadBytes must be set on the activity before run; a null value throws here.
                val bytes = payloadBytes!!
                // The bean is serialized only after the helper call returns, so it includes
                // whatever the helper changes; the hex covers the whole array.
                EventBusHelper.addWriteAndGetBus(
                    writeBeans,
                    WriteBean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), ByteUtils.bytesToHex(bytes, 0, bytes.size)),
                    sendFc16JsonBean,
                    writeBeans
                ).post(EventMsg(StringDecoder.decode(byteArrayOf(), byteArrayOf()), MyApp.jsonConfig.toJson(sendFc16JsonBean)))
            }
        } else {
            activity.resetProgressView()
            activity.activityHelper.showCancelOk(activity.getString(R.string.tips_tcp_connect_failed), null)
        }
    }
}
