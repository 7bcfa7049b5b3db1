/*
 * Uploads one file as a multipart form and exposes the parsed server reply through uploadResult.
 * uploadFile builds the target address, a cookie header and one form part named files. It then
 * hands RequestCall an inline callback that deletes the local file on any response and maps errors
 * to code -1.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.callback.ResponseCallback
import app.network.ResProtocolNew
import okhttp3.Call
import app.net.request.MultipartRequest
import app.net.request.RequestCall
import app.form.FormFile
import com.zenlelia.powerinsight.application.MyApp
import java.io.File

class FileUploadViewModel : ViewModel() {

    val uploadResult = MutableLiveData<ResProtocolNew<Any>>()

    fun uploadFile(file: File) {
        val fileList = arrayListOf<FormFile>()
        // 上传地址固定使用 https 协议
        val url = (System.getProperty("powerinsight.server") ?: "https://server.example/") + "file/fileManager/gzFileUpload"

        fileList.add(FormFile("files", file.name, file))

        val header: LinkedHashMap<String, String> = LinkedHashMap()
        header["Cookie"] = "password=PLACEHOLDER_PASSWORD;userName=PLACEHOLDER_USER_NAME;"
        RequestCall(MultipartRequest(url, null, null, header, fileList, 0)).execute(object : ResponseCallback() {
            override fun onResponse(response: Any?, id: Int) {
                val result = response as String?
                file.delete()
                // A null body leaves uploadResult unchanged.
                if (result != null) {
                    val fromJson: ResProtocolNew<Any>? = MyApp.jsonConfig.fromJson(result, ApiResultTypeToken().type)
                    uploadResult.postValue(fromJson)
                }
            }

            override fun onError(call: Call, e: Exception?, id: Int) {
                uploadResult.postValue(ResProtocolNew(-1, "network_exception", null))
            }
        })
    }
}
