/*
 * Draws an animated energy-flow diagram on top of an inflated layout. Each stroked line joins icon
 * and text views and is coloured from a parameter value. When that value calls for motion, a
 * gradient segment with an arrow bitmap moves along the line. The parameter fields (mGfbParam,
 * mDcParam, mFzParamAc and others) are read here but declared elsewhere, and they are re-read on
 * every frame. dispatchDraw draws the upper line, then calls drawChargeGauge (which calls
 * drawMeterAcArc), drawDcGauge, drawFzGauge and, when mFdjStatusParam is 1, drawFdjArc, before the
 * children paint; each line keeps its own flowStep counter, all lines share the two paints, and
 * each frame ends by scheduling the next one 80 ms later.
 */
package app.energyflow

import android.content.Context
import app.R
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.RectF
import android.graphics.Shader
import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import app.listener.ClickDispatcher
import strings.StringDecoder
import java.text.DecimalFormat

/**
 * Built from a Context alone; the init block inflates the layout into this view, so every lateinit
 * view is bound before the first draw.
 */
class GaugeView(private val context: Context) : EnergyParamLayout(context) {

    /**
     * Delay handed to postInvalidateDelayed at the end of dispatchDraw; 80 ms per frame is about
     * 12.5 frames per second, so an 81-frame forward cycle lasts roughly 6.5 seconds.
     */
    private val refreshDelayMs = 80L

    /**
     * Arrow drawn at the head of each moving segment; decoded once, on first access, with
     * inSampleSize 6 so the decoder returns a subsampled bitmap smaller than the full drawable.
     */
    private val arrowBitmap by lazy {
        val options = BitmapFactory.Options().apply {
            inSampleSize = 6
        }
        BitmapFactory.decodeResource(
            resources,
            R.drawable.energy_gauge_flow_arrow_icon,
            options
        )
    }

    /**
     * Backing value for the overridden mIsOnenessEnergy; starts enabled.
     */
    private var onenessEnergyEnabled = true


    /**
     * Frame counters for the moving segments: A for the upper line in dispatchDraw, B for
     * drawFzGauge, C for drawDcGauge, D for drawChargeGauge. Each is incremented once per frame
     * while its line animates and set back to 1 once its segment has run past the end of the path.
     */
    var flowStepA = DEFAULT_STATE
    var flowStepB = DEFAULT_STATE
    var flowStepC = DEFAULT_STATE
    var flowStepD = DEFAULT_STATE

    /**
     * E drives drawFdjArc and F drives drawMeterAcArc, under the same increment-and-reset rule.
     */
    var flowStepE = DEFAULT_STATE
    var flowStepF = DEFAULT_STATE

    companion object {
        /**
         * Starting value of every counter; the first increment makes it 1, the position where the
         * segment lies wholly before the start of its path.
         */
        const val DEFAULT_STATE = 0
    }

    /**
     * 电箭头图
     */
    private val paint2 by lazy {
        // Paint for moving segments and arrow bitmaps; it has no fixed colour, and its shader is
        // replaced with a new LinearGradient each time a segment is drawn.
        return@lazy Paint(Paint.ANTI_ALIAS_FLAG).apply {

        }
    }

    /**
     * 电路线
     */
    private val paint1 by lazy {
        // Stroke paint for the static lines. It is one instance shared by every line in a frame,
        // so each drawing method sets its colour (paint_color1 or paint_color2, from its own
        // value) immediately before its drawPath.
        return@lazy Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = context.getColor(R.color.paint_color1)
            style = Paint.Style.STROKE
            strokeWidth = 6f
        }
    }

    /**
     * Bound in init; the drawing methods read these views' x, y, width and height on every frame
     * to place line endpoints, so the lines follow the laid-out positions.
     */
    lateinit var iconLeft: ImageView
    lateinit var iconMeter: ImageView
    lateinit var iconTop: ImageView
    lateinit var iconBottom: ImageView
    lateinit var iconFdj: ImageView
    lateinit var iconRight: ImageView
    lateinit var textUpper: AppCompatTextView
    lateinit var textMeter: AppCompatTextView
    lateinit var textDc: AppCompatTextView
    lateinit var textFz: AppCompatTextView
    lateinit var textDcSoc: AppCompatTextView
    lateinit var textCdz: AppCompatTextView
    lateinit var textMeterLabel: AppCompatTextView
    lateinit var textTop: AppCompatTextView
    lateinit var textFdj: AppCompatTextView
    /**
     * Shows the integer part of mDcSocParam and is updated together with textDcSoc.
     */
    lateinit var progressBar: ProgressBar

    /**
     * Forwarding getter, so drawing code uses one name while the decode stays lazy.
     */
    private val mArrawBmp: Bitmap get() = arrowBitmap

    override var mIsOnenessEnergy: Boolean
        get() = onenessEnergyEnabled
        set(value) {
            onenessEnergyEnabled = value
        }

    /**
     * Exposes the shared paint instances; outside code sees whatever colour or shader the latest
     * draw left on them.
     */
    val mPaint1: Paint
        get() = paint1

    val mPaint2: Paint
        get() = paint2

    init {
        // attachToRoot is true, so the layout's children are added to this view and inflate
        // returns this view itself; the lookups below search this view's own hierarchy.
        val view =
            LayoutInflater.from(context).inflate(R.layout.energy_gauge_flow_diagram_layout, this, true)
        iconLeft = view.findViewById(R.id.image_left_fz)
        iconMeter = view.findViewById(R.id.image_right_fz)
        iconTop = view.findViewById(R.id.image_top)
        iconBottom = view.findViewById(R.id.image_bottom)
        iconFdj = view.findViewById(R.id.image_bottom_fdj)
        iconRight = view.findViewById(R.id.image_right)
        textUpper = view.findViewById(R.id.text_upper)
        textMeter = view.findViewById(R.id.text_wt)
        textDc = view.findViewById(R.id.text_dl)
        textFz = view.findViewById(R.id.text_fz)
        textDcSoc = view.findViewById(R.id.text_dc_soc)
        textCdz = view.findViewById(R.id.text_cdz)
        textMeterLabel = view.findViewById(R.id.text_wt_tips)
        textTop = view.findViewById(R.id.text_below)
        val textDcTips: AppCompatTextView = view.findViewById(R.id.text_dc_tips)
        val textFzTips: AppCompatTextView = view.findViewById(R.id.text_fz_tips)
        textFdj = view.findViewById(R.id.text_bottom_fdj)
        progressBar = view.findViewById(R.id.progress_bar)
        //充电枪
        textCdz.setOnClickListener(ClickDispatcher(context))
    }

    /**
     * Draws the custom lines beneath the children, refreshes several child views from the current
     * parameters, then schedules the next frame.
     */
    override fun dispatchDraw(canvas: Canvas) {
        // Upper line: starts at 30% of iconLeft's width, just below textTop, and ends on
        // iconRight's left edge at 30% of its height.
        val startX = iconLeft.x + iconLeft.width * 0.3f
        val startY = textTop.run { y + height }

        // arcTo with forceMoveTo false first adds a straight line from the start to the oval's
        // left midpoint (angle 180), then sweeps −90° to its bottom centre (angle 90); lineTo then
        // runs level to iconRight, since endY equals endYp.
        val drawLinePath = Path().apply {
            moveTo(startX, startY)
            val endX = iconLeft.x + iconLeft.width * 0.8f
            val endY = iconRight.y + iconRight.height * 0.3f
            arcTo(RectF(startX, startY, endX, endY), 180f, -90f, false)
            val endXp = iconRight.x
            val endYp = iconRight.y + iconRight.height * 0.3f
            lineTo(endXp, endYp)
        }

        // An exception here is printed and skips only the rest of the upper line; the gauges drawn
        // after this block still run.
        try {
            // Stays 0.0 when mGfbParam is null, which paints the line with paint_color2 and skips
            // the animation.
            var value = 0.0
            mGfbParam?.let {
                val unit = it.hint ?: ""
                // When valueText is null, the result of StringDecoder.decode is shown in place of
                // the number.
                val text = it.valueText ?: StringDecoder.decode(byteArrayOf(), byteArrayOf())
                setHighlightText(textUpper, "${text}${unit}", unit)
                value = it.numericValue ?: 0.0
            }
            // Zero or negative counts as no flow for this line.
            if (value <= 0) {
                mPaint1.color = context.getColor(R.color.paint_color2)
            } else {
                mPaint1.color = context.getColor(R.color.paint_color1)
            }
            canvas.drawPath(drawLinePath, mPaint1)
            // Only a positive value advances the counter; otherwise it is left as is, so motion
            // resumes from the same position.
            if (value > 0) {
                flowStepA++
                val pathMeasure = PathMeasure(drawLinePath, false)
                // Forward motion, with L the path length and k the counter: the segment starts at
                // (k − 21)·L/60 and is L/3 long. At k = 1 it spans −L/3..0 and shows nothing, at k
                // = 21 it spans 0..L/3, at k = 81 it spans L..4L/3. PathMeasure pins distances to
                // 0..L, so parts off the path are clipped.
                val objectAnimatorX = flowStepA - 1
                var startLength =
                    pathMeasure.length / 60f * objectAnimatorX - pathMeasure.length / 3f

                // At k = 82 the start would be 61L/60, past the end, so the counter returns to 1
                // and this frame draws the k = 1 position, giving an 81-frame cycle.
                if (startLength > pathMeasure.length) {
                    flowStepA = 1
                    startLength = -(pathMeasure.length / 3f)
                }
                val endLength = startLength + pathMeasure.length / 3f

                val partLine = Path().apply {
                    reset()
                }
                // Positions and tangents at both ends: the two positions anchor the gradient, and
                // the end tangent orients the arrow.
                val startPos = FloatArray(2) { 0f }
                val endPos = FloatArray(2) { 0f }
                val tan = FloatArray(2) { 0f }
                val tan1 = FloatArray(2) { 0f }
                pathMeasure.getPosTan(startLength, startPos, tan1)
                pathMeasure.getPosTan(endLength, endPos, tan)

                //添加电箭头
                if (endLength <= pathMeasure.length) {
                    // Drawn only while the head is on the path (end ≤ L, that is k ≤ 61). atan2
                    // turns the end tangent into degrees; a tangent of (0, 1) gives 90°.
                    val degrees =
                        (Math.atan2(tan[1].toDouble(), tan[0].toDouble()) * 180.0 / Math.PI).toFloat()
                    // Rotates about the bitmap's own centre by the tangent angle plus 180°, then
                    // translates so that centre lands on endPos; rotating before translating keeps
                    // the pivot in bitmap coordinates.
                    val mMatrix = Matrix()
                    mMatrix.postRotate(
                        180f + degrees,
                        mArrawBmp.width / 2f,
                        mArrawBmp.height / 2f
                    )
                    mMatrix.postTranslate(
                        (endPos[0] - mArrawBmp.width / 2),
                        (endPos[1] - mArrawBmp.height / 2)
                    )
                    canvas.drawBitmap(mArrawBmp, mMatrix, mPaint2)
                }

                // startWithMoveTo true begins the slice with its own moveTo, so partLine holds
                // only the visible piece and not a line from the origin.
                pathMeasure.getSegment(startLength, endLength, partLine, true)
                // From the tail (startPos) in l_color1 to l_color2 at 80% of the way, with CLAMP
                // holding l_color2 up to the head; a new gradient is needed on every frame because
                // both endpoints move.
                val lg = LinearGradient(
                    startPos[0],
                    startPos[1],
                    endPos[0],
                    endPos[1],
                    intArrayOf(
                        getContext().getColor(R.color.l_color1),
                        getContext().getColor(R.color.l_color2),
                    ), floatArrayOf(
                        0f, 0.8f
                    ), Shader.TileMode.CLAMP
                )
                // An identity local matrix keeps the gradient in canvas coordinates.
                lg.setLocalMatrix(Matrix())
                mPaint2.setShader(lg)
                canvas.drawPath(partLine, mPaint2)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        //控制中间的图标
        //绘制充电和放电电机
        drawChargeGauge(canvas)
        // drawChargeGauge, which also draws the meter AC line, runs first, then the DC and Fz
        // lines; all three share the same two paints in turn.
        drawDcGauge(canvas)
        drawFzGauge(canvas)
        // Only a value of 1 shows textCdz; any other value or a null parameter makes it INVISIBLE,
        // which keeps its layout space.
        val cdzVal = mCdzEnableParam?.numericValue?.toInt() ?: 0
        if (cdzVal == 1) {
            textCdz.visibility = View.VISIBLE
        } else {
            textCdz.visibility = View.INVISIBLE
        }
        //发动机
        val fdjVal = mFdjStatusParam?.numericValue?.toInt() ?: 0
        if (fdjVal == 1) {
            //发动机状态开启，则显示
            iconFdj.visibility = View.VISIBLE
            textFdj.visibility = View.VISIBLE
            drawFdjArc(canvas)
        } else {
            iconFdj.visibility = View.INVISIBLE
            textFdj.visibility = View.INVISIBLE
        }
        // A numericValue of 57.8 becomes "57%" and progress 57, since toInt truncates; text and
        // progress are written only when the percentage text changes.
        mDcSocParam?.let {
            val value = it.numericValue?.toFloat() ?: 0.0f
            val dcSoc = "${value.toInt()}%"
            if (textDcSoc.text.toString() != dcSoc) {
                textDcSoc.text = dcSoc
                progressBar.progress = value.toInt()
            }
        }


        // Children draw after the custom lines, so icons and labels cover the line ends.
        super.dispatchDraw(canvas)
        // Schedules the next frame; because every dispatchDraw ends here, the animation keeps
        // running for as long as the view keeps being drawn.
        postInvalidateDelayed(refreshDelayMs)
    }

    /**
     * All drawing is done in dispatchDraw; this only defers to the base class.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

    }

    /**
     * 绘制发动机的线
     */
    fun drawFdjArc(canvas: Canvas) {
        // Line for mFdjStatusParam, starting on iconBottom's horizontal centre just below textFdj
        // and ending at iconRight's right edge, 30% down. dispatchDraw calls it only when the
        // status is 1; flowStepE drives it with the same 1/60 step, L/3 length and 81-frame cycle
        // as the upper line.
        val startX =
            iconBottom.x + iconBottom.width * 0.5f
        val startY = textFdj.run { y + height }

        // The oval spans iconBottom's left half: the implicit line goes from the start to its
        // right midpoint (angle 0), the +90° sweep ends at its bottom centre, and lineTo runs
        // level to iconRight.
        val drawLinePath = Path().apply {
            moveTo(startX, startY)
            val endY = iconRight.y + iconRight.height * 0.3f
            arcTo(
                RectF(
                    iconBottom.x,
                    startY,
                    iconBottom.x + iconBottom.width * 0.5f,
                    endY
                ), 0f, 90f, false
            )
            val endXp = iconRight.x + iconRight.width
            val endYp = iconRight.y + iconRight.height * 0.3f
            lineTo(endXp, endYp)
        }


        try {
            // Re-read here: only 1 animates, and any other non-zero value takes paint_color1
            // without motion.
            val fdjVal = mFdjStatusParam?.numericValue?.toInt() ?: 0
            if (fdjVal == 0) {
                mPaint1.color = context.getColor(R.color.paint_color2)
            } else {
                mPaint1.color = context.getColor(R.color.paint_color1)
            }
            //画线
            canvas.drawPath(drawLinePath, mPaint1)
            if (fdjVal == 1) {
                flowStepE++
                val pathMeasure = PathMeasure(drawLinePath, false)
                // Same forward formula as the upper line: start = (k − 21)·L/60.
                val objectAnimatorX = flowStepE - 1
                var startLength =
                    pathMeasure.length / 60f * objectAnimatorX - pathMeasure.length / 3f

                if (startLength > pathMeasure.length) {
                    flowStepE = 1
                    startLength = -(pathMeasure.length / 3f)
                }
                val endLength = startLength + pathMeasure.length / 3f

                val partLine = Path().apply {
                    reset()
                }
                val startPos = FloatArray(2) { 0f }
                val endPos = FloatArray(2) { 0f }
                val tan = FloatArray(2) { 0f }
                val tan1 = FloatArray(2) { 0f }
                pathMeasure.getSegment(startLength, endLength, partLine, true)
                pathMeasure.getPosTan(startLength, startPos, tan1)
                pathMeasure.getPosTan(endLength, endPos, tan)

                val lg = LinearGradient(
                    startPos[0],
                    startPos[1],
                    endPos[0],
                    endPos[1],
                    intArrayOf(
                        getContext().getColor(R.color.l_color1),
                        getContext().getColor(R.color.l_color2),
                    ), floatArrayOf(
                        0f, 0.8f
                    ), Shader.TileMode.CLAMP
                )
                lg.setLocalMatrix(Matrix())
                mPaint2.setShader(lg)

                //添加电箭头
                if (endLength <= pathMeasure.length) {
                    val degrees =
                        (Math.atan2(tan[1].toDouble(), tan[0].toDouble()) * 180.0 / Math.PI).toFloat()
                    val mMatrix = Matrix()
                    mMatrix.postRotate(
                        180f + degrees,
                        mArrawBmp.width / 2f,
                        mArrawBmp.height / 2f
                    )
                    mMatrix.postTranslate(
                        (endPos[0] - mArrawBmp.width / 2),
                        (endPos[1] - mArrawBmp.height / 2)
                    )
                    canvas.drawBitmap(mArrawBmp, mMatrix, mPaint2)
                }
                canvas.drawPath(partLine, mPaint2)
            }
        } catch (e: Exception) {
        }


    }


    //缩小文字中单位部分的大小
    fun setHighlightText(textView: AppCompatTextView, text: String, unit: String) {
        // Shows text with the unit part at 60% size. indexOf finds the first occurrence of unit,
        // and the span covers it; an empty unit gives index 0 and a zero-length span, so all text
        // keeps its full size.
        val spannableString = SpannableString(text)
        val start = text.indexOf(unit)
        // INCLUSIVE_EXCLUSIVE: characters inserted at the span's start would take the smaller
        // size, those inserted at its end would not.
        spannableString.setSpan(
            RelativeSizeSpan(0.6f),
            start,
            start + unit.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // 设置到TextView
        if (textView.text.toString() != text) {
            // setText is called only when the plain text differs, which avoids rewriting an
            // unchanged value on every 80 ms frame.
            textView.text = spannableString
        }


    }

    //绘制左侧图标到右侧图标下方的线
    fun drawDcGauge(canvas: Canvas) {
        // Line from iconLeft to iconRight's left edge at 60% of its height, driven by mDcParam. A
        // positive value moves a segment forward, a negative one moves it backward, and zero
        // leaves a static paint_color2 line. textDc is refreshed first.
        var fadianDlVal: Double = 0.0

        mDcParam?.let {
            fadianDlVal = it.numericValue ?: 0.0
            val unit = it.hint ?: ""
            // The pattern comes from StringDecoder; FLOOR rounds toward negative infinity, so
            // positive values are cut down at the kept precision and negative values move further
            // from zero.
            val formatter = DecimalFormat(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            formatter.roundingMode = java.math.RoundingMode.FLOOR
            val formattedAmount = formatter.format(fadianDlVal)
            setHighlightText(textDc, "${formattedAmount}${unit}", unit)
        }

        // Starts at 30% of iconLeft's width, on iconTop's top edge.
        val startX =
            iconLeft.x + iconLeft.width * 0.3f
        val startY = iconTop.y

        // The oval lies between iconRight's 60% line and startY. The implicit line reaches its
        // left midpoint (angle 180), the +90° sweep ends at its top centre (angle 270), and lineTo
        // runs along the 60% line to iconRight's left edge.
        val drawLinePath = Path().apply {
            moveTo(startX, startY)
            val mY = iconRight.y + iconRight.height * 0.6f
            val endX = iconLeft.x + iconLeft.width * 0.8f
            arcTo(RectF(startX, mY, endX, startY), 180f, 90f, false)

            val endXp =
                iconRight.x
            val endYp =
                iconRight.y + iconRight.height * 0.6f
            lineTo(endXp, endYp)
        }

        if (fadianDlVal == 0.0) {
            mPaint1.color = context.getColor(R.color.paint_color2)
        } else {
            mPaint1.color = context.getColor(R.color.paint_color1)
        }

        canvas.drawPath(drawLinePath, mPaint1)

        // Zero is the only value with no motion; the counter is not advanced then.
        if (fadianDlVal == 0.0) {
            return
        }

        try {

            // Advanced before the sign test, so both directions share flowStepC.
            flowStepC++
            val pathMeasure = PathMeasure(drawLinePath, false)
            if (fadianDlVal > 0.0) {
                // Forward case, the same as the upper line: start = (k − 21)·L/60, with an
                // 81-frame cycle.
                val objectAnimatorX = flowStepC - 1
                var startLength =
                    pathMeasure.length / 60f * objectAnimatorX - pathMeasure.length / 3f

                if (startLength > pathMeasure.length) {
                    flowStepC = 1
                    startLength = -(pathMeasure.length / 3f)
                }
                val endLength = startLength + pathMeasure.length / 3f

                val partLine = Path().apply {
                    reset()
                }
                val startPos = FloatArray(2) { 0f }
                val endPos = FloatArray(2) { 0f }
                val tan = FloatArray(2) { 0f }
                val tan1 = FloatArray(2) { 0f }
                pathMeasure.getSegment(startLength, endLength, partLine, true)
                pathMeasure.getPosTan(startLength, startPos, tan1)
                pathMeasure.getPosTan(endLength, endPos, tan)

                val lg = LinearGradient(
                    startPos[0],
                    startPos[1],
                    endPos[0],
                    endPos[1],
                    intArrayOf(
                        getContext().getColor(R.color.l_color1),
                        getContext().getColor(R.color.l_color2),
                    ), floatArrayOf(
                        0f, 0.8f
                    ), Shader.TileMode.CLAMP
                )
                lg.setLocalMatrix(Matrix())
                mPaint2.setShader(lg)

                //添加电箭头
                if (endLength <= pathMeasure.length) {
                    val degrees =
                        (Math.atan2(tan[1].toDouble(), tan[0].toDouble()) * 180.0 / Math.PI).toFloat()
                    val mMatrix = Matrix()
                    mMatrix.postRotate(
                        180f + degrees,
                        mArrawBmp.width / 2f,
                        mArrawBmp.height / 2f
                    )
                    mMatrix.postTranslate(
                        (endPos[0] - mArrawBmp.width / 2),
                        (endPos[1] - mArrawBmp.height / 2)
                    )
                    canvas.drawBitmap(mArrawBmp, mMatrix, mPaint2)
                }


                canvas.drawPath(partLine, mPaint2)
            } else if (fadianDlVal < 0.0) {
                //正在放电
                var startLength =
                    pathMeasure.length - pathMeasure.length / 60f * (flowStepC - 1)

                // Reverse case: start = L − (k − 1)·L/60, again L/3 long. At k = 1 the segment
                // spans L..4L/3, just past the end, and slides back toward the start; at k = 82
                // the start would be −21L/60, below −L/3, so the counter returns to 1 and the
                // start goes back to L.
                if (startLength < -(pathMeasure.length / 3f)) {
                    flowStepC = 1
                    startLength = pathMeasure.length
                }
                val endLength = startLength + pathMeasure.length / 3f

                val partLine = Path().apply {
                    reset()
                }
                val startPos = FloatArray(2) { 0f }
                val endPos = FloatArray(2) { 0f }
                val tan1 = FloatArray(2) { 0f }
                val tan = FloatArray(2) { 0f }
                pathMeasure.getSegment(startLength, endLength, partLine, true)
                pathMeasure.getPosTan(startLength, startPos, tan1)
                pathMeasure.getPosTan(endLength, endPos, tan)

                // l_color2 from startPos through 20% of the way, then fading to l_color1 at
                // endPos; since the arrow now sits at startPos, l_color2 is at the arrow end in
                // both directions.
                val lg = LinearGradient(
                    startPos[0],
                    startPos[1],
                    endPos[0],
                    endPos[1],
                    intArrayOf(
                        getContext().getColor(R.color.l_color2),
                        getContext().getColor(R.color.l_color2),
                        getContext().getColor(R.color.l_color1),
                    ), floatArrayOf(
                        0f, 0.2f, 1f
                    ), Shader.TileMode.CLAMP
                )
                lg.setLocalMatrix(Matrix())
                mPaint2.setShader(lg)

                //添加电箭头
                if (startLength >= 0) {
                    // Drawn only while the head, now at startPos, is on the path (start ≥ 0). The
                    // start tangent is used with no 180° added, so the arrow faces opposite to the
                    // forward case, matching the reversed travel.
                    val degrees =
                        (Math.atan2(tan1[1].toDouble(), tan1[0].toDouble()) * 180.0 / Math.PI).toFloat()
                    val mMatrix = Matrix()
                    mMatrix.postRotate(
                        degrees,
                        mArrawBmp.width / 2f,
                        mArrawBmp.height / 2f
                    )
                    mMatrix.postTranslate(
                        (startPos[0] - mArrawBmp.width / 2),
                        (startPos[1] - mArrawBmp.height / 2)
                    )
                    canvas.drawBitmap(mArrawBmp, mMatrix, mPaint2)
                }
                canvas.drawPath(partLine, mPaint2)
            }
        } catch (e: Exception) {
        }

    }

    //绘制输出电量的线
    fun drawMeterAcArc(canvas: Canvas?, outputCurrent: Double) {
        //输出电量的图标
        val startX =
            iconBottom.x + iconBottom.width * 0.6f
        // Vertical line at 60% of iconBottom's width, from just below textMeterLabel to
        // iconBottom's top; drawChargeGauge calls it with the value it chose. The tested
        // difference is outputCurrent minus mDcParam truncated to Int: 3.0 against 5.7 gives 3.0 −
        // 5 = −2.0. Only a negative difference animates, with a 1/70 step and an L/4 segment.
        val startY = textMeterLabel.run { y + height }

        val drawLinePath = Path().apply {
            moveTo(startX, startY)

            lineTo(startX, iconBottom.y)
        }
        try {
            val outputCurrentValue = outputCurrent
            val dcVloatageValue = mDcParam?.numericValue?.toInt() ?: 0
            val value = outputCurrentValue - dcVloatageValue
            if (value >= 0.0) {
                mPaint1.color = context.getColor(R.color.paint_color2)
            } else {
                mPaint1.color = context.getColor(R.color.paint_color1)
            }
            // canvas may be null here, so every draw goes through ?. and does nothing for a null
            // canvas.
            canvas?.drawPath(drawLinePath, mPaint1)

            if (value < 0.0) {
                //正在放电
                flowStepF++

                val pathMeasure = PathMeasure(drawLinePath, false)
                val objectAnimatorX = flowStepF - 1
                // start = (k − 1)·L/70 − L/4. It first passes L at k = 89, because 88/70 − 1/4 > 1
                // while 87/70 − 1/4 < 1; the cycle is therefore 88 frames, about 7 seconds at 80
                // ms.
                var startLength =
                    pathMeasure.length / 70f * objectAnimatorX - pathMeasure.length / 4f

                if (startLength > pathMeasure.length) {
                    flowStepF = 1
                    startLength = -(pathMeasure.length / 4f)
                }
                val endLength = startLength + pathMeasure.length / 4f

                val partLine = Path().apply {
                    reset()
                }
                val startPos = FloatArray(2) { 0f }
                val endPos = FloatArray(2) { 0f }
                val tan1 = FloatArray(2) { 0f }
                val tan = FloatArray(2) { 0f }
                pathMeasure.getSegment(startLength, endLength, partLine, true)
                pathMeasure.getPosTan(startLength, startPos, tan1)
                pathMeasure.getPosTan(endLength, endPos, tan)

                val lg = LinearGradient(
                    startPos[0],
                    startPos[1],
                    endPos[0],
                    endPos[1],
                    intArrayOf(
                        getContext().getColor(R.color.l_color1),
                        getContext().getColor(R.color.l_color2),
                    ), floatArrayOf(
                        0f, 0.8f
                    ), Shader.TileMode.CLAMP
                )
                lg.setLocalMatrix(Matrix())
                mPaint2.setShader(lg)

                //添加电箭头
                if (endLength <= pathMeasure.length) {
                    val degrees =
                        (Math.atan2(tan[1].toDouble(), tan[0].toDouble()) * 180.0 / Math.PI).toFloat()
                    val mMatrix = Matrix()
                    mMatrix.postRotate(
                        180f + degrees,
                        mArrawBmp.width / 2f,
                        mArrawBmp.height / 2f
                    )
                    mMatrix.postTranslate(
                        (endPos[0] - mArrawBmp.width / 2),
                        (endPos[1] - mArrawBmp.height / 2)
                    )
                    canvas?.drawBitmap(mArrawBmp, mMatrix, mPaint2)
                }
                canvas?.drawPath(partLine, mPaint2)

            }
        } catch (e: Exception) {
        }


    }

    //充电和放电电机
    fun drawChargeGauge(canvas: Canvas) {

        // Line from iconRight's right edge toward textMeterLabel, plus textMeter's text and then
        // the meter AC line; a missing mChargeModePagam counts as 3.0.
        val chargeModePagam: Double = mChargeModePagam?.numericValue ?: 3.0

        // Mode 3.0, or mFdjStatusParam equal to 1, hides the meter icon, value and label and
        // returns at once, so neither this line nor drawMeterAcArc is drawn and flowStepD is not
        // advanced.
        if (chargeModePagam == 3.0 || (mFdjStatusParam?.numericValue?.toInt() ?: 0) == 1) {
            iconMeter.visibility = View.INVISIBLE
            textMeter.visibility = View.INVISIBLE
            textMeterLabel.visibility = View.INVISIBLE
            return
        }

        // Visibility is written only on the change from hidden to shown, not on every frame.
        if (iconMeter.visibility != View.VISIBLE) {
            iconMeter.visibility = View.VISIBLE
            textMeter.visibility = View.VISIBLE
            textMeterLabel.visibility = View.VISIBLE
        }
        val startX = iconRight.x + iconRight.width
        val startY = iconRight.y + iconRight.height * 0.3f

        // Level to iconBottom's left edge; arcTo then adds a line to the oval's bottom centre
        // (angle 90) and sweeps −90° to its right midpoint on iconBottom's centre line, and the
        // last lineTo goes straight up that line to just below textMeterLabel.
        val drawLinePath = Path().apply {
            moveTo(startX, startY)
            val xp = iconBottom.x
            val endYp = iconRight.y + iconRight.height * 0.3f
            lineTo(xp, endYp)
            val xpw = iconBottom.x
            val ypw = textMeterLabel.run { y + height }
            val xpwh = iconBottom.run { x + width * 0.5f }
            val ypwh = iconRight.y + iconRight.height * .3f
            arcTo(
                RectF(xpw, ypw, xpwh, ypwh), 90f, -90f, false
            )
            lineTo(iconBottom.x + iconBottom.width * 0.5f, textMeterLabel.run { y + height })
        }
        try {
            val fdMeter = mFzParamMeter //发电输出电量
            val outputCurrentPh = mFzParamAc //A相
            val mMeterEnableVal = mMeterEnableParam
            var outputCurrentValue = 0.0 // 输出电流
            // mMeterEnableParam picks the source: 0 selects mFzParamAc, 1 selects mFzParamMeter. A
            // null or empty valueText, or any other number, leaves textMeter unchanged and the
            // value at 0.0, which gives a static paint_color2 line.
            if (!mMeterEnableVal?.valueText.isNullOrEmpty()) {
                if ((mMeterEnableVal?.numericValue?.toInt() ?: -1) == 0) {
                    val hint = outputCurrentPh?.hint ?: ""
                    setHighlightText(
                        textMeter,
                        "${outputCurrentPh?.valueText ?: StringDecoder.decode(byteArrayOf(), byteArrayOf())}${hint}",
                        hint
                    )
                    outputCurrentValue = outputCurrentPh?.numericValue ?: 0.0
                } else if ((mMeterEnableVal?.numericValue?.toInt() ?: -1) == 1) {
                    val hint = fdMeter?.hint ?: ""
                    setHighlightText(
                        textMeter,
                        "${fdMeter?.valueText ?: StringDecoder.decode(byteArrayOf(), byteArrayOf())}${hint}",
                        hint
                    )
                    outputCurrentValue = fdMeter?.numericValue ?: 0.0
                }
            }
            // Advanced on every frame that reaches here, whatever the value, before its sign picks
            // the direction.
            flowStepD++
            if (outputCurrentValue == 0.0) {
                mPaint1.color = context.getColor(R.color.paint_color2)
            } else {
                mPaint1.color = context.getColor(R.color.paint_color1)
            }
            canvas.drawPath(drawLinePath, mPaint1)

            val pathMeasure = PathMeasure(drawLinePath, false)
            // Positive: forward, with the same formula and 81-frame cycle as the upper line.
            if (outputCurrentValue > 0.0) {
                val objectAnimatorX = flowStepD - 1
                var startLength =
                    pathMeasure.length / 60f * objectAnimatorX - pathMeasure.length / 3f

                if (startLength > pathMeasure.length) {
                    flowStepD = 1
                    startLength = -(pathMeasure.length / 3f)
                }
                val endLength = startLength + pathMeasure.length / 3f

                val partLine = Path().apply {
                    reset()
                }
                val startPos = FloatArray(2) { 0f }
                val endPos = FloatArray(2) { 0f }
                val tan1 = FloatArray(2) { 0f }
                val tan = FloatArray(2) { 0f }
                pathMeasure.getSegment(startLength, endLength, partLine, true)
                pathMeasure.getPosTan(startLength, startPos, tan1)
                pathMeasure.getPosTan(endLength, endPos, tan)

                val lg = LinearGradient(
                    startPos[0],
                    startPos[1],
                    endPos[0],
                    endPos[1],
                    intArrayOf(
                        getContext().getColor(R.color.l_color1),
                        getContext().getColor(R.color.l_color2),
                    ), floatArrayOf(
                        0f, 0.8f
                    ), Shader.TileMode.CLAMP
                )
                lg.setLocalMatrix(Matrix())
                mPaint2.setShader(lg)

                //添加电箭头
                if (endLength <= pathMeasure.length) {
                    val degrees =
                        (Math.atan2(tan[1].toDouble(), tan[0].toDouble()) * 180.0 / Math.PI).toFloat()
                    val mMatrix = Matrix()
                    mMatrix.postRotate(
                        180f + degrees,
                        mArrawBmp.width / 2f,
                        mArrawBmp.height / 2f
                    )
                    mMatrix.postTranslate(
                        (endPos[0] - mArrawBmp.width / 2),
                        (endPos[1] - mArrawBmp.height / 2)
                    )
                    canvas.drawBitmap(mArrawBmp, mMatrix, mPaint2)
                }


                canvas.drawPath(partLine, mPaint2)

            } else if (outputCurrentValue < 0.0) {
                //反向
                //正在放电
                var startLength =
                    pathMeasure.length - pathMeasure.length / 60f * (flowStepD - 1)

                // Negative: reverse, with the same formula and reset as in drawDcGauge.
                if (startLength < -(pathMeasure.length / 3f)) {
                    flowStepD = 1
                    startLength = pathMeasure.length
                }
                val endLength = startLength + pathMeasure.length / 3f

                val partLine = Path().apply {
                    reset()
                }
                val startPos = FloatArray(2) { 0f }
                val endPos = FloatArray(2) { 0f }
                val tan1 = FloatArray(2) { 0f }
                val tan = FloatArray(2) { 0f }
                pathMeasure.getSegment(startLength, endLength, partLine, true)
                pathMeasure.getPosTan(startLength, startPos, tan1)
                pathMeasure.getPosTan(endLength, endPos, tan)

                val lg = LinearGradient(
                    startPos[0],
                    startPos[1],
                    endPos[0],
                    endPos[1],
                    intArrayOf(
                        getContext().getColor(R.color.l_color2),
                        getContext().getColor(R.color.l_color2),
                        getContext().getColor(R.color.l_color1),
                    ), floatArrayOf(
                        0f, 0.2f, 1f
                    ), Shader.TileMode.CLAMP
                )
                lg.setLocalMatrix(Matrix())
                mPaint2.setShader(lg)

                //添加电箭头
                if (startLength >= 0) {
                    val degrees =
                        (Math.atan2(tan1[1].toDouble(), tan1[0].toDouble()) * 180.0 / Math.PI).toFloat()
                    val mMatrix = Matrix()
                    mMatrix.postRotate(
                        degrees,
                        mArrawBmp.width / 2f,
                        mArrawBmp.height / 2f
                    )
                    mMatrix.postTranslate(
                        (startPos[0] - mArrawBmp.width / 2),
                        (startPos[1] - mArrawBmp.height / 2)
                    )
                    canvas.drawBitmap(mArrawBmp, mMatrix, mPaint2)
                }
                canvas.drawPath(partLine, mPaint2)
            }
            // Hands the chosen value on; because the call is inside the same try, an exception
            // above skips it too.
            drawMeterAcArc(canvas, outputCurrentValue)
        } catch (e: Exception) {
        }

    }

    //绘制右侧图标到底部图标的线
    fun drawFzGauge(canvas: Canvas) {
        // Line from iconRight's right edge, 60% down, to the top of iconBottom. It also refreshes
        // textFz and swaps iconBottom's image; the motion is forward only.
        val fadianDlVal = mFzParamAc?.numericValue ?: 0.0
        val fdMeter = mFzParamMeter
        val fdMeterVal: Double = fdMeter?.numericValue ?: 0.0
        var eaValue = mEPSParam?.numericValue ?: 0.0
        val meterEnableUnit: Int = mMeterEnableParam?.numericValue?.toInt() ?: -1
        val meterCommUnit: Int = mMeterCommParam?.numericValue?.toInt() ?: -1
        // With both flags at 1 the value becomes mFzParamAc minus mFzParamMeter, e.g. 5.0 − 2.0 =
        // 3.0; otherwise mEPSParam's value, or 0.0, stands.
        if (meterEnableUnit == 1 && meterCommUnit == 1) {
            eaValue = fadianDlVal - fdMeterVal
        }
        val startX = iconRight.x + iconRight.width
        val startY = iconRight.y + iconRight.height * 0.6f

        // Level to iconBottom's left edge, the oval's top-left corner. arcTo adds a line to its
        // top centre (angle 270) and sweeps +90° to its right midpoint, and lineTo continues on
        // iconBottom's centre line to iconBottom's top.
        val drawLinePath = Path().apply {
            moveTo(startX, startY)
            val xp = iconBottom.x
            val endYp = iconRight.y + iconRight.height * 0.6f
            lineTo(xp, endYp)

            val xpw = iconBottom.x
            val ypw = iconRight.y + iconRight.height * 0.6f
            val xpwh = iconBottom.run { x + width * 0.5f }
            val ypwh = iconBottom.y
            arcTo(
                RectF(xpw, ypw, xpwh, ypwh), 270f, 90f, false
            )

            lineTo(iconBottom.x + iconBottom.width * 0.5f, iconBottom.y)

        }

        try {
            // Zero or negative shows paint_color2.
            if (eaValue <= 0.0) {
                mPaint1.color = context.getColor(R.color.paint_color2)
            } else {
                mPaint1.color = context.getColor(R.color.paint_color1)
            }

            canvas.drawPath(drawLinePath, mPaint1)
            // Clamped after the line is drawn, so textFz never shows a negative number and a
            // negative value is treated as zero from here on.
            if (eaValue < 0.0) {
                eaValue = 0.0
            }
            // textFz uses mFzParamAc's unit and is left unchanged when that parameter is null,
            // even when eaValue came from mEPSParam.
            mFzParamAc?.let {
                val unit = it.hint ?: ""
                val formatter = DecimalFormat(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                formatter.roundingMode = java.math.RoundingMode.FLOOR
                val formattedAmount = formatter.format(eaValue)
                setHighlightText(textFz, "${formattedAmount}${unit}", unit)
            }
            // The image is set again on every frame, chosen by whether eaValue is positive.
            if (eaValue > 0.0) {
                iconBottom.setImageResource(R.drawable.image_bottom_icon)
            } else {
                iconBottom.setImageResource(R.drawable.image_bottom_icon2)
            }

            // Same formula and 81-frame cycle as the upper line; there is no reverse case here.
            if (eaValue > 0.0) {
                flowStepB++
                val pathMeasure = PathMeasure(drawLinePath, false)
                val objectAnimatorX = flowStepB - 1
                var startLength =
                    pathMeasure.length / 60f * objectAnimatorX - pathMeasure.length / 3f

                if (startLength > pathMeasure.length) {
                    flowStepB = 1
                    startLength = -(pathMeasure.length / 3f)
                }
                val endLength = startLength + pathMeasure.length / 3f

                val partLine = Path().apply {
                    reset()
                }
                val startPos = FloatArray(2) { 0f }
                val endPos = FloatArray(2) { 0f }
                val tan1 = FloatArray(2) { 0f }
                val tan = FloatArray(2) { 0f }
                pathMeasure.getSegment(startLength, endLength, partLine, true)
                pathMeasure.getPosTan(startLength, startPos, tan1)
                pathMeasure.getPosTan(endLength, endPos, tan)

                val lg = LinearGradient(
                    startPos[0],
                    startPos[1],
                    endPos[0],
                    endPos[1],
                    intArrayOf(
                        getContext().getColor(R.color.l_color1),
                        getContext().getColor(R.color.l_color2),
                    ), floatArrayOf(
                        0f, 0.8f
                    ), Shader.TileMode.CLAMP
                )
                lg.setLocalMatrix(Matrix())
                mPaint2.setShader(lg)

                //添加电箭头
                if (endLength <= pathMeasure.length) {
                    val degrees =
                        (Math.atan2(tan[1].toDouble(), tan[0].toDouble()) * 180.0 / Math.PI).toFloat()
                    val mMatrix = Matrix()
                    mMatrix.postRotate(
                        180f + degrees,
                        mArrawBmp.width / 2f,
                        mArrawBmp.height / 2f
                    )
                    mMatrix.postTranslate(
                        (endPos[0] - mArrawBmp.width / 2),
                        (endPos[1] - mArrawBmp.height / 2)
                    )
                    canvas.drawBitmap(mArrawBmp, mMatrix, mPaint2)
                }
                canvas.drawPath(partLine, mPaint2)
            }
        } catch (e: Exception) {
        }

    }
}
