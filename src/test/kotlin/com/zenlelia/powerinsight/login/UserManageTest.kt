package com.zenlelia.powerinsight.login

import androidx.lifecycle.viewModelScope
import app.viewmodel.DelUserCoroutine
import app.viewmodel.ModifyOwnPwdCoroutine
import app.viewmodel.ModifyUserCoroutine
import app.viewmodel.UpdateUserTimeRoutine
import app.viewmodel.UserCountCoroutine
import app.viewmodel.UserManageViewModel
import app.viewmodel.addUser
import androidx.test.core.app.ApplicationProvider
import app.viewmodel.LoginViewModel
import com.zenlelia.powerinsight.application.MyApp
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.BackendServer

@RunWith(RobolectricTestRunner::class)
class UserManageTest {
    private val viewModel = UserManageViewModel()

    @Before
    fun setUp() {
        freshServer()
        for (i in 1..12) BackendServer.addUser("pro$i", "Pro $i", "pw", 3)
        BackendServer.addUser("inst1", "Installer", "pw", 2)
    }

    @Test
    fun roleScreenCountsUsersPerRole() {
        viewModel.viewModelScope.launch { UserCountCoroutine(viewModel).getUserCount() }
        assertEquals(mapOf("3" to 12, "2" to 1), viewModel.userCountResult.await().data)
    }

    @Test
    fun userListPagesTenAtATimeAndFiltersByRoleAndKey() {
        viewModel.queryUser(1, 3, "")
        val first = viewModel.userListResult.await().data!!
        assertEquals(12, first.total)
        assertEquals(10, first.records.size)
        viewModel.queryUser(2, 3, "")
        assertEquals(listOf("pro11", "pro12"), viewModel.userListResult.await().data!!.records.map { it.loginName })
        viewModel.queryUser(1, 2, "Inst")
        assertEquals(listOf("inst1"), viewModel.userListResult.await().data!!.records.map { it.loginName })
    }

    @Test
    fun refreshAndDeleteChangeTheServerUser() {
        val user = BackendServer.users.values.first()
        user.expTime = 0
        viewModel.viewModelScope.launch { UpdateUserTimeRoutine(user.id, viewModel).execute() }
        assertEquals(20000, viewModel.addUserResult.await().code)
        assertTrue(user.expTime > System.currentTimeMillis())

        viewModel.viewModelScope.launch { DelUserCoroutine(user.id, viewModel).delUser() }
        assertEquals(20000, viewModel.deleteResult.await().code)
        assertFalse(BackendServer.users.containsKey(user.id))
        // a second delete is refused by the server and its code reaches the screen
        viewModel.viewModelScope.launch { DelUserCoroutine(user.id, viewModel).delUser() }
        assertEquals(BackendServer.FAIL, viewModel.deleteResult.await().code)
    }

    @Test
    fun addedUserGetsItsRoleAndAYearThenCanBeEdited() {
        viewModel.viewModelScope.launch { viewModel.addUser("new1", "New", "pw1", 2) }
        assertEquals(20000, viewModel.modifyResult.await().code)
        val added = BackendServer.users.values.single { it.loginName == "new1" }
        assertEquals(2, added.roleId)
        assertTrue(added.expTime > System.currentTimeMillis() + 360L * 24 * 3600 * 1000)

        viewModel.viewModelScope.launch { ModifyUserCoroutine("Renamed", "pw2", added.id, viewModel).modifyUser() }
        assertEquals(20000, viewModel.modifyResult.await().code)
        assertEquals("Renamed", added.userName)
        assertEquals("pw2", added.password)
    }

    @Test
    fun ownPasswordChangeSendsTheOldAndNewPassword() {
        val login = LoginViewModel(ApplicationProvider.getApplicationContext<MyApp>())
        login.queryData("me", "old")
        login.loginResult.await()
        viewModel.viewModelScope.launch { ModifyOwnPwdCoroutine("old", "new", viewModel).modifyOwnPwd() }
        assertEquals(20000, viewModel.modifyResult.await().code)
        login.queryData("me", "new")
        assertEquals(0, login.loginResult.await().code)
    }

    @Test
    fun unreachableServerGivesCodeOne() {
        BackendServer.offline = true
        viewModel.queryUser(1, 3, "")
        val reply = viewModel.userListResult.await()
        assertEquals(1, reply.code)
        assertEquals("network_exception", reply.msg)
    }
}
