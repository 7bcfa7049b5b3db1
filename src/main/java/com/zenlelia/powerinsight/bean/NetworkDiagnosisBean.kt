/*
 * Observable diagnosis group for data binding. A group holds its number, a name and child items,
 * and each child is located by group, start address and bit. Setting status, childStatus or
 * diagnosisValue notifies one binding property id. Setting isExpand invalidates the whole object,
 * so every bound view of it refreshes. Child fields carry Gson SerializedName keys.
 */
package com.zenlelia.powerinsight.bean

import android.content.Context
import androidx.databinding.BaseObservable
import app.ui.StringResolver
import com.google.gson.annotations.SerializedName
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
            // Raises a change for property id 72 only, unlike isExpand, whose setter invalidates
            // every binding on this object.
            notifyPropertyChanged(72)
        }

    var isExpand: Boolean = true
        get() = field
        set(value){
            field = value
            // notifyChange refreshes all bound properties of this group, not just the expand
            // state.
            this.notifyChange()
        }

    class ChildDiagnosis(
        @SerializedName("group") val group: Int,
        @SerializedName("startaddr") val startaddr: Int,
        @SerializedName("bit") val bit: Int,
        @SerializedName("name") var name: String,
        @SerializedName("type") var type: String,
        unitresname: String
    ) :
        BaseObservable(), Serializable {
        var unitresname: String? = unitresname
            get() {
                // A null stored value reads back as "", so callers never see null even though the
                // type is nullable and the property is settable.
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
                // Notifies only property id 26; the null-to-"" mapping in the getter still applies
                // to what bound views read.
                notifyPropertyChanged(26)
            }
        var childStatus: Int = 0
            get() = field
            set(value) {
                field = value
                notifyPropertyChanged(21)
            }

        /**
         * name is used as the lookup key for the displayed text, and the declared return type
         * allows null.
         */
        fun getRealName(context: Context): String? {
            return StringResolver.getResourceString(context, name)
        }
    }
}
