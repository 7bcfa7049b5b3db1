/*
 * Wraps a file with a selection flag; equality compares only the file, never the flag.
 */
package com.zenlelia.powerinsight.bean

import androidx.databinding.BaseObservable
import java.io.File
import java.io.Serializable

data class FileEditBean(val bean: File):BaseObservable(), Serializable {

    var isSelector = false//是否选择了
    set(value) {
        field = value
        notifyChange()
    }
}
