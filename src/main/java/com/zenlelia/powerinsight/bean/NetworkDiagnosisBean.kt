package com.zenlelia.powerinsight.bean

import android.content.Context
import androidx.databinding.BaseObservable
import app.ui.StringResolver
import x4.b_2
import java.io.Serializable
import java.util.ArrayList

class NetworkDiagnosisBean(var group: Int,
                           var name: String,
                           var childs: ArrayList<ChildDiagnosis>) :
    BaseObservable(), Serializable {
    var status: Int = 0
        get() = field
        set(value) {
            field = value
            notifyPropertyChanged(72)
        }

    var isExpand: Boolean = true
        get() = field
        set(value){
            field = value
            this.notifyChange()
        }

    class ChildDiagnosis(
        @b_2("group") val group: Int,
        @b_2("startaddr") val startaddr: Int,
        @b_2("bit") val bit: Int,
        @b_2("name") var name: String,
        @b_2("type") var type: String,
        unitresname: String
    ) :
        BaseObservable(), Serializable {
        var unitresname: String? = unitresname
            get() {
                if (field == null) {
                    return ""
                } else {
                    return field
                }
            }
        var diagnosisValue: String? = null
            get() {
                if (field == null) {
                    return ""
                } else {
                    return field
                }
            }
            set(value) {
                field = value
                notifyPropertyChanged(26)
            }
        var childStatus: Int = 0
            get() = field
            set(value) {
                field = value
                notifyPropertyChanged(21)
            }

        fun getRealName(context: Context): String? {
            return StringResolver.getResourceString(context, name)
        }
    }
}
