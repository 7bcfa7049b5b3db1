/*
 * Opens TelsaRexActivity on a group of nine LongItem registers from MyApp.config, then passes one
 * register read to the service's callback. It checks which parameter items take the read values
 * and that destroying the activity releases its service binding. The service is created before the
 * activity, and the !! on callback relies on setup having set it.
 */
package com.zenlelia.powerinsight.detail

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.modbus.ReadRegistersRequest
import app.model.AlarmViewModel
import app.model.LongItem
import app.model.RegisterBlock
import app.model.RegisterGroup
import com.zenlelia.powerinsight.application.MyApp
import com.zenlelia.powerinsight.service.bluetoothServiceForScreens
import com.zenlelia.powerinsight.ui.detail.telsarex.TelsaRexActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CurveSettingTest {

    /** The curve screen's parameter read gives each of its eight parameters the device's value as the value to write. */
    @Test
    fun parameterReadFillsTheCurveParameters() {
        val group = RegisterGroup("curve", "curve", "")
        MyApp.config = AlarmViewModel().apply {
            for (i in 0 until 9) {
                // The addresses run 100, 102 and so on up to 116, two words apart.
                registers["p$i"] = LongItem("p$i", 100 + 2 * i, "p$i", "")
                group.tags.add("p$i")
            }
            registerBlock = RegisterBlock(1, 0, 0, 1, null, null).apply { value = 1 }
        }
        val context = ApplicationProvider.getApplicationContext<Application>()
        val service = bluetoothServiceForScreens()
        val intent = Intent(context, TelsaRexActivity::class.java).putExtra("", group)
        val controller = Robolectric.buildActivity(TelsaRexActivity::class.java, intent).setup()
        val activity = controller.get()

        // Sixteen words from 100 hold the values 1 to 16 and cover addresses 100 to 115. For
        // example, p0 at 100 takes 1 and 2, and p7 at 114 takes 15 and 16. p8 at 116 lies outside
        // the read, which is why eight parameters are checked.
        val read = ReadRegistersRequest(100, 16, null, "").apply { values = ShortArray(16) { (it + 1).toShort() } }
        service.callback!!(read, 0, 0)
        shadowOf(Looper.getMainLooper()).idle()

        assertArrayEquals(shortArrayOf(1, 2), activity.getParamItems()[0].newValue)
        assertArrayEquals(shortArrayOf(15, 16), activity.getParamItems()[7].newValue)
        // closed other than by back, it lets the service go
        val bound = shadowOf(context).boundServiceConnections.size
        controller.destroy()
        assertEquals(bound - 1, shadowOf(context).boundServiceConnections.size)
        // Tears down the service that was created for this test.
        service.onDestroy()
    }
}
