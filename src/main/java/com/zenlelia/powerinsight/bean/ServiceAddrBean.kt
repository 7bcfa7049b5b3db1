/*
 * Serializable observable address entry; setting isSelector or address calls notifyChange, which
 * tells bound views that every property changed.
 */
package com.zenlelia.powerinsight.bean

import androidx.databinding.BaseObservable
import java.io.Serializable

class ServiceAddrBean(address: String, val desc: String) : BaseObservable(), Serializable {

    var isSelector = false
        set(value) {
            field = value
            notifyChange()
        }

    /**
     * Nullable although the constructor requires a non-null address.
     */
    var address: String? = address
        set(value) {
            field = value
            notifyChange()
        }
}
