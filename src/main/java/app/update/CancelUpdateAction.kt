/*
 * When invoked with no arguments, cancels the view model's current download call, if one exists.
 */
package app.update

import com.zenlelia.powerinsight.ui.search.ScanDeviceActivity
import kotlin.jvm.internal.Lambda

class CancelUpdateAction(val activity: ScanDeviceActivity) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        val viewModel = activity.loggerCompareViewModel
        val call = viewModel.downloader?.call
        call?.let { it.cancel() }
    }
}
