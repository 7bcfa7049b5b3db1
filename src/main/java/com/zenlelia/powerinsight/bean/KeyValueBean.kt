/*
 * A serializable pair of string key and string value.
 */
package com.zenlelia.powerinsight.bean

import java.io.Serializable

data class KeyValueBean(
    var key: String,
    var value: String,
) : Serializable {
    /**
     * Builds a separate instance from the current key and value, so reassigning fields on one
     * leaves the other unchanged.
     */
    fun copyNew(): KeyValueBean {
        return KeyValueBean(key, value)
    }
}
