package com.zenlelia.powerinsight.bean

import androidx.databinding.BaseObservable

import com.zenlelia.powerinsight.application.MyApp

import java.io.Serializable

import strings.StringDecoder


data class DevInfo(
    var model: String,
    var sn: String,
    var devType: String,
    var address: Int,
    var commsSucessRate: String,
    var protocolIdentifier: String? = null,
    var port: Int,
) : BaseObservable(), Serializable {

    // Unset value reads as -1
    var isHasSafetyPara: Int? = null
        get() = field ?: -1
        set(value) {
            field = value
            notifyChange()
        }

    // An empty type or one of the first two type matches is always checked;
    // otherwise it needs the app value to match and one of the other three type matches
    fun isChecked(): Boolean {
        return !(!(devType.isEmpty() || devType.startsWith(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                || devType.startsWith(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                && (MyApp.currentToken != StringDecoder.decode(byteArrayOf(), byteArrayOf())
                || (!devType.startsWith(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                && !devType.startsWith(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                && !devType.startsWith(StringDecoder.decode(byteArrayOf(), byteArrayOf())))))
    }
}
