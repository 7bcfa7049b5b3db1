/*
 * Runs the export once an observed request completes. A nonzero code shows a failure with a retry
 * button. Zero runs the record export on the IO dispatcher and stores the file path on the
 * DeviceRequest. On success a share dialog is offered; an empty path resets the screen, and an
 * exception offers a retry. ResultObserver is the entry point, launching this suspend function in
 * the activity's lifecycle scope for each emitted value.
 */
package com.zenlelia.powerinsight.ui.detail.export

import android.content.Intent
import androidx.core.content.FileProvider
import app.cache.CrcTables
import app.dialog.CancelOkDialog
import app.modbus.DeviceRequest
import app.modbus.ModbusRequest
import text.TextBuilderHelper
import app.ui.ExportUtils
import app.ui.StringResolver
import strings.StringDecoder
import com.zenlelia.powerinsight.R
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * Launched from lifecycleScope, so it starts on the main dispatcher. View updates therefore stay
 * on the UI thread, and only the export itself moves to IO.
 */
suspend fun exportFileCoroutine(
    type: Int,
    request:  app.modbus.ModbusRequest,
    activity: ExportActivity,
    cfgId: Int
) {
    if (type != 0) {
        // 错误回调
        val binding = activity.binding
        binding.setCount(0)
        activity.updateProgress(0)
        // The error code doubles as the key into errorMessages. With no entry, or an empty one,
        // the raw number is shown, so code 7 without a message displays "7".
        val name = app.cache.CrcTables.instance.errorMessages[cfgId]
        val errMsg = if (name.isNullOrEmpty()) cfgId.toString() else StringResolver.getResourceString(activity, name)
        activity.binding.subtitleText.setText(activity.getString(R.string.export_failed, errMsg))

        activity.activityHelper.showWithButtons(
            activity.getString(R.string.export), null,
            activity.getString(R.string.export_failed, errMsg)
        ) {
            // A positive answer restarts the whole export through startExport.
            if (it) {
                activity.startExport()
            }
        }
        return
    }
    try {
        // Any other request type ends here silently, before any progress or text is touched.
        if (request !is app.modbus.DeviceRequest) {
            return
        }
        val deviceRequest = request
        val binding = activity.binding
        binding.setCount(0)
        activity.updateProgress(0)

        //IMPORTANT自定义耗时操作
        val filePath = withContext(Dispatchers.IO) {
            // The export runs off the main thread, and its path result decides between the failure
            // and success branches below.
            ExportUtils.exportRecords(
                activity, deviceRequest,
                activity.sourceTag, activity.sourceKey,
                activity.extraValue
            )
        }

        if (filePath.isNullOrEmpty()) {
            activity.binding.subtitleText.setText(
                activity.getString(R.string.export_failed2, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            )

            activity.activityHelper.showOkOnly(
                activity.getString(
                    R.string.export_failed2,
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
            ) {
                // Dismissing the dialog returns the screen to idle. It clears pending service
                // work, zeroes both progress values, restores the export title and empties the
                // subtitle and count.
                activity.service?.clearPending()
                activity.binding.footerText.setText(StringDecoder.decode(byteArrayOf(-120, 21), byteArrayOf(-72, 48)))
                activity.binding.progressBar.setProgress(0)
                activity.updateProgress(0)
                activity.binding.titleText.setText(activity.getString(R.string.export))
                activity.binding.subtitleText.setText("")
                activity.binding.setCount(0)
            }
            return
        }

        // 处理结果
        deviceRequest.result = filePath
        // The request is marked finished only on this success path; both failure branches leave it
        // unfinished.
        deviceRequest.finished = true

        activity.binding.subtitleText.setText(activity.getString(R.string.export_success))

        // 显示分享对话框
        activity.activityHelper.showWithButtons(
            activity.getString(R.string.share), activity.getString(R.string.cancel),
            activity.getString(R.string.export_success)
        ) {
            if (it) {
                // Only the confirm button shares the file. It is exposed through FileProvider
                // using an authority built from the package name.
                val intent = Intent(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                intent.setType(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                intent.putExtra(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    FileProvider.getUriForFile(
                        activity, TextBuilderHelper.build(byteArrayOf(),
                            byteArrayOf(), StringBuilder().append(activity.getPackageName())), File(filePath)
                    )
                )
                activity.startActivity(intent)
            }
        }

        // 更新UI
        activity.binding.footerText.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        // The progress bar is filled only on success.
        activity.binding.progressBar.setProgress(100)
    } catch (e: Exception) {
        // 错误回调
        activity.binding.subtitleText.setText(
            activity.getString(R.string.export_failed, e.message)
        )


        // Any exception from the export or UI calls lands here. It shows the exception message,
        // which may be null, and offers the same retry as the error-code branch.
        activity.activityHelper.showWithButtons(
            activity.getString(R.string.export), null,
            activity.getString(R.string.export_failed, e.message)
        ) {
            if (it) {
                activity.startExport()
            }
        }
    }
}

/** Hears the end of the export screen's request (0 = read, otherwise the error code) and writes or reports it. */
class ResultObserver(private val activity: ExportActivity, private val request: ModbusRequest) : Observer<Int> {
    override fun onChanged(value: Int) {
        activity.lifecycleScope.launch {
            // The emitted value serves as both type and cfgId, so a nonzero value picks the error
            // branch and its message key at once. Each emission launches a separate coroutine.
            exportFileCoroutine(value, request, activity, value)
        }
    }
}
