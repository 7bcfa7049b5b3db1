/*
 * Holds a named checkbox state for data binding, so bound views refresh whenever the check
 * changes.
 */
package com.zenlelia.powerinsight.bean

import androidx.databinding.BaseObservable
import java.io.Serializable

data class CheckBoxTextBean(val name: String) : BaseObservable(), Serializable {
    /**
     * Declared outside the primary constructor, so equals and hashCode ignore it.
     */
    var isChecked: Boolean = false
        set(value) {
            field = value
            notifyChange()
        }

    constructor(name: String, checked: Boolean) : this(name) {
        isChecked = checked
    }
}
