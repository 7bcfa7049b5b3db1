/*
 * Turns image analysis back on for the activity's camera scanner and ignores the Boolean argument.
 */
package app.update

import com.zenlelia.powerinsight.ui.search.QrCodeActivity
import kotlin.jvm.internal.Lambda

class ScanResumeCallback(val activity: QrCodeActivity) : Lambda<Unit>(1), (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        val scanner = activity.cameraScan
        scanner.setAnalyzeImage(true)
    }
}
