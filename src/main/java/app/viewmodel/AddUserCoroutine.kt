/*
 * Adds a user through the API as an extension of UserManageViewModel and reports the server reply,
 * or a network error, through modifyResult. It builds the request map with a fixed status, a
 * one-year expiry and a single role, then times the saveUser call with t1 and t2. A separate IO
 * coroutine in viewModelScope then writes a log row to the local log table, and the function does
 * not wait for that write.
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
import java.util.Calendar

suspend fun UserManageViewModel.addUser(loginName: String, userName: String, password: String, roleId: Int) {
    try {
        val params = hashMapOf<String, Any>(
            "loginName" to loginName,
            "userName" to userName,
            "password" to password,
            "status" to 0
        )
        // 有效期为一年后
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) + 1)
        // expTime is sent as epoch milliseconds.
        params["expTime"] = calendar.timeInMillis
        // roleIds must be an array, so the single roleId is wrapped in one.
        params["roleIds"] = arrayOf(roleId)

        val t1 = System.currentTimeMillis()
        val responseBody = ApiHolder.service.saveUser(params)
        val t2 = System.currentTimeMillis()
        // The password entry is removed before params is serialized into reqData, so the log row
        // never stores it.
        viewModelScope.launch(Dispatchers.IO) {
            MyApp.database.logUploadDao().insert(
                LogUploadBean(
                    id = null,
                    pageName = "AddUser",
                    prePageName = "UserList",
                    functionId = "AddUser",
                    type = "2",
                    occurrenceTime = t1,
                    outTime = t2,
                    sysType = "Android",
                    reqData = MyApp.jsonConfig.toJson(params - "password"),
                    respData = MyApp.jsonConfig.toJson(responseBody),
                    result = 1,
                    loginName = MMKV.defaultMMKV().decodeString("userName") ?: ""
                )
            )
        }
        modifyResult.postValue(responseBody)

    } catch (e: Exception) {
        // Any exception from saveUser lands here, and in that case no log row is written.
        modifyResult.postValue(ResProtocolNew(1, "network_exception", null))
    }
}
