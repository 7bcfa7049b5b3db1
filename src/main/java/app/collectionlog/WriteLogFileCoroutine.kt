/*
 * Writes the activity's logBuffer bytes to a timestamped file under the external cache directory
 * and reports success on the main dispatcher. The path is built from decoded fragments and the
 * current time formatted with DateFormat.
 */
package app.collectionlog

import app.R
import strings.StringDecoder
import com.zenlelia.powerinsight.ui.collection.log.CollectionlogActivity
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun CoroutineScope.writeLogFile(activity:CollectionlogActivity){

  var output: FileOutputStream? = null
  try {
    val ts = android.text.format.DateFormat.format(StringDecoder.decode(byteArrayOf(), byteArrayOf()),System.currentTimeMillis())
    val dir = File(File(File(activity.externalCacheDir?.path), StringDecoder.decode(byteArrayOf(), byteArrayOf())),StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    val file = File(dir,StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    // If the target does not exist and cannot be created, the subtitle and a dialog show
    // dir_find_failed and nothing is written.
    if(!file.exists()&&!file.mkdirs()){
      activity.binding.subtitleText.text = activity.getString(R.string.dir_find_failed)
      activity.activityHelper.showOkOnly(activity.getString(R.string.dir_find_failed), null)
      return
    }
    // The output path is one string: the directory path, a decoded fragment, the timestamp and
    // another decoded fragment joined end to end.
    output = FileOutputStream(file.path+StringDecoder.decode(byteArrayOf(), byteArrayOf())+ts+StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    output.write(activity.logBuffer.toByteArray())
    // The success message goes through Dispatchers.Main because view updates must run on the main
    // thread.
    launch(Dispatchers.Main) {

      activity.binding.subtitleText.text = activity.getString(R.string.writing_successful)
      activity.activityHelper.showOkOnly(activity.getString(R.string.writing_successful), null)

    }
  }catch (e:Exception){
    // write failures are ignored
  }finally {
    // Also runs after the early return, when output is still null and nothing needs closing.
    output?.close()
  }
}
