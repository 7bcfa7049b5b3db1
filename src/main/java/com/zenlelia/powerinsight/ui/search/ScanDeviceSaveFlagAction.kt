package com.zenlelia.powerinsight.ui.search

import strings.StringDecoder
import com.tencent.mmkv.MMKV

/**
 * When the first flag is true, stores the second flag in the default MMKV store, then rechecks the
 * network state; otherwise nothing happens.
 */
internal class ScanDeviceSaveFlagAction(private val activity: ScanDeviceActivity) : (Boolean, Boolean) -> Unit {
    override fun invoke(p1: Boolean, p2: Boolean) {
        if (p1) {
            MMKV.defaultMMKV().encode(StringDecoder.decode(byteArrayOf(), byteArrayOf()), p2)
            ScanDeviceActivity.checkNetworkState(activity)
        }
    }
}
