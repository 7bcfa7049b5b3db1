package util

import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/** Sets the text colour from a colour resource. */
fun TextView.setTextColorRes(@ColorRes id: Int) = setTextColor(ContextCompat.getColor(context, id))
