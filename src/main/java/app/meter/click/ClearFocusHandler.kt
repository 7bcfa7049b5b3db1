/*
 * Resets every item's pending newValue and clears focus from each visible recycler row once the
 * callback reports success; a false result leaves everything as it was.
 */
package app.meter.click

import androidx.core.view.children
import com.zenlelia.powerinsight.ui.collection.meter.MeterSetActivity

class ClearFocusHandler(private val activity: MeterSetActivity) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (success) {
            activity.items.forEach { item ->
                item.newValue = null
            }
            for (view in activity.binding.recyclerView.children) {
                view.clearFocus()
            }
        }
    }
}
