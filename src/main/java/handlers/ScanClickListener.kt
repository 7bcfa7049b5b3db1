package handlers

import android.Manifest
import android.content.Intent
import android.view.View
import app.update.PermissionRequestCallback
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.ui.search.QrCodeActivity
import com.zenlelia.powerinsight.ui.search.ScanDeviceActivity
import strings.StringDecoder

/**
 * The search screen's taps: 0 the wave (start a scan), 1 the scan-again button, 2 the QR-code button (camera
 * permission first, then QrCodeActivity), 3 the menu button (the option list), 4 the empty list's text (scan again).
 */
class ScanClickListener(private val activity: ScanDeviceActivity, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0, 1, 4 -> activity.requestScanPermissions()
            2 -> {
                val camera = arrayListOf(Manifest.permission.CAMERA)
                if (activity.checkPermissions(camera.toTypedArray()) == 1) {
                    val intent = Intent(activity, QrCodeActivity::class.java)
                    intent.putExtra(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        activity.intent.getIntExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 4)
                    )
                    activity.startActivity(intent)
                } else {
                    activity.activityHelper.showCancelOk(
                        activity.getString(R.string.camera_permission_tips),
                        PermissionRequestCallback(activity, camera)
                    )
                }
            }
            3 -> activity.dialogLazy2.value.show()
        }
    }
}
