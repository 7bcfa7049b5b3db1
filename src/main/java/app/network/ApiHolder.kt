/*
 * Builds one shared Retrofit ApiService whose OkHttp client sends each call through
 * RequestInterceptor and then a logging interceptor, with 60-second connect, read and write
 * timeouts. Body conversion goes through EncryptedConverterFactory, built from a Gson instance and
 * the decryptor set up here.
 */
package app.network

import app.crypto.AesStringDecryptor
import app.crypto.json.EncryptedConverterFactory
import com.google.gson.Gson
import network.api.ApiService
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit

object ApiHolder {
    /**
     * Kotlin's lazy builds the decryptor, client and Retrofit instance once, on first read, and
     * every later caller gets that same service.
     */
    val service: ApiService by lazy {
        val decryptor = AesStringDecryptor(key = "").apply {
            primaryFlag = false
            secondaryFlag = false
        }
        // Retrofit rejects a base URL whose path does not end in a slash, so a property value must
        // keep that form.
        Retrofit.Builder()
            .baseUrl(System.getProperty("powerinsight.server") ?: "https://api.example/")
            .client(
                OkHttpClient.Builder().apply {
                    addInterceptor(RequestInterceptor)
                    // Application interceptors run in the order they are added, so the log shows
                    // the request after RequestInterceptor has changed it.
                    addInterceptor(HttpLoggingInterceptor().apply {
                        level = HttpLoggingInterceptor.Level.BASIC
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
