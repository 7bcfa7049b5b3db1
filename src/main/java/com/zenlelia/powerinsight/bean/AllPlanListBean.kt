/*
 * Serializable, observable holder that groups plan entries and their key-value views with a work
 * mode and a day-of-week string.
 */
package com.zenlelia.powerinsight.bean

import androidx.databinding.BaseObservable
import java.io.Serializable

data class AllPlanListBean(
    val plans: ArrayList<ElroBexBean>,
    val planListsViews: ArrayList<KeyValueBean>,
    val workMode: Int,
    val dayoFWeek: String
) : BaseObservable(), Serializable {

}
