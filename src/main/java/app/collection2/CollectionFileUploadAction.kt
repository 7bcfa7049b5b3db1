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
import app.text.StringBuilderAppender

class CollectionFileUploadAction(private val activity: CollectionUpdateActivityNew) : (Boolean) -> Unit {

    override fun invoke(confirmed: Boolean) {
        if (confirmed) {
            activity.selectedFile?.let { it ->
                CollectionUpdateActivityNew.bindingOf(activity).setProgressMax(activity.totalSize)
                activity.progressTracker().reset(0)
                activity.stateLiveData.value = 1
                val bean = SendFc16JsonBean()
                val write = ArrayList<WriteBean>()
                bean.functionTag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                write.add(WriteBean(StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringBuilderAppender.appendAndBuild(StringBuilder(), it.name, '\u0000')))
                write.add(WriteBean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity.totalSize.toString()))
                val eventBus = EventBusHelper.addWriteAndGetBus(
                    write,
                    WriteBean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), HashUtils.md5OfFile(it).toString()),
                    bean,
                    write
                )
                eventBus.ˈ(EventMsg(StringDecoder.decode(byteArrayOf(), byteArrayOf()), MyApp.jsonConfig.toJson(bean)))
                activity.lastSendTime = System.currentTimeMillis()
            }
            CollectionUpdateActivityNew.bindingOf(activity).uploadButton.isEnabled = false
            CollectionUpdateActivityNew.bindingOf(activity).statusText.text = activity.getString(R.string.text_file_uploading)
        }
    }
}
