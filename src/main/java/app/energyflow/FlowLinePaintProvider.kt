/*
 * Each call builds a new anti-aliased, stroke-only paint of width 4, coloured from the
 * progress_flow_line_color resource through the layout's context.
 */
package app.energyflow

import android.graphics.Paint
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.widget.RoofEnergyFlowLayout

internal class FlowLinePaintProvider(
    val layout: RoofEnergyFlowLayout
) : () -> Paint {
    override fun invoke(): Paint {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = layout.context.getColor(R.color.progress_flow_line_color)
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = 4f
        return paint
    }
}
