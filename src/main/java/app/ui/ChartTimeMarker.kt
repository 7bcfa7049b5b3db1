/*
 * Shows the time and value of a selected chart point in the chart's description text, and puts
 * back the fixed description when the selection clears. The point's x is an offset from the series
 * start timestamp, counted in seconds for a ShortTimestampedSeries and in minutes otherwise. Each
 * case uses its own date format and message template.
 */
package app.ui

import android.content.Context
import app.model.ShortTimestampedSeries
import app.model.TimestampedSeries
import com.github.mikephil.charting.charts.LineChart
import com.zenlelia.powerinsight.R
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class ChartTimeMarker(
    private val series: TimestampedSeries,
    private val resourceName: String?,
    private val context: Context,
    private val chart: LineChart,
    private val description: String
) : OnChartValueSelectedListener {

    override fun onNothingSelected() {
        // Puts back the text passed at construction.
        chart.description.text = description
    }

    override fun onValueSelected(entry: Entry?, highlight: Highlight?) {
        entry?.let {
            val calendar = Calendar.getInstance()
            // A new Calendar starts at the series start time, and the offset is added to it.
            calendar.time = series.timestamp.time

            if (series is ShortTimestampedSeries){
                // x is truncated, so x 90.7 on a short series adds 90 seconds.
                calendar.add(Calendar.SECOND, it.x.toInt())
                // With a null or empty resource name only the formatted y value is shown;
                // otherwise the resolved resource text is appended after it.
                val module =
                    if (resourceName.isNullOrEmpty()) context.getString(R.string.time_marker_module_blank, it.y)
                    else """${context.getString(R.string.m_time_marker_module,it.y)}${StringResolver.getResourceString(
                        context, resourceName)}"""

                val calStr = SimpleDateFormat(context.getString(R.string.dateFormat), Locale.getDefault()).format(calendar.time)

                val des = context.getString(R.string.time_marker, module, calStr)
                chart.description.text = des

            }else{
                // Here the same x 90 adds 90 minutes.
                calendar.add(Calendar.MINUTE, it.x.toInt())
                val module =
                    if (resourceName.isNullOrEmpty()) context.getString(R.string.time_marker_module_blank, it.y)
                    else """${context.getString(R.string.m_time_marker_module,it.y)}${StringResolver.getResourceString(
                        context, resourceName)}"""
                val calStr = SimpleDateFormat(context.getString(R.string.dateTimeFormat), Locale.getDefault()).format(calendar.time)
                val des = context.getString(R.string.time_marker_minute, module, calStr)
                chart.description.text = des
            }
        }
    }
}
