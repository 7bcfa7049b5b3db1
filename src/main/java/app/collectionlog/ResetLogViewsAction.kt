/*
 * Resets the collection-log screen when invoked with true: it clears the collector's pending work,
 * the progress bar, the loading animation, the footer path, the subtitle and the count. Any false
 * argument leaves the screen unchanged.
 */
package app.collectionlog

import app.R
import strings.StringDecoder
import com.zenlelia.powerinsight.ui.collection.log.CollectionlogActivity

class ResetLogViewsAction(private val activity:CollectionlogActivity):
  Function1<Any?,Unit> {
   override operator fun invoke(p: Any?): Unit {
      // The argument must be a Boolean; null or any other type makes the cast throw.
      if(p as Boolean){
         // The collector service may be absent, and then only the views are reset.
         activity.collectorService?.clearPending()
         activity.binding.titleText.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
         activity.binding.progressBar.progress = 0
         activity.binding.loadingView.stopAnimation()
         activity.binding.footerText.text = activity.getString(R.string.collection_log_path)
         activity.binding.subtitleText.text = ""
         activity.binding.setCount(0)
      }
      return kotlin.Unit
   }
}
