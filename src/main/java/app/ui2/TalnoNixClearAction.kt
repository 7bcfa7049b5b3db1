package app.ui2

import androidx.core.view.children
import com.zenlelia.powerinsight.ui.welmero.talnonix.TalnoNixActivity

/** Drops the values entered on the power-control list once the user confirms. */
class TalnoNixClearAction(private val activity: TalnoNixActivity) : (Boolean) -> Unit {

    override fun invoke(result: Boolean) {
        if (result) {
            for (item in activity.rodItems) {
                item.newValue = null
            }
            for (view in activity.binding.recyclerView.children) {
                view.clearFocus()
            }
        }
    }
}
