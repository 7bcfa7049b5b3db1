/*
 * Holds an access token that Gson reads from the "access_token" key; the property keeps that
 * snake-case name.
 */
package com.zenlelia.powerinsight.bean

import androidx.databinding.BaseObservable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ItpToken(
    @SerializedName("access_token")
    val access_token: String,
): BaseObservable(), Serializable
