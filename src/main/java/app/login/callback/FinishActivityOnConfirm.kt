/*
 * Callback that closes the held MainActivity no matter which Boolean arrives.
 */
package app.login.callback

import com.zenlelia.powerinsight.ui.MainActivity

internal class FinishActivityOnConfirm
(private val activity: MainActivity) : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        activity.finish()
    }
}
