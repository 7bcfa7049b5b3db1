package listeners

import android.content.Intent
import androidx.core.content.FileProvider
import com.zenlelia.powerinsight.ui.plcscan.PlcDevicesActivity
import java.io.File

/** The PLC export's result dialog: its second button ("share") hands the exported file to a share chooser. */
class ExportConfirmListener(private val activity: PlcDevicesActivity, private val filePath: String) : (Boolean) -> Unit {
    override fun invoke(ok: Boolean) {
        if (ok) return
        val uri = FileProvider.getUriForFile(activity, activity.packageName, File(filePath))
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        activity.startActivity(Intent.createChooser(intent, null))
    }
}
