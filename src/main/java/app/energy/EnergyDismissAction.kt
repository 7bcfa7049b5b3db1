/*
 * Clears all data in the activity's service, when one is attached, then dismisses its export
 * dialog.
 */
package app.energy

import com.zenlelia.powerinsight.ui.detail.energy.EneryActivity

class EnergyDismissAction(
    private val activity: EneryActivity,
) : Function0<Unit> {
    override fun invoke() {
        activity.service?.clearAll()
        activity.exportDialog.dismiss()
    }
}
