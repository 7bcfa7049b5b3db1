/*
 * When called with true, drops every pending newValue in the activity's paramItems and clears
 * focus from each visible recycler row, so unsent edits are discarded.
 */
package app.setting.callback

import androidx.core.view.children
import com.zenlelia.powerinsight.ui.detail.set.ParamSetActivityNew

class ClearNewValuesAction(val paramActivity: ParamSetActivityNew) :(Boolean)->Unit{
    override fun invoke(p1: Boolean) {
        if (!p1)return
        paramActivity.run {
            paramItems.forEach {
                it.newValue = null
            }
        }
        paramActivity.binding.run {
            recyclerView.children.forEach {
                it.clearFocus()
            }
        }
    }

}
