/*
 * Runs the update check as one suspend step on the IO dispatcher. Each listed .apk entry is only
 * compared with the installed version code. Every other listed file is streamed through a
 * progress-counting stream into the view model's zip extraction. Results go out only through the
 * view model's LiveData, with code 0 for done, 1 for progress, 2 for a newer app and -1 for
 * failure.
 */
package viewmodel

import app.network.ApiHolder
import app.network.ResProtocol
import app.network2.NetworkManager
import app.viewmodel.DownloadZipViewModel
import com.zenlelia.powerinsight.application.MyApp
import java.io.FilterInputStream
import java.io.InputStream
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request

/**
 * The update check: reads the server's version list; a newer app (an .apk entry above the installed version) is
 * offered through downloadError (code 2); each data zip is downloaded and unpacked, with progress, into the data
 * folder and reported through downloadResult.
 */
class LoggerCompareDownload(
    private val viewModel: DownloadZipViewModel,
    private val completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.IO) {
            try {
                val installed = MyApp.appContext.packageManager.getPackageInfo(MyApp.appContext.packageName, 0).longVersionCode
                val base = System.getProperty("powerinsight.server") ?: "https://api.example/"
                for (bean in ApiHolder.service.getVersionList()) {
                    if (bean.fileName.endsWith(".apk")) {
                        if (bean.version > installed) viewModel.downloadError.postValue(ResProtocol(2, null, bean))
                        continue
                    }
                    val request = Request.Builder().url(base + "files/" + bean.fileName).build()
                    NetworkManager.getInstance().client.newCall(request).execute().use { response ->
                        val body = response.body
                        // A non-2xx reply, a missing body or a false result from extractZip all
                        // count as failure.
                        if (!response.isSuccessful || body == null || !viewModel.extractZip(Progress(body.byteStream(), body.contentLength()))) {
                            viewModel.downloadResult.postValue(ResProtocol(-1, "download_failed", null))
                            // Leaves the whole block, so later files are not fetched and the done
                            // result is never posted; use still closes the response.
                            return@withContext
                        }
                    }
                }
                viewModel.downloadResult.postValue(ResProtocol(0, null, null))
            } catch (e: Exception) {
                // Any exception, whether from the version list, the call or the extraction, ends
                // the check with this one result.
                viewModel.downloadResult.postValue(ResProtocol(-1, "network_exception", null))
            }
        }
    }

    // reports the share of the zip read so far, in whole percents
    private inner class Progress(input: InputStream, private val total: Long) : FilterInputStream(input) {
        private var read = 0L
        private var percent = -1

        override fun read(b: ByteArray, off: Int, len: Int): Int {
            val n = super.read(b, off, len)
            // With an unknown length (-1) or zero, no progress is posted and no division by zero
            // happens.
            if (n > 0 && total > 0) {
                read += n
                // For example, 512 bytes read of 2048 gives 25. Because percent starts at -1, even
                // 0 is posted on the first chunk.
                val now = (read * 100 / total).toInt()
                if (now != percent) {
                    percent = now
                    viewModel.downloadResult.postValue(ResProtocol(1, "data_loading", now))
                }
            }
            return n
        }
    }
}
