/*
 * Branches on the parsed TCP parameter value. A zero result moves the step state to 2 and posts an
 * EventMsg over EventBus carrying a JSON-encoded SendFc16JsonBean. Any other result resets the
 * progress UI and shows the file-check-failed dialog.
 */
package com.zenlelia.powerinsight.ui.collection.update

import com.zenlelia.powerinsight.application.MyApp
import com.zenlelia.powerinsight.bean.SendFc16JsonBean
import com.zenlelia.powerinsight.bean.TcpParamBean
import com.zenlelia.powerinsight.bean.WriteBean
import strings.StringDecoder
import app.network.EventMsg
import org.greenrobot.eventbus.EventBus
import app.welmero.coroutine.ValueParser
import com.zenlelia.powerinsight.R

class SendFunctionTagCoroutine(
    private val tcpBean: TcpParamBean,
    private val activity: CollectionUpdateActivityNew
) {
    suspend operator fun invoke() {
        val value = tcpBean.value
        if (ValueParser.parseNumber(byteArrayOf(), byteArrayOf(), value, value) == 0) {
            activity.stepState.postValue(2)
            val bean = SendFc16JsonBean()
            // The list stays empty, so the encoded request sets functionTag but carries no writes.
            val list = ArrayList<WriteBean>()
            bean.functionTag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            bean.list = list

            EventBus.getDefault().post(EventMsg(StringDecoder.decode(byteArrayOf(), byteArrayOf()), MyApp.jsonConfig.toJson(bean)))
        } else {
            activity.resetProgressUi()
            activity.activityHelper.showCancelOk(activity.getString(R.string.file_check_failed), null)
        }
    }
}
