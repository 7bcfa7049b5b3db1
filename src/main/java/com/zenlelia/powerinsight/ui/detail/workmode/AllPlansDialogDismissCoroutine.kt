/*
 * Dismisses the activity's presenter dialog, but only when it is currently showing.
 */
package com.zenlelia.powerinsight.ui.detail.workmode

fun allPlansDialogDismissCoroutine(activity: AllPlansActivity) {
    if (activity.presenter.isShowing) {
        activity.presenter.dismiss()
    }
}
