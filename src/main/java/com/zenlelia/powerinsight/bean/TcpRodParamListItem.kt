/*
 * Observable list row around a TcpParamBean; only assigning newValue notifies, while editing its
 * bytes in place does not.
 */
package com.zenlelia.powerinsight.bean

import androidx.databinding.BaseObservable

class TcpRodParamListItem(param: TcpParamBean) : BaseObservable() {

    var param: TcpParamBean = param

    var newValue: ByteArray? = null
        set(value) {
            field = value
            notifyChange()
        }
}
