/*
 * Draws a day's charge and discharge plan over the inflated bar view, spreading the 1440 minutes
 * of a day across the bar's width. Assigning mPlanLists schedules a redraw. dispatchDraw then
 * reads the bar's laid-out position and size, because stroke widths and the minute scale depend on
 * them. Each entry whose start and end both contain the decoded separator gets three things: a
 * segment as thick as the bar, a time-range label with a leader line, and its plan number centred
 * on the segment. Labels alternate below and above the bar, and the two last-end fields let a
 * label step away from the one before it on the same side.
 */
package com.zenlelia.powerinsight.widget

import strings.StringDecoder

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.zenlelia.baselibrary.utils.LogUtils
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.bean.ElroBexBean

import java.util.ArrayList

import me.jessyan.autosize.utils.AutoSizeUtils

class SelfUsePlanLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {
    val mPaintCharge = Paint(Paint.ANTI_ALIAS_FLAG)
    val mPaintDisCharge = Paint(Paint.ANTI_ALIAS_FLAG)
    val mPaintText = Paint(Paint.ANTI_ALIAS_FLAG)
    val mPaintIndexText = Paint(Paint.ANTI_ALIAS_FLAG)
    val mPaintChargeLine = Paint(Paint.ANTI_ALIAS_FLAG)
    val mPaintDisChargeLine = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Recomputed on every draw from the bar's current width.
     */
    private var mPixelsPerMinute = 1.0f

    /**
     * These hold the right edge of the last label drawn above (top) or below (bottom) the bar in
     * the current pass. Both are reset at the start of each draw, so overlap checks compare only
     * labels from that pass.
     */
    var mTopLastTextEndX = 0.0F
    var mBottomLastTextEndX = 0.0F

    private lateinit var mContext: Context

    private lateinit var mBarView: View

    var mPlanLists: ArrayList<ElroBexBean>? = null
        set(value) {
            // Any assignment, including null, stores the list and calls postInvalidate, which can
            // be used off the UI thread. The list is drawn on the next frame.
            field = value
            LogUtils.e(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            postInvalidate()
        }

    init {
        mContext = context // 设置上下文
        val view =
            LayoutInflater.from(context).inflate(R.layout.self_use_plan_layout, this, true)
        mBarView = view.findViewById(R.id.bar_view)
        mPaintCharge.setColor(mContext.getColor(R.color.self_use_charge_ymd))
        mPaintCharge.setStyle(Paint.Style.STROKE)
        mPaintDisCharge.setColor(mContext.getColor(R.color.self_use_disCharge_ymd))
        mPaintDisCharge.setStyle(Paint.Style.STROKE)
        mPaintChargeLine.setColor(mContext.getColor(R.color.self_use_charge_ymd))
        mPaintChargeLine.setStyle(Paint.Style.STROKE)
        mPaintChargeLine.setStrokeWidth(AutoSizeUtils.dp2px(context, 1f).toFloat())
        mPaintDisChargeLine.setColor(mContext.getColor(R.color.self_use_disCharge_ymd))
        mPaintDisChargeLine.setStyle(Paint.Style.STROKE)
        mPaintDisChargeLine.setStrokeWidth(AutoSizeUtils.dp2px(context, 1f).toFloat())
        mPaintText.setColor(mContext.getColor(R.color.ios_white))
        mPaintText.setStyle(Paint.Style.FILL)
        mPaintText.setTextSize(AutoSizeUtils.sp2px(context, 10f).toFloat())
        mPaintIndexText.setColor(mContext.getColor(R.color.ios_black))
        mPaintIndexText.setStyle(Paint.Style.FILL)
        mPaintIndexText.setTextSize(AutoSizeUtils.sp2px(context, 10f).toFloat())
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        // These widths are set here, not in init, because the bar's height is known only after
        // layout. A path stroked this thick covers the bar vertically around its middle line.
        mPaintCharge.setStrokeWidth(mBarView.getHeight().toFloat())
        mPaintDisCharge.setStrokeWidth(mBarView.getHeight().toFloat())
        // For example, a bar 720 px wide gives 0.5 px per minute.
        mPixelsPerMinute = mBarView.getWidth() * 1.0f / 1440.0f
        //一天 1440 分钟。这个计算的核心逻辑是将时间转换为视图上的水平位置（像素），这样可以在一个二维画布上直观地表示时间信息。这正是柱状图的工作原理：柱子的长度（在这里是宽度）代表了某个指标（比如时间点）的数值。
        // 重置文字起始位置
        mTopLastTextEndX = 0F
        mBottomLastTextEndX = 0F
        mPlanLists?.forEachIndexed { index, elroBexBean ->
            if (elroBexBean.startTime.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf())) &&
                elroBexBean.endTime.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            ) {
                // The first part is multiplied by 60 and added to the second to give minutes.
                // Parts 8 and 30 give 510 minutes, which at 0.5 px per minute is 255 px right of
                // the bar's left edge.
                var timeStart = elroBexBean.startTime.split(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                var timeEnd = elroBexBean.endTime.split(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                //真实的开始时间 float.
                val startTimePositionFloat =
                    mBarView.getX() + (timeStart.get(0).toInt() * 60 + timeStart.get(1)
                        .toInt()) * 1.0f * mPixelsPerMinute
                //真实的结束时间 float.
                val endTimePositionFloat =
                    mBarView.getX() + (timeEnd.get(0).toInt() * 60 + timeEnd.get(1)
                        .toInt()) * 1.0f * mPixelsPerMinute
                //绘制矩形 充放电矩形
                val path = Path()
                // The default butt cap makes the stroke stop exactly at the start and end minutes.
                path.moveTo(startTimePositionFloat, mBarView.getY() + mBarView.getHeight() / 2)
                path.lineTo(endTimePositionFloat, mBarView.getY() + mBarView.getHeight() / 2)
                // chargeType 0 uses the charge colour, and any other value uses the discharge
                // colour.
                if (elroBexBean.chargeType == 0) {
                    canvas.drawPath(path, mPaintCharge)
                } else {
                    canvas.drawPath(path, mPaintDisCharge)
                }
                //绘制当前时间段
                val timeStr = elroBexBean.startTime + "-" + elroBexBean.endTime
                val rect = Rect()
                mPaintText.getTextBounds(timeStr, 0, timeStr.length, rect)
                var textWidth = rect.right - rect.left
                var textHeight = rect.bottom - rect.top
                // 计算并调整文字的起始 X 坐标，防止超出边界
                var textStartX = (endTimePositionFloat - startTimePositionFloat) / 2 + startTimePositionFloat -
                        textWidth / 2f
                // 检查并调整文字坐标，确保不超出view边界
                val textMargin = 5f
                // The label, centred on the segment, is kept inside the view. With view width 720,
                // text width 60 and a start of 690, the start becomes 655. Any start below 5
                // becomes 5.
                if (textStartX + textWidth > width) {
                    textStartX = width - textWidth - textMargin
                } else if (textStartX < textMargin) {
                    textStartX = textMargin
                }
                // The leader line runs from the label's possibly clamped centre to the segment's
                // true centre, so it slants when clamping moved the label.
                var textCenterX = textStartX + textWidth / 2f
                var lineStartY = 0f
                var lineEndY = 0f
                var textDrawY: Float
                val rawX = (endTimePositionFloat - startTimePositionFloat) / 2 + startTimePositionFloat

                // Even list positions go below the bar and odd ones above, so neighbouring entries
                // alternate sides.
                if (index % 2 == 0) {//底部显示
                    // 底部文字y
                    textDrawY = mBarView.getY() + mBarView.getHeight() + textHeight +
                            AutoSizeUtils.dp2px(context, 10f)
                    // With more than two plans, a label that starts before the previous bottom
                    // label ends moves down one text height plus 5 px. The shift is always one row
                    // from the base position, never cumulative.
                    if ((mPlanLists?.size
                            ?: 0) > 2 && textStartX < mBottomLastTextEndX
                    ) { //大于两个开始判断是否需要错位展示
                        textDrawY += textHeight.toFloat() + textMargin
                    }
                    // Records this label's end, shifted or not, for the next even-index entry.
                    mBottomLastTextEndX = textStartX + textWidth
                    // BOTTOM:
                    // 连线起始点
                    lineStartY = textDrawY - textHeight - 3f
                    // 连线结束点
                    lineEndY = mBarView.getY() + mBarView.getHeight() + 3f
                } else {//顶部显示
                    //顶部x 和底部一样
                    textDrawY = mBarView.getY() - AutoSizeUtils.dp2px(context, 10f)
                    // Top labels use the same stagger: an overlapping label rises one text height
                    // plus 5 px.
                    if ((mPlanLists?.size ?: 0) > 2 && textStartX < mTopLastTextEndX
                    ) { //大于两个开始判断是否需要错位展示
                        textDrawY -= textHeight.toFloat() + textMargin
                    }
                    mTopLastTextEndX = textStartX + textWidth
                    //TOP:
                    lineStartY = textDrawY + 3f
                    // Top leaders run from 3 px below the label's baseline to 3 px above the bar.
                    // Bottom leaders run from 3 px above the text top to 3 px below the bar.
                    lineEndY = (mBarView.getY() - 3f)
                }

                // drawText takes the baseline. That is why bottom labels add the text height to
                // clear the bar, and why their leader starts one text height above the baseline.
                canvas.drawText(timeStr, textStartX, textDrawY, mPaintText)
                if (elroBexBean.chargeType == 0) {
                    // 线
                    canvas.drawLine(
                        textCenterX, lineStartY, rawX,
                        lineEndY, mPaintChargeLine
                    )
                } else {
                    canvas.drawLine(
                        textCenterX, lineStartY, rawX,
                        lineEndY, mPaintDisChargeLine
                    )
                }

                //绘制序号文字
                val rectIndex = Rect()
                // The plan number is centred on the segment's midpoint without clamping. Its
                // baseline sits half its text height below the bar's middle, which centres the
                // glyphs vertically.
                val indexStr = elroBexBean.planIndex.toString()
                mPaintIndexText.getTextBounds(indexStr, 0, indexStr.length, rectIndex)
                val indexTextWidth = rectIndex.right - rectIndex.left
                val indexTextHeight = rectIndex.bottom - rectIndex.top
                var indexTextStartX = (endTimePositionFloat - startTimePositionFloat) / 2 + startTimePositionFloat -
                        indexTextWidth / 2f
                canvas.drawText(
                    indexStr, indexTextStartX, mBarView.getY() + mBarView.getHeight() / 2f
                            + indexTextHeight / 2f, mPaintIndexText
                )
            }
        }
    }
}
