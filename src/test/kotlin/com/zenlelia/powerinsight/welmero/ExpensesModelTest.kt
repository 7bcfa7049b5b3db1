/*
 * Checks ExpensesModel against the BackendServer test server, covering a SIM card's fee query and
 * an ITP sign-in that must be refused. Each result is read back through await.
 */
package com.zenlelia.powerinsight.welmero

import app.viewmodel.ExpensesModel
import com.zenlelia.powerinsight.login.await
import com.zenlelia.powerinsight.login.freshServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.BackendServer

@RunWith(RobolectricTestRunner::class)
class ExpensesModelTest {

    @Test
    fun simCardFeesComeFromTheCardServiceAndItpSignInNeedsCredentials() {
        freshServer()
        BackendServer.simCards["8986001"] = BackendServer.SimCard("8986001", "0", 100.0, 30.0)
        val model = ExpensesModel()

        model.queryIccidData("8986001")
        val card = model.yiyuanResult.await()
        assertEquals(0, card.code)
        // The card was seeded with 100.0 and 30.0, and the expected 70.0 is their difference.
        assertEquals(70.0, card.list!![0].residueFlow, 0.001)

        // The app holds no ITP account, so the sign-in is refused and the screen shows its error
        model.itpLogin()
        assertNotEquals(0, model.itpTokenResult.await().code)
    }
}
