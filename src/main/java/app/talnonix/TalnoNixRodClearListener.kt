/*
 * On a true result, sets newValue to null on every entry in the activity's rodItems and removes
 * focus from each child row of its recycler view. A false result does nothing.
 */
package app.talnonix

import androidx.core.view.children
import com.zenlelia.powerinsight.ui.collection.talnonix.TalnoNixRodActivity
import app.databinding.RecyclerPanelBinding3

class TalnoNixRodClearListener(
    private val activity: TalnoNixRodActivity
) : (Boolean) -> Unit {

    override fun invoke(result: Boolean) {
        if (result) {
            val companion = TalnoNixRodActivity
            for (item in activity.rodItems) {
                item.newValue = null
            }
            for (view in (activity.binding as RecyclerPanelBinding3).recyclerView.children) {
                view.clearFocus()
            }
        }
    }
}
