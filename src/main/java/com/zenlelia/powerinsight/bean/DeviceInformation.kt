/*
 * Serializable, observable device record whose safety-parameter flag refreshes all bound
 * properties when set.
 */
package com.zenlelia.powerinsight.bean

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import java.io.Serializable

data class DeviceInformation(var devInfo:DevInfo, var softwareInfos:ArrayList<SoftwareInfo>, var devNum:String,var commsSucessRate:String):
    BaseObservable(), Serializable {


    @get:Bindable
    var isHasSafetyPara: Int? = null
        get() = if (null == field) -1 else field
        set(value) {
            field = value
            notifyChange()
        }
}
