/*
 * On confirmation, starts uploading the activity's selected file: it resets the progress bar, sets
 * stepState to 1, fills a SendFc16JsonBean with write entries for the file's name, size and
 * digest, and posts the bean as JSON in an EventMsg on the bus EventBusHelper returns. A false
 * argument does nothing.
 */
package app.collection2

import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.application.MyApp
import com.zenlelia.powerinsight.bean.SendFc16JsonBean
import com.zenlelia.powerinsight.bean.WriteBean
import com.zenlelia.powerinsight.ui.collection.update.CollectionUpdateActivityNew
import app.welmero.update.EventBusHelper
import app.network.EventMsg
import app.ui.HashUtils
import strings.StringDecoder

class CollectionFileUploadAction(private val activity: CollectionUpdateActivityNew) : (Boolean) -> Unit {

    override fun invoke(confirmed: Boolean) {
        if (confirmed) {
            activity.selectedFile?.let { it ->
                activity.binding.progressBar1.max = activity.fileSize
                activity.binding.intValue4 = 0
                // CollectionUploadNewAction treats step 1 as an upload to cancel: confirming it
                // there clears the service's write list.
                activity.stepState.value = 1
                val bean = SendFc16JsonBean()
                val write = ArrayList<WriteBean>()
                bean.functionTag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                write.add(WriteBean(StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringBuilder().append(it.name).append('\u0000').toString()))
                write.add(WriteBean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity.fileSize.toString()))
                val eventBus = EventBusHelper.addWriteAndGetBus(
                    write,
                    WriteBean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), HashUtils.digestOfFile(it).toString()),
                    bean,
                    write
                )
                eventBus.post(EventMsg(StringDecoder.decode(byteArrayOf(), byteArrayOf()), MyApp.jsonConfig.toJson(bean)))
                activity.sessionId = System.currentTimeMillis()
            }
            // Runs on every confirmation, even when no file is selected.
            activity.binding.titleText.isEnabled = false
            activity.binding.statusText.text = activity.getString(R.string.text_file_uploading)
        }
    }
}
