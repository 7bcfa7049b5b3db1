/*
 * Handles the answer to an update prompt: on true it either downloads the file named in the
 * response data or opens a view intent for this app's package, and on false it does nothing. A
 * check on decoded strings picks the path. The download path stores its call on the view model,
 * where CancelUpdateAction reads it to cancel.
 */
package app.update

import android.content.Intent
import android.net.Uri
import app.cache.CrcTables
import app.network.ResProtocol
import strings.StringDecoder
import app.viewmodel.ApkDownloadListener
import com.zenlelia.powerinsight.bean.ZipVersionBean
import com.zenlelia.powerinsight.ui.search.ScanDeviceActivity
import app.net.request.GetRequest
import app.net.request.RequestCall
import java.util.Random
import kotlin.jvm.internal.Lambda

class UpdateInstallCallback(val activity: ScanDeviceActivity, val continuation: ResProtocol<Object?>) : Lambda<Unit>(1), (Boolean) -> Unit {

    override fun invoke(success: Boolean) {
        if (success) {
            // A check on decoded values picks the direct download or the external view intent
            val currentHashCode = StringDecoder.decode(byteArrayOf(), byteArrayOf()).hashCode()
            // The download runs if the hash differs from the fixed value or the two decoded values
            // differ; the intent path runs only when both checks match.
            if (currentHashCode != -393013061 || !StringDecoder.decode(byteArrayOf(), byteArrayOf()).equals(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
            ) {
                val scanViewModel = activity.loggerCompareViewModel
                // The cast assumes the response data is a ZipVersionBean; any other type throws
                // ClassCastException.
                val result = continuation.data as ZipVersionBean

                val downloadFileName = result.fileName
                // The server base comes from the powerinsight.server system property, with a
                // built-in fallback, and must end with a slash because files/ is appended
                // directly.
                val fullUrl = (System.getProperty("powerinsight.server") ?: "https://updates.example/") + "files/$downloadFileName"
                // A random non-negative sequence number is given to the request.
                val sequence = Random().nextInt(Int.MAX_VALUE)
                val request = GetRequest(fullUrl, null, null, null, sequence)

                val downloadCall = RequestCall(request)
                // The call is stored before execute so that a cancel action can reach it while the
                // download is running.
                scanViewModel.downloader = downloadCall

                val targetDir = CrcTables.instance.basePath
                downloadCall.execute(ApkDownloadListener(scanViewModel, downloadFileName, targetDir))
            } else {
                val targetPackage = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                try {
                    val pkgName = activity.packageName
                    if (pkgName != null) {
                        val uri = Uri.parse("${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$pkgName")
                        val intent = Intent(StringDecoder.decode(byteArrayOf(), byteArrayOf()), uri).apply {
                            setPackage(targetPackage)
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                        activity.startActivity(intent)
                    }
                } catch (e: Exception) {
                    // If the targeted intent fails to start, it is retried without setPackage so
                    // that any handler can take it.
                    val fallbackUri = Uri.parse("${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${activity.packageName}")
                    val intent = Intent(StringDecoder.decode(byteArrayOf(), byteArrayOf()), fallbackUri).apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    activity.startActivity(intent)
                }
            }
        }
    }
}
