package app.collectionlog

import app.R
import strings.StringDecoder
import app.welmero.update.clearWriteList
import com.zenlelia.powerinsight.ui.collection.log.CollectionlogActivity

class ResetLogViewsAction(private val activity:CollectionlogActivity):
  Function1<Any?,Unit> {
   override operator fun invoke(p: Any?): Unit {
      if(p as Boolean){
         activity.collectorService?.clearPending()
         activity.binding.statusText.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
         activity.binding.progressBar.progress = 0
         activity.binding.logAdapter.refresh()
         activity.binding.pathText.text = activity.getString(R.string.collection_log_path)
         activity.binding.noteText.text = ""
         activity.binding.count= 0
      }
      return kotlin.Unit
   }
}
