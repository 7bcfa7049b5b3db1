package com.zenlelia.powerinsight.ui.detail.workmode

fun allPlansDismissCoroutine(activity: AllPlansActivity) {
    activity.adapter.value.notifyDataSetChanged()
    if (activity.presenter.isShowing) {
        activity.presenter.dismiss()
    }
}
