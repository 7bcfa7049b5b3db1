/*
 * Binds one row of the logger list adapter without a RecyclerView. It checks that the row shows
 * the device's serial number and that a click on the row passes the same device object to the
 * adapter's onItemClick lambda.
 */
package com.zenlelia.powerinsight.adapter

import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import app.adapter.WelmeRoAdapter
import app.databinding.DevInfoBinding
import com.zenlelia.powerinsight.bean.DevInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ItemClickTest {

    // The logger list: a row shows its device and a tap on it reports that device through the click hub
    @Test
    fun loggerRowShowsItsDeviceAndReportsTheTap() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val device = DevInfo("WL-4G", "SN0001", "", 3, "98%", null, 1)
        val adapter = WelmeRoAdapter(arrayListOf(device), context)
        var tapped: DevInfo? = null
        adapter.onItemClick = { tapped = it }

        // A bare FrameLayout is enough as the parent here; view type 0 is the only type used.
        val holder = adapter.onCreateViewHolder(FrameLayout(context), 0)
        adapter.onBindViewHolder(holder, 0)
        val binding = (holder as WelmeRoAdapter.WelmeRoHolder).binding as DevInfoBinding
        // Data binding applies values lazily, so the pending bindings are run before the label
        // text is read.
        binding.executePendingBindings()
        assertEquals("SN0001", binding.secondLabel.text.toString())
        holder.itemView.performClick()

        // Identity, not equality: the adapter must hand back the list's own object.
        assertSame(device, tapped)
    }
}
