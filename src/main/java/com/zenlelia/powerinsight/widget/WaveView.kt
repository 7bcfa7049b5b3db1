package com.zenlelia.powerinsight.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * The wave animation area of the device search screen: while [isRunning], [waveRunnable] grows rings from the centre
 * and redraws; the centre shows the progress text (or, on the first run, nothing until the scan starts).
 */
class WaveView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    var isRunning = false
    private var progressStr = ""
    private var isFirstRun = false
    private var phase = 0f
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(0x21, 0x96, 0xF3) }

    val waveRunnable: Runnable = object : Runnable {
        override fun run() {
            if (!isRunning) return
            phase = (phase + 0.05f) % 1f
            invalidate()
            postDelayed(this, 50)
        }
    }

    fun setmProgressStr(text: String) {
        progressStr = text
        invalidate()
    }

    fun setmIsFirstRun(firstRun: Boolean) {
        isFirstRun = firstRun
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cx = width / 2f
        val cy = height / 2f
        val max = minOf(cx, cy)
        if (isRunning) {
            paint.style = Paint.Style.STROKE
            for (i in 0 until 3) {
                val f = (phase + i / 3f) % 1f
                paint.alpha = ((1 - f) * 255).toInt()
                canvas.drawCircle(cx, cy, max * f, paint)
            }
        }
        if (!isFirstRun && progressStr.isNotEmpty()) {
            paint.style = Paint.Style.FILL
            paint.alpha = 255
            paint.textAlign = Paint.Align.CENTER
            paint.textSize = max / 2
            canvas.drawText(progressStr, cx, cy + paint.textSize / 3, paint)
        }
    }
}
