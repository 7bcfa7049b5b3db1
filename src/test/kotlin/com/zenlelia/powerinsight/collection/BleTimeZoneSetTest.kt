/*
 * Opens the Bluetooth time-zone screen with a service already offered to screens, adds two zones
 * to it directly, and picks the second one from the dialog list. It checks that the pick becomes
 * both the selected zone and the button text. Destroying the activity must release exactly one
 * service connection. The test stops the service itself at the end so it does not carry over into
 * other tests.
 */
package com.zenlelia.powerinsight.collection

import android.app.Application
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.cache.MapCache
import com.zenlelia.powerinsight.bean.TimeZoneBean
import com.zenlelia.powerinsight.service.bluetoothServiceForScreens
import com.zenlelia.powerinsight.ui.welmero.timezone.BleTimeZoneSetActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class BleTimeZoneSetTest {

    @Test
    fun aTimeZonePickedFromTheListBecomesTheOneToSend() {
        // the logger's parameter table (its asset name is a hidden string) as already loaded: no rows to read
        MapCache.firstMap[""] = "[]"
        val service = bluetoothServiceForScreens()
        val controller = Robolectric.buildActivity(BleTimeZoneSetActivity::class.java).setup()
        val activity = controller.get()
        val berlin = TimeZoneBean("UTC+01:00 Berlin", 60)
        // Added after setup but before the dialog opens, so the dialog's list is built from these
        // two entries.
        activity.timeZones.addAll(listOf(TimeZoneBean("UTC+00:00 London", 0), berlin))

        activity.binding.rightText.performClick()
        val list = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(app.R.id.itemList)
        val adapter = list.adapter!!
        assertEquals(2, adapter.itemCount)
        // A holder of type 0 bound to position 1, the Berlin entry; its click is what selects the
        // zone.
        val row = adapter.createViewHolder(list, 0).also { adapter.bindViewHolder(it, 1) }
        row.itemView.performClick()

        assertEquals(berlin, activity.selectedTimeZone)
        assertEquals("UTC+01:00 Berlin", activity.binding.rightText.text.toString())
        // closed other than by back (rotated or finished by the system), it lets the service go
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Counting bound connections before and after destroy shows that exactly one was released.
        val bound = shadowOf(app).boundServiceConnections.size
        controller.destroy()
        assertEquals(bound - 1, shadowOf(app).boundServiceConnections.size)
        // The test started this service outside any activity, so it is stopped here by hand.
        service.onDestroy()
    }
}
