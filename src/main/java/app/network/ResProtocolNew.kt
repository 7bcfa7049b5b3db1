/*
 * Covariant response envelope that Gson fills from the JSON fields code, msg and data, where data
 * may be null.
 */
package app.network

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ResProtocolNew<out T>(
    @JvmField @SerializedName("code") val code: Int,
    @JvmField @SerializedName("msg") val msg: String?,
    @JvmField @SerializedName("data") val data: T? = null
) : Serializable
