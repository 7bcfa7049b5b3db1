/*
 * Submits a change of the user's own password, only when the Boolean reports verification, showing
 * a loading message while a coroutine does the work.
 */
package app.user.click

import androidx.lifecycle.viewModelScope
import app.login.callback.MessageHelper
import app.viewmodel.ModifyOwnPwdCoroutine
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.ui.usermanager.ModifyOwnPsdActivity
import kotlinx.coroutines.launch

class ModifyOwnPsdSubmitAction(
    private val activity: ModifyOwnPsdActivity,
    private val account: String,
    private val password: String
) : (Boolean) -> Unit
{
    override fun invoke(verified: Boolean) {
        if (verified) {
            val dialog = activity.presenter
            val message = activity.getString(R.string.hint_data_load)
            // The loading text goes to the activity's presenter before the request starts, so it
            // is visible while the coroutine runs.
            MessageHelper.showMessage(byteArrayOf(), byteArrayOf(), message, dialog, message)

            val viewModel = activity.viewModel
            // viewModelScope cancels this request when the view model is cleared, not when the
            // activity finishes.
            viewModel.viewModelScope.launch {
                ModifyOwnPwdCoroutine(account, password, viewModel).modifyOwnPwd()
            }
        }
    }
}
