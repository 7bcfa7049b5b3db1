/*
 * Draws an animated energy-flow diagram on top of an inflated layout of icons and labels. Each
 * connection is a static line, plus a short gradient segment that slides along it while its
 * register value shows power flowing. Most RegisterItem properties are plain fields that nothing
 * reacts to on assignment. dispatchDraw reads them on its next full pass: it updates labels and
 * visibility, draws each line through the draw*Flow methods, draws the child views on top, then
 * schedules the next pass 80 ms later. Each line keeps its own frame counter, which moves its
 * segment one step per pass and wraps once the segment has fully left the line. All lines share
 * mPaint1 for the base stroke, and mPaint2, whose shader is replaced for every moving segment.
 */
package com.zenlelia.powerinsight.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group

import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.application.MyApp

import app.energyflow.FillStrokePaintProvider
import app.energyflow.FlowLinePaintProvider
import app.energyflow.StrokePaintProvider

import me.jessyan.autosize.utils.AutoSizeUtils.dp2px

import strings.StringDecoder

import app.model.RegisterItem

import java.math.RoundingMode
import java.text.DecimalFormat

/**
 * Takes a non-null AttributeSet, as when inflated from XML. It inflates
 * R.layout.view_roof_energy_flow into itself, and every lateinit view below is bound in init.
 */
class RoofEnergyFlowLayout(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {
    /**
     * Set in init from the constructor argument and passed to dp2px for every dp-based offset in
     * the draw methods.
     */
    private var context: Context?
    private var pathOffset = 8F

    /**
     * Bound by id in init. Their x, y, width and height are read on every full pass to place line
     * end points, so lines follow the icons after any layout change.
     */
    private lateinit var pvIconView: ImageView
    private lateinit var dcIconView: ImageView
    private lateinit var batteryIconView: ImageView
    private lateinit var gridIconView: ImageView
    private lateinit var loadIconView: ImageView
    private lateinit var busIconView: ImageView
    private lateinit var inverterIconView: ImageView
    private lateinit var epsIconView: ImageView
    private lateinit var fdjIconView: ImageView

    /**
     * Labels updated from register values while drawing; the AppCompatTextView ones go through
     * setLabelWithUnit so their unit suffix renders smaller.
     */
    private lateinit var mainValueLabel: AppCompatTextView
    private lateinit var acLabel: AppCompatTextView
    private lateinit var dcLabel: AppCompatTextView
    private lateinit var meterLabel: AppCompatTextView
    private lateinit var socLabel: TextView
    private lateinit var epsLabel: AppCompatTextView

    /**
     * 设置一体机单体状态
     */
    var mIsOnenessEnergy = false
        set(value) {
            // Switches between the single combined icon and the group of separate icons.
            // Visibility is touched only when it differs, so repeating the same value causes no
            // relayout. The flag also moves the start points in dispatchDraw, drawLoadFlow and
            // drawEpsFlow, and makes drawDcFlow use socOnenessView instead of its own line.
            field = value
            if (value) {
                if (onenessIconView.visibility != View.VISIBLE) {
                    onenessIconView.visibility = View.VISIBLE
                    onenessGroup.visibility = View.INVISIBLE
                }
            } else {
                if (onenessIconView.visibility != View.INVISIBLE) {
                    onenessIconView.visibility = View.INVISIBLE
                    onenessGroup.visibility = View.VISIBLE
                }
                // Turning the flag off always re-shows socView, though drawDcFlow may hide it
                // again on the next pass.
                socView?.visibility = View.VISIBLE
            }
        }

    private lateinit var onenessIconView: ImageView
    private lateinit var onenessGroup: Group
    /**
     * Nullable because they come from findViewById; every use goes through a safe call.
     */
    private var socOnenessView: RoofEnergyFlowSocOneness? = null
    private var socView: RoofEnergyFlowLayoutSoc? = null

    // 用于流动动画的参数
    private var lastDrawTime: Long = 0
    /**
     * Minimum gap between full frames, and also the delay of the next invalidate, so each moving
     * segment advances one step per 80 ms.
     */
    private val refreshInterval = 80L // in milliseconds

    //直流侧
    var mDcParam: RegisterItem? = null
        set(value) {
            // Forwarded to both soc child views. drawDcFlow also reads it here for the DC label
            // and the flow direction.
            field = value
            socView?.mDcParam = value
            socOnenessView?.mDcParam = value
        }
    /**
     * Frame counter for the DC line; both flow directions in drawDcFlow share it.
     */
    private var dcFlowStep = 0

    //并网参数
    var mFzParamAc: RegisterItem? = null
    /**
     * mFzParamAc and mFzParamMeter feed drawMeterFlow, which picks one by mMeterEnableParam, and
     * drawLoadFlow, which uses their difference.
     */
    var mFzParamMeter: RegisterItem? = null

    /**
     * Frame counter for the line drawn by drawLoadFlow.
     */
    private var socFlowStep = 0

    var mDcBMSParam: RegisterItem? = null

    /**
     * Read on each full pass to fill socLabel with a whole-number percent.
     */
    var mDcSocParam: RegisterItem? = null

    /**
     * drawLoadFlow uses the AC-minus-meter value only when both of these read 1. In drawMeterFlow,
     * mMeterEnableParam alone picks the source: 0 for AC, 1 for meter.
     */
    var mMeterEnableParam: RegisterItem? = null
    var mMeterCommParam: RegisterItem? = null

    //eps参数
    var mEPSParam: RegisterItem? = null

    var mOpenStatusParam: RegisterItem? = null
    //充电枪使能
    var mCdzEnableParam: RegisterItem? = null
    //充电枪参数
    var mCdzParam: RegisterItem? = null
    //eps流程
    private var epsFlowStep = 0

    /**
     * Enable value 1 shows the generator icon and draws its line; status value 1 animates that
     * line.
     */
    var mFdjEnableParam: RegisterItem? = null
    var mFdjStatusParam: RegisterItem? = null
    /**
     * Frame counter for the generator line.
     */
    private var fdjFlowStep = 0

    /**
     * A value of 3.0, or null, which defaults to 3.0, hides the meter branch in drawMeterFlow and
     * extends the generator line to the bus point instead.
     */
    var mChargeModePagam: RegisterItem? = null

    /**
     * Frame counter for the meter line; it advances on every full pass even while no flow is
     * shown.
     */
    private var gfbFlowStep = 0

    /**
     * Drives the main label and the moving segment on the main vertical line; only positive values
     * animate.
     */
    var mGfbParam: RegisterItem? = null

    /**
     * Frame counter for the main vertical line drawn in dispatchDraw.
     */
    private var flowCounter = 0

    /**
     * Base stroke for every static line; its provider is given this view.
     */
    val mPaint1: Paint by lazy(FlowLinePaintProvider(this))
    /**
     * Stroke for the moving segments. Each segment assigns it a new shader just before drawing, so
     * the last shader set stays on the paint.
     */
    val mPaint2: Paint by lazy(StrokePaintProvider)

    val mPaintSoc: Paint by lazy(FillStrokePaintProvider)

    var onLoadModelFinish: ((loadModel: Int) -> Unit)? = null
    /**
     * Called from drawLoadFlow on every full pass, about every 80 ms, with the clamped load value,
     * whether or not that value changed.
     */
    var onFzglChange: ((filterVal: Double) -> Unit)? = null

    init {
        this.context = context
        // attachToRoot is true, so the returned root is this layout and the ids below are looked
        // up among its new children.
        val root = LayoutInflater.from(context).inflate(R.layout.view_roof_energy_flow, this, true)
        pvIconView = root.findViewById(R.id.ivv_pv)
        dcIconView = root.findViewById(R.id.ivv_dc)
        batteryIconView = root.findViewById(R.id.ivv_battery)
        gridIconView = root.findViewById(R.id.ivv_grid)
        busIconView = root.findViewById(R.id.ivv_bus)
        inverterIconView = root.findViewById(R.id.ivv_inverter)
        loadIconView = root.findViewById(R.id.ivv_load)
        epsIconView = root.findViewById(R.id.ivv_eps)
        fdjIconView = root.findViewById(R.id.ivv_fdj)

        mainValueLabel = root.findViewById(R.id.tv_main_value)
        acLabel = root.findViewById(R.id.tv_ac)
        dcLabel = root.findViewById(R.id.tv_dc)
        meterLabel = root.findViewById(R.id.tv_meter)
        socLabel = root.findViewById(R.id.tv_soc)
        epsLabel = root.findViewById(R.id.tv_eps)

        onenessIconView = root.findViewById(R.id.ivv_oneness)
        onenessGroup = root.findViewById(R.id.group_oneness)
        socOnenessView = root.findViewById<RoofEnergyFlowSocOneness>(R.id.socView)
        socView = root.findViewById<RoofEnergyFlowLayoutSoc>(R.id.socView2)
        // When MyApp.shortFlag as an Int equals 0xFE or 0x00, the load icon is hidden, otherwise
        // shown. This is decided once at construction and never re-checked.
        if (MyApp.shortFlag.toInt() == 0xFE || MyApp.shortFlag.toInt() == 0x00) {
            if (loadIconView.visibility != View.INVISIBLE) loadIconView.visibility = View.INVISIBLE
        } else {
            if (loadIconView.visibility != View.VISIBLE) loadIconView.visibility = View.VISIBLE
        }
    }

    /**
     * Adds nothing. All line drawing is in dispatchDraw, which a ViewGroup runs even when its own
     * onDraw is skipped.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
    }

    /**
     * Runs the whole frame. A pass that comes less than 80 ms after the last full one draws only
     * the children, with no lines, and schedules nothing. A full pass updates labels and
     * visibility, draws every line, draws the children on top, then posts the next invalidate.
     */
    override fun dispatchDraw(canvas: Canvas) {
        // 计算时间差
        if (System.currentTimeMillis() - lastDrawTime < refreshInterval) {
            super.dispatchDraw(canvas)
            return
        }
        // Stamped before drawing, so drawing time counts toward the next 80 ms gap.
        lastDrawTime = System.currentTimeMillis()

        // Both ends share this x: 0.7 across the PV icon, or 0.6 across the combined icon in
        // oneness mode. The line runs from just above the DC icon's bottom up to pathOffset below
        // the top of that icon.
        var startX = pvIconView.x + pvIconView.width * 0.7f
        var startY = pvIconView.y + pathOffset
        if (mIsOnenessEnergy) {
            startX = onenessIconView.x + onenessIconView.width * 0.6f
            startY = onenessIconView.y + pathOffset
        }
        // Bottom of the DC icon pulled up by pathOffset pixels plus 8 dp.
        val endY = dcIconView.y + dcIconView.height - pathOffset - dp2px(context, 8f)
        val path = Path()
        // The path starts at the bottom, so PathMeasure distances grow upward, which is the
        // direction the segment travels.
        path.moveTo(startX, endY)
        path.lineTo(startX, startY)

        // 画基础流线
        canvas.drawPath(path, mPaint1)
        try {
            // A null register counts as 0, so the line stays static; the label is refreshed only
            // when the register exists.
            var gfbFilterVal = mGfbParam?.numericValue ?: 0.0
            mGfbParam?.apply {
                val gfbFilterHint = hint ?: ""
                // Label is the register's text, or a decoded fallback when that is null, followed
                // by its hint, which is shown at 0.6 size.
                mainValueLabel.setLabelWithUnit((valueText ?: StringDecoder.decode(byteArrayOf(), byteArrayOf())) + gfbFilterHint, gfbFilterHint)
            }
            if (gfbFilterVal > 0) {
                // Worked cycle for path length L: counter 1 gives the window −0.5L..0, and each
                // step moves it 0.05L. Counter 32 gives a start of 1.05L, which trips the wrap
                // below and restarts at −0.5L, so one sweep takes 31 frames, about 2.5 s at 80 ms.
                flowCounter++
                // 画流动线
                val pathMeasure = PathMeasure(path, false)
                var startDistance = pathMeasure.length / 20.0f * (flowCounter - 1) - pathMeasure.length / 2
                if (startDistance > pathMeasure.length) {
                    flowCounter = 1
                    startDistance = -(pathMeasure.length / 2.0f)
                }
                val stopDistance = startDistance + pathMeasure.length / 2.0f
                val dstPath = Path()
                dstPath.reset()
                // Distances outside 0..length are clamped, so the half-length window grows in at
                // the start of the line and shrinks out at the end instead of jumping.
                pathMeasure.getSegment(
                    startDistance,
                    stopDistance,  // 设定长度，即流动线条的长度
                    dstPath,
                    true
                ) // 获取分段路径

                val startPos = FloatArray(2)
                for (i in 0..1) {
                    startPos[i] = 0f
                }
                val startTan = FloatArray(2)
                for (i in 0..1) {
                    startTan[i] = 0f
                }
                // The window's two end points feed the gradient, so its colours run along the
                // segment from tail to head.
                pathMeasure.getPosTan(startDistance, startPos, startTan)
                val stopPos = FloatArray(2)
                for (i in 0..1) {
                    stopPos[i] = 0f
                }
                val stopTan = FloatArray(2)
                for (i in 0..1) {
                    stopTan[i] = 0f
                }
                pathMeasure.getPosTan(stopDistance, stopPos, stopTan)


                //Shader的声明
                val shader = LinearGradient(startPos[0],startPos[1],stopPos[0],stopPos[1],intArrayOf(),floatArrayOf(0f,0.8f),android.graphics.Shader.TileMode.CLAMP)

                val matrix= Matrix()

                // An identity local matrix leaves the gradient in canvas coordinates.
                shader.setLocalMatrix(matrix)

                // Replaces the shader on the shared paint; each later moving segment overwrites it
                // the same way.
                mPaint2.shader = shader

                canvas.drawPath(dstPath, mPaint2)
            }
        } catch (e: Exception) {
            // Any failure in this animation is printed, and the rest of the frame still draws.
            e.printStackTrace()
        }

        //绘制市电表流向
        drawMeterFlow(canvas)
        //绘制直流流侧
        drawDcFlow(canvas)
        //绘制负载流向
        drawLoadFlow(canvas)

        // 绘制EPS流程
        val cdzEnableVal = mCdzEnableParam?.numericValue?.toInt()?:0
        // A charger enable value of 1 shows the EPS icon and label and draws their line. Any other
        // value, including null as 0, hides both and skips the line.
        if(cdzEnableVal == 1){
            epsIconView.visibility = View.VISIBLE
            epsLabel.visibility = View.VISIBLE
            drawEpsFlow(canvas)
        }else{
            epsIconView.visibility = View.INVISIBLE
            epsLabel.visibility = View.INVISIBLE
        }
        //发电机使能 发电机状态
        var fdjEnableVal = mFdjEnableParam?.numericValue?.toInt()?:0
        // Same rule for the generator: only an enable value of 1 shows its icon and draws its
        // line.
        if(fdjEnableVal == 1){
            fdjIconView.visibility = View.VISIBLE
            drawFdjFlow(canvas)
        }else{
            fdjIconView.visibility = View.INVISIBLE
        }
        //soc
        if (mDcSocParam != null) {
            // Truncates toward zero, so 57.8 becomes "57%". The label is reassigned only when its
            // text differs, which avoids a relayout on each frame.
            var str = "${(mDcSocParam?.numericValue?.toFloat() ?: 0f).toInt()}%"
            if (socLabel.text.toString() != str) socLabel.text = str
        }
        // Children are drawn after the lines, so icons and labels cover the line ends.
        super.dispatchDraw(canvas)
        // Schedules the next full pass 80 ms out; this post is what keeps the animation running.
        postInvalidateDelayed(refreshInterval)
    }

    // 绘制发电机流程
    fun drawFdjFlow(canvas: Canvas) {
        var path = Path()

        // Starts 10 dp into the generator icon and runs to 0.7 of the inverter icon's width, 3 dp
        // lower than the start.
        var startX = fdjIconView.x + dp2px(context,10f)
        var endY = fdjIconView.y + dp2px(context,10f)
        path.moveTo(startX, endY)

        startX = inverterIconView.x + inverterIconView.width * 0.7f
        path.lineTo(startX,fdjIconView.y + dp2px(context,13f))

        //线连接的组件
        val chargeModeVal = mChargeModePagam?.numericValue?:3.0
        // In charge mode 3.0, which is also the null default, the line goes on to the bus point
        // where drawMeterFlow would start; that branch is hidden in this mode.
        if(chargeModeVal == 3.0){
            startX = inverterIconView.x + inverterIconView.width * 0.45f
            path.lineTo(startX,busIconView.y+ dp2px(context,8f))
        }
        //画基础流程线
        canvas.drawPath(path, mPaint1)
        try{
            val fdjStatsu = mFdjStatusParam?.numericValue?.toInt()?:0
            if(fdjStatsu == 1){
                // Window L/1.5, step L/20: counter 1 spans −0.667L..0, and counter 35 starts at
                // 1.03L, past the wrap, so one sweep takes 34 frames.
                fdjFlowStep++
                // 设置流动线的路径
                val pathMeasure = PathMeasure(path, false)

                var startDistance = pathMeasure.length / 20.0f * (fdjFlowStep - 1) - pathMeasure.length / 1.5f
                if (startDistance > pathMeasure.length) {
                    fdjFlowStep = 1
                    startDistance = -(pathMeasure.length / 1.5f)
                }
                val stopDistance = startDistance + pathMeasure.length / 1.5f
                val dstPath = Path()
                dstPath.reset()
                pathMeasure.getSegment(
                    startDistance,
                    stopDistance,  // 设定长度，即流动线条的长度
                    dstPath,
                    true
                ) // 获取分段路径

                val startPos = FloatArray(2)
                for (i in 0..1) {
                    startPos[i] = 0f
                }
                val startTan = FloatArray(2)
                for (i in 0..1) {
                    startTan[i] = 0f
                }
                pathMeasure.getPosTan(startDistance, startPos, startTan)
                val stopPos = FloatArray(2)
                for (i in 0..1) {
                    stopPos[i] = 0f
                }
                val stopTan = FloatArray(2)
                for (i in 0..1) {
                    stopTan[i] = 0f
                }
                pathMeasure.getPosTan(stopDistance, stopPos, stopTan)


                //Shader的声明
                val shader = LinearGradient(startPos[0],startPos[1],stopPos[0],stopPos[1],intArrayOf(),floatArrayOf(0f,0.8f),android.graphics.Shader.TileMode.CLAMP)

                val matrix= Matrix()

                shader.setLocalMatrix(matrix)

                mPaint2.shader = shader

                // 绘制流动线
                canvas.drawPath(dstPath, mPaint2)
            }
        }catch (e:Exception){}
    }

    /**
     * 绘制EPS流程或者负载
     */
    fun drawEpsFlow(canvas: Canvas) {
        // The bus tap sits 75% of the way from the bus icon's right edge to the point 1/5 across
        // the PV icon. Example: bus x 100, width 40, target 300 gives bus1X 200, bus2X 120 and
        // busX 260.
        val image1X = pvIconView.x + pvIconView.width / 5f
        val bus1X = image1X - busIconView.x
        var bus2X = (bus1X - busIconView.width) * 0.75f
        var busX = busIconView.x + bus2X + busIconView.width
        // busY is 0.35 of 8 dp below the top of the bus icon.
        var busY = busIconView.y + dp2px(context, 8f) * 0.35f
        if(mIsOnenessEnergy){
            // Same formula, measured to the combined icon in oneness mode; only x changes.
            val oneImage1X = onenessIconView.x + onenessIconView.width / 5f
            val oneBus1X = oneImage1X - busIconView.x
            var oneBus2X = (oneBus1X - busIconView.width) * 0.75f
            var oneBusX = busIconView.x + oneBus2X + busIconView.width
            busX = oneBusX
        }

        var path2 = Path()
        path2.moveTo(busX, busY)
        // Drops 85 dp with a 3 dp lean, angles out 110 dp right, crosses to the EPS icon's center
        // x, then descends to 5 dp above its bottom.
        path2.lineTo(busX + dp2px(context, 3f), busY + dp2px(context, 85f))
        path2.lineTo(busX + dp2px(context, 110f), busY + dp2px(context, 135f))
        path2.lineTo(epsIconView.x + epsIconView.width * 0.5f, busY + dp2px(context,115f))
        path2.lineTo(epsIconView.x + epsIconView.width * 0.5f, epsIconView.y + epsIconView.height - dp2px(context,5f))

        //画基础流程线
        canvas.drawPath(path2, mPaint1)
        //画流动线
        try{
            var epsFilter = mCdzParam?.numericValue ?: 0.0
            // Negative values are clamped to 0, so they neither animate nor show below zero on the
            // label.
            if (epsFilter < 0) {
                epsFilter = 0.0
            }

            mCdzParam?.apply {
                val epsFilterHint = hint ?: ""
                // Whatever digits the decoded pattern keeps, FLOOR rounding drops the rest
                // downward instead of rounding to nearest.
                val df = DecimalFormat(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                df.roundingMode = RoundingMode.FLOOR
                epsLabel.setLabelWithUnit(
                    "${df.format(epsFilter)}$epsFilterHint",
                    epsFilterHint)
            }
            if (epsFilter > 0) {

                epsFlowStep++
                // 设置流动线的路径
                val pathMeasure = PathMeasure(path2, false)

                // Slow, short segment: window L/8, step L/120. Counter 137 starts at 1.008L and
                // wraps, so one sweep takes 136 frames, about 11 s.
                var startDistance = pathMeasure.length / 120.0f * (epsFlowStep - 1) - pathMeasure.length / 8.0f
                if (startDistance > pathMeasure.length) {
                    epsFlowStep = 1
                    startDistance = -(pathMeasure.length / 8.0f)
                }
                val stopDistance = startDistance + pathMeasure.length / 8.0f
                val dstPath = Path()
                dstPath.reset()
                pathMeasure.getSegment(
                    startDistance,
                    stopDistance,  // 设定长度，即流动线条的长度
                    dstPath,
                    true
                ) // 获取分段路径

                val startPos = FloatArray(2)
                for (i in 0..1) {
                    startPos[i] = 0f
                }
                val startTan = FloatArray(2)
                for (i in 0..1) {
                    startTan[i] = 0f
                }
                pathMeasure.getPosTan(startDistance, startPos, startTan)
                val stopPos = FloatArray(2)
                for (i in 0..1) {
                    stopPos[i] = 0f
                }
                val stopTan = FloatArray(2)
                for (i in 0..1) {
                    stopTan[i] = 0f
                }
                pathMeasure.getPosTan(stopDistance, stopPos, stopTan)


                // 设置渐变色的渐变
                //Shader的声明
                val shader = LinearGradient(startPos[0],startPos[1],stopPos[0],stopPos[1],intArrayOf(),floatArrayOf(0f,0.8f),android.graphics.Shader.TileMode.CLAMP)

                val matrix= Matrix()

                shader.setLocalMatrix(matrix)

                mPaint2.shader = shader

                // 绘制流动线
                canvas.drawPath(dstPath, mPaint2)
            }
        }catch (e:Exception){

        }

    }

    /**
     * 绘制DC流程
     */
    fun drawDcFlow(canvas: Canvas) {
        // The label is updated before the mode check, so it also refreshes in oneness mode, where
        // this method draws no line.
        var dcFilter = mDcParam?.numericValue ?: 0.0
        mDcParam?.apply {
            val dcFilterHint = hint ?: ""
            val df = DecimalFormat(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            df.roundingMode = RoundingMode.FLOOR
            dcLabel.setLabelWithUnit(
                "${df.format(dcFilter)}${dcFilterHint}",
                dcFilterHint)
        }
        if (mIsOnenessEnergy) {
            // In oneness mode, socOnenessView is shown and redrawn only for a nonzero value; the
            // method then returns before building the grid-to-PV line.
            if (dcFilter == 0.0) {
                socOnenessView?.visibility = View.INVISIBLE
            } else {
                socOnenessView?.visibility = View.VISIBLE
                socOnenessView?.invalidate()
            }
            return
        }
        // Vertical line at the grid icon's center x, from its top plus pathOffset down to just
        // above the PV icon's bottom.
        var startX = gridIconView.x + gridIconView.width / 2f
        var startY = gridIconView.y + pathOffset
        var path = Path()
        path.moveTo(startX, startY)
        startY = pvIconView.y + pvIconView.height - dp2px(context, 2f) - pathOffset
        path.lineTo(startX,startY)

        // 画基础流程线
        canvas.drawPath(path, mPaint1)
        try{
            // A zero value hides socView and returns after the static line, without advancing
            // dcFlowStep.
            if (dcFilter == 0.0) {
                socView?.visibility = View.INVISIBLE
                return
            } else {
                socView?.visibility = View.INVISIBLE
                socView?.invalidate()
            }
            // The counter advances before the sign test, so both directions share it. After a sign
            // change, each branch's own wrap test catches a count that is out of its range and
            // restarts.
            dcFlowStep++
            // 画流动线
            val pathMeasure = PathMeasure(path, false)
            if (dcFilter > 0) {

                // Forward: window L/2 and step L/20, wrapping at counter 32, as on the main line.
                var startDistance = pathMeasure.length / 20.0f * (dcFlowStep - 1) - pathMeasure.length / 2
                if (startDistance > pathMeasure.length) {
                    dcFlowStep = 1
                    startDistance = -(pathMeasure.length / 2.0f)
                }
                val stopDistance = startDistance + pathMeasure.length / 2.0f
                val dstPath = Path()
                dstPath.reset()
                pathMeasure.getSegment(
                    startDistance,
                    stopDistance,  // 设定长度，即流动线条的长度
                    dstPath,
                    true
                ) // 获取分段路径

                val startPos = FloatArray(2)
                for (i in 0..1) {
                    startPos[i] = 0f
                }
                val startTan = FloatArray(2)
                for (i in 0..1) {
                    startTan[i] = 0f
                }
                pathMeasure.getPosTan(startDistance, startPos, startTan)
                val stopPos = FloatArray(2)
                for (i in 0..1) {
                    stopPos[i] = 0f
                }
                val stopTan = FloatArray(2)
                for (i in 0..1) {
                    stopTan[i] = 0f
                }
                pathMeasure.getPosTan(stopDistance, stopPos, stopTan)


                //Shader的声明
                val shader = LinearGradient(startPos[0],startPos[1],stopPos[0],stopPos[1],intArrayOf(),floatArrayOf(0f,0.8f),android.graphics.Shader.TileMode.CLAMP)
                val matrix= Matrix()
                shader.setLocalMatrix(matrix)
                mPaint2.shader = shader

                // 绘制流动线
                canvas.drawPath(dstPath, mPaint2)

            } else if (dcFilter < 0) {

                // Reverse: the start falls from L by L/20 per frame while the L/1.5 window extends
                // forward from it, so the segment moves back toward the path start. Counter 35
                // gives −0.7L, below −0.667L, and wraps to L.
                var startDistance = pathMeasure.length - pathMeasure.length / 20.0f * (dcFlowStep - 1)
                if (startDistance < -(pathMeasure.length / 1.5f)) {
                    dcFlowStep = 1
                    startDistance = pathMeasure.length
                }
                val stopDistance = startDistance + pathMeasure.length / 1.5f
                val dstPath = Path()
                dstPath.reset()
                pathMeasure.getSegment(
                    startDistance,
                    stopDistance,  // 设定长度，即流动线条的长度
                    dstPath,
                    true
                ) // 获取分段路径

                val startPos = FloatArray(2)
                for (i in 0..1) {
                    startPos[i] = 0f
                }
                val startTan = FloatArray(2)
                for (i in 0..1) {
                    startTan[i] = 0f
                }
                pathMeasure.getPosTan(startDistance, startPos, startTan)
                val stopPos = FloatArray(2)
                for (i in 0..1) {
                    stopPos[i] = 0f
                }
                val stopTan = FloatArray(2)
                for (i in 0..1) {
                    stopTan[i] = 0f
                }
                pathMeasure.getPosTan(stopDistance, stopPos, stopTan)

                val colors = intArrayOf()
                // Three stops here, against two for forward segments.
                val position = floatArrayOf(0f,0.2f,1f)

                //Shader的声明
                val shader = LinearGradient(startPos[0],startPos[1],stopPos[0],stopPos[1],colors,position,android.graphics.Shader.TileMode.CLAMP)

                val matrix= Matrix()

                shader.setLocalMatrix(matrix)

                mPaint2.shader = shader

                canvas.drawPath(dstPath, mPaint2)
            }
        }catch (e:Exception){

        }

    }

    /**
     * 绘制市电表流程
     */
    fun drawMeterFlow(canvas: Canvas) {
        // Charge mode 3.0, or null, which defaults to it, hides the battery, AC label and inverter
        // and draws nothing; drawFdjFlow then reaches the bus point instead.
        val chargeModeVal = mChargeModePagam?.numericValue?:3.0
        if(chargeModeVal == 3.0){
            batteryIconView.visibility = View.INVISIBLE
            acLabel.visibility = View.INVISIBLE
            inverterIconView.visibility = View.INVISIBLE
            return
        }else{
            // Visibility is restored only when the inverter is found hidden. That also happens on
            // each pass after enable type 0 below hides it.
            if(inverterIconView.visibility != View.VISIBLE) {
                batteryIconView.visibility = View.VISIBLE
                acLabel.visibility = View.VISIBLE
                inverterIconView.visibility = View.VISIBLE
            }
        }

        // Leaves the bus point, 0.45 across the inverter and 8 dp below the bus top. It drops to
        // 20 dp under the battery, runs to the bus icon's right edge 3 dp lower, then rises to 6
        // dp inside the battery's bottom at 0.75 of its width.
        var startX = inverterIconView.x + inverterIconView.width * 0.45f
        var startY = busIconView.y + dp2px(context,8f)
        var path = Path()
        path.moveTo(startX,startY)
        startX = startX + dp2px(context,3f)
        startY = batteryIconView.y + batteryIconView.height + dp2px(context,20f)
        path.lineTo(startX,startY)
        startX = busIconView.x + busIconView.width
        startY = batteryIconView.y + batteryIconView.height + dp2px(context,23f)
        path.lineTo(startX,startY)

        startX = batteryIconView.x + batteryIconView.width * 0.75f
        startY = batteryIconView.y + batteryIconView.height - dp2px(context, 6f)
        path.lineTo(startX,startY)



        canvas.drawPath(path, mPaint1)
        try {
            // 画流动线
            var gfbFilterVal = 0.0
            // A null or empty enable text leaves the value at 0: only the static line shows, and
            // the AC label keeps its earlier text.
            val gfbFilterValNull = mMeterEnableParam?.valueText.isNullOrEmpty()
            if(!gfbFilterValNull){
                val gfbFiltertype = mMeterEnableParam?.numericValue?.toInt()
                // 0 takes the AC register and hides the inverter; 1 takes the meter register and
                // shows it; any other value leaves the flow at 0.
                when(gfbFiltertype){
                    0->{
                        val gfbFilterHint = mFzParamAc?.hint ?: ""
                        acLabel.setLabelWithUnit((mFzParamAc?.valueText ?: StringDecoder.decode(byteArrayOf(), byteArrayOf())) + gfbFilterHint, gfbFilterHint)
                        gfbFilterVal = mFzParamAc?.numericValue ?: 0.0
                        inverterIconView.visibility = View.INVISIBLE
                    }
                    1->{
                        val gfbFilterHint = mFzParamMeter?.hint ?: ""
                        acLabel.setLabelWithUnit((mFzParamMeter?.valueText ?: StringDecoder.decode(byteArrayOf(), byteArrayOf())) + gfbFilterHint, gfbFilterHint)
                        gfbFilterVal = mFzParamMeter?.numericValue ?: 0.0
                        inverterIconView.visibility = View.VISIBLE
                    }
                }
            }

            // Advanced on every full pass, even with no flow, so the count grows while idle. The
            // first frame with flow then fails its wrap test and restarts from the beginning.
            gfbFlowStep++
            // 画流动线
            val pathMeasure = PathMeasure(path, false)
            if (gfbFilterVal > 0) {

                // Window L/4, step L/60: counter 77 starts at 1.017L and wraps, a 76-frame sweep
                // of about 6 s.
                var startDistance = pathMeasure.length / 60.0f * (gfbFlowStep - 1) - pathMeasure.length / 4
                if (startDistance > pathMeasure.length) {
                    gfbFlowStep = 1
                    startDistance = -(pathMeasure.length / 4.0f)
                }
                val stopDistance = startDistance + pathMeasure.length / 4.0f
                val dstPath = Path()
                dstPath.reset()
                pathMeasure.getSegment(
                    startDistance,
                    stopDistance,  // 设定长度，即流动线条的长度
                    dstPath,
                    true
                ) // 获取分段路径

                val startPos = FloatArray(2)
                for (i in 0..1) {
                    startPos[i] = 0f
                }
                val startTan = FloatArray(2)
                for (i in 0..1) {
                    startTan[i] = 0f
                }
                pathMeasure.getPosTan(startDistance, startPos, startTan)
                val stopPos = FloatArray(2)
                for (i in 0..1) {
                    stopPos[i] = 0f
                }
                val stopTan = FloatArray(2)
                for (i in 0..1) {
                    stopTan[i] = 0f
                }
                pathMeasure.getPosTan(stopDistance, stopPos, stopTan)


                //Shader的声明
                val shader = LinearGradient(startPos[0],startPos[1],stopPos[0],stopPos[1],intArrayOf(),floatArrayOf(0f,0.8f),android.graphics.Shader.TileMode.CLAMP)

                val matrix= Matrix()

                shader.setLocalMatrix(matrix)

                mPaint2.shader = shader

                canvas.drawPath(dstPath, mPaint2)

            } else if (gfbFilterVal < 0) {

                // Reverse runs down from L by L/60 per frame; counter 77 gives −0.267L, below
                // −0.25L, and wraps back to L.
                var startDistance = pathMeasure.length - pathMeasure.length / 60.0f * (gfbFlowStep - 1)
                if (startDistance < -(pathMeasure.length / 4.0f)) {
                    gfbFlowStep = 1
                    startDistance = pathMeasure.length
                }
                val stopDistance = startDistance + pathMeasure.length / 4.0f
                val dstPath = Path()
                dstPath.reset()
                pathMeasure.getSegment(
                    startDistance,
                    stopDistance,  // 设定长度，即流动线条的长度
                    dstPath,
                    true
                ) // 获取分段路径

                val startPos = FloatArray(2)
                for (i in 0..1) {
                    startPos[i] = 0f
                }
                val startTan = FloatArray(2)
                for (i in 0..1) {
                    startTan[i] = 0f
                }
                pathMeasure.getPosTan(startDistance, startPos, startTan)
                val stopPos = FloatArray(2)
                for (i in 0..1) {
                    stopPos[i] = 0f
                }
                val stopTan = FloatArray(2)
                for (i in 0..1) {
                    stopTan[i] = 0f
                }
                pathMeasure.getPosTan(stopDistance, stopPos, stopTan)

                val colors = intArrayOf()
                val position = floatArrayOf(0f,0.2f,1f)

                //Shader的声明
                val shader = LinearGradient(startPos[0],startPos[1],stopPos[0],stopPos[1],colors,position,android.graphics.Shader.TileMode.CLAMP)

                val matrix= Matrix()

                shader.setLocalMatrix(matrix)

                mPaint2.shader = shader

                canvas.drawPath(dstPath, mPaint2)

            }
        }catch (e:Exception){

        }



    }

    /**
     * 绘制负载流程
     */
    fun drawLoadFlow(canvas: Canvas) {
        // Starts 1/5 across the PV or combined icon, the same x that drawEpsFlow measures its bus
        // tap from. It goes down to the bus top, then to the bus icon's right edge 8 dp lower.
        var startX = pvIconView.x + pvIconView.width / 5f
        var startY = pvIconView.y + pathOffset
        if (mIsOnenessEnergy) {
            startX = onenessIconView.x + onenessIconView.width / 5f
            startY = onenessIconView.y + pathOffset
        }

        var path = Path()
        path.moveTo(startX, startY)
        // In oneness mode the vertical leg leans 1 dp left.
        if (mIsOnenessEnergy) path.lineTo(startX - dp2px(context, 1f), busIconView.y) else path.lineTo(startX,busIconView.y)

        startX = busIconView.x + busIconView.width
        startY = busIconView.y + dp2px(context,8f)
        path.lineTo(startX,startY)

        // 画基础流线
        canvas.drawPath(path, mPaint1)
        try{
            val fzFilterValAc = mFzParamAc?.numericValue ?: 0.0
            val fzFilterValMeter = mFzParamMeter?.numericValue ?: 0.0

            val epsFilterVal = mEPSParam?.numericValue ?: 0.0
            // A missing enable or comm register becomes −1, so it never matches 1.
            val meterEnableVal = mMeterEnableParam?.numericValue?.toInt() ?: -1
            val meterCommVal = mMeterCommParam?.numericValue?.toInt() ?: -1

            var finalVal = 0.0
            // The meter case wins: with enable and comm both 1, the value is AC minus meter, e.g.
            // 5.0 − 2.0 = 3.0. Otherwise a positive EPS value is used as is, else 0. A negative
            // result such as 2.0 − 3.0 is clamped to 0 below.
            when{
                meterEnableVal == 1 && meterCommVal == 1->{ finalVal = fzFilterValAc - fzFilterValMeter }
                epsFilterVal > 0->{finalVal = epsFilterVal}
            }
            if (finalVal < 0) {
                finalVal = 0.0
            }
            // Written only when the AC register exists, and uses that register's hint as the unit
            // even when the EPS value was chosen.
            mFzParamAc?.apply {
                val epsFilterHint = hint ?: ""
                val df = DecimalFormat(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                df.roundingMode = RoundingMode.FLOOR
                meterLabel.setLabelWithUnit(
                    "${df.format(finalVal)}${epsFilterHint}",
                    epsFilterHint)
            }

            onFzglChange?.invoke(finalVal)

            if (finalVal > 0) {
                socFlowStep++
                // 画流动线
                val pathMeasure = PathMeasure(path, false)
                // Same timing as the forward meter segment: window L/4, step L/60, wrapping at
                // counter 77.
                var startDistance = pathMeasure.length / 60.0f * (socFlowStep - 1) - pathMeasure.length / 4
                if (startDistance > pathMeasure.length) {
                    socFlowStep = 1
                    startDistance = -(pathMeasure.length / 4.0f)
                }
                val stopDistance = startDistance + pathMeasure.length / 4.0f
                val dstPath = Path()
                dstPath.reset()
                pathMeasure.getSegment(
                    startDistance,
                    stopDistance,  // 设定长度，即流动线条的长度
                    dstPath,
                    true
                ) // 获取分段路径

                val startPos = FloatArray(2)
                for (i in 0..1) {
                    startPos[i] = 0f
                }
                val startTan = FloatArray(2)
                for (i in 0..1) {
                    startTan[i] = 0f
                }
                pathMeasure.getPosTan(startDistance, startPos, startTan)
                val stopPos = FloatArray(2)
                for (i in 0..1) {
                    stopPos[i] = 0f
                }
                val stopTan = FloatArray(2)
                for (i in 0..1) {
                    stopTan[i] = 0f
                }
                pathMeasure.getPosTan(stopDistance, stopPos, stopTan)


                //Shader的声明
                val shader = LinearGradient(startPos[0],startPos[1],stopPos[0],stopPos[1],intArrayOf(),floatArrayOf(0f,0.8f),android.graphics.Shader.TileMode.CLAMP)

                val matrix= Matrix()

                shader.setLocalMatrix(matrix)

                mPaint2.shader = shader

                canvas.drawPath(dstPath, mPaint2)
            }
        }catch (e:Exception){

        }


    }

    // 单位部分按0.6倍字号显示，文本未变化时不重复设置
    fun AppCompatTextView.setLabelWithUnit(content:String,unit:String){
        // Shrinks the first occurrence of the unit: "3.5kW" with "kW" gives index 3 and a 0.6 span
        // over 3..5, while an empty unit gives an empty span at 0. Only plain text is compared, so
        // a new split between value and unit with the same characters does not reapply the span.
        val ss = SpannableString(content)
        val sizeSpan1 = RelativeSizeSpan(0.6f)
        val indexOfUnit = content.indexOf(unit)
        ss.setSpan(sizeSpan1,indexOfUnit,indexOfUnit+unit.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        if(text.toString() != content){
            text = ss
        }
    }

}
