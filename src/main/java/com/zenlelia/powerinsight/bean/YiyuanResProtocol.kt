/*
 * Maps a JSON response through Gson field names into a result code, an optional error message and
 * an optional list of cards, each carrying an iccid, a status and flow figures.
 */
package com.zenlelia.powerinsight.bean

import android.content.Context

import androidx.databinding.BaseObservable

import app.ui.StringResolver

import java.io.Serializable
import java.util.ArrayList

import strings.StringDecoder

import com.google.gson.annotations.SerializedName

class YiyuanResProtocol(
    @SerializedName("resultCode") val code: Int,
    @SerializedName("errorMessage") val msg: String?,
    @SerializedName("list") var list: ArrayList<YiyuanCard>?,
) : BaseObservable(), Serializable {

    class YiyuanCard(
        @SerializedName("iccid") val iccid: String,
        @SerializedName("status") val status: String,
        @SerializedName("flowratenumber") val flowratenumber: Int,
        @SerializedName("flow") var flow: Double,
        @SerializedName("residueFlow") var residueFlow: Double,
    ) : BaseObservable(), Serializable {
        fun getRealStatus(context: Context): String {
            // The lookup key is a decoded prefix followed by the raw status, passed with a decoded
            // fallback and the context to StringResolver.resolveOrDefault.
            return StringResolver.resolveOrDefault(context,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + status,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
    }
}
