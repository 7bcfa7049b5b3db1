/*
 * Serializable, observable holder of a name and an integer position.
 */
package com.zenlelia.powerinsight.bean

import androidx.databinding.BaseObservable
import java.io.Serializable

class DryContactConfigBean(
    var name: String,
    var position: Int
) : BaseObservable(), Serializable {
}
