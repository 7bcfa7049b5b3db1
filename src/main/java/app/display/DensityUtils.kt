package app.display

import android.content.res.Resources

/** The screen's density (pixels per dp), as the dialogs size their windows by it. */
object DensityUtils {
    val density: Float get() = Resources.getSystem().displayMetrics.density
}
