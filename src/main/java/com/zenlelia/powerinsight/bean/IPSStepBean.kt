/*
 * Describes one step with its tip text, a check status watched through data binding, two reference
 * registers and two setting registers.
 */
package com.zenlelia.powerinsight.bean

import androidx.databinding.BaseObservable
import app.model.RegisterItem
import java.io.Serializable

class IPSStepBean(
    var step: String,
    var stepTips: String,
) : BaseObservable(), Serializable {
    /**
     * Every assignment, even of an equal value or null, calls notifyChange, which refreshes all
     * bound properties of this bean.
     */
    var checkStatus: Int? = null
        set(value) {
            field = value
            notifyChange()
        }
    var testParam1: RegisterItem? = null //参考值
    var testParam2: RegisterItem? = null //参考值
    var setParam1: RegisterItem? = null //设置参数
    var setParam2: RegisterItem? = null //设置参数
}
