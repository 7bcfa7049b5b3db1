package com.zenlelia.powerinsight.nfc

import android.app.Application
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
import androidx.test.core.app.ApplicationProvider
import app.dialog.CancelOkDialog
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.ui.nfc.NfcReaderActivity
import org.junit.After
import org.junit.Assert.assertEquals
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

    // E28 (the scan screen's menu opens the reader: files/ScanMenuTest): the reader turns on foreground dispatch and
    // takes a nameplate tag as the system delivers it (NDEF_DISCOVERED with the tag and its message). It tells the
    // intent's action apart by hidden names (NfcReaderActivity.dispatchNfcIntent's `when` labels), so the tag stops in
    // its log-only branch: the reader stays open and waits.
    @Test
    fun readerTurnsOnForegroundDispatchAndTakesADeliveredTag() {
        nfcOn(true)
        val open = Intent(app, NfcReaderActivity::class.java).putExtra("", true)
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
