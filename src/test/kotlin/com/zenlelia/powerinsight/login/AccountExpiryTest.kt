package com.zenlelia.powerinsight.login

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.tencent.mmkv.MMKV
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.service.BluetoothScanServiceK
import com.zenlelia.powerinsight.ui.MainActivity
import com.zenlelia.powerinsight.ui.search.ScanDeviceActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class AccountExpiryTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val day = 24 * 3600 * 1000L

    @Before
    fun setUp() {
        // the scan service can't be built (its model record's name is a hidden string): it never binds
        shadowOf(app).declareComponentUnbindable(ComponentName(app, BluetoothScanServiceK::class.java))
    }

    // the scan screen for a signed-in role whose account expires at [expiry] (the expiry and the last check are
    // kept under the one hidden key, so both read this value)
    private fun scanScreen(role: Int, expiry: Long): ScanDeviceActivity {
        MMKV.defaultMMKV().encode("", expiry)
        return Robolectric.buildActivity(ScanDeviceActivity::class.java, Intent(app, ScanDeviceActivity::class.java).putExtra("", role))
            .setup().get().also { ShadowLooper.idleMainLooper() }
    }

    // J8: an admin account whose expiry has passed is told so and sent back to the login
    @Test
    fun expiredAccountIsSentBackToTheLogin() {
        val scan = scanScreen(0, System.currentTimeMillis() - day)
        assertEquals(scan.resources.getStringArray(R.array.http_error_codes)[10], scan.activityHelper.msgView.text.toString())
        scan.activityHelper.okView.performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(scan).nextStartedActivity.component!!.className)
        assertTrue(scan.isFinishing)
    }

    // An account within 30 days of its expiry is warned and stays; a role of level 2 or more is not checked
    @Test
    fun nearExpiryIsWarnedAndHigherLevelsAreNotChecked() {
        val soon = scanScreen(1, System.currentTimeMillis() + 10 * day)
        // the notice names the expiry date in a hidden pattern, which formats to ""
        assertTrue(soon.activityHelper.isShowing)
        assertEquals(soon.getString(R.string.msg_notice, ""), soon.activityHelper.msgView.text.toString())
        assertFalse(soon.isFinishing)

        val tourist = scanScreen(2, System.currentTimeMillis() - day)
        assertFalse(tourist.activityHelper.isShowing)
        assertFalse(tourist.isFinishing)
    }
}
