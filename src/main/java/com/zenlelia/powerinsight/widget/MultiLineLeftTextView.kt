/*
 * Centres a single line of text and switches to left, vertically centred alignment once the text
 * wraps to several lines.
 */
package com.zenlelia.powerinsight.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/**
 * 多行的时候靠左
 */
class MultiLineLeftTextView(context: Context, attrs: AttributeSet?) :
    AppCompatTextView(context, attrs) {
    /**
     * lineCount comes from the layout already built, so the alignment follows the latest wrap; it
     * is re-checked on every draw.
     */
    override fun onDraw(canvas: Canvas) {
        //多行的时候靠左
        gravity = if (lineCount > 1) {
            Gravity.LEFT or Gravity.CENTER_VERTICAL
        } else {
            Gravity.CENTER
        }
        super.onDraw(canvas)
    }
}
