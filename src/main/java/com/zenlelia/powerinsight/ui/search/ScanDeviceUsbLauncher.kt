package com.zenlelia.powerinsight.ui.search

import android.content.Intent
import com.zenlelia.powerinsight.ui.usb.UsbConnectActivity

/**
 * Opens UsbConnectActivity from the scan screen when called with true; a false value leaves the
 * screen unchanged.
 */
internal class ScanDeviceUsbLauncher(private val activity: ScanDeviceActivity) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        if (p1) {
            activity.startActivity(Intent(activity, UsbConnectActivity::class.java))
        }
    }
}
