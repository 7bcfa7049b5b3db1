package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.cache.CrcTables
import app.net.request.RequestCall
import app.network.ResProtocol
import java.io.File
import java.io.InputStream
import java.util.zip.ZipInputStream

/**
 * Downloads of the server's files. [downloadResult]: the data zip (1 progress with a string name and a percent,
 * 0 done, -1 failed with a string name). [downloadError]: the app update (2 a newer version, 1 progress percent,
 * 0 the downloaded file, -1 failed, -2 cancelled).
 */
class DownloadZipViewModel : ViewModel() {
    val downloadResult = MutableLiveData<ResProtocol<Any?>>()
    val downloadError = MutableLiveData<ResProtocol<Any?>>()

    // the running app-update download, so that it can be cancelled
    var downloader: RequestCall? = null

    /** Unpacks a data zip into the data folder; false when the stream is not a zip with files. */
    fun extractZip(input: InputStream): Boolean {
        return try {
            val base = File(CrcTables.instance.basePath)
            val basePath = base.canonicalPath + File.separator
            var count = 0
            ZipInputStream(input).use { zip ->
                var entry = zip.nextEntry
                while (entry != null) {
                    val target = File(base, entry.name)
                    if (!target.canonicalPath.startsWith(basePath)) {
                        // entries outside the data folder are not unpacked
                    } else if (entry.isDirectory) {
                        target.mkdirs()
                    } else {
                        target.parentFile?.mkdirs()
                        target.outputStream().use { zip.copyTo(it) }
                        count++
                    }
                    entry = zip.nextEntry
                }
            }
            count > 0
        } catch (e: Exception) {
            false
        }
    }
}
