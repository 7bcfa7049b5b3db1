/*
 * Each call returns a fresh anti-aliased paint that strokes outlines only, width 4.
 */
package app.energyflow

import android.graphics.Paint

internal object StrokePaintProvider : () -> Paint {
    override fun invoke(): Paint {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = 4f
        return paint
    }
}
