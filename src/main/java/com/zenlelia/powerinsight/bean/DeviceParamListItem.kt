/*
 * Observable list row pairing a register item with an optional display name and a pending value
 * whose assignment refreshes all bindings.
 */
package com.zenlelia.powerinsight.bean

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import app.model.RegisterItem

class DeviceParamListItem : BaseObservable {
    var param: RegisterItem

    var name: String? = null
    @Bindable
    get

    @set:Bindable
    var newValue:ShortArray? = null
    set(value) {
        field = value
        notifyChange()
    }

    constructor(param: RegisterItem) {
        this.param = param
    }

    constructor(param: RegisterItem, name:String) : this(param) {
        this.name = name
    }

    /**
     * Returns this item, allowing chained naming when building lists.
     */
    fun setShowName(name:String):DeviceParamListItem {
        this.name = name
        return this
    }
}
