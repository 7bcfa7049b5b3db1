package util

import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/** Sets the text colour from a colour resource. */
fun TextView.setTextColorRes(@ColorRes id: Int) = setTextColor(ContextCompat.getColor(context, id))

/** Tints the text view's compound drawables with a colour resource. */
fun TextView.customSetDrawableColor(@ColorRes id: Int) {
    val color = ContextCompat.getColor(context, id)
    compoundDrawables.forEach { it?.setTint(color) }
}
