/*
 * Recomputes gravity and padding on each draw, before the base drawing runs. Text on more than one
 * line is left-aligned. A single line with a right drawable is right-aligned, and its right
 * padding centres the text and drawable as one block. Without a drawable, a single line is centred
 * after a left padding of up to mLeftPadding.
 */
package com.zenlelia.powerinsight.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

class DrawableRightTextView : AppCompatTextView {
    /**
     * 左侧的距离
     */
    var mLeftPadding = 0
        set(value) {
            field = value
            // A new value only changes padding inside onDraw, so a redraw is requested to apply
            // it.
            postInvalidate()
        }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}

    override fun onDraw(canvas: Canvas) {
        // Index 2 of compoundDrawables is the right drawable.
        val drawableRight = compoundDrawables[2]
        val drawable = drawableRight?.let {
            //多行的时候调整
            gravity = if (lineCount > 1) Gravity.LEFT or Gravity.CENTER_VERTICAL else Gravity.RIGHT or Gravity.CENTER_VERTICAL
            val textWidth = paint.measureText(text.toString())
            val drawablePadding = compoundDrawablePadding
            val drawableWidth = it.intrinsicWidth
            val bodyWidth = textWidth + drawableWidth + drawablePadding
            // Example: width 300, text 150, drawable 20, padding 10 and mLeftPadding 20 give
            // (300-180-20)/2 = 50 of right padding.
            val rightDx = ((width - bodyWidth - mLeftPadding) / 2).toInt()
            // When the content is wider than the space left, the padding is clamped at 0.
            setPadding(0, 0, if (rightDx < 0) 0 else rightDx, 0)
        }
        if (drawable == null){
            //多行的时候调整
            gravity = if (lineCount > 1) Gravity.LEFT or Gravity.CENTER_VERTICAL else Gravity.CENTER
            val textWidth = paint.measureText(text.toString())

            // With room to spare, mLeftPadding is used as it is. When the text overflows, there is
            // no padding. Otherwise the padding is the leftover width, e.g. 30 when width 200
            // holds text 170.
            if (width - textWidth > mLeftPadding) {
                setPadding(mLeftPadding, 0, 0, 0)
            } else if (width - textWidth < 0) {
                setPadding(0, 0, 0, 0)
            } else {
                val rightDx = (width - textWidth).toInt()
                setPadding(rightDx, 0, 0, 0)
            }
        }
        super.onDraw(canvas)
    }
}
