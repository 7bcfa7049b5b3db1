/*
 * Confirmation callback for CollectionUpdateActivityNew that switches on stepState. At 1, the step
 * CollectionFileUploadAction sets when it posts a file, it clears the service's pending writes and
 * resets the progress UI, and at 2 it only resets that UI. At any other value, null included, it
 * encodes fileBytes into a SendFc16JsonBean write list and posts it as JSON on the default
 * EventBus. A false argument does nothing.
 */
package app.collection2

import com.zenlelia.baselibrary.utils.LogUtils
import com.zenlelia.powerinsight.application.MyApp
import com.zenlelia.powerinsight.bean.SendFc16JsonBean
import com.zenlelia.powerinsight.bean.WriteBean
import com.zenlelia.powerinsight.ui.collection.update.CollectionUpdateActivityNew
import app.welmero.update.WifiServiceHelper
import app.welmero.update.WriteBeanListHelper
import app.network.EventMsg
import util.ByteUtils
import strings.StringDecoder
import org.greenrobot.eventbus.EventBus

class CollectionUploadNewAction(private val activity: CollectionUpdateActivityNew) : (Boolean) -> Unit {
    override fun invoke(confirmed: Boolean) {
        if (confirmed) {
            when (activity.stepState.value) {
                1 -> {
                    // The clear needs a non-null service; resetProgressUi runs either way.
                    activity.service?.let { WifiServiceHelper.clearWriteList(it) }
                    activity.resetProgressUi()
                }
                2 -> activity.resetProgressUi()
                else -> {
                    val sendFc16JsonBean = SendFc16JsonBean()
                    val writeList = ArrayList<WriteBean>()
                    sendFc16JsonBean.functionTag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    activity.fileBytes?.let {
                        val size = it.size.toString()
                        val regAddr = WriteBeanListHelper.addWriteAndNewBuilder(
                            writeList, WriteBean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), size)
                        )
                        // Each byte appends its ByteUtils hex, then lastProgress in lowercase hex.
                        // The value is left-padded by inserting the decoded pad string 4 - length
                        // times: lastProgress 255 gives "ff" and two inserts, while 4096 gives
                        // "1000" and none.
                        it.forEach { byte ->
                            regAddr.append(ByteUtils.bytesToHex(byteArrayOf(byte)))
                            val src = StringBuffer(Integer.toHexString(activity.lastProgress))
                            if (src.length < 4) {
                                val padCount = 4 - src.length
                                var j = 0
                                while (j < padCount) {
                                    src.insert(0, StringDecoder.decode(byteArrayOf(103), byteArrayOf()))
                                    j++
                                }
                            }
                            regAddr.append(src)
                        }
                        // The per-byte text is sent as one write entry.
                        writeList.add(WriteBean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), regAddr.toString()))
                    }
                    if (writeList.isEmpty()) {
                        // the decoded message and the log level are read but not used
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        val level = LogUtils.level
                    } else {
                        // Sends only when the list holds entries, serialized by MyApp.jsonConfig.
                        sendFc16JsonBean.list = writeList
                        EventBus.getDefault()
                            .post(EventMsg(StringDecoder.decode(byteArrayOf(), byteArrayOf()), MyApp.jsonConfig.toJson(sendFc16JsonBean)))
                    }
                }
            }
        }
    }
}
