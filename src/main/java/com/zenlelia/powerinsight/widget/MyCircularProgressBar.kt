/*
 * Draws a circular progress ring on top of an inflated layout that holds a number label, with an
 * optional moving highlight. Each dispatchDraw paints the full track circle, then an outer and an
 * inner arc running clockwise from the top with a sweep set by mProgress. When mRunning is set and
 * progress is at least 15, it also paints a 60-pixel gradient segment that slides along the outer
 * arc by one step per draw. start() resets the step and colours and runs the redraw task;
 * setActive() stops the highlight and picks the active or default colour.
 */
package com.zenlelia.powerinsight.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.energyflow.ProgressRedrawTask
import com.zenlelia.powerinsight.R
import me.jessyan.autosize.utils.AutoSizeUtils

class MyCircularProgressBar(context: Context, attrs: AttributeSet?) :ConstraintLayout(context, attrs) {
    /**
     * Radii and lengths are raw pixels, unlike the stroke widths, which are converted from dp.
     */
    private val outerRadius = 300f
    private val innerRadius = 260f
    private val arcLength = 60f
    private val stepSize = 5f // Distance to move each step

    private val defaultColor = context.getColor(R.color.A4)
    private val activeColor = context.getColor(R.color.accentColor)
    /**
     * Shared by the arc paints and the gradient's opaque end; setActive switches it between the
     * two colours.
     */
    private var mCurrentColor = defaultColor

    /**
     * Counts draws while running; the highlight sits at mStep * stepSize pixels minus arcLength
     * along the outer arc.
     */
    private var mStep = 0
    /**
     * Treated as a percentage: each unit sweeps 3.6 degrees, so 100 closes the circle.
     */
    var mProgress = 0
    var mRunning = false

    private val updateTask = ProgressRedrawTask(this)

    lateinit var progressText: TextView
    lateinit var progressPaint: Paint
    lateinit var gradientPaint: Paint
    lateinit var trackPaint: Paint
    lateinit var innerPaint: Paint

    init {

        // Attaches the layout to this view, so the label is a child that is drawn before the arcs.
        val view = LayoutInflater.from(context).inflate(R.layout.item_progress_bar,this,true)
        progressText = view.findViewById(R.id.progressText)

        progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = mCurrentColor
            style = Paint.Style.STROKE
            strokeWidth = AutoSizeUtils.dp2px(context, 10f).toFloat()
            strokeCap = Paint.Cap.ROUND
        }

        gradientPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = AutoSizeUtils.dp2px(context, 10f).toFloat()
            strokeCap = Paint.Cap.ROUND
        }

        trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = context.getColor(R.color.A10)
            style = Paint.Style.STROKE
            strokeWidth = AutoSizeUtils.dp2px(context, 10f).toFloat()
            strokeCap = Paint.Cap.ROUND
        }

        innerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = mCurrentColor
            style = Paint.Style.STROKE
            strokeWidth = AutoSizeUtils.dp2px(context, 2f).toFloat()
            strokeCap = Paint.Cap.ROUND
        }

    }

    override fun dispatchDraw(canvas: Canvas) {
        // Children are drawn first, so the ring paints over the inflated layout.
        super.dispatchDraw(canvas)

        progressText.text = mProgress.toString()

        val cx = width * 1f/2
        val cy = height*1f / 2
        canvas.drawCircle(cx, cy, outerRadius, trackPaint)

        val outerPath = Path().apply {
            // The arc starts at -90 degrees, the top. Example: mProgress 50 sweeps 180 degrees to
            // the bottom.
            addArc(RectF(cx - outerRadius, cy - outerRadius, cx + outerRadius, cy + outerRadius), -90f, 3.6f * mProgress)
        }
        val innerPath = Path().apply {
            addArc(RectF(cx-innerRadius,cy - innerRadius,cx+innerRadius, cy + innerRadius),-90f,3.6f*mProgress)
        }

        // 绘制基础弧线
        canvas.drawPath(outerPath, progressPaint)
        canvas.drawPath(innerPath,innerPaint)

        // Below 15 there is no highlight and mStep does not advance.
        if (mProgress < 15) return


        if (mRunning) {

            val pathMeasure = PathMeasure(outerPath, false)
            val pathSegment = Path()

            // Example: mStep 0 gives start -60 and end 0, so the segment enters from the arc's
            // start and grows as mStep rises.
            var startDistance = (mStep * stepSize) - arcLength
            var endDistance =  startDistance + arcLength
            // Example: progress 50 gives an arc about 942 long. At mStep 200 the range is 940 to
            // 1000, so the end is cut to 942. At mStep 189, start 885 is below 942, so the full
            // range 885 to 945 also has its end cut to 942. At mStep 201 the start, 945, passes
            // the end and the step wraps back to 0.
            if (endDistance > pathMeasure.length && startDistance < pathMeasure.length){
                endDistance = pathMeasure.length
            }else if (startDistance > pathMeasure.length){
                mStep = 0
                startDistance = (mStep * stepSize) - arcLength
                endDistance = startDistance + arcLength
            }

            pathMeasure.getSegment(startDistance, endDistance, pathSegment, true)

            // 绘制渐变效果
            val startPosition = FloatArray(2)
            val endPosition = FloatArray(2)
            val tangent = FloatArray(2)

            // The segment's two end points in canvas coordinates set the direction of the linear
            // gradient.
            pathMeasure.getPosTan(startDistance, startPosition, tangent)
            pathMeasure.getPosTan(endDistance, endPosition, tangent)

            // Fades from the current colour at the segment's start to transparent at its far end.
            val gradient = LinearGradient(
                startPosition[0], startPosition[1],
                endPosition[0], endPosition[1],
                intArrayOf(mCurrentColor,context.getColor(R.color.transparent)),
                null,
                Shader.TileMode.CLAMP
            )
            gradientPaint.shader = gradient

            // 绘制带圆角的渐变效果
            canvas.drawPath(pathSegment,gradientPaint)

            // The next draw moves the highlight 5 pixels further along the arc.
            mStep++

        }
    }

    /**
     * Only acts when not already running. It restarts the highlight from the beginning in the
     * default colour.
     */
    fun start() {
        if (!mRunning) {
            mRunning = true
            mStep = 0
            mCurrentColor = defaultColor
            progressPaint.color = mCurrentColor
            innerPaint.color = mCurrentColor
            updateTask.run()
        }
    }

    /**
     * Clears mRunning, so later draws skip the highlight. The new colour shows on the next draw.
     */
    fun setActive(active: Boolean){
        mRunning = false
        mCurrentColor = if (active) activeColor else defaultColor
        progressPaint.color = mCurrentColor
        innerPaint.color = mCurrentColor
    }

}
