/*
 * Fills the activity's two title and description pairs from the first four parameters and gives
 * the rest to the second list's adapter.
 */
package com.zenlelia.powerinsight.ui.welmero

import com.zenlelia.powerinsight.bean.ParamBean

internal class ParamsDisplayContinuation(
    private val activity: WelmeroActivity,
    private val params: ArrayList<ParamBean>,
) {
    suspend operator fun invoke() {
        // Needs at least four entries, or indexing throws; exactly four leaves the list empty.
        activity.binding.title2Text.text = params[0].value
        activity.binding.descText.text = params[1].value
        activity.binding.titleBText.text = params[2].value
        activity.binding.descBText.text = params[3].value
        // everything after the first four parameters goes to the list
        activity.adapter2.replaceItems(ArrayList(params.slice(4 until params.size)))
    }
}
