package com.zenlelia.powerinsight.ui.detail.export

import android.content.Intent
import androidx.core.content.FileProvider
import app.cache.CrcTables
import app.dialog.CancelOkDialog
import app.modbus.DeviceRequest
import app.modbus.ModbusRequest
import app.text.TextBuilderHelper
import app.ui.ExportUtils
import app.ui.StringResolver
import strings.StringDecoder
import com.zenlelia.powerinsight.R
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun exportFileCoroutine(
    type: Int,
    request:  app.modbus.ModbusRequest,
    activity: ExportActivity,
    cfgId: Int
) {
    if (type != 0) {
        // 错误回调
        val binding = activity.getBindingOf()
        binding.setBusy(0)
        activity.updateProgress(0)
        val name = app.cache.CrcTables.getNameMap()[cfgId]
        val errMsg = if (name.isNullOrEmpty()) cfgId.toString() else StringResolver.getResourceString(activity, name)
        activity.getBindingOf().statusText.setText(activity.getString(R.string.export_error, errMsg))

        activity.getCancelOkDialog().showWithButtons(
            message = activity.getString(R.string.export_label),
            title = activity.getString(R.string.export_error, errMsg),
            cancelButton = null
        ) {
            if (it) {
                activity.startExport()
            }
        }
        return
    }
    try {
        if (request !is app.modbus.DeviceRequest) {
            return
        }
        val deviceRequest = request
        val binding = activity.getBindingOf()
        binding.setBusy(0)
        activity.updateProgress(0)

        //IMPORTANT自定义耗时操作
        val filePath = withContext(Dispatchers.IO) {
            ExportUtils.exportRecords(
                context = activity, request = deviceRequest,
                sourceTag = activity.sourceTag, sourceKey = activity.sourceKey,
                serialNum = activity.extraValue
            )
        }

        if (filePath.isNullOrEmpty()) {
            activity.getBindingOf().statusText.setText(
                activity.getString(R.string.export_result, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            )

            activity.getCancelOkDialog().showOkOnly(
                message = activity.getString(
                    R.string.export_result,
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
            ) {
                activity.exportService?.cancel()
                activity.getBindingOf().messageText.setText(StringDecoder.decode(byteArrayOf(-120, 21), byteArrayOf(-72, 48)))
                activity.getBindingOf().progressBar.setProgress(0)
                activity.updateProgress(0)
                activity.getBindingOf().titleText.setText(activity.getString(R.string.export_label))
                activity.getBindingOf().statusText.setText("")
                activity.getBindingOf().setBusy(0)
            }
            return
        }

        // 处理结果
        deviceRequest.result = filePath
        deviceRequest.finished = true

        activity.getBindingOf().statusText.setText(activity.getString(R.string.export_confirm))

        // 显示分享对话框
        activity.getCancelOkDialog().showWithButtons(
            message = activity.getString(R.string.export_file),
            title = activity.getString(R.string.export_confirm),
            cancelButton = activity.getString(R.string.export_cancel)
        ) {
            if (it) {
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
        activity.getBindingOf().messageText.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        activity.getBindingOf().progressBar.setProgress(100)
    } catch (e: Exception) {
        // 错误回调
        activity.getBindingOf().statusText.setText(
            activity.getString(R.string.export_error, e.message)
        )


        activity.getCancelOkDialog().showWithButtons(
            message = activity.getString(R.string.export_label),
            title = activity.getString(R.string.export_error, e.message),
            cancelButton = null
        ) {
            if (it) {
                activity.startExport()
            }
        }
    }
}
