/*
 * Adds one parameter to the activity's second list, then redraws it.
 */
package com.zenlelia.powerinsight.ui.welmero

import com.zenlelia.powerinsight.bean.ParamBean

internal class ParamAddContinuation(
    private val activity: WelmeroActivity,
    private val params: ArrayList<ParamBean>,
) {
    suspend operator fun invoke() {
        // Only the first entry is used, and an empty list throws.
        activity.adapter2.items.add(params[0])
        activity.adapter2.notifyDataSetChanged()
    }
}
