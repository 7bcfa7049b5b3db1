package com.zenlelia.powerinsight.login

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.beans.BeanIndex
import app.beans.StringTable
import app.dialog.MessageDialog
import app.dialog2.MyNetWorkTipsDialog
import app.ui.HashUtils
import com.tencent.mmkv.MMKV
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.application.MyApp
import com.zenlelia.powerinsight.bean.SNPWBean
import com.zenlelia.powerinsight.bean.UserRoleBean
import com.zenlelia.powerinsight.ui.MainActivity
import com.zenlelia.powerinsight.ui.search.ScanDeviceActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.security.MessageDigest
import java.security.Provider
import java.security.Security

@RunWith(RobolectricTestRunner::class)
class LoginFlowTest {

    // The digest's algorithm name is hidden (""), so MessageDigest finds none: the test offers one under that
    // name (any digest does; the real one is not known). The device map and role map files have hidden names,
    // so the loaders can't read them here: the test puts in what they would have loaded.
    private val digests = object : Provider("LoginFlowTest", "1", "a digest under the hidden name") {
        // Registers one MessageDigest service under the empty algorithm name. newInstance ignores
        // its parameter and returns a new AnyDigest, so each lookup gets its own digest state.
        init {
            putService(object : Service(this, "MessageDigest", "", AnyDigest::class.java.name, null, null) {
                override fun newInstance(constructorParameter: Any?): Any = AnyDigest()
            })
        }
    }

    /**
     * Hands every engine call to a SHA-256 instance, so each digest is 32 bytes long, and digest()
     * also resets the inner instance for reuse.
     */
    class AnyDigest : MessageDigest("") {
        private val inner = MessageDigest.getInstance("SHA-256")
        override fun engineUpdate(input: Byte) = inner.update(input)
        override fun engineUpdate(input: ByteArray, offset: Int, len: Int) = inner.update(input, offset, len)
        override fun engineDigest(): ByteArray = inner.digest()
        override fun engineReset() = inner.reset()
    }

    private fun openForm(): MainActivity {
        Security.addProvider(digests)
        freshServer()
        MyApp.store = StringTable()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        (ShadowDialog.getLatestDialog() as MessageDialog).okView.performClick()
        idle()
        return main
    }

    /**
     * Runs only the tasks already queued on the main looper. Work on other threads is not waited
     * for, which is why scanStarted and await repeat this with sleeps.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun fill(main: MainActivity, name: String, password: String, remember: Boolean) {
        main.binding.passwordEdit.setText(name)
        main.binding.accountEdit.setText(password)
        main.binding.rememberCheckBox.isChecked = remember
        main.binding.confirmButton.performClick()
        idle()
    }

    /**
     * Set only by scanStarted. onlineLoginOpensTheScanScreen then builds the scan screen from it,
     * so that screen gets the same extras the login passed.
     */
    private var scanIntent: Intent? = null

    /**
     * Returns true only if ScanDeviceActivity is started and the login screen is finishing by
     * then. It returns false after 10,000 ms. Each poll takes the started intent off the queue, so
     * an intent for any other activity is dropped.
     */
    private fun scanStarted(main: MainActivity): Boolean {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            idle()
            val started = shadowOf(main).nextStartedActivity
            if (started?.component?.className == ScanDeviceActivity::class.java.name) {
                scanIntent = started
                return main.isFinishing
            }
            Thread.sleep(10)
        }
        return false
    }

    @After
    fun tearDown() {
        MyApp.store = null
        Security.removeProvider(digests.name)
    }

    @Test
    fun onlineLoginOpensTheScanScreen() {
        val main = openForm()
        // the online role, picked on the role screen
        main.binding.formLayout.performClick()
        val pick = shadowOf(main).nextStartedActivityForResult
        // Answers the role screen as if RESULT_OK came back, with a UserRoleBean under the empty
        // extra key.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK,
            Intent().putExtra("", UserRoleBean(2, "online", 0)))
        idle()
        assertEquals(View.VISIBLE, main.binding.passwordLayout.visibility)
        fill(main, "installer", "secret", true)
        // first online sign-in asks about the network; going on signs in against the server
        val tips = ShadowDialog.getLatestDialog() as MyNetWorkTipsDialog
        tips.positiveButton.performClick()
        assertTrue(scanStarted(main))
        val scan = Robolectric.buildActivity(ScanDeviceActivity::class.java, scanIntent).setup().get()
        idle()
        assertFalse(scan.isFinishing)
    }

    @Test
    fun rememberedLoginGoesStraightToTheScanScreenOnceTheDataLoads() {
        val main = openForm()
        // Cleared here so that the check at the end shows the remembered path sets the store
        // again.
        MyApp.store = null
        // the remembered-login flag (its key is hidden, so shared with the consent flag the OK just cleared)
        MMKV.defaultMMKV().encode("", true)
        main.homeViewModel.deviceMap.value = StringTable()
        // The device map has to be set before the load result, because the remembered path is
        // expected to go on only once both have arrived.
        main.homeViewModel.loadResult.value = 1
        assertTrue(scanStarted(main))
        assertTrue(MyApp.store != null)
    }

    @Test
    fun offlineLoginChecksTheRoleMapAndOpensTheScanScreen() {
        val main = openForm()
        main.dataSource = BeanIndex().apply {
            // The stored hash is taken over the name and the password joined, here
            // "installersecret", so only that pair can match.
            beans["installer"] = SNPWBean("installer", HashUtils.digestOfString("installer" + "secret"), 1)
        }
        fill(main, "installer", "wrong", true)
        // peek leaves the queue as it is, so the later scanStarted still sees what the correct
        // sign-in starts.
        assertNull(shadowOf(main).peekNextStartedActivity())
        fill(main, "installer", "secret", true)
        assertTrue(scanStarted(main))
    }

    @Test
    fun emptyFieldsAndUntickedRememberAreRefused() {
        val main = openForm()
        fill(main, "", "secret", true)
        assertEquals(main.getString(R.string.username_cannot_empty), main.binding.passwordLayout.error?.toString())
        fill(main, "installer", "", true)
        assertEquals(main.getString(R.string.password_cannot_empty), main.binding.accountLayout.error?.toString())
        // The first field's error is expected to clear once that field is filled in.
        assertNull(main.binding.passwordLayout.error)
        fill(main, "installer", "secret", false)
        assertEquals(main.getString(R.string.please_agree_private_and_service), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(main).peekNextStartedActivity())
    }
}
