/*
 * Handles one step of the update on the given screen. If ValueParser reports 0 for the parameter's
 * value, the screen's progress state moves to 2. A request holding a function tag and no writes is
 * then serialized with MyApp.jsonConfig and posted on the default EventBus. Any other result
 * clears progress and shows the file-check failure dialog.
 */
package com.zenlelia.powerinsight.ui.welmero.update

import strings.StringDecoder
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.application.MyApp
import com.zenlelia.powerinsight.bean.SendFc16JsonBean
import com.zenlelia.powerinsight.bean.TcpParamBean
import com.zenlelia.powerinsight.bean.WriteBean
import app.network.EventMsg
import org.greenrobot.eventbus.EventBus
import app.welmero.coroutine.ValueParser

/**
 * SendFunctionTagCoroutine：参数值校验通过时发送功能标识指令，否则中断并提示。
 */
class SendFunctionTagCoroutine(
    private val param: TcpParamBean,
    private val activity: WelmeroUpdateActivity
) {
    fun run() {
        if (ValueParser.parseNumber(byteArrayOf(), byteArrayOf(), param.value, param.value) == 0) {
            activity.progressLiveData.setValue(2)
            activity.apply {
                val sendFc16JsonBean = SendFc16JsonBean()
                val writeBeans = ArrayList<WriteBean>()
                sendFc16JsonBean.functionTag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                // The list stays empty, so the request carries only the function tag.
                sendFc16JsonBean.list = writeBeans
                EventBus.getDefault().post(
                    EventMsg(StringDecoder.decode(byteArrayOf(), byteArrayOf()), MyApp.jsonConfig.toJson(sendFc16JsonBean))
                )
            }
        } else {
            // The progress view is reset before the dialog so the failure does not leave a stale
            // stage on screen.
            activity.resetProgressView()
            activity.activityHelper.showCancelOk(activity.getString(R.string.file_check_failed), null)
        }
    }
}
