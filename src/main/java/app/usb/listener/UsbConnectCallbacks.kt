package app.usb.listener

import com.zenlelia.powerinsight.ui.usb.UsbConnectActivity

/** OK on the "send failed" message: the connection can't go on, the screen closes. */
class ConnectErrorAction(private val activity: UsbConnectActivity) : (Boolean) -> Unit {
    override fun invoke(ok: Boolean) = activity.finish()
}

/** OK on the "USB connect failed" message: the screen closes. */
class ConnectFailedAction(private val activity: UsbConnectActivity) : (Boolean) -> Unit {
    override fun invoke(ok: Boolean) = activity.finish()
}

/** Confirm on the camera-permission prompt: asks for the listed permissions. */
class DialogPermissionCallback(private val activity: UsbConnectActivity, private val permissions: List<String>) : (Boolean) -> Unit {
    override fun invoke(ok: Boolean) {
        if (ok) activity.requestPermissions(permissions.toTypedArray(), activity.REQUEST_CAMERA)
    }
}

/** Confirm on the storage-permission prompt: asks for the listed permissions. */
class AccessPermissionCallback(private val activity: UsbConnectActivity, private val permissions: List<String>) : (Boolean) -> Unit {
    override fun invoke(ok: Boolean) {
        if (ok) activity.requestPermissions(permissions.toTypedArray(), activity.accessRequestCode)
    }
}
