/*
 * Drives the launch and login screens under Robolectric. A launch whose licence is refused shows
 * the expiry dialog, and only its OK button finishes the screen, with no other screen started. The
 * login screen first asks for consent: accepting closes the dialog and shows the form in the first
 * login mode, while refusing finishes the screen. Each test reads the most recent dialog from
 * ShadowDialog, so the main looper must run before it is picked up.
 */
package com.zenlelia.powerinsight

import android.os.Looper
import android.view.View
import app.dialog.CancelOkDialog
import app.dialog.MessageDialog
import com.zenlelia.powerinsight.ui.LaunchActivity
import com.zenlelia.powerinsight.ui.MainActivity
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

@RunWith(RobolectricTestRunner::class)
class StartScreensTest {

    @Test
    fun refusedLicenceShowsTheExpiryDialogAndOkEndsTheStart() {
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        val dialog = ShadowDialog.getLatestDialog() as CancelOkDialog
        assertEquals(launch.getString(R.string.license_expires), dialog.msgView.text.toString())
        // Three seconds of looper time pass to show that the screen does not finish on its own
        // while the dialog is open.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3))
        assertFalse(launch.isFinishing)
        dialog.okView.performClick()
        assertTrue(launch.isFinishing)
        // No next activity: OK ends the start instead of moving on.
        assertNull(shadowOf(launch).nextStartedActivity)
    }

    @Test
    fun loginAsksForConsentThenShowsTheForm() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Runs the looper so any posted dialog work is done before the latest dialog is read.
        shadowOf(Looper.getMainLooper()).idle()
        val consent = ShadowDialog.getLatestDialog() as MessageDialog
        assertTrue(consent.isShowing)
        consent.okView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(consent.isShowing)
        assertFalse(main.isFinishing)
        // With the first login mode chosen, the subtitle shows the first mode name and the
        // password field is hidden.
        assertEquals(main.resources.getStringArray(R.array.login_mode_names)[0], main.binding.subtitleText.text.toString())
        assertEquals(View.GONE, main.binding.passwordLayout.visibility)
    }

    @Test
    fun refusingConsentEndsTheLogin() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as MessageDialog).cancelView.performClick()
        assertTrue(main.isFinishing)
    }
}
