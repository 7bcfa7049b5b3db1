/*
 * Observable, serializable role entry whose equality and copy use only type, name and icon.
 */
package com.zenlelia.powerinsight.bean

import java.io.Serializable

data class UserRoleBean(
        val type: Int,
        val name: String,
        val icon: Int
) : androidx.databinding.BaseObservable(), Serializable {

    /**
     * Declared outside the primary constructor, so equals, hashCode and copy ignore it.
     */
    var userCount = 0

    constructor(type: Int, name: String, icon: Int, userCount: Int) : this(type, name, icon) {
        this.userCount = userCount
    }

    var isSelector = false
        set(value) {
            field = value
            // notifyChange refreshes every bound property, not a single id.
            notifyChange()
        }


}
