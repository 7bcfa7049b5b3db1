package app.usb.listener

import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.ui.usb.UsbExportActivity
import java.io.File

/** OK on "server not found" after the report's upload: the screen closes as its close button closes it. */
class ExportExitAction(private val activity: UsbExportActivity) : (Boolean) -> Unit {
    override fun invoke(ok: Boolean) = activity.onBackPressed()
}

/** The upload failed: confirming sends the report file again. */
class ExportRetryAction(private val activity: UsbExportActivity) : (Boolean) -> Unit {
    override fun invoke(ok: Boolean) {
        if (!ok) return
        activity.presenter.showMessage(activity.getString(R.string.imageUpload))
        activity.viewModel.uploadFile(File(activity.filePath))
    }
}

/** No network for the upload: confirming leaves the screen, the report file staying where it was written. */
class ExportSkipAction(private val activity: UsbExportActivity) : (Boolean) -> Unit {
    override fun invoke(ok: Boolean) {
        if (ok) activity.onBackPressed()
    }
}
