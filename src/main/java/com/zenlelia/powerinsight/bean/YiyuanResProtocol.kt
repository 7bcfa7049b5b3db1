package com.zenlelia.powerinsight.bean

import android.content.Context

import androidx.databinding.BaseObservable

import app.ui.StringResolver

import java.io.Serializable
import java.util.ArrayList

import strings.StringDecoder

import json.JsonFieldName

class YiyuanResProtocol(
    @JsonFieldName("resultCode") val code: Int,
    @JsonFieldName("errorMessage") val msg: String?,
    @JsonFieldName("list") var list: ArrayList<YiyuanCard>?,
) : BaseObservable(), Serializable {

    class YiyuanCard(
        @JsonFieldName("iccid") val iccid: String,
        @JsonFieldName("status") val status: String,
        @JsonFieldName("flowratenumber") val flowratenumber: Int,
        @JsonFieldName("flow") var flow: Double,
        @JsonFieldName("residueFlow") var residueFlow: Double,
    ) : BaseObservable(), Serializable {
        fun getRealStatus(context: Context): String {
            return StringResolver.getResourceStringOrDefault(context,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + status,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
    }
}
