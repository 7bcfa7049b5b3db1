/*
 * Plugs Gson-based converters into Retrofit that encrypt request bodies and decrypt response
 * bodies through one shared AesStringDecryptor. For each type Retrofit asks about, it looks up
 * Gson's TypeAdapter for that type. It then hands that adapter, with the same Gson instance and
 * cipher helper, to the matching request or response converter.
 */
package app.crypto.json

import app.crypto.AesStringDecryptor
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

class EncryptedConverterFactory(
    private val gson: Gson,
    private val aesEncryptImpl: AesStringDecryptor
) : Converter.Factory() {
    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit,
    ): Converter<*, RequestBody>? {
        // A converter is returned for every type and never null, so this factory claims all
        // request bodies Retrofit offers it.
        val adapter = gson.getAdapter(TypeToken.get(type))
        return EncryptedRequestBodyConverter(gson, adapter, aesEncryptImpl)
    }

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit,
    ): Converter<ResponseBody, *>? {
        val adapter = gson.getAdapter(TypeToken.get(type))
        return EncryptedResponseBodyConverter(gson, adapter, aesEncryptImpl)
    }
}
