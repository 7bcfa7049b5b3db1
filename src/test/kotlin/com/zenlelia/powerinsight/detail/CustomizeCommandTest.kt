/*
 * Types a hex command into CustomizeCommandActivity and checks two results. The title log shows
 * the command with its spaces removed, and the service's pendingList holds exactly one
 * RawBytesMessage whose frame is those six bytes. It then checks that non-hex text opens a
 * CancelOkDialog with the incorrect_format message and queues nothing more.
 */
package com.zenlelia.powerinsight.detail

import android.os.Looper
import app.dialog.CancelOkDialog
import app.modbus.RawBytesMessage
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.service.bluetoothServiceForScreens
import com.zenlelia.powerinsight.ui.detail.customize.CustomizeCommandActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class CustomizeCommandTest {

    @Test
    fun aTypedHexCommandIsLoggedAndQueuedForTheDevice() {
        val service = bluetoothServiceForScreens()
        val activity = Robolectric.buildActivity(CustomizeCommandActivity::class.java).setup().get()
        // Idling lets the startup work posted to the main looper run before typing.
        shadowOf(Looper.getMainLooper()).idle()

        activity.binding.editText.setText("01 03 00 00 00 01")
        activity.binding.roundButton.performClick()

        // The logged form is the typed text with its spaces dropped.
        assertTrue(activity.binding.titleText.text.toString().contains("010300000001"))
        // single() fails if the click queued no message or more than one.
        val sent = service.pendingList.single() as RawBytesMessage
        assertArrayEquals(byteArrayOf(1, 3, 0, 0, 0, 1), sent.buildFrame())

        // text that is no hex is refused with a message and nothing more is queued
        activity.binding.editText.setText("zz")
        activity.binding.roundButton.performClick()
        // The refusal dialog is shown through the main looper, so it is idled before the latest
        // dialog is fetched.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as CancelOkDialog
        assertEquals(activity.getString(R.string.incorrect_format), dialog.msgView.text.toString())
        // The size is still 1, from the first command only.
        assertEquals(1, service.pendingList.size)
        service.onDestroy()
    }
}
