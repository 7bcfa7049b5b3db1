/*
 * Turns the result of a Modbus read into screen updates for the energy activity. A zero resultCode
 * counts as success: a finished DailyReadRequest closes the export dialog and refreshes the chart
 * adapter, while a MonthlyReadRequest acts on the phase of the activity's own monthlyRequest.
 * Failures show a retry dialog. These are a nonzero resultCode, whose crcMark picks the message,
 * or an exception thrown while handling a success, whose message is used instead. Both dialogs
 * share one callback shape: confirm re-submits the daily request or calls startQuery, and cancel
 * unwinds only a daily export.
 */
package com.zenlelia.powerinsight.ui.detail.energy

import android.view.View
import app.cache.CrcTables
import com.zenlelia.baselibrary.utils.LogUtils
import request.DailyReadRequest
import app.modbus.ModbusRequest
import request.MonthlyReadRequest
import app.ui.StringResolver
import app.energy.EnergyDismissAction
import strings.StringDecoder
import com.zenlelia.powerinsight.R

/**
 * 处理请求结果：resultCode 为 0 时按请求类型更新界面，
 * 否则根据 crcMark 显示错误对话框，并允许重试或取消
 */
suspend fun EneryActivityLoadSuspend(resultCode: Int, result: ModbusRequest, activity: EneryActivity, crcMark: Int) {
    StringDecoder.decode(byteArrayOf(), byteArrayOf())

    LogUtils.level

    // Zero is the only success value; every other code goes to the error branch.
    if (resultCode == 0) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        try {

            // 校验 result 是否为导出请求（ExportRequest）
            val isExport = result is DailyReadRequest

            if (isExport) {
                // The ?. skips the dismiss when no export dialog exists, yet the chart adapter is
                // still refreshed.
                activity.exportDialog?.dismiss()

                activity.chartAdapter()
            } else if (result is MonthlyReadRequest) {
                // 处理重试逻辑
                val retryAction = activity.monthlyRequest
                // The phase comes from activity.monthlyRequest rather than from result; phases
                // other than INFO and QUERY change nothing.
                when (retryAction.state) {
                    MonthlyReadRequest.Phase.INFO -> {
                        if (activity.monthlyCalendar.isValid) {
                            // The !! throws if nextCount is null, and that lands in the catch
                            // below as a retry dialog. When nextCount is 0 or less, chart mode
                            // drops to 0 and the choose text hides, so populatePeriods(0) runs.
                            if (activity.monthlyCalendar.nextCount!! <= 0) {
                                activity.chartMode = 0
                                activity.binding.chooseText.visibility = View.GONE
                            }
                            activity.populatePeriods(activity.chartMode)
                        } else {
                            // 重置状态并提示
                            activity.showContent()
                            activity.chartMode = 0
                            activity.binding.chooseText.visibility = View.GONE
                            // An invalid calendar ends in an OK-only no_data notice and no retry.
                            val tip = activity.getString(R.string.no_data)
                            activity.activityHelper.showOkOnly(tip, null)
                        }
                    }
                    // QUERY restores the content and repopulates with the current chart mode
                    // unchanged.
                    MonthlyReadRequest.Phase.QUERY -> {
                        activity.showContent()
                        activity.populatePeriods(activity.chartMode)
                    }
                    else -> {}
                }
            }
        }catch (e: Exception) {
            // 处理过程中出错时提示错误，并允许重试
            activity.showContent()
            val dialog = activity.activityHelper
            val title = activity.getString(R.string.retry)
            val msg = activity.getString(R.string.devicepage_command_send_failed, e.message)

            dialog.showWithButtons(title, null, msg) { confirmed: Boolean ->
                if (confirmed) {
                    // 重新显示导出对话框并重新提交请求
                    if (result is DailyReadRequest) {
                        // The daily request is reset before it is appended again, so the service
                        // receives it in a fresh state.
                        activity.exportDialog.show(0, EnergyDismissAction(activity))
                        activity.dailyRequest.resetState()
                        // With no service, nothing is queued even though the export dialog
                        // reopens.
                        activity.service?.appendRequests(listOf(activity.dailyRequest))
                    } else {
                        // Any request other than a daily read, including monthly ones, retries
                        // through startQuery.
                        activity.startQuery()
                    }
                } else {
                    // Cancelling only unwinds a daily export; for other requests the view stays as
                    // showContent left it.
                    if (result is DailyReadRequest) {
                        activity.exportDialog.dismiss()
                        activity.dailyRequest.resetState()
                        activity.service?.clearPending()
                    }
                }
            }
        }
    }else{
        // 错误处理
        // 1. 恢复 UI 状态
        activity.showContent()

        // 2. 获取错误码与资源键的映射
        val labels = CrcTables.instance.errorMessages

        // 3. 将错误码解析为可读描述，找不到对应资源时直接显示错误码
        val resourceKey = labels[crcMark]
        // If labels has no non-empty entry for crcMark, the raw number is shown; for example,
        // crcMark 5 becomes "5".
        val errorDesc = if (!resourceKey.isNullOrEmpty()) {
            StringResolver.getResourceString(activity, resourceKey)
        } else {
            crcMark.toString()
        }

        // 4. 准备组合对话框所需元素
        val messageDialog = activity.activityHelper
        val title = activity.getString(R.string.retry)
        val msg = activity.getString(R.string.devicepage_command_send_failed, errorDesc)

        // 5. 显示错误对话框，并根据点击结果重试或取消
        messageDialog.showWithButtons(title, null, msg) { confirmed: Boolean ->
            if (confirmed) {
                // This matches the catch branch's callback, so a change to retry or cancel
                // behaviour must be made in both places.
                if (result is DailyReadRequest) {
                    activity.exportDialog.show(0, EnergyDismissAction(activity))
                    activity.dailyRequest.resetState()
                    activity.service?.appendRequests(listOf(activity.dailyRequest))
                } else {
                    activity.startQuery()
                }
            } else {
                if (result is DailyReadRequest) {
                    activity.exportDialog.dismiss()
                    activity.dailyRequest.resetState()
                    activity.service?.clearPending()
                }
            }
        }
    }

}
