/*
 * Rewrites a bar chart's description to show the selected bar and restores the original text when
 * the selection clears. The slot index is the entry's x divided by ten, undoing the scaling done
 * when the chart was filled, and position picks which string formats that index.
 */
package app.ui

import android.content.Context
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.zenlelia.powerinsight.R

class ChartSelectionListener(
    private val position: Int,
    private val context: Context,
    private val chart: BarChart,
    private val description: String,
) : OnChartValueSelectedListener {
    override fun onValueSelected(
        e: Entry?,
        h: Highlight?,
    ) {
        // A null entry leaves the current description unchanged.
        if (e != null) {
            val descriptionText =
                if (position == 0) {
                    // For x 30 and y 12.5, index 3 is formatted with statement_mYYYY and then
                    // combined with 12.5 through float_two_digits.
                    context.getString(
                        R.string.float_two_digits,
                        context.getString(
                            R.string.statement_mYYYY,
                            (e.x / 10).toInt(),
                        ),
                        e.y,
                    )
                } else {
                    context.getString(
                        R.string.float_two_digits,
                        context.getString(
                            R.string.report_unit,
                            (e.x / 10).toInt(),
                        ),
                        e.y,
                    )
                }
            chart.description.text = descriptionText
        }
    }

    override fun onNothingSelected() {
        chart.description.text = description
    }
}
