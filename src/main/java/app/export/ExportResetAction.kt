/*
 * On a true confirmation, drops pending work from the service, if one is attached, and returns the
 * export screen's subtitle, progress, title, footer and count to their starting state.
 */
package app.export

import strings.StringDecoder
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.ui.detail.export.ExportActivity

class ExportResetAction(
    private val activity: ExportActivity,
) : Function1<Boolean, Unit> {
    override fun invoke(v: Boolean) {
        if (v) {
            activity.service?.clearPending()
            activity.binding.subtitleText.text = StringDecoder.decode(
                byteArrayOf(38, 93),
                byteArrayOf(22, 120)
            )
            // Both the bar and the activity's own progress tracking are reset to zero.
            activity.binding.progressBar.progress = 0
            activity.updateProgress(0)
            activity.binding.titleText.text = activity.getString(R.string.export)
            activity.binding.footerText.text = ""
            activity.binding.setCount(0)
        }
    }
}
