/*
 * Turns a Retrofit response body into a value of T with Gson. When the helper's secondaryFlag is
 * set, the whole body is first run through the helper's decrypt. Otherwise the body's character
 * stream is read directly.
 */
package app.crypto.json

import app.crypto.AesStringDecryptor
import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonToken
import okhttp3.ResponseBody
import retrofit2.Converter
import java.io.ByteArrayInputStream
import java.io.InputStreamReader

class EncryptedResponseBodyConverter<T>(
    private val gson: Gson,
    private val adapter: TypeAdapter<T>,
    private val aesEncryptImpl: AesStringDecryptor
) : Converter<ResponseBody, T> {

    override fun convert(value: ResponseBody): T {
        try {
            val reader = if (aesEncryptImpl.secondaryFlag) {
                // On the encrypted path the entire body is read into memory as one string before
                // it is decrypted.
                val jsonString = value.string()
                val decryptedJsonString = aesEncryptImpl.decrypt(jsonString)!!
                val byteArrayInputStream =
                    ByteArrayInputStream(decryptedJsonString.toByteArray(Charsets.UTF_8))
                // No charset is given here, so the reader uses the platform default, which is
                // UTF-8 on Android and matches the bytes produced just above.
                val inputStreamReader = InputStreamReader(byteArrayInputStream)
                gson.newJsonReader(inputStreamReader)
            } else {
                gson.newJsonReader(value.charStream())
            }
            val result = adapter.read(reader)
            // After one value has been read, any further content, such as a second JSON value, is
            // rejected rather than silently dropped.
            if (reader.peek() != JsonToken.END_DOCUMENT) {
                throw JsonIOException("JSON document was not fully consumed.")
            }
            return result
        } finally {
            value.close()
        }
    }
}
