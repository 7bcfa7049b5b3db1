package com.zenlelia.powerinsight.usb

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
import com.zenlelia.powerinsight.service.SerialPortService
import com.zenlelia.powerinsight.ui.search.ScanDeviceActivity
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

    private fun View.first(match: (View) -> Boolean): View? =
        if (match(this)) this
        else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).first(match) } }

    private fun View.find(text: String): View? = first { it is TextView && it.text.toString() == text }

    // E15: the scan screen's overflow item "usb_ota", confirmed, opens the USB connect screen
    @Test
    fun usbOtaMenuItemConfirmedOpensTheUsbConnectScreen() {
        // the item is offered below role level 0 (the level travels in the hidden extra)
        val intent = Intent(app, ScanDeviceActivity::class.java).putExtra("", -1)
        val activity = Robolectric.buildActivity(ScanDeviceActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        activity.binding.backButton.performClick()
        ShadowLooper.idleMainLooper()
        // the sheet's list is laid out when the sheet slides in: lay it out here
        val list = ShadowDialog.getLatestDialog().window!!.decorView.first { it is RecyclerView }!!
        list.measure(0, 0); list.layout(0, 0, 360, 640)
        var item = list.find(activity.getString(R.string.usb_ota))!!
        while (!item.isClickable) item = item.parent as View
        item.performClick()
        ShadowLooper.idleMainLooper()

        val confirm = ShadowDialog.getLatestDialog()
        assertNotNull(confirm.window!!.decorView.find(activity.getString(R.string.prompt_ota_usb_install_android)))
        confirm.findViewById<View>(R.id.tv_ok).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(UsbConnectActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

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
