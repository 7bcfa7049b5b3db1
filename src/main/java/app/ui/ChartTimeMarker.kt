package app.ui

import android.content.Context
import app.model.ShortTimestampedSeries
import app.model.TimestampedSeries
import com.github.mikephil.charting.charts.LineChart
import com.zenlelia.powerinsight.R
import i3.j_2
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class ChartTimeMarker(
    private val series: TimestampedSeries,
    private val resourceName: String?,
    private val context: Context,
    private val chart: LineChart,
    private val description: String
) : n3.d_2 {

    override fun ʻ() {
        chart.description.ˆ = description
    }

    override fun ʼ(entry: j_2?, highlight: k3.c_2?) {
        entry?.let {
            val calendar = Calendar.getInstance()
            calendar.time = series.timestamp.time

            if (series is ShortTimestampedSeries){
                calendar.add(Calendar.SECOND, it.ˎ().toInt())
                val module =
                    if (resourceName.isNullOrEmpty()) context.getString(R.string.time_marker_module_blank, it.ˋ())
                    else """${context.getString(R.string.m_time_marker_module,it.ˋ())}${StringResolver.getResourceString(
                        context, resourceName)}"""

                val calStr = SimpleDateFormat(context.getString(R.string.dateFormat), Locale.getDefault()).format(calendar.time)

                val des = context.getString(R.string.time_marker, module, calStr)
                chart.description.ˆ = des

            }else{
                calendar.add(Calendar.MINUTE, it.ˎ().toInt())
                val module =
                    if (resourceName.isNullOrEmpty()) context.getString(R.string.time_marker_module_blank, it.ˋ())
                    else """${context.getString(R.string.m_time_marker_module,it.ˋ())}${StringResolver.getResourceString(
                        context, resourceName)}"""
                val calStr = SimpleDateFormat(context.getString(R.string.dateTimeFormat), Locale.getDefault()).format(calendar.time)
                val des = context.getString(R.string.time_marker_minute, module, calStr)
                chart.description.ˆ = des
            }
        }
    }
}
