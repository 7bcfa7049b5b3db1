/*
 * Changes the signed-in user's own password and reports the response through the view model's
 * modifyResult, the same LiveData that ModifyUserCoroutine fills. The two passwords go into a map
 * sent to restPassword. The call is timed, a log row is queued on an IO coroutine in the view
 * model's scope, and the result is published at once without waiting for the insert.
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

class ModifyOwnPwdCoroutine(
    private val oldPassword: String,
    private val newPassword: String,
    private val viewModel: UserManageViewModel
) {
    suspend fun modifyOwnPwd() {
        try {
            /*修改个人密码接口*/
            val params: HashMap<String, Any> = HashMap()
            params["oldPassword"] = oldPassword//原来的密码
            params["newPassword"] = newPassword//新密码

            // The times cover only the suspended call: a start of 1000 and an end of 1250 record a
            // 250 ms window.
            val startTime = System.currentTimeMillis()
            val resProtocolNew = ApiHolder.service.restPassword(params)
            val endTime = System.currentTimeMillis()

            viewModel.viewModelScope.launch(Dispatchers.IO) {
                val logUploadDao =
                    com.zenlelia.powerinsight.application.MyApp.database.logUploadDao()
                logUploadDao.insert(
                    LogUploadBean(
                        id = null,
                        pageName = "ModifyOwnPwd",//修改个人密码
                        prePageName = "SearchDevices",
                        functionId = "ModifyOwnPwd",
                        type = "2",
                        occurrenceTime = startTime,
                        outTime = endTime,
                        sysType = "Android",
                        reqData = MyApp.jsonConfig.toJson(
                            params.filterKeys { it != "oldPassword" && it != "newPassword" }
                        ),
                        respData = MyApp.jsonConfig.toJson(resProtocolNew),
                        result = 1,
                        loginName = MMKV.defaultMMKV().decodeString("userName") ?: ""
                    )
                )
            }
            viewModel.modifyResult.value = resProtocolNew


        } catch (e: Exception) {
            // A thrown exception queues no log row and becomes a code 1 "network_exception"
            // response instead.
            viewModel.modifyResult.value =
                ResProtocolNew(code = 1, msg = "network_exception", data = null)
        }
    }
}
