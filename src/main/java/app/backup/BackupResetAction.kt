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
            activity.getCollectorService()?.let { collector ->
                WifiServiceHelper.clearWriteList(collector)
            }
            activity.getBinding().statusText.text =
                StringDecoder.decode(byteArrayOf(-67, -55), byteArrayOf(-115, -20))
            activity.getBinding().progressBar.progress = 0
            activity.getBinding().stageView.reset()
            activity.getBinding().summaryText.text = activity.getString(R.string.hint_compatible)
            activity.getBinding().detailText.text = ""
            activity.getBinding().setStage(0)
        }
    }
}
