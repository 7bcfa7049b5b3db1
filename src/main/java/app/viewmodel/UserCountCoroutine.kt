/*
 * Fetches the sub-user count map from getUserCount and sets userCountResult, or a code 1
 * "network_exception" response on any exception. No log row is written.
 */
package app.viewmodel

import app.network.ApiHolder
import app.network.ResProtocolNew

class UserCountCoroutine(
    private val viewModel: UserManageViewModel
) {
    suspend fun getUserCount() {
        try {
            /*查询当前用户下创建的子用户数量及权限接口*/
            val apiService =
                ApiHolder.service
            val resProtocolNew = apiService.getUserCount()
            viewModel.userCountResult.value = resProtocolNew

        } catch (e: Exception) {
            viewModel.userCountResult.value =
                ResProtocolNew(code = 1, msg = "network_exception", data = null)
        }
    }
}
