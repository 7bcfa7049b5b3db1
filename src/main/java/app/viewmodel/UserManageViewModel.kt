/*
 * Holds the LiveData results for the user management screens: list, count, add, modify and delete.
 * queryUser runs its own request here. The separate coroutine classes receive this view model and
 * write into modifyResult, deleteResult and userCountResult.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.ApiHolder
import app.network.ResProtocolNew
import com.zenlelia.powerinsight.bean.UserListResult
import kotlinx.coroutines.launch
import java.util.HashMap

class UserManageViewModel : ViewModel() {

    /**
     * 修改
     */
    val modifyResult = MutableLiveData<ResProtocolNew<Any>>()

    /**
     * 删除
     */
    val deleteResult = MutableLiveData<ResProtocolNew<Any>>()

    /**
     * 添加
     */
    val addUserResult = MutableLiveData<ResProtocolNew<Any>>()

    /**
     * 用户列表
     */
    val userListResult = MutableLiveData<ResProtocolNew<UserListResult>>()

    /**
     * 创建的子用户数量及权限
     */
    val userCountResult = MutableLiveData<ResProtocolNew<Map<String, Int>>>()

    /**
     * 用户列表
     */
    fun queryUser(
        current: Int,
        roleIds: Int,
        searchKey: String
    ) {
        // viewModelScope runs on the main dispatcher, so setting value below is allowed.
        // Overlapping calls each launch their own request, and the last one to finish sets the
        // list.
        viewModelScope.launch {
            try {
                val params = HashMap<String, Any>().apply {
                    put("current", current)
                    // The page size is fixed at 10, so current only chooses which page of ten
                    // comes back.
                    put("size", 10)
                    put("roleIds", roleIds)//角色id
                    put("key", searchKey)//关键字搜索
                }
                val apiService =
                    ApiHolder.service
                val resProtocolNew = apiService.getUserList(params)
                userListResult.value = resProtocolNew

            } catch (e: Exception) {
                // 处理异常
                userListResult.value =
                    ResProtocolNew(code = 1, msg = "network_exception", data = null)
            }
        }

    }





}
