/*
 * On a true result, sets newValue to null on every entry in the activity's paramItems and removes
 * focus from each child row of its recycler view. A false result leaves everything unchanged.
 */
package app.talnonix

import androidx.core.view.children
import com.zenlelia.powerinsight.ui.collection.talnonix.SAUAntiReverseActivity
import app.databinding.RecyclerPanelBinding3

class SAUAntiReverseClearListener(
    private val activity: SAUAntiReverseActivity
) : (Boolean) -> Unit {

    override fun invoke(result: Boolean) {
        if (result) {
            val companion = SAUAntiReverseActivity
            for (item in activity.paramItems) {
                item.newValue = null
            }
            for (view in (activity.binding as RecyclerPanelBinding3).recyclerView.children) {
                view.clearFocus()
            }
        }
    }
}
