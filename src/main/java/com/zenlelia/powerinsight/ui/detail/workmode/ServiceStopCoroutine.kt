/*
 * Notifies the adapter that its data changed so the list redraws.
 */
package com.zenlelia.powerinsight.ui.detail.workmode

fun serviceStopCoroutine(activity: ChooseWorkModeActivity) {
    activity.adapter.notifyDataSetChanged()
}
