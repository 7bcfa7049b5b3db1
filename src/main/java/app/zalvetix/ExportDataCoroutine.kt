/*
 * Builds a text report from the activity's title and register items and writes it as UTF-8 into a
 * timestamped file under nested external-cache folders. On the main thread it then asks whether to
 * share the file. On confirmation it sends the file's FileProvider content URI in an Intent.
 * StringDecoder supplies every folder name, pattern and Intent key.
 */
package app.zalvetix

import android.content.Intent
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.ui.detail.zalvetix.ZalveTixActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import strings.StringDecoder
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date

/**
 * 导出本地数据
 */
internal fun exportData(activity: ZalveTixActivity) {
    val cachePath = File(activity.externalCacheDir?.path)//缓存目录
    val parentDir = cachePath.let { File(it, StringDecoder.decode(byteArrayOf(), byteArrayOf())) }
    val childDir = parentDir.let { File(it, StringDecoder.decode(byteArrayOf(), byteArrayOf())) }
    val exportDir = childDir.let { File(it, StringDecoder.decode(byteArrayOf(), byteArrayOf())) }
    // mkdirs runs only when the folder is missing; if it fails, an OK-only dialog reports the save
    // error and nothing is written.
    if (!exportDir.exists() && !exportDir.mkdirs()) {
        activity.activityHelper.showOkOnly(
            activity.getString(R.string.utils_saveerr_3),
            null
        )
        return
    }
    // Get current date time
    val df = SimpleDateFormat(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    // The current time, formatted with a decoded pattern, ends the file name, so exports whose
    // formatted times differ get separate files.
    val curDate = df.format(Date(System.currentTimeMillis()))
    // The destination file name
    val fileName = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + activity.titleText + '_' +
            activity.message + '_' + curDate + StringDecoder.decode(byteArrayOf(), byteArrayOf())
    // The name joins a decoded prefix, title, message and time with underscores, then adds a
    // decoded suffix.
    val exportFile = File(exportDir, fileName)
    // The report text
    val text = StringBuilder()
    var desc: String = activity.getString(R.string.export_title)
    // Two decoded substrings are removed from the title resource before it heads the report.
    desc = desc.replace(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "")
        .replace(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "")
    text.append(desc)//1:write title
    text.append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    val date = SimpleDateFormat(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    val strCurTime = date.format(Date(System.currentTimeMillis()))
    // A second clock read with its own decoded pattern gives the report time, which can differ
    // slightly from the file-name time.
    text.append(strCurTime).append("\r\n")//2:write current time

    // 3:write register items; long values use a different separator
    for (item in activity.registers) {
        // A null value or one under 15 characters follows its label after a comma; a 20-character
        // value takes the decoded separator instead.
        val str: String =
            if (item.valueText == null || item.valueText.length < 15) {
                item.label.replace(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()), " "
                ) + "," + item.valueText + item.hint + "\r\n"
            } else {
                item.label.replace(StringDecoder.decode(byteArrayOf(), byteArrayOf()), " ") +
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                        item.valueText + item.hint + "\r\n"
            }
        text.append(str)
    }
    val bytes = ByteArray(0)
    // Writing an empty array first truncates any existing file, so the append below leaves only
    // this report.
    exportFile.writeBytes(bytes)
    val encoding = Charsets.UTF_8
    val strText = text.toString()
    //使用指定的字符集将此 String 编码为 byte 序列，并将结果存储到一个新的 byte 数组中。
    val bytes2 = strText.toByteArray(encoding)
    // Appends the encoded bytes; use closes the stream even if write throws.
    FileOutputStream(exportFile, true).use { outputStream: FileOutputStream ->
        outputStream.write(bytes2)
    }
    // Ask for confirmation on the main thread, then hand the file to another activity
    activity.lifecycleScope.launch(Dispatchers.Main) {
        // The callback receives the user's choice; declining leaves the file in place unshared.
        activity.activityHelper.showWithButtons(
            activity.getString(R.string.share),
            activity.getString(R.string.ensure),
            activity.getString(R.string.export_success2)
        ) { confirmed: Boolean ->
            if (confirmed) {
                //3:把导出文件的 content URI 交给 Intent
                val intent = Intent(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                intent.setType(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                // The authority is the package name plus a decoded suffix and must match a
                // declared FileProvider, or getUriForFile throws.
                intent.putExtra(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    FileProvider.getUriForFile(
                        activity,
                        activity.packageName + StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        exportFile
                    )
                )
                activity.startActivity(intent)
            }
        }
    }
}
