/*
 * Builds uniformly styled line datasets and sets up a LineChart to plot four float series against
 * their index on a left axis centred on zero. setupChart sets the no-data text, then returns early
 * unless at least four series are given. Otherwise it turns the first four lists into entries and
 * styles the chart and axes. Last, it passes each list through createLineDataSet with its own
 * color and assigns the combined LineData.
 */
package app.ui

import androidx.annotation.ColorInt
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.utils.Utils
import com.zenlelia.powerinsight.R

/**
 * Shared factory for creating and configuring line-chart datasets and charts.
 */
object ChartHelper {

    /**
     * Create a styled line data set for the given series data and color.
     */
    fun createLineDataSet(series: List<Entry>, @ColorInt color: Int): LineDataSet {
        // The label is empty because setupChart hides the legend, and values, circles, fill and
        // icons are all off, so each set draws as a bare thin line.
        val dataSet = LineDataSet(series, "")
        dataSet.setDrawValues(false)
        dataSet.color = color
        dataSet.mode = LineDataSet.Mode.LINEAR
        dataSet.setCubicIntensity(0.2f)
        dataSet.setDrawCircles(false)
        // Highlighting is off, so a touch on this set draws no highlight indicator.
        dataSet.isHighlightEnabled = false
        dataSet.lineWidth = 1f
        dataSet.setDrawCircleHole(false)
        dataSet.setDrawFilled(false)
        dataSet.setDrawIcons(false)
        return dataSet
    }

    /**
     * Apply a consistent look-and-feel to a [LineChart].
     *
     * @param chart        the chart to setup
     * @param audArr       four lists of values, one per line
     * @param maxAudio     bound of the left axis, which spans -maxAudio..maxAudio
     */
    fun setupChart(
        chart: LineChart,
        audArr: List<List<Float>>,
        maxAudio: Float,
    ) {
        val ctx = chart.context

        // Set before the size check, so a chart left without data by the early return still shows
        // this message in this color.
        chart.setNoDataText(ctx.getString(R.string.modulenodata))
        chart.setNoDataTextColor(ctx.getColor(R.color.invalid_frequency))

        // With fewer than four series the chart gets no styling and no data, and any lists after
        // the fourth are ignored.
        if(audArr.size < 4) return// Require 4 data series

        // Transform each float list into an entry list with x = index
        val list1 = audArr[0].mapIndexed { i, v -> Entry(i.toFloat(), v) }
        // x is the list position, so a list of 100 values spans x 0..99, and lists of different
        // lengths end at different x.
        val list2 = audArr[1].mapIndexed { i, v -> Entry(i.toFloat(), v) }
        val list3 = audArr[2].mapIndexed { i, v -> Entry(i.toFloat(), v) }
        val list4 = audArr[3].mapIndexed { i, v -> Entry(i.toFloat(), v) }

        chart.description.isEnabled = false
        chart.setExtraTopOffset(30f)
        chart.setExtraLeftOffset(20f)
        chart.setExtraBottomOffset(20f)
        chart.setExtraRightOffset(30f)
        // Pinch, scale and all touch input are off, which makes the chart display only.
        chart.setPinchZoom(false)
        chart.setDrawGridBackground(false)
        chart.setScaleEnabled(false)
        chart.setTouchEnabled(false)

        val xAxis = chart.getXAxis()
        xAxis.position = XAxis.XAxisPosition.BOTH_SIDED
        xAxis.setDrawGridLines(false)
        xAxis.setDrawAxisLine(false)

        xAxis.enableGridDashedLine(10f, 10f, 0f)
        xAxis.setGridColor(ctx.getColor(R.color.color_chart_label))
        xAxis.setGridLineWidth(Utils.convertDpToPixel(0.6f))

        val yAxisRight = chart.getAxisRight()
        yAxisRight.isEnabled = false

        val yAxisLeft = chart.getAxisLeft()
        yAxisLeft.setDrawGridLines(true)
        yAxisLeft.setDrawAxisLine(false)
        yAxisLeft.setDrawZeroLine(true)
        yAxisLeft.enableGridDashedLine(10f, 10f, 10f)

        yAxisLeft.labelCount = 10
        yAxisLeft.isGranularityEnabled = false
        yAxisLeft.setSpaceTop(10f)
        yAxisLeft.setSpaceBottom(10f)
        yAxisLeft.setGridColor(ctx.getColor(R.color.color_chart_label))

        yAxisLeft.setAxisLineColor(ctx.getColor(R.color.color_chart_label))
        yAxisLeft.setZeroLineColor(ctx.getColor(R.color.color_chart_label))

        yAxisLeft.setAxisLineWidth(Utils.convertDpToPixel(1.2f))
        yAxisLeft.setZeroLineWidth(Utils.convertDpToPixel(1.2f))
        yAxisLeft.setGridLineWidth(Utils.convertDpToPixel(0.6f))

        // The bounds are fixed around zero, so maxAudio 50 gives an axis from -50 to 50, with the
        // zero line drawn in the label color at 1.2 dp.
        yAxisLeft.axisMinimum = -maxAudio

        yAxisLeft.axisMaximum = maxAudio

        yAxisLeft.setSpaceMin(maxAudio / 5)

        yAxisLeft.setSpaceMax(maxAudio / 5)

        // Animates the drawing along x over 500 ms.
        chart.animateX(500)
        val legend = chart.getLegend()
        legend.isEnabled = false

        // Build four colored line datasets
        val dataSets = ArrayList<ILineDataSet>()
        // Series order fixes the color: index 0 gets color_amp_line, 1 color_PS_line, 2
        // color_cgv_line and 3 color_dec_line.
        dataSets.add(createLineDataSet(list1, ctx.getColor(R.color.color_amp_line)))
        dataSets.add(createLineDataSet(list2, ctx.getColor(R.color.color_PS_line)))
        dataSets.add(createLineDataSet(list3, ctx.getColor(R.color.color_cgv_line)))
        dataSets.add(createLineDataSet(list4, ctx.getColor(R.color.color_dec_line)))

        // Data is assigned only after all styling is done.
        chart.setData(LineData(dataSets))
    }
}
