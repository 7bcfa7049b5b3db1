/*
 * Ends the add-user screen with RESULT_OK for its caller, whatever Boolean it receives.
 */
package app.user.click

import android.app.Activity
import com.zenlelia.powerinsight.ui.usermanager.AddUserActivity

class FinishAddUserAction(private val activity: AddUserActivity) : (Boolean) -> Unit {
    override fun invoke(isOverride: Boolean) {
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}
