/*
 * Holds a step's two new setting values as short arrays plus two reference registers; assigning
 * either value notifies data-binding observers.
 */
package com.zenlelia.powerinsight.bean

import androidx.databinding.BaseObservable
import app.model.RegisterItem
import java.io.Serializable

class IPSStepSetBean(
    var step: String,
) : BaseObservable(), Serializable {

    //设置参数
    var newValue1: ShortArray? = null
        set(value) {
            // notifyChange refreshes every bound property, not only this one, and fires on each
            // set, including null.
            field = value
            notifyChange()
        }

    //设置参数
    var newValue2: ShortArray? = null
        set(value) {
            field = value
            notifyChange()
        }
    var param1: RegisterItem? = null //参考值
    var param2: RegisterItem? = null //参考值
}
