/*
 * Closes the presenter dialog and shows an OK-only plan-finished notice, whose answer
 * ServiceStopCallback handles.
 */
package com.zenlelia.powerinsight.ui.detail.workmode

import com.zenlelia.powerinsight.R

fun completeListenerCoroutine(activity: ChooseWorkModeActivity) {
    activity.presenter.dismiss()
    activity.activityHelper.showOkOnly(activity.getString(R.string.plan_finished), ServiceStopCallback(activity))
}
