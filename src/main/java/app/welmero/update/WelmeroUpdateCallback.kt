/*
 * Acts on a confirm prompt in WelmeroUpdateActivity according to progressLiveData. State 1 clears
 * the collector service's write list and resets the progress view. State 2 only resets the view.
 * Any other or null state builds a SendFc16JsonBean from payloadBytes and posts it as JSON on the
 * default EventBus.
 */
package app.welmero.update

import app.network.EventMsg
import com.zenlelia.baselibrary.utils.LogUtils
import com.zenlelia.powerinsight.application.MyApp
import com.zenlelia.powerinsight.bean.SendFc16JsonBean
import com.zenlelia.powerinsight.bean.WriteBean
import com.zenlelia.powerinsight.ui.welmero.update.WelmeroUpdateActivity
import org.greenrobot.eventbus.EventBus
import strings.StringDecoder
import util.ByteUtils

class WelmeroUpdateCallback(
    private val activity: WelmeroUpdateActivity
) : (Boolean) -> Unit {

    override fun invoke(booleanValue: Boolean) {
        if (booleanValue) {
            val mds = activity.progressLiveData.value
            if (mds != null && mds == 1) {
                activity.collectorService?.apply {
                    WifiServiceHelper.clearWriteList(this)
                }
                activity.resetProgressView()
            } else if (mds != null && mds == 2) {
                activity.resetProgressView()
            } else {
                // The bean carries up to two WriteBeans: the payload size as decimal text, then
                // the encoded payload.
                val jb = SendFc16JsonBean()
                val array = arrayListOf<WriteBean>()
                jb.functionTag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val mb = activity.payloadBytes
                if (mb != null) {
                    val o = WriteBean(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        "${mb.size}"
                    )
                    array.add(o)
                    val sVar = StringBuilder()
                    // Each byte's hex is followed by progressValue in hex, left-padded to at least
                    // four characters. For example, progressValue 26 gives 1a, which gets two pad
                    // characters.
                    for (b in mb) {
                        sVar.append(ByteUtils.bytesToHex(byteArrayOf(b)))
                        val v = StringBuffer(Integer.toHexString(activity.progressValue))
                        if (v.length < 4) {
                            // pad on the left up to four characters
                            for (j in 0 until  4 - v.length) {
                                v.insert(0, StringDecoder.decode(byteArrayOf(26), byteArrayOf()))
                            }
                        }
                        sVar.append(v)
                    }
                    array.add(WriteBean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), sVar.toString()))
                }
                // The array is empty only when payloadBytes is null, and then only a log line is
                // written.
                if (array.isEmpty()) {
                    LogUtils.i(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    return
                }
                jb.list = array
                EventBus.getDefault().post(EventMsg(StringDecoder.decode(byteArrayOf(), byteArrayOf()), MyApp.jsonConfig.toJson(jb)))
            }
        }
    }
}
