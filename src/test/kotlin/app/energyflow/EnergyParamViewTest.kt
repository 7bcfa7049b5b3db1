/*
 * Builds an EnergyParamView from register values set up as if read from a device, then measures,
 * lays out and draws it before checking its child views. Each register is a ScaledNumberValue
 * holding one raw 16-bit value. The checks cover the load panel's background colour and the
 * state-of-charge text.
 */
package app.energyflow

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.model.ScaledNumberValue
import com.zenlelia.powerinsight.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EnergyParamViewTest {
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()

    /**
     * Puts raw into a single register block and reads it at offset 0; the scale multiplies it, so
     * 873 at 0.1 reads as 87.3.
     */
    private fun register(address: Int, raw: Int, scale: Double = 1.0) =
        ScaledNumberValue("r$address", address, null, true, null, scale, 0, null).apply {
            readFrom(shortArrayOf(raw.toShort()), 0)
        }

    /**
     * Sizes the view exactly to 360 by 640, lays it out and draws it into an off-screen bitmap, so
     * measure, layout and draw all run as they would on a screen.
     */
    private fun draw(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 360, 640)
        view.draw(Canvas(Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888)))
    }

    @Test
    fun loadPowerFromTheMeterLightsTheLoadPanelAndTheSocIsShown() {
        val view = EnergyParamView(context)
        // Both meter flags are 1, and the two load readings are 2500 and 1000.
        view.mMeterEnableParam = register(1, 1)
        view.mMeterCommParam = register(2, 1)
        view.mFzParamAc = register(3, 2500)
        view.mFzParamMeter = register(4, 1000)
        // 873 at scale 0.1 is 87.3, which the SOC label is expected to show as 87%.
        view.flowLayout!!.mDcSocParam = register(5, 873, 0.1)
        draw(view)

        val panel = view.findViewById<View>(R.id.layout_fzgl)
        assertEquals(context.getColor(R.drawable.ico_fzbj_yes), (panel.background as ColorDrawable).color)
        assertEquals("87%", view.findViewById<TextView>(R.id.tv_soc).text.toString())
    }
}
