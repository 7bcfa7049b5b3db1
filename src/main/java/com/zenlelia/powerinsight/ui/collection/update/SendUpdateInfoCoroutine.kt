/*
 * Handles a reply value. On a zero result from ValueParser, it moves stateLiveData to 3 and builds
 * a SendFc16JsonBean with four write entries: the activity's index, a decoded constant, the total,
 * and the whole firmware file as hex text. EventBusHelper appends the last entry, attaches the
 * list and supplies the bus that posts the serialized bean. Any nonzero result resets the UI and
 * shows a send-failed dialog.
 */
package com.zenlelia.powerinsight.ui.collection.update

import com.zenlelia.baselibrary.utils.LogUtils
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.application.MyApp
import com.zenlelia.powerinsight.bean.SendFc16JsonBean
import com.zenlelia.powerinsight.bean.TcpParamBean
import com.zenlelia.powerinsight.bean.WriteBean
import strings.StringDecoder
import app.welmero.coroutine.ValueParser
import app.welmero.update.EventBusHelper
import app.network.EventMsg
import util.ByteUtils

internal fun runSendUpdateInfo(tcpParam: TcpParamBean, activity: CollectionUpdateActivity) {
    val value = tcpParam.value
    val state =
        ValueParser.parseNumber(byteArrayOf(), byteArrayOf(), value, value)
    if (state == 0) {
        // the decoded text and the log level are read here but not used
        StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        )
        LogUtils.level
        // Assigning LiveData.value must happen on the main thread, which this function relies on.
        activity.stateLiveData.value = 3
        val sendBean = SendFc16JsonBean()
        val list = ArrayList<WriteBean>()
        sendBean.functionTag = StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        )
        // Index and total are sent as decimal strings; for example, index 2 of total 5 is written
        // as "2" and "5".
        list.add(
            WriteBean(
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ),
                activity.index.toString()
            )
        )
        list.add(
            WriteBean(
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
        )
        list.add(
            WriteBean(
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ),
                activity.total.toString()
            )
        )
        // adds the last entry, attaches the list to the bean and returns the event bus
        val eventBus = EventBusHelper.addWriteAndGetBus(
            list,
            WriteBean(
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ),
                activity.fileBytes!!.let { ByteUtils.bytesToHex(it, 0, it.size) }
            ),
            sendBean,
            list
        )
        // The post runs after the helper has added the final entry, so the serialized bean holds
        // all four writes.
        eventBus.post(
            EventMsg(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                MyApp.jsonConfig.toJson(sendBean)
            )
        )
    } else {
        // The UI is reset before the dialog, so the screen is already back to its idle state while
        // the user reads the failure.
        activity.resetUi()
        activity.activityHelper.showCancelOk(activity.getString(R.string.send_failed), null)
    }
}
