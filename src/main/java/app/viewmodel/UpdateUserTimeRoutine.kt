/*
 * Refreshes the user on the server with the given time and logs the request and its JSON result to
 * the local upload-log table. It then posts the result to the view model's addUserResult.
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

/**
 * 功能：刷新用户时间的请求，并记录请求日志
 */
class UpdateUserTimeRoutine(val userTime:Long, val viewModel: UserManageViewModel) {
    suspend fun execute() {
        try {
            val reqStartTime = System.currentTimeMillis()
            // The two timestamps bracket only this network call and are stored in the log entry.
            val userLastLoginTimeResult = ApiHolder.service.refreshUser(userTime)
            val reqEndTime = System.currentTimeMillis()
            // The log insert runs in its own IO coroutine and is not awaited, so the result is
            // posted without waiting for it. An insert failure is not caught by the catch below.
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                MyApp.database.logUploadDao().insert(LogUploadBean(
                    null,
                    "RefreshUser",
                    "ChooseUserRole",
                    "RefreshUser",
                    "2",
                    reqStartTime,
                    reqEndTime,
                    "Android",
                    userTime.toString(),
                    MyApp.jsonConfig.toJson(userLastLoginTimeResult),
                    1,
                    MMKV.defaultMMKV().decodeString("userName") ?: "",
                ))
            }
            viewModel.addUserResult.value = userLastLoginTimeResult
        }catch (e: Exception){
            // Any exception from the call posts code 1 with network_exception in place of a server
            // result.
            val networkErrorResult = ResProtocolNew<Any>(1,"network_exception",null)
            viewModel.addUserResult.value = networkErrorResult
        }
    }
}
