package com.zenlelia.powerinsight.search

import android.app.Application
import android.bluetooth.BluetoothManager
import android.content.ComponentName
import android.graphics.Bitmap
import android.graphics.Color
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import blemanager.BleConnection
import blemanager.ConnectionManager
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.bean.DeviceBean
import com.zenlelia.powerinsight.service.BluetoothScanServiceK
import com.zenlelia.powerinsight.service.BluetoothServiceK
import com.zenlelia.powerinsight.ui.detail.InverterDetailActivity
import com.zenlelia.powerinsight.ui.search.QrCodeActivity
import com.zenlelia.powerinsight.ui.search.ScanDeviceActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import stub.device.ModbusDevice
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ScanConnectTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val device = ModbusDevice().apply { seedString(65000, 20, "INV-MODEL") }
    private val ble = BleConnection("INV-1", "AA:BB:CC:DD:EE:01", null, -40, BleConnection.advertisement("INV-1"))

    @Before
    fun setUp() {
        // the permissions' names are hidden strings; Bluetooth is on and the device is in reach
        shadowOf(app).grantPermissions("")
        shadowOf(app.getSystemService(BluetoothManager::class.java).adapter).setEnabled(true)
        ConnectionManager.Holder.instance.addPeripheral(ble) { device.answerRtu(it) }
        // the scan service can't be built (its model record's name is a hidden string): it never binds
        shadowOf(app).declareComponentUnbindable(ComponentName(app, BluetoothScanServiceK::class.java))
    }

    @After
    fun tearDown() {
        ConnectionManager.Holder.instance.removePeripheral(ble)
    }

    // E9: the scan screen scans over BLE and hands the device in reach to the scan service's list
    @Test
    fun scanScreenFindsTheDeviceInReach() {
        val activity = Robolectric.buildActivity(ScanDeviceActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS)
        assertEquals(listOf("INV-1"), activity.devices.map { it.name })
    }

    // E10: a tap on a listed device starts the BLE link to it, whose answer opens the device home
    @Test
    fun tapOnListedDeviceConnectsAndOpensTheDeviceHome() {
        val activity = Robolectric.buildActivity(ScanDeviceActivity::class.java).setup().get()
        activity.deviceAdapter.replaceItems(arrayListOf(DeviceBean("INV-1", "", "")))
        ShadowLooper.idleMainLooper()
        val list = activity.binding.recyclerView
        list.measure(0, 0); list.layout(0, 0, 360, 640)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        // the last service started is the link to the tapped device, named in the (hidden) extra
        val serviceIntent = shadowOf(app).allStartedServices.last()
        assertEquals(BluetoothServiceK::class.java.name, serviceIntent.component!!.className)
        assertEquals("INV-1", serviceIntent.getStringExtra(""))
        Robolectric.buildService(BluetoothServiceK::class.java, serviceIntent).create().startCommand(0, 1)
        ShadowLooper.idleMainLooper()
        val home = shadowOf(activity).nextStartedActivity
        assertEquals(InverterDetailActivity::class.java.name, home.component!!.className)
        Robolectric.buildActivity(InverterDetailActivity::class.java, home).setup()
    }

    // E11: a scanned code reaches the QR screen through the camera stand-in; one too short to name a logger is
    // refused, and the camera scans again after OK
    @Test
    fun scannedCodeIsParsedAndAnUnknownOneRearmsTheCamera() {
        val activity = Robolectric.buildActivity(QrCodeActivity::class.java).setup().get()
        val bits = QRCodeWriter().encode("WL12345", BarcodeFormat.QR_CODE, 200, 200)
        val frame = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)
        for (x in 0 until 200) for (y in 0 until 200) frame.setPixel(x, y, if (bits[x, y]) Color.BLACK else Color.WHITE)

        assertTrue(activity.cameraScan.onFrame(frame))
        assertFalse(activity.cameraScan.onFrame(frame))
        ShadowLooper.idleMainLooper()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(activity.getString(R.string.error_parse_qr), dialog.findViewById<TextView>(R.id.tv_msg).text.toString())
        dialog.findViewById<TextView>(R.id.tv_ok).performClick()
        assertTrue(activity.cameraScan.onFrame(frame))
    }
}
