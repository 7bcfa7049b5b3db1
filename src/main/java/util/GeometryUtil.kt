package util

import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

/** View styling by resource id, for the device home and its parameter tab. */
object GeometryUtil {
    @JvmStatic
    fun setTextColor(view: TextView, @ColorRes color: Int) = view.setTextColor(view.context.getColor(color))

    @JvmStatic
    fun setBackgroundRes(view: View, @DrawableRes background: Int) = view.setBackgroundResource(background)
}
