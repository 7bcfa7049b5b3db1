/*
 * Serializes a value to JSON with Gson and chooses what to send based on the helper's primaryFlag.
 * When the flag is set, the JSON is AES/CBC encrypted with the helper's key and sent as a Base64
 * string. Otherwise the plain JSON bytes are sent.
 */
package app.crypto.json

import android.util.Base64
import app.crypto.AesStringDecryptor
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okio.Buffer
import retrofit2.Converter
import java.io.OutputStreamWriter
import java.nio.charset.Charset
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class EncryptedRequestBodyConverter<T>(
    private val gson: Gson,
    private val adapter: TypeAdapter<T>,
    private val aesEncryptImpl: AesStringDecryptor
) :
    Converter<T, RequestBody> {

    companion object {
        private val MEDIA_TYPE: MediaType = "application/json; charset=UTF-8".toMediaType()
        private val UTF_8: Charset = Charset.forName("UTF-8")
    }

    override fun convert(value: T): RequestBody {
        // The JSON is written into an in-memory okio Buffer through a UTF-8 writer. Closing the
        // JsonWriter flushes that writer, so the buffer holds the whole document before either
        // branch reads it.
        val buffer = Buffer()
        val writer = OutputStreamWriter(buffer.outputStream(), UTF_8)
        val jsonWriter = gson.newJsonWriter(writer)
        adapter.write(jsonWriter, value)
        jsonWriter.close()
        // Both branches label the body application/json with UTF-8, including the encrypted one,
        // whose content is a Base64 text rather than JSON.
        return if (aesEncryptImpl.primaryFlag) {
            val json = buffer.readByteArray().toString(Charsets.UTF_8)
            val key = aesEncryptImpl.key
            var s: String? = null
            try {
                val iv = IvParameterSpec("".toByteArray(Charsets.UTF_8))
                // The key string's UTF-8 bytes are used directly as the AES key, so their length
                // picks the key size: a 16-character ASCII key gives AES-128, and 24 or 32 bytes
                // give AES-192 or AES-256.
                val skeySpec = SecretKeySpec(key.toByteArray(Charsets.UTF_8), "AES")
                val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
                cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv)
                //进行加密
                val encrypted = cipher.doFinal(json.toByteArray(Charsets.UTF_8))
                // Base64.DEFAULT wraps output at 76 characters and ends with a newline, so a
                // longer payload is sent as several lines of text.
                s = Base64.encodeToString(encrypted, Base64.DEFAULT)
            } catch (ignored: Exception) {
            }
            s!!.toRequestBody(MEDIA_TYPE)
        } else {
            // Without the flag, the buffered JSON bytes are sent exactly as Gson wrote them.
            buffer.readByteString().toRequestBody(MEDIA_TYPE)
        }
    }
}
