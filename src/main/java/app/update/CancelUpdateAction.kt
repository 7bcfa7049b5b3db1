package app.update

import com.zenlelia.powerinsight.ui.search.ScanDeviceActivity
import kotlin.jvm.internal.Lambda
import oc.x_2

class CancelUpdateAction(val activity: ScanDeviceActivity) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        val viewModel = activity.loggerCompareViewModel
        val call = viewModel.downloader?.ʽ as x_2?
        call?.let { it.ˆ.ʼ() }
    }
}
