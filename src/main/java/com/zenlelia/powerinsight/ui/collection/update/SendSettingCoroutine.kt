/*
 * Handles a reply value. When ValueParser returns 0, it moves stateLiveData to 2 and posts an
 * EventMsg on the default EventBus carrying a SendFc16JsonBean serialized by MyApp.jsonConfig. Any
 * other result resets the UI and shows an unknown-function dialog.
 */
package com.zenlelia.powerinsight.ui.collection.update

import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.application.MyApp
import com.zenlelia.powerinsight.bean.SendFc16JsonBean
import com.zenlelia.powerinsight.bean.TcpParamBean
import com.zenlelia.powerinsight.bean.WriteBean
import strings.StringDecoder
import app.welmero.coroutine.ValueParser
import app.network.EventMsg
import org.greenrobot.eventbus.EventBus

internal fun runSendSetting(tcpParam: TcpParamBean, activity: CollectionUpdateActivity) {
    val value = tcpParam.value
    val state = ValueParser.parseNumber(byteArrayOf(), byteArrayOf(), value, value)
    if (state == 0) {
        // Assigning LiveData.value must happen on the main thread, so this function has to be
        // called from there.
        activity.stateLiveData.value = 2
        val sendBean = SendFc16JsonBean()
        val list = ArrayList<WriteBean>()
        sendBean.functionTag = StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        )
        // The list stays empty, so the posted bean carries only its function tag and no write
        // entries.
        sendBean.list = list
        EventBus.getDefault().post(
            EventMsg(
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ), MyApp.jsonConfig.toJson(sendBean)
            )
        )
    } else {
        activity.resetUi()
        activity.activityHelper.showCancelOk(activity.getString(R.string.unknown_function), null)
    }
}
