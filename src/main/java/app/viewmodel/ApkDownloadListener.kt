/*
 * Streams the update download to a file and posts progress through the shared callback executor.
 * Progress, success and failure become ResProtocol values on the view model's downloadError: code
 * 1 with a percent, 0 with the response, -2 when the call was cancelled, and -1 with the error
 * message otherwise.
 */
package app.viewmodel

import app.callback.ProgressCallback
import app.network.ResProtocol
import app.network2.NetworkManager
import java.io.File
import okhttp3.Call
import okhttp3.Response

/** Saves the downloaded app update as [fileName] in [targetDir] and reports progress and the file through downloadError. */
class ApkDownloadListener(
    private val viewModel: DownloadZipViewModel,
    private val fileName: String,
    private val targetDir: String,
) : ProgressCallback() {

    override fun parseNetworkResponse(response: Response, id: Int): Any {
        // A response without a body throws here instead of writing an empty file.
        val body = response.body!!
        val total = body.contentLength()
        val file = File(targetDir, fileName)
        file.parentFile?.mkdirs()
        body.byteStream().use { input ->
            file.outputStream().use { output ->
                val buffer = ByteArray(8192)
                var done = 0L
                while (true) {
                    val n = input.read(buffer)
                    if (n < 0) break
                    output.write(buffer, 0, n)
                    done += n
                    // An unknown length (contentLength -1) reports 0; 4096 of 16384 bytes gives
                    // 0.25, which onProgress turns into 25.
                    val progress = if (total > 0) done.toFloat() / total else 0f
                    NetworkManager.getInstance().platform.defaultCallbackExecutor().execute { onProgress(progress, total, id) }
                }
            }
        }
        return file
    }

    override fun onProgress(progress: Float, total: Long, id: Int) {
        viewModel.downloadError.value = ResProtocol(1, null, (progress * 100).toInt())
    }

    override fun onResponse(response: Any, id: Int) {
        viewModel.downloadError.value = ResProtocol(0, null, response)
    }

    override fun onError(call: Call, e: Exception, id: Int) {
        viewModel.downloadError.value = if (call.isCanceled()) ResProtocol(-2, null, null) else ResProtocol(-1, e.message, null)
    }
}
