/*
 * Generic response wrapper read by Gson: a numeric code, an optional message taken from the
 * "message" key, and a payload of type T.
 */
package com.zenlelia.powerinsight.bean

import androidx.databinding.BaseObservable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ItpResProtocol<T>(
    @SerializedName("code")
    val code: Int,
    @SerializedName("message")
    val msg: String?,
    @SerializedName("payload")
    var payload: T,
): BaseObservable(), Serializable
