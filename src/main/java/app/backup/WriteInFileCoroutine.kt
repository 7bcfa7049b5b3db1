/*
 * Writes the activity's collected bytes to a file under the external cache directory and reports
 * the result in the footer text and in an OK-only dialog. The directory is created first. If
 * mkdirs fails, the failure is shown directly on the calling thread and the method returns.
 * Success and any caught exception instead post their messages through the given scope on
 * Dispatchers.Main, and finally closes the stream whenever one was opened.
 */
package app.backup

import strings.StringDecoder
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.ui.collection.saubackup.CollectionBackupActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileOutputStream

class WriteInFileCoroutine(private val activity: CollectionBackupActivity) {

    suspend fun writeInFile(coroutineScope: CoroutineScope) {
        var outputStream: FileOutputStream? = null
        try {
            // A null external cache dir hands File a null path, which throws NullPointerException
            // and ends in the catch branch.
            var fileSDCard = File(File(File(activity.externalCacheDir?.path),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            val file = File(fileSDCard, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            if (!file.exists()) {
                if (!file.mkdirs()) {
                    activity.binding.footerText.text = activity.getString(R.string.failed_save_logs)
                    activity.activityHelper.showOkOnly(activity.getString(R.string.failed_save_logs), null)
                    return
                }
            }
            val sb = StringBuilder()
            sb.append(file.path).append(StringDecoder.decode(byteArrayOf(), byteArrayOf())).append(activity.backupPath.let {
                // Keeps the last nine characters of backupPath, so a 20-character path yields
                // indices 11 through 19. A null path adds nothing here, and a path shorter than
                // nine characters makes substring throw into the catch.
                if (it == null) "" else it.substring(it.length - 9)
            }).append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            outputStream = FileOutputStream(sb.toString())
            outputStream.write(activity.byteArrayList.toByteArray())
            coroutineScope.launch(Dispatchers.Main) {
                activity.binding.footerText.text = activity.getString(R.string.backup_saved)
                activity.activityHelper.showOkOnly(activity.getString(R.string.backup_saved), null)
                Unit
            }
        } catch (e: Exception) {
            coroutineScope.launch(Dispatchers.Main) {
                activity.binding.footerText.text = activity.getString(R.string.failed_save_logs)
                activity.activityHelper.showOkOnly(activity.getString(R.string.failed_save_logs), null)
            }
        } finally {
            if (outputStream != null) {
                outputStream.close()
            }
        }
    }

}
