/*
 * Dismisses the activity's presenter when Wi-Fi setup finishes; nothing else.
 */
package com.zenlelia.powerinsight.ui.collection.wifiset

fun WifiSetCompleteDismiss(activity: CollectionWifiSetActivity) = with(activity) {
    presenter.dismiss()
}
