package com.zenlelia.powerinsight.collection

import android.app.Application
import android.content.Intent
import android.net.DhcpInfo
import android.net.wifi.WifiManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.zenlelia.powerinsight.service.WifiCollectorServiceK
import com.zenlelia.powerinsight.service.offerToScreens
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stub.device.ModbusDevice

/** Starts the Wi-Fi logger service linked to [device] (listening on 7078) and hands it to the screens that bind it. */
fun startCollectorService(device: ModbusDevice): WifiCollectorServiceK {
    val app = ApplicationProvider.getApplicationContext<Application>()
    // the emulated Wi-Fi's DHCP server (the logger's access point) is this machine
    shadowOf(app.getSystemService(WifiManager::class.java)).setDhcpInfo(DhcpInfo().apply { serverAddress = 0x0100007F })
    val controller = Robolectric.buildService(WifiCollectorServiceK::class.java, Intent()).create().startCommand(0, 1)
    val service = controller.get()
    val deadline = System.currentTimeMillis() + 10000
    while (service.connState != 2 && System.currentTimeMillis() < deadline) Thread.sleep(50)
    assertEquals(2, service.connState)
    return offerToScreens(service)
}

/** Runs the main looper until [done] holds or 5 s pass. */
fun idleUntil(done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 5000
    while (!done() && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}
