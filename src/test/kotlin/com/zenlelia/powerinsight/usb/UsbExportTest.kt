package com.zenlelia.powerinsight.usb

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.modbus.DeviceRequest
import app.model.AlarmViewModel
import app.model.ItemGroup
import app.model.MonthlyCalendar
import app.model.RegisterBlock
import app.model.TextField
import com.zenlelia.powerinsight.application.MyApp
import com.zenlelia.powerinsight.service.SerialPortService
import com.zenlelia.powerinsight.ui.usb.UsbExportActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import request.DailyReadRequest

@RunWith(RobolectricTestRunner::class)
class UsbExportTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun tearDown() {
        MyApp.config = null
    }

    // E14: the U-disk export screen, opened as the system opens a declared screen, prepares its reads (the history
    // group at the register block, the month calendar) and binds the serial service; the serial service can't be
    // built (its model record takes a hidden, empty name), so the export stops there, and its back button leaves
    @Test
    fun exportScreenPreparesItsReadsAndBindsTheSerialService() {
        // the state a loaded device configuration gives (no configuration loads: its file names are hidden):
        // the history block names its group, the calendar stands under the hidden ("") name
        MyApp.config = AlarmViewModel().apply {
            registers["sn"] = TextField("sn", 30, "sn", 4, "")
            namedItems["history"] = ItemGroup("history", "history", "history").apply { addTag("sn") }
            namedItems[""] = MonthlyCalendar("calendar", "calendar", "calendar", 2, 1)
            registerBlock = RegisterBlock(1, 0, 4000, 40, null, null).apply { value = 5000; label = "history" }
        }
        shadowOf(app).declareComponentUnbindable(ComponentName(app, SerialPortService::class.java))

        val intent = Intent(app, UsbExportActivity::class.java)
        assertNotNull(app.packageManager.resolveActivity(intent, 0))
        val activity = Robolectric.buildActivity(UsbExportActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()

        val reads = activity.requestList
        assertEquals(2, reads.size)
        val group = reads[0] as DeviceRequest
        assertEquals("history", group.info.name)
        assertEquals(4000, group.startAddress)
        assertEquals(MyApp.shortFlag, group.address)
        assertTrue(reads[1] is DailyReadRequest)
        // the bind of the serial service is asked for (and refused: the service can't be built)
        assertEquals(1, shadowOf(app).boundServiceConnections.size)
        assertTrue(activity.binding.progressBar.mRunning)

        activity.binding.actionButton.performClick()
        assertTrue(activity.isFinishing)
    }
}
