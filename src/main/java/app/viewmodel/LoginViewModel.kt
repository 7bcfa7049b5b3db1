/*
 * Sends a username and password to the login endpoint and exposes the reply through loginResult.
 * queryData launches a coroutine in viewModelScope, so a running request is cancelled when the
 * ViewModel is cleared, and callers observe loginResult rather than a return value.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.network.ApiHolder
import app.network.ResProtocol
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.application.MyApp
import com.zenlelia.powerinsight.bean.Dat
import kotlinx.coroutines.launch

/**
 * 登录ViewModel
 * 负责用户登录逻辑
 */
class LoginViewModel(application: Application) : AndroidViewModel(application) {

    // 使用LiveData观察网络请求结果
    val loginResult = MutableLiveData<ResProtocol<Dat>>()

    /**
     * 执行登录操作
     * @param userName 用户名
     * @param password 密码
     */
    fun queryData(userName: String, password: String) {
        // 在ViewModel的作用域内启动协程，它的生命周期与ViewModel绑定
        viewModelScope.launch {
            // Any exception from the call becomes code 11 with the network error text from the
            // app's string resources.
            try {
                // 1. 调用网络请求方法
                val responseBody = ApiHolder.service.login(hashMapOf("password" to password, "username" to userName))

                // 2. 将结果发送到LiveData
                loginResult.postValue(responseBody)

            } catch (e: Exception) {
                // 3. 处理异常（例如网络错误）
                // 通常也需要通知到UI
                loginResult.postValue(ResProtocol(11, getApplication<MyApp>().getString(R.string.network_exception), null))
            }
        }
    }
}
