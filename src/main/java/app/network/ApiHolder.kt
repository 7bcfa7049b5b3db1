package app.network

import app.crypto.AesStringDecryptor
import app.crypto.json.EncryptedConverterFactory
import com.google.gson.Gson
import network.api.ApiService
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit

object ApiHolder {
    val service: ApiService by lazy {
        val decryptor = AesStringDecryptor(key = "").apply {
            keyFlagA = false
            keyFlagB = false
        }
        Retrofit.Builder()
            .baseUrl("https://api.example/")
            .client(
                OkHttpClient.Builder().apply {
                    addInterceptor(RequestInterceptor)
                    addInterceptor(yc.a_2().apply {
                        ʻ = 1
                    })
                    connectTimeout(60L, TimeUnit.SECONDS)
                    readTimeout(60L, TimeUnit.SECONDS)
                    writeTimeout(60L, TimeUnit.SECONDS)
                }.build()
            )
            .addConverterFactory(EncryptedConverterFactory(Gson(), decryptor))
            .build()
            .create(ApiService::class.java)
    }
}
