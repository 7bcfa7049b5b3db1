package com.zenlelia.powerinsight.ui.search

/**
 * Only a true value calls showNoticeThenMain with a null argument; false does nothing.
 */
internal class ScanDeviceLoadingObserver(private val activity: ScanDeviceActivity) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        if (p1) {
            activity.showNoticeThenMain(null)
        }
    }
}
