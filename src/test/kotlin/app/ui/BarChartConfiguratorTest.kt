package app.ui

import androidx.test.core.app.ApplicationProvider
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.data.BarEntry
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BarChartConfiguratorTest {
    @Test
    fun barsSitTenApartUnderTheirLabelsAndTheAxisTopIsTheGivenMaximum() {
        val chart = BarChart(ApplicationProvider.getApplicationContext(), null)
        val bars = arrayListOf(BarEntry(0f, 5f), BarEntry(1f, 7.5f), BarEntry(2f, 1f))
        BarChartConfigurator.setupBarChart(chart, bars, arrayListOf("Jan", "Feb", "Mar"), "2026", 20f, 0)

        val set = chart.data.getDataSetByIndex(0)
        assertEquals(listOf(0f, 10f, 20f), (0 until set.entryCount).map { set.getEntryForIndex(it).x })
        assertEquals(listOf(5f, 7.5f, 1f), (0 until set.entryCount).map { set.getEntryForIndex(it).y })
        val xAxis = chart.xAxis
        assertEquals("Feb", xAxis.getFormattedLabel(set.getEntryForIndex(1).x))
        assertEquals(32f, xAxis.axisMaximum)
        assertEquals(20f, chart.axisLeft.axisMaximum)
        assertEquals(5f, chart.axisLeft.granularity)
        assertEquals("2026", chart.description.text)
    }
}
