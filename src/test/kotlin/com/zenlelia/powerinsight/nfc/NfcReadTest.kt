package com.zenlelia.powerinsight.nfc

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.nfc.NdefMessage
import android.nfc.NdefRecord
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.Ndef
import android.nfc.tech.TagTechnology
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.dialog.CancelOkDialog
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.service.BluetoothScanServiceK
import com.zenlelia.powerinsight.ui.nfc.NfcReaderActivity
import com.zenlelia.powerinsight.ui.search.ScanDeviceActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNfcAdapter

@RunWith(RobolectricTestRunner::class)
class NfcReadTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun tearDown() = ShadowNfcAdapter.setNfcHardwareExists(false)

    private fun nfcOn(enabled: Boolean) {
        ShadowNfcAdapter.setNfcHardwareExists(true)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(enabled)
    }

    private fun latestDialog() = ShadowDialog.getLatestDialog() as CancelOkDialog

    private fun views(view: View): Sequence<View> =
        sequenceOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { views(g.getChildAt(it)) } } ?: emptySequence())

    // E28: the scan screen's menu opens the reader, which turns on foreground dispatch; a nameplate tag then arrives
    // as the system delivers it (NDEF_DISCOVERED with the tag and its message). The reader tells the intent's action
    // apart by hidden names (NfcReaderActivity.dispatchNfcIntent's `when` labels), so the system's action falls to the
    // log-only branch: no result screen and no dialog follow.
    @Test
    fun menuOpensTheReaderAndADeliveredTagStopsAtTheHiddenActionNames() {
        nfcOn(true)
        shadowOf(app).grantPermissions("")
        shadowOf(app).declareComponentUnbindable(ComponentName(app, BluetoothScanServiceK::class.java))
        val scan = Robolectric.buildActivity(ScanDeviceActivity::class.java).setup().get()
        scan.binding.backButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // the option sheet's list, laid out tall enough to hold every option
        val options = views(ShadowDialog.getLatestDialog().window!!.decorView).filterIsInstance<RecyclerView>().single()
        options.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        options.layout(0, 0, 1080, 4000)
        var item = views(options).first { it is TextView && it.text.toString() == scan.getString(R.string.action_nfc) }
        while (!item.hasOnClickListeners()) item = item.parent as View
        item.performClick()
        val open = shadowOf(scan).nextStartedActivity
        shadowOf(scan).clearNextStartedActivities()
        assertEquals(NfcReaderActivity::class.java.name, open.component!!.className)
        assertTrue(open.getBooleanExtra("", false))

        val controller = Robolectric.buildActivity(NfcReaderActivity::class.java, open).setup()
        val reader = controller.get()
        assertSame(reader, shadowOf(NfcAdapter.getDefaultAdapter(app)).enabledActivity)
        val message = NdefMessage(NdefRecord.createUri("https://example.com/[{\"sn\":\"PI123\"}]"))
        val ndef = Bundle().apply { putParcelable(Ndef.EXTRA_NDEF_MSG, message); putInt(Ndef.EXTRA_NDEF_MAXLENGTH, 256)
            putInt(Ndef.EXTRA_NDEF_CARDSTATE, Ndef.NDEF_MODE_READ_ONLY); putInt(Ndef.EXTRA_NDEF_TYPE, Ndef.TYPE_2) }
        val tag = Tag.createMockTag(byteArrayOf(1, 2, 3, 4), intArrayOf(TagTechnology.NDEF), arrayOf(ndef), 0L)
        controller.newIntent(Intent(NfcAdapter.ACTION_NDEF_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag)
            .putExtra(NfcAdapter.EXTRA_ID, tag.id).putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, arrayOf(message)))
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(reader).nextStartedActivity)
        assertTrue(!reader.isFinishing && !reader.activityHelper.isShowing)
    }

    // A phone without NFC is told so and OK closes the reader
    @Test
    fun aPhoneWithoutNfcIsToldSoAndOkClosesTheReader() {
        val bare = Robolectric.buildActivity(NfcReaderActivity::class.java).setup().get()
        assertEquals(bare.getString(R.string.device_doesnot_support_nfc), latestDialog().msgView.text.toString())
        latestDialog().okView.performClick()
        assertTrue(bare.isFinishing)
    }

    // With NFC off the reader asks to turn it on, and a refusal is told so
    @Test
    fun withNfcOffTheReaderAsksAndARefusalIsToldSo() {
        nfcOn(false)
        val off = Robolectric.buildActivity(NfcReaderActivity::class.java).setup().get()
        assertEquals(off.getString(R.string.nfc_function_is_not_enabled), latestDialog().msgView.text.toString())
        latestDialog().cancelView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(off.getString(R.string.refuse_open_nfc), latestDialog().msgView.text.toString())
        assertTrue(!off.isFinishing)
    }
}
