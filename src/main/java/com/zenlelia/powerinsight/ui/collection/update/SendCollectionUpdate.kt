/*
 * Builds and queues a write request for a collection update when ValueParser.parseNumber returns 0
 * for the TCP parameter's value; any other result closes the progress presenter and shows the
 * connection-failed tip instead. The request is a SendFc16JsonBean with four WriteBean entries:
 * the progress list size, a fixed value, the file size and the file bytes as hex. It is serialized
 * with the app's JSON config, turned into a frame and passed to the activity's service. The
 * activity's fileBytes must be set before invoke runs.
 */
package com.zenlelia.powerinsight.ui.collection.update

import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.application.MyApp
import com.zenlelia.powerinsight.bean.SendFc16JsonBean
import com.zenlelia.powerinsight.bean.TcpParamBean
import com.zenlelia.powerinsight.bean.WriteBean
import app.welmero.coroutine.ValueParser
import app.ui.ModbusRequestFactory
import strings.StringDecoder
import util.ByteUtils

class SendCollectionUpdate(
    private val tcpParam: TcpParamBean,
    private val activity: CollectionUpdateActivityNew
) {
    suspend operator fun invoke() {
        val value = tcpParam.value
        if (ValueParser.parseNumber(byteArrayOf(), byteArrayOf(), value, value) == 0) {
            // Step 3 is set before the request is built, so stepState already shows this step
            // while the frame is being prepared and queued.
            activity.stepState.value = 3
            
            val bean = SendFc16JsonBean()
            val writeBeanList = ArrayList<WriteBean>()
            
            bean.functionTag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            
            writeBeanList.add(WriteBean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity.progressList.size.toString()))
            writeBeanList.add(WriteBean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf())))
            writeBeanList.add(WriteBean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity.fileSize.toString()))
            // Throws NullPointerException if fileBytes is null; the whole array, from index 0 to
            // its size, becomes one hex string.
            val data = activity.fileBytes!!
            writeBeanList.add(WriteBean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), ByteUtils.bytesToHex(data, 0, data.size)))
            
            bean.list = writeBeanList
            
            val frame = ModbusRequestFactory.buildWriteRequest(
                MyApp.jsonConfig.toJson(bean),
                activity
            ).apply { ready = true }
            // If service is null, the frame is dropped and no error is shown, so the screen stays
            // at step 3.
            activity.service?.appendRequests(listOf(frame))
        } else {
            activity.presenter.dismiss()
            activity.activityHelper.showCancelOk(activity.getString(R.string.tips_tcp_connect_failed), null)
        }
    }
}
