/*
 * Starts the Wi-Fi logger service against a Modbus device listening on TCP port 7078, opens the 4G
 * settings screen and queues a register write that the device refuses. The refusal's exception
 * code goes from the service to the screen, which shows the failed-setting message with that code.
 */
package com.zenlelia.powerinsight.collection

import app.modbus.WriteRegistersRequest
import blemanager.ConnectionManager
import com.zenlelia.powerinsight.ui.collection.set4g.Collection4GSetActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stub.device.ModbusDevice

@RunWith(RobolectricTestRunner::class)
class Collection4GSetTest {
    /**
     * Listening starts when the field is set, before the service connects; tearDown closes the
     * port so the next test can open it again.
     */
    private val device = ModbusDevice().apply { listenTcp(7078) }

    @After
    fun tearDown() {
        device.close()
        ConnectionManager.Holder.instance.context = null
    }

    @Test
    fun aRefusalFromTheLoggerIsShownAsTheFailedSettingWithItsCode() {
        val service = startCollectorService(device)
        val activity = Robolectric.buildActivity(Collection4GSetActivity::class.java).setup().get()
        // Binding is asynchronous, so the looper runs until the screen holds the service.
        idleUntil { activity.wifiService != null }
        assertEquals(service, activity.wifiService)

        // the logger holds no register 9000: it answers exception 02, which the service hands to the screen
        service.appendRequests(arrayListOf(WriteRegistersRequest(9000, shortArrayOf(1), null, "", 2000, 3000)))
        val dialog = activity.activityHelper
        idleUntil { dialog.isShowing }
        // The code reaches the message as the string "2", formatted into set_4g_failed.
        assertEquals(activity.getString(com.zenlelia.powerinsight.R.string.set_4g_failed, "2"), dialog.msgView.text.toString())
        service.onDestroy()
    }
}
