package app.ui

import android.view.View
import com.github.mikephil.charting.charts.Chart

/** A long press puts the chart's summary [description] back after a point was picked. */
class ChartDescriptionLongClickListener(private val chart: Chart<*>, private val description: String) :
    View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        chart.description.text = description
        chart.invalidate()
        return true
    }
}
