/*
 * Applies one fixed look and behaviour to a BarChart and loads it with the given entries. X values
 * are multiplied by ten so each label gets a ten-unit slot, and the axis range, granularity and
 * label count are sized from the label list to match; the selection listener later divides by ten
 * to get the slot index back. After the data is attached, both the data and the chart are told to
 * recompute, and a delayed invalidate forces a redraw.
 */
package app.ui

import android.graphics.Paint
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.LargeValueFormatter
import com.zenlelia.powerinsight.R

/**
 * 柱状图配置工具
 */
object BarChartConfigurator {
    /**
     * 配置柱状图
     *
     * @param chart 图表实例
     * @param datas 柱状图数据
     * @param xLabelDatas X 轴标签
     * @param description 图表描述
     * @param maxYValue Y 轴最大值（大于 0 时生效）
     * @param position 位置标识（0 与其他值使用不同的选中描述格式）
     */
    @JvmStatic
    fun setupBarChart(
        chart: BarChart,
        datas: ArrayList<BarEntry>,
        xLabelDatas: ArrayList<String>,
        description: String,
        maxYValue: Float,
        position: Int,
    ) {
        // X 值放大 10 倍，与 X 轴刻度间隔对应
        val entrys =
            ArrayList(
                datas.map {
                    // For example an entry at x 3 becomes 30 while its y is copied unchanged; new
                    // entries are built, so the caller's list is not modified.
                    BarEntry(
                        it.x * 10,
                        it.y,
                    )
                },
            )
        val context = chart.context

        // ===== 基本设置 =====
        chart.setDrawBarShadow(false)

        chart.setDrawValueAboveBar(true)

        // ===== 描述文本 =====
        chart.description.apply {
            isEnabled = true
            text = description
            textColor = context.getColor(R.color.accent_dark_991)
            textAlign = Paint.Align.LEFT
            textSize = 11f
            setPosition(32f, 50f)
        }

        // ===== 边距设置 =====
        chart.extraTopOffset = 30f
        chart.extraRightOffset = 40f
        chart.extraBottomOffset = 20f
        chart.extraLeftOffset = 10f

        // ===== 触摸和交互 =====
        chart.setNoDataText(context.getString(R.string.hint_no_data))
        chart.setMaxVisibleValueCount(xLabelDatas.size * 10)
        chart.setPinchZoom(false)
        chart.setDrawGridBackground(false)
        chart.setScaleEnabled(false)
        chart.setTouchEnabled(true)

        // ===== X 轴配置 =====
        chart.xAxis.apply {
            axisMinimum = -2f
            // With five labels the axis runs from -2 to 52, and granularity 10 keeps the labels on
            // the ten-unit slots.
            axisMaximum = xLabelDatas.size * 10f + 2
            mDecimals = 2
            setDrawGridLines(true)
            setDrawAxisLine(false)
            setDrawLabels(true)
            granularity = 10f
            valueFormatter = ChartLabelFormatter(xLabelDatas, 1)
            labelCount = xLabelDatas.size
            yOffset = 10f
            textColor = context.getColor(R.color.accent_dark_991)
        }

        // ===== Y 轴配置 =====
        chart.axisLeft.apply {
            setDrawGridLines(false)
            setDrawAxisLine(true)
            enableGridDashedLine(10f, 10f, 0f)
            axisMinimum = 0f
            // Only a positive maximum fixes the top; for 100 the granularity becomes 25, giving
            // steps of 0, 25, 50, 75 and 100 for the five labels. Otherwise the library picks the
            // range from the data.
            if (maxYValue > 0) {
                granularity = maxYValue / 4f
                axisMaximum = maxYValue
            }
            valueFormatter = LargeValueFormatter()
            labelCount = 5
            isGranularityEnabled = true
            textColor = context.getColor(R.color.accent_dark_991)
        }

        chart.axisRight.isEnabled = false

        // ===== 动画 =====
        chart.animateY(500)

        // ===== 图例 =====
        chart.legend.isEnabled = false

        // ===== 柱状图数据集 =====
        val dataSet =
            BarDataSet(entrys, "")
                .apply {
                    // Value labels are switched off, so the white text colour only matters if
                    // drawing is turned back on.
                    setDrawValues(false)
                    valueTextColor = context.getColor(R.color.white)
                    setColors(context.getColor(R.color.chart_selected_barChart_blue))
                    isHighlightEnabled = true
                }

        // ===== 交互监听器 =====
        chart.setOnChartValueSelectedListener(
            ChartSelectionListener(position, context, chart, description),
        )
        // Both listeners get the original description text, which ChartSelectionListener restores
        // when a selection is cleared.
        chart.setOnLongClickListener(
            ChartDescriptionLongClickListener(chart, description),
        )

        // ===== 应用数据 =====
        chart.data =
            com
                .github
                .mikephil
                .charting
                .data
                .BarData(dataSet)
                .apply {
                    // Bar width is in x units, so 8 of each 10-unit slot leaves a 2-unit gap
                    // between neighbouring bars.
                    barWidth = 8f
                    setValueTextSize(10f)
                }

        // The data object recomputes its min and max first, then the chart recalculates its axes
        // from them; skipping either can leave stale ranges.
        chart.data?.notifyDataChanged()
        chart.notifyDataSetChanged()

        // ===== 延迟刷新 =====
        chart.postInvalidateDelayed(200L)
    }
}
