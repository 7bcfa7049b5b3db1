/*
 * Returns a fresh anti-aliased fill-and-stroke paint of width 4 on every call.
 */
package app.energyflow

import android.graphics.Paint

internal object OutlinePaintProvider : () -> Paint {
    override fun invoke(): Paint {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.style = Paint.Style.FILL_AND_STROKE
        paint.strokeWidth = 4f
        return paint
    }
}
