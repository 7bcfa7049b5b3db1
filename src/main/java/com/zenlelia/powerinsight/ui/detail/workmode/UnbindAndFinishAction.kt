/*
 * Unbinds the given service connection, ignoring any failure, then sets the activity's result and
 * finishes it.
 */
package com.zenlelia.powerinsight.ui.detail.workmode

class UnbindAndFinishAction(
    private val activity: ChooseWorkModeActivity,
    private val connection: WorkModeServiceConnection
) : () -> Unit {
    override fun invoke() {
        try {
            activity.unbindService(connection)
        } catch (e: Exception) {
            /* ignore */
        }
        // The result is set before finish so that the caller receives it.
        activity.setResult(activity.defaultRequestCode)
        activity.finish()
    }
}
