package app.ui

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.IAxisValueFormatter

/** The time label of an x value that steps by [step] from 0; "" past the labels. */
class AxisLabelFormatter(private val labels: List<String>, private val step: Int) : IAxisValueFormatter {
    override fun getFormattedValue(value: Float, axis: AxisBase?): String {
        val index = if (step > 0) (value / step).toInt() else value.toInt()
        return labels.getOrNull(index) ?: ""
    }
}
