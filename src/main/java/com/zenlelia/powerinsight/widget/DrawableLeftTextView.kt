/*
 * Centres the text and its left compound drawable together as one block by shifting the canvas
 * sideways before the normal text view drawing runs.
 */
package com.zenlelia.powerinsight.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class DrawableLeftTextView(context: Context, attrs: AttributeSet?)
    : AppCompatTextView(context, attrs) {
    override fun onDraw(canvas: Canvas) {
        // Index 0 of compoundDrawables is the left drawable; when it is null the view draws
        // normally without any shift.
        val leftDrawable: Drawable = compoundDrawables?.get(0) ?: return super.onDraw(canvas)
        val textWidth = paint.measureText(text.toString())
        val drawablePadding = compoundDrawablePadding
        val drawableWidth = leftDrawable.intrinsicWidth
        val bodyWidth: Float = textWidth + drawableWidth + drawablePadding
        // Example: width 200, text 100, drawable 24 and padding 8 give bodyWidth 132, so the
        // canvas moves right by 34.
        canvas.translate(((width - bodyWidth) / 2), 0f)

        super.onDraw(canvas)
    }
}
