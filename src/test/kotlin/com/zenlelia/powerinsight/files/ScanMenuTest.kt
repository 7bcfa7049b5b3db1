package com.zenlelia.powerinsight.files

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.service.BluetoothScanServiceK
import com.zenlelia.powerinsight.ui.MainActivity
import com.zenlelia.powerinsight.ui.about.AboutActivity
import com.zenlelia.powerinsight.ui.file.FileManageActivity
import com.zenlelia.powerinsight.ui.log.AllLogActivity
import com.zenlelia.powerinsight.ui.nfc.NfcReaderActivity
import com.zenlelia.powerinsight.ui.plcscan.PlcDevicesActivity
import com.zenlelia.powerinsight.ui.search.ScanDeviceActivity
import com.zenlelia.powerinsight.ui.usb.UsbConnectActivity
import com.zenlelia.powerinsight.ui.usermanager.ChooseUserRoleActivity
import com.zenlelia.powerinsight.ui.usermanager.ModifyOwnPsdActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ScanMenuTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() {
        // the scan service can't be built (its model record's name is a hidden string): it never binds
        shadowOf(app).declareComponentUnbindable(ComponentName(app, BluetoothScanServiceK::class.java))
    }

    // the scan screen, opened for a user role (the extra's key is hidden, so every extra is "")
    private fun scanScreen(role: Int): ScanDeviceActivity =
        Robolectric.buildActivity(ScanDeviceActivity::class.java, Intent(app, ScanDeviceActivity::class.java).putExtra("", role))
            .setup().get()

    // E16: each item of the scan screen's overflow menu opens the screen it names
    // (the update install item: login/ScanStartJobsTest)
    @Test
    fun overflowMenuOpensTheScreenEachItemNames() {
        val admin = scanScreen(0)
        val opened = mapOf(
            R.string.label_update_obtain_version to AboutActivity::class.java,
            R.string.main_menu_plc_scan to PlcDevicesActivity::class.java,
            R.string.text_user_grant to ChooseUserRoleActivity::class.java,
            R.string.prompt_log_check_to_upload to AllLogActivity::class.java,
            R.string.btn_modify_pwd to ModifyOwnPsdActivity::class.java,
            R.string.title_file_manage to FileManageActivity::class.java,
            R.string.action_nfc to NfcReaderActivity::class.java,
        )
        for ((label, screen) in opened) assertEquals(screen.name, admin.tap(label)!!.component!!.className)

        // clearing the configuration asks, then returns to the login
        assertNull(admin.tap(R.string.sheet_select_color_clear_text))
        val ask = admin.activityHelper
        assertEquals(admin.getString(R.string.prompt_update_file_clear), ask.msgView.text.toString())
        ask.okView.performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(admin).nextStartedActivity.component!!.className)
        assertTrue(admin.isFinishing)

        // USB OTA is offered to a role below 0 only, and opens the USB link once confirmed
        val installer = scanScreen(-1)
        assertNull(installer.tap(R.string.usb_ota))
        installer.activityHelper.okView.performClick()
        assertEquals(UsbConnectActivity::class.java.name, shadowOf(installer).nextStartedActivity.component!!.className)
    }
}

private fun rows(view: View): List<TextView> = when (view) {
    is RecyclerView -> {
        view.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), 0)
        view.layout(0, 0, 360, view.measuredHeight)
        (0 until view.childCount).mapNotNull { i -> texts(view.getChildAt(i)).firstOrNull() }
    }
    is ViewGroup -> (0 until view.childCount).flatMap { rows(view.getChildAt(it)) }
    else -> emptyList()
}

private fun texts(view: View): List<TextView> = when (view) {
    is TextView -> listOf(view)
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/** Opens the scan screen's overflow menu and taps the item labelled [label]; returns the screen then started, if any. */
fun ScanDeviceActivity.tap(label: Int): Intent? {
    binding.backButton.performClick()
    ShadowLooper.idleMainLooper()
    val row = rows(ShadowDialog.getLatestDialog().window!!.decorView).first { it.text == getString(label) }
    (row.parent as View).takeIf { it.hasOnClickListeners() }?.performClick() ?: row.performClick()
    ShadowLooper.idleMainLooper()
    return shadowOf(this).nextStartedActivity
}
