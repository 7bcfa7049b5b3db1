/*
 * When invoked with true, asks the system for the stored permissions on behalf of the activity;
 * false does nothing.
 */
package app.update

import androidx.core.app.ActivityCompat
import com.zenlelia.powerinsight.ui.search.ScanDeviceActivity
import kotlin.jvm.internal.Lambda

class PermissionRequestCallback(val activity: ScanDeviceActivity, val permissions: ArrayList<String>) : Lambda<Unit>(1), (Boolean) -> Unit {
    override fun invoke(flag: Boolean) {
        if (flag) {
            // Request code 254 lets the activity match the permission result to this request.
            ActivityCompat.requestPermissions(activity, permissions.toTypedArray(), 254)
        }
    }
}
