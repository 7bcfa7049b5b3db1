/*
 * Pairs a name and image resource with an observable check flag and a plain position value for
 * data binding.
 */
package com.zenlelia.powerinsight.bean

import androidx.databinding.BaseObservable
import java.io.Serializable

data class CheckImageBean(val name: String, var src: Int) : BaseObservable(), Serializable {
    var isChecked: Boolean = false
        set(value) {
            field = value
            notifyChange()
        }

    /**
     * Unlike isChecked, changing posotion does not notify bound views, and neither field affects
     * equality.
     */
    var posotion: Int = 0

    constructor(name: String, src: Int, checked: Boolean) : this(name, src) {
        isChecked = checked
    }

    constructor(name: String, src: Int, posotion: Int) : this(name, src) {
        this.posotion = posotion
    }
}
