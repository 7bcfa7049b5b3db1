/*
 * Tests UserManageViewModel's user listing, deletion and editing against BackendServer, which
 * setUp fills with twelve role-3 users and one role-2 user. Each test starts a request, either
 * through the view model or through a coroutine launched in its viewModelScope. It then blocks on
 * the matching result's await() before checking the reply's code, message or data, or the server's
 * own user object.
 */
package com.zenlelia.powerinsight.login

import androidx.lifecycle.viewModelScope
import app.viewmodel.DelUserCoroutine
import app.viewmodel.ModifyUserCoroutine
import app.viewmodel.UserManageViewModel
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.BackendServer

@RunWith(RobolectricTestRunner::class)
class UserManageTest {
    /**
     * JUnit 4 builds a new test-class instance for each test method, so every test gets its own
     * view model.
     */
    private val viewModel = UserManageViewModel()

    @Before
    fun setUp() {
        freshServer()
        // Twelve users are two more than one page holds. That gives page 2 exactly pro11 and
        // pro12.
        for (i in 1..12) BackendServer.addUser("pro$i", "Pro $i", "pw", 3)
        BackendServer.addUser("inst1", "Installer", "pw", 2)
    }

    @Test
    fun userListPagesTenAtATimeAndFiltersByRoleAndKey() {
        // With 12 matching users at 10 per page, page 1 reports total 12 but carries only 10
        // records.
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
    fun deletingAUserTheServerNoLongerHoldsGivesItsFailureCode() {
        // No user in setUp is given id 999, so the server has nothing to delete and replies with
        // its failure code.
        viewModel.viewModelScope.launch { DelUserCoroutine(999, viewModel).delUser() }
        assertEquals(BackendServer.FAIL, viewModel.deleteResult.await().code)
    }

    @Test
    fun editedUserGetsItsNewNameAndPassword() {
        // the add screen's edit branch is chosen by a hidden mode string, so the screen always adds
        val user = BackendServer.users.values.first()
        // The server's user object is read back directly, so the name and password checks see what
        // the server applied, not a copy.
        viewModel.viewModelScope.launch { ModifyUserCoroutine("Renamed", "pw2", user.id, viewModel).modifyUser() }
        assertEquals(20000, viewModel.modifyResult.await().code)
        assertEquals("Renamed", user.userName)
        assertEquals("pw2", user.password)
    }

    @Test
    fun unreachableServerGivesCodeOne() {
        // The flag is set before the query, so the reply comes back with code 1 and the
        // network_exception message instead of data.
        BackendServer.offline = true
        viewModel.queryUser(1, 3, "")
        val reply = viewModel.userListResult.await()
        assertEquals(1, reply.code)
        assertEquals("network_exception", reply.msg)
    }
}
