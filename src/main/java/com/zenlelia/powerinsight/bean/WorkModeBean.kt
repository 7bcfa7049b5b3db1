/*
 * Describes a selectable work mode shown through data binding; equality and hashing come only from
 * the five primary constructor properties, so imgGifId and isSelector do not affect them.
 */
package com.zenlelia.powerinsight.bean

import androidx.databinding.BaseObservable

import java.io.Serializable

data class WorkModeBean(
    val name: String,
    val type: Int,
    val reason: String,
    val iconId: Int,
    val imgId: Int,
) : BaseObservable(), Serializable {
    var imgGifId: Int = 0

    var isSelector: Boolean = false
        get() = field
        set(value) {
            field = value
            // notifyChange refreshes every bound property, not just isSelector.
            notifyChange()
        }

    fun isCheckEnable(): Boolean {
        return type == 0 || type == 1
    }

    constructor(
        name: String,
        type: Int,
        reason: String,
        iconId: Int,
        imgId: Int,
        imgGifId: Int,
    ) : this(name, type, reason, iconId, imgId) {
        this.imgGifId = imgGifId
    }
}
