package app.network

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ResProtocolNew<T>(
    @SerializedName("code") val code: Int,
    @SerializedName("msg") val desc: String?,
    @SerializedName("data") val data: T? = null
) : Serializable
