/*
 * Handles the answer to a delete confirmation for one user. When pass is true, it shows the
 * operate string through MessageHelper with the activity's presenter, then launches
 * DelUserCoroutine for the bean's id in the view model's scope. When pass is false, it does
 * nothing.
 */
package com.zenlelia.powerinsight.ui.usermanager

import androidx.lifecycle.viewModelScope
import app.login.callback.MessageHelper
import app.viewmodel.DelUserCoroutine
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.bean.UserBean
import kotlinx.coroutines.launch

class UserDeleteConfirmCallback (private val activity: AllUserActivity, private val bean: UserBean): (Boolean) -> Unit{
    override fun invoke(pass: Boolean) {
        if (pass){
            val presenter = activity.presenter
            val message = activity.getString(R.string.operate)
            MessageHelper.showMessage(byteArrayOf(), byteArrayOf(), message, presenter, message)
            val viewModel = activity.viewModel
            val id = bean.id
            viewModel.viewModelScope.launch { DelUserCoroutine(id, viewModel).delUser() }
        }
    }

}
