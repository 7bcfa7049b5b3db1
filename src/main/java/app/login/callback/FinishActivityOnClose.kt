/*
 * Callback that finishes the held MainActivity, ignoring its Boolean argument.
 */
package app.login.callback

import com.zenlelia.powerinsight.ui.MainActivity

class FinishActivityOnClose
(private val activity: MainActivity) : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        activity.finish()
    }
}
