/*
 * Checks BarChartConfigurator.setupBarChart on an MPAndroidChart BarChart. The entries keep their
 * values but are placed ten x units apart, each label follows its bar, the left axis tops out at
 * the given maximum and the description carries the given title. A second test lays out and draws
 * the chart, then taps near a bar to check that the description switches to that bar's month and
 * value.
 */
package app.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.MotionEvent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.data.BarEntry
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.zenlelia.powerinsight.R

@RunWith(RobolectricTestRunner::class)
class BarChartConfiguratorTest {
    @Test
    fun barsSitTenApartUnderTheirLabelsAndTheAxisTopIsTheGivenMaximum() {
        val chart = BarChart(ApplicationProvider.getApplicationContext(), null)
        val bars = arrayListOf(BarEntry(0f, 5f), BarEntry(1f, 7.5f), BarEntry(2f, 1f))
        BarChartConfigurator.setupBarChart(chart, bars, arrayListOf("Jan", "Feb", "Mar"), "2026", 20f, 0)

        val set = chart.data.getDataSetByIndex(0)
        // The x indices 0, 1 and 2 become 0, 10 and 20.
        assertEquals(listOf(0f, 10f, 20f), (0 until set.entryCount).map { set.getEntryForIndex(it).x })
        assertEquals(listOf(5f, 7.5f, 1f), (0 until set.entryCount).map { set.getEntryForIndex(it).y })
        val xAxis = chart.xAxis
        // The label at x 10 is the second label given, so the axis maps the spaced positions back
        // to their indices.
        assertEquals("Feb", xAxis.getFormattedLabel(set.getEntryForIndex(1).x))
        // With three bars ending at x 20, the x axis ends at 32.
        assertEquals(32f, xAxis.axisMaximum)
        assertEquals(20f, chart.axisLeft.axisMaximum)
        assertEquals(5f, chart.axisLeft.granularity)
        assertEquals("2026", chart.description.text)
    }

    @Test
    fun tappingABarPutsItsMonthAndValueInTheDescription() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val chart = BarChart(context, null)
        BarChartConfigurator.setupBarChart(chart, arrayListOf(BarEntry(0f, 5f), BarEntry(1f, 7.5f)), arrayListOf("Jan", "Feb"), "2026", 20f, 0)
        chart.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY))
        chart.layout(0, 0, 400, 300)
        // The chart is measured, laid out and drawn at 400 by 300 first, so the tap has sized
        // content to land on.
        chart.draw(Canvas(Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888)))
        // a tap at the right edge lands nearest the second bar
        chart.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 399f, 150f, 0))
        // Month index 1 for the second bar and its value 7.5 fill the two format strings.
        assertEquals(context.getString(R.string.float_two_digits, context.getString(R.string.statement_mYYYY, 1), 7.5f), chart.description.text)
    }
}
