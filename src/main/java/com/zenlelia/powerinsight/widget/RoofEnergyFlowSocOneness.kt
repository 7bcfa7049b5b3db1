/*
 * Draws the same rising, wrapping gradient band as RoofEnergyFlowLayoutSoc, driven by a frameIndex
 * that counts draw passes and resets to 1 when the band would pass the top. It differs only in the
 * edge shape: the sag is pulled further left and the right corners sit 1dp higher, so the band
 * tilts slightly.
 */
package com.zenlelia.powerinsight.widget

import strings.StringDecoder

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

import me.jessyan.autosize.utils.AutoSizeUtils

import app.model.RegisterItem

class RoofEnergyFlowSocOneness @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    //电池级别参数
    var mDcParam: RegisterItem? = null

    private val mPaintSoc by lazy { Paint(Paint.ANTI_ALIAS_FLAG) }

    private var frameIndex = 0

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        val mDcValue = mDcParam?.getNumericValue() ?: 0.0

        frameIndex += 1

        try {//粗略计算位置和当前帧数
            val y =
                height - height.toFloat() / 40f * (frameIndex - 1) - height / 5f - AutoSizeUtils.dp2px(context, 5f)
            if (y < 0f) {
                frameIndex = 1
            }
            val y1 =
                if (y < 0f) (height - height / 5.0f - AutoSizeUtils.dp2px(context, 5f)).toFloat() else y
            // The gradient spans the band plus its 5dp sag, holds the two parsed colours over the
            // top fifth, then fades to transparent. CLAMP keeps the end colours outside that span.
            val mShader = LinearGradient(
                0f,
                y1,
                0f,
                y1 + height / 5f + AutoSizeUtils.dp2px(context, 5f),
                intArrayOf(
                    Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())),
                    Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())),
                    Color.TRANSPARENT
                ),
                floatArrayOf(0f, 0.2f, 1f),
                Shader.TileMode.CLAMP
            )
            val localMatrix = Matrix()
            mShader.setLocalMatrix(localMatrix)
            mPaintSoc.shader = mShader
            val path = Path()
            // The control point at 10% of the width pushes the deepest sag toward the left edge.
            // The top edge ends 1dp above y1 at the right side.
            path.moveTo(0f, y1)
            path.quadTo(
                width * 0.1f,
                y1 + AutoSizeUtils.dp2px(context, 5f),
                width.toFloat(), y1 - AutoSizeUtils.dp2px(context, 1f)
            )
            // The right side drops height/5 and keeps the same 1dp lift, so the band height stays
            // height/5 there.
            path.lineTo(
                width.toFloat(),
                y1 + height / 5f - AutoSizeUtils.dp2px(context, 1f)
            )
            // The bottom edge mirrors the top sag. Filling the path closes it back to (0, y1).
            path.quadTo(
                width * 0.1f,
                y1 + height / 5f + AutoSizeUtils.dp2px(context, 5f),
                0f,
                y1 + height / 5f
            )
            canvas.drawPath(path, mPaintSoc)

        } catch (ex: Exception) {
        }
    }
}
