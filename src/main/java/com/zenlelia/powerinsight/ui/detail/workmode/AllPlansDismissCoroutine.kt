/*
 * Refreshes the adapter's views, then dismisses the presenter dialog if it is showing.
 */
package com.zenlelia.powerinsight.ui.detail.workmode

fun allPlansDismissCoroutine(activity: AllPlansActivity) {
    activity.adapter.notifyDataSetChanged()
    if (activity.presenter.isShowing) {
        activity.presenter.dismiss()
    }
}
