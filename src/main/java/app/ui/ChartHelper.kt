package app.ui

import androidx.annotation.ColorInt
import com.github.mikephil.charting.charts.LineChart
import com.zenlelia.powerinsight.R
import i3.j_2
import i3.k_2
import i3.l_2
import m3.e_2

/**
 * Shared factory for creating and configuring line-chart datasets and charts.
 */
object ChartHelper {

    /**
     * Create a styled line data set for the given series data and color.
     */
    fun createLineDataSet(series: List<j_2>, @ColorInt color: Int): l_2 {
        val dataSet = l_2(series, "")
        dataSet.ʿ = false
        dataSet.ʻᐧ(color)
        dataSet.ʻʻ = 1
        dataSet.ــ = 0.2f
        dataSet.ᴵᴵ = false
        dataSet.ˋ = false
        dataSet.ʻﹳ(1f)
        dataSet.ˉˉ = false
        dataSet.ˈˈ = false
        dataSet.ˎ = false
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

        chart.setNoDataText(ctx.getString(R.string.modulenodata))
        chart.setNoDataTextColor(ctx.getColor(R.color.invalid_frequency))

        if(audArr.size < 4) return// Require 4 data series

        // Transform each float list into an entry list with x = index
        val list1 = audArr[0].mapIndexed { i, v -> j_2(i.toFloat(), v) }
        val list2 = audArr[1].mapIndexed { i, v -> j_2(i.toFloat(), v) }
        val list3 = audArr[2].mapIndexed { i, v -> j_2(i.toFloat(), v) }
        val list4 = audArr[3].mapIndexed { i, v -> j_2(i.toFloat(), v) }

        chart.description.ʻ = false
        chart.setExtraTopOffset(30f)
        chart.setExtraLeftOffset(20f)
        chart.setExtraBottomOffset(20f)
        chart.setExtraRightOffset(30f)
        chart.setPinchZoom(false)
        chart.setDrawGridBackground(false)
        chart.setScaleEnabled(false)
        chart.setTouchEnabled(false)

        val xAxis = chart.getXAxis()
        xAxis.ˆˆ = 3
        xAxis.ᵎ = false
        xAxis.ᴵ = true
        xAxis.ᵔ = false

        xAxis.ʽ(10f, 10f, 0f)
        xAxis.ˈ = ctx.getColor(R.color.color_chart_label)
        xAxis.ˉ = p3.j_2.ʾ(0.6f)

        val yAxisRight = chart.getAxisRight()
        yAxisRight.ʻ = false

        val yAxisLeft = chart.getAxisLeft()
        yAxisLeft.ᵎ = true
        yAxisLeft.ᵔ = false
        yAxisLeft.ᴵ = true
        yAxisLeft.ˆˆ = true
        yAxisLeft.ʽ(10f, 10f, 10f)

        yAxisLeft.ˋ(10)
        yAxisLeft.ᐧ = false
        yAxisLeft.ʿʿ = 10
        yAxisLeft.ʼʼ = 10
        yAxisLeft.ˈ = ctx.getColor(R.color.color_chart_label)

        yAxisLeft.ˊ = ctx.getColor(R.color.color_chart_label)
        yAxisLeft.ˉˉ = ctx.getColor(R.color.color_chart_label)

        yAxisLeft.ˋ = p3.j_2.ʾ(1.2f)
        yAxisLeft.ˈˈ = p3.j_2.ʾ(1.2f)
        yAxisLeft.ˉ = p3.j_2.ʾ(0.6f)

        yAxisLeft.ˉ(-maxAudio)

        yAxisLeft.ˈ(maxAudio)

        yAxisLeft.ﹶ = maxAudio / 5

        yAxisLeft.ﾞ = maxAudio / 5

        chart.ʿ(500)
        val legend = chart.getLegend()
        legend.ʻ = false

        // Build four colored line datasets
        val dataSets = ArrayList<e_2>()
        dataSets.add(createLineDataSet(list1, ctx.getColor(R.color.color_amp_line)))
        dataSets.add(createLineDataSet(list2, ctx.getColor(R.color.color_PS_line)))
        dataSets.add(createLineDataSet(list3, ctx.getColor(R.color.color_cgv_line)))
        dataSets.add(createLineDataSet(list4, ctx.getColor(R.color.color_dec_line)))

        chart.setData(k_2(dataSets))
    }
}
