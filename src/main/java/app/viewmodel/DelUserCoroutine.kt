/*
 * Deletes one user through the remote service and publishes the outcome on the shared view model's
 * deleteResult. delUser times the suspending removeUser call, queues a log row on a background
 * coroutine in the view model's scope, then sets deleteResult without waiting for that row to be
 * written. Callers must run it where LiveData.value may be set, which is the main thread.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import app.network.ApiHolder
import app.network.ResProtocolNew
import com.zenlelia.powerinsight.application.MyApp
import com.zenlelia.powerinsight.bean.LogUploadBean
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DelUserCoroutine(
    private val userId: Long,
    private val viewModel: UserManageViewModel
) {
    suspend fun delUser() {
        try {
            /*删除用户接口*/
            val startTime = System.currentTimeMillis()
            // Any exception here skips both the log row and the normal result, so only completed
            // calls are logged.
            val resProtocolNew = ApiHolder.service.removeUser(userId)
            val endTime = System.currentTimeMillis()

            viewModel.viewModelScope.launch(Dispatchers.IO) {
                val logUploadDao =
                    com.zenlelia.powerinsight.application.MyApp.database.logUploadDao()
                logUploadDao.insert(
                    LogUploadBean(
                        id = null,
                        pageName = "DelUser",
                        prePageName = "ChooseUserRole",
                        functionId = "DelUser",
                        type = "2",
                        occurrenceTime = startTime,
                        outTime = endTime,
                        sysType = "Android",
                        reqData = userId.toString(),
                        respData = MyApp.jsonConfig.toJson(resProtocolNew),
                        result = 1,
                        loginName = MMKV.defaultMMKV().decodeString("userName") ?: ""
                    )
                )
            }
            viewModel.deleteResult.value = resProtocolNew


        } catch (e: Exception) {
            // The caller always gets a response, with code 1 and "network_exception" standing in
            // for any thrown exception.
            viewModel.deleteResult.value =
                ResProtocolNew(code = 1, msg = "network_exception", data = null)
        }
    }
}
