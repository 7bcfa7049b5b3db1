/*
 * Handles the QR screen's two buttons by the action index fixed at construction.
 */
package scanner

import android.view.View
import com.zenlelia.powerinsight.ui.search.QrCodeActivity

/** The QR screen's buttons: 0 the flashlight (torch on/off), 1 exit. */
class ScanClickListener(private val activity: QrCodeActivity, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                val cameraScan = activity.cameraScan
                // The new torch state is read from the camera each time, so taps toggle it, and
                // the tapped view's selected state follows it.
                val on = !cameraScan.isTorchEnabled
                cameraScan.enableTorch(on)
                v?.isSelected = on
            }
            1 -> activity.finish()
        }
    }
}
