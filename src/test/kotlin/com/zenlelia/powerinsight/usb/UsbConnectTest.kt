package com.zenlelia.powerinsight.usb

import android.app.Application
import android.content.ComponentName
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.service.BluetoothScanServiceK
import com.zenlelia.powerinsight.service.SerialPortService
import com.zenlelia.powerinsight.ui.usb.UsbConnectActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class UsbConnectTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() {
        shadowOf(app).grantPermissions("")
        // neither service can be built: each builds its model record under a hidden (empty) name, which the
        // record refuses (SerialPortService's init block, BluetoothScanServiceK.packetReader)
        shadowOf(app).declareComponentUnbindable(ComponentName(app, BluetoothScanServiceK::class.java))
        shadowOf(app).declareComponentUnbindable(ComponentName(app, SerialPortService::class.java))
    }

    private fun View.find(text: String): View? =
        if (this is TextView && this.text.toString() == text) this
        else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).find(text) } }

    // E15 (the overflow item "usb_ota" opening this screen) is in files/ScanMenuTest
    // E13: the USB connect screen starts the serial session (its service) and waits for it with "serial_connecting"
    @Test
    fun usbConnectScreenStartsTheSerialSession() {
        val activity = Robolectric.buildActivity(UsbConnectActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        assertEquals(SerialPortService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        val progress = ShadowDialog.getLatestDialog()
        assertNotNull(progress.window!!.decorView.find(activity.getString(R.string.serial_connecting)))
    }
}
