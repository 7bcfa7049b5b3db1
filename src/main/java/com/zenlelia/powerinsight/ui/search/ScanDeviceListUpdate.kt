/*
 * Replaces the adapter's items with the given device list, then turns off the activity's scanning
 * state.
 */
package com.zenlelia.powerinsight.ui.search

import com.zenlelia.powerinsight.bean.DeviceBean

internal class ScanDeviceListUpdate(
    private val activity: ScanDeviceActivity,
    private val devices: ArrayList<DeviceBean>
) {
    fun invokeSuspend() {
        activity.deviceAdapter.replaceItems(devices)
        activity.setScanning(false)
    }
}
