/*
 * Wraps a ParamBean for list binding; assigning newValue notifies all bound properties so views
 * refresh.
 */
package com.zenlelia.powerinsight.bean

import androidx.databinding.BaseObservable

class RodParamListItem(var param: ParamBean): BaseObservable(){
    var newValue: ShortArray? = null
        get() = field
        set(value) {
            field = value
            notifyChange()
        }

}
