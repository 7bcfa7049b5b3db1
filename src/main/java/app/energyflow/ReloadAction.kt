/*
 * Switches the container's background by the sign of each reported value, skipping values equal to
 * the view's last one.
 */
package app.energyflow

import androidx.constraintlayout.widget.ConstraintLayout
import com.zenlelia.powerinsight.R

internal class ReloadAction(
    val view: EnergyParamView,
    val layout: ConstraintLayout?
) : (Double) -> Unit {
    override fun invoke(p1: Double) {
        // only swap the background when the value actually changed
        if (view.viewLastValue != p1) {
            view.viewLastValue = p1
            // Zero or negative selects the _no drawable: a report of 2.5 picks yes, then -1.0
            // picks no.
            if (p1 > 0) {
                layout?.setBackgroundResource(R.drawable.ico_fzbj_yes)
            } else {
                layout?.setBackgroundResource(R.drawable.ico_fzbj_no)
            }
        }
    }
}
