/*
 * Reusable upload callback that deletes every given file once a response arrives and parses the
 * reply into the owner's uploadResult. On error it posts code -1 instead.
 */
package app.viewmodel

import app.callback.ResponseCallback
import app.network.ResProtocolNew
import okhttp3.Call
import com.zenlelia.powerinsight.application.MyApp
import java.io.File

class FileUploadCallback(val owner:FileUploadViewModel,val files:List<File>): ResponseCallback() {
    override fun onResponse(response: Any?, id: Int) {
        val result = response as String?
        for (file in files) {
            // Files are deleted before parsing, so a null body still removes them but posts
            // nothing.
            file.delete()
        }
        if (result != null) {
            val fromJson: ResProtocolNew<Any>? = MyApp.jsonConfig.fromJson(result, FileUploadResultTypeToken().type)
            owner.uploadResult.postValue(fromJson)
        }
    }

    override fun onError(call: Call, e: Exception?, id: Int) {
        owner.uploadResult.postValue(ResProtocolNew(-1, "network_exception", null))
    }
}
