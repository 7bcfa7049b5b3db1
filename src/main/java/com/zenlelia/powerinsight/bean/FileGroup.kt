/*
 * Named, typed group of file entries whose selection flag notifies bindings but stays outside
 * equality.
 */
package com.zenlelia.powerinsight.bean

import androidx.databinding.BaseObservable
import java.io.Serializable

data class FileGroup(val name:String,val type:Int,var childFiles:ArrayList<FileEditBean>):BaseObservable(),
    Serializable {
     var isSelector = false//是否选择了
         set(value) {
             field = value
             notifyChange()
         }

}
