package com.zenlelia.powerinsight.login

import androidx.test.core.app.ApplicationProvider
import app.viewmodel.LoginViewModel
import com.zenlelia.powerinsight.application.MyApp
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.BackendServer

@RunWith(RobolectricTestRunner::class)
class LoginViewModelTest {
    private lateinit var viewModel: LoginViewModel

    @Before
    fun setUp() {
        freshServer()
        viewModel = LoginViewModel(ApplicationProvider.getApplicationContext<MyApp>())
    }

    @Test
    fun onlineLoginReturnsTheSignedInUser() {
        viewModel.queryData("installer", "secret")
        // Idles the main looper until loginResult takes a value, failing after ten seconds.
        val reply = viewModel.loginResult.await()
        assertEquals(0, reply.code)
        assertEquals("installer", reply.data!!.user.usr)
    }

    @Test
    fun unreachableServerGivesTheNetworkErrorCode() {
        BackendServer.offline = true
        viewModel.queryData("installer", "secret")
        val reply = viewModel.loginResult.await()
        // An unreachable server comes back as a reply, not as a thrown error.
        assertEquals(11, reply.code)
        assertEquals("network_exception", reply.desc)
    }
}
