/*
 * Drives the inverter firmware update screen under Robolectric against the service that
 * bluetoothServiceForScreens returns. A file is handed back through the picker's result, the start
 * button is confirmed in a CancelOkDialog, and the test then checks what the service queued and
 * what the screen shows. The main looper is idled after each click so posted work and dialogs
 * appear before the next step. A 125-byte image yields one PollingRequest and 1% progress. A
 * 50-byte file, shorter than the 101-byte header, yields a warning dialog with nothing queued and
 * the button back at its start text.
 */
package com.zenlelia.powerinsight.detail

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.dialog.CancelOkDialog
import app.modbus.PollingRequest
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.application.MyApp
import com.zenlelia.powerinsight.service.bluetoothServiceForScreens
import com.zenlelia.powerinsight.ui.detail.update.InverterUpdateActivityNew
import com.zenlelia.powerinsight.ui.file.FileManageSingleActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class InverterUpdateTest {

    @Test
    fun aChosenFirmwareFileIsQueuedOnTheServiceAndProgressShows() {
        val app = ApplicationProvider.getApplicationContext<MyApp>()
        val service = bluetoothServiceForScreens()
        // The serial travels under the extras key "", the key this screen is given here.
        val activity = Robolectric.buildActivity(InverterUpdateActivityNew::class.java,
            Intent(app, InverterUpdateActivityNew::class.java).putExtra("", "SN-1")).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // choose the file: the file picker is started for request 278 and hands back the path
        activity.binding.title.performClick()
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(FileManageSingleActivity::class.java.name, picker.intent.component!!.className)
        assertEquals(278, picker.requestCode)
        // header (101 bytes, one word per unit, default segment size), one table entry of 16 bytes, the segment
        val firmware = ByteArray(101 + 8 + 16).also { it[65] = 1; it[108] = 16 }
        val file = File(app.filesDir, "inverter.bin").apply { writeBytes(firmware) }
        // receiveResult replays the picker's intent as if it returned RESULT_OK with the path, so
        // the screen's result handler runs without the picker ever being built; the label then
        // shows only the file's name.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().putExtra("", file.path))
        assertEquals("inverter.bin", activity.binding.item1.text.toString())

        // start, confirm
        activity.binding.action.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as CancelOkDialog
        dialog.okView.performClick()
        // Idling after OK lets the confirm handler's posted work finish before the queue and
        // progress are read.
        shadowOf(Looper.getMainLooper()).idle()

        // single() fails on an empty queue or on more than one request, so exactly one
        // PollingRequest must have been queued.
        assertTrue(service.activeList.single() is PollingRequest)
        assertEquals(1, activity.progress.value)
        assertEquals(activity.getString(R.string.update_progress) + " 1%", activity.binding.action.text.toString())
        assertTrue(!activity.binding.action.isEnabled)
        service.onDestroy()
    }

    @Test
    fun aFileWithoutAFirmwareHeaderIsRefusedAndNothingIsQueued() {
        val app = ApplicationProvider.getApplicationContext<MyApp>()
        val service = bluetoothServiceForScreens()
        // Built with no serial extra; the file check must refuse before any device access is
        // needed.
        val activity = Robolectric.buildActivity(InverterUpdateActivityNew::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val file = File(app.filesDir, "short.bin").apply { writeBytes(ByteArray(50)) }
        activity.binding.title.performClick()
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().putExtra("", file.path))

        activity.binding.action.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as CancelOkDialog).okView.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The latest dialog is now the warning shown after the confirm, not the confirm itself.
        val dialog = ShadowDialog.getLatestDialog() as CancelOkDialog
        assertEquals(activity.getString(R.string.filewarninfo), dialog.msgView.text.toString())
        assertTrue(service.activeList.isEmpty())
        assertEquals(0, activity.progress.value)
        assertEquals(activity.getString(R.string.start_update), activity.binding.action.text.toString())
        service.onDestroy()
    }
}
