/*
 * A one-argument callback that does nothing on false. On true, it clears the collector's write
 * list when a collector service exists, then returns the backup screen to its starting state:
 * progress and count at zero, loading animation running, hint subtitle shown and footer emptied.
 */
package app.backup

import app.welmero.update.WifiServiceHelper
import strings.StringDecoder
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.ui.collection.saubackup.CollectionBackupActivity
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class BackupResetAction(
    private val activity: CollectionBackupActivity,
) : Lambda<Unit>(1), Function1<Boolean, Unit> {

    override fun invoke(it: Boolean) {
        if (it) {
            activity.collectorService?.let { collector ->
                WifiServiceHelper.clearWriteList(collector)
            }
            activity.binding.titleText.text =
                StringDecoder.decode(byteArrayOf(-67, -55), byteArrayOf(-115, -20))
            activity.binding.progressBar.progress = 0
            activity.binding.loadingView.startAnimation()
            activity.binding.subtitleText.text = activity.getString(R.string.hint_compatible)
            activity.binding.footerText.text = ""
            activity.binding.setCount(0)
        }
    }
}
