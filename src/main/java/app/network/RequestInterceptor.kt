package app.network

import okhttp3.Interceptor
import okhttp3.Response

/** The API client's request interceptor; nothing it added survives in the recovered code, so requests go on as built. */
object RequestInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
