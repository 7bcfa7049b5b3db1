/*
 * Updates another user's name and password by id and publishes the response on modifyResult. The
 * params map goes to resetPassword together with userId. Timing, logging and result delivery
 * follow the same order as the other user-management coroutines, with the log insert running
 * separately on Dispatchers.IO.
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
import java.util.HashMap

class ModifyUserCoroutine(
    private val userName: String,
    private val password: String,
    private val userId: Long,
    private val viewModel: UserManageViewModel
) {
    suspend fun modifyUser() {
        try {
            /*修改用户*/
            val params: HashMap<String, Any> = HashMap()
            params["userName"] = userName//用户名
            params["password"] = password//密码
            val startTime = System.currentTimeMillis()
            val resProtocolNew =
                ApiHolder.service.resetPassword(userId, params)
            val endTime = System.currentTimeMillis()

            viewModel.viewModelScope.launch(Dispatchers.IO) {
                val logUploadDao =
                    com.zenlelia.powerinsight.application.MyApp.database.logUploadDao()
                logUploadDao.insert(
                    LogUploadBean(
                        id = null,
                        pageName = "ModifyUser",
                        prePageName = "UserList",
                        functionId = "ModifyUser",
                        type = "2",
                        occurrenceTime = startTime,
                        outTime = endTime,
                        sysType = "Android",
                        reqData = MyApp.jsonConfig.toJson(params.filterKeys { it != "password" }),
                        respData = MyApp.jsonConfig.toJson(resProtocolNew),
                        result = 1,
                        loginName = MMKV.defaultMMKV().decodeString("userName") ?: ""
                    )
                )
            }

            viewModel.modifyResult.value = resProtocolNew

        } catch (e: Exception) {
            // Any exception, including one from the call itself, becomes a code 1
            // "network_exception" response, and no log row is queued.
            viewModel.modifyResult.value =
                ResProtocolNew(code = 1, msg = "network_exception", data = null)
        }
    }
}
