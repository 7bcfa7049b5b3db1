package com.zenlelia.powerinsight.ui.usb

import strings.StringDecoder
import com.zenlelia.baselibrary.utils.LogUtils
import com.zenlelia.powerinsight.service.BaseServiceK
import com.zenlelia.powerinsight.service.SerialPortService
import app.coroutine.DialogHelper
import errors.ErrorCodes
import app.modbus.DeviceRequest
import modbus.FinishRequest
import app.modbus.ModbusRequest
import app.modbus.ReadRegistersRequest
import app.ui.ExportUtils
import app.ui.StringResolver
import java.io.File
import java.util.Objects

/**
 * 处理 USB 导出过程中串口请求的回调结果。
 */
class UsbExportCoroutine(
    private val label: Int,
    private val result: ModbusRequest?,
    private val exportActivity: UsbExportActivity,
    private val serialService: BaseServiceK,
    private val exportMode: Int
) {
    operator fun invoke() {
        if (label == 0) {
            if (this.result is ReadRegistersRequest) {
                if (this.result.name == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                    UsbExportActivity.showMessage(exportActivity, null)
                    serialService.appendRequests(UsbExportActivity.buildRequest(exportActivity))
                } else if (this.result.name == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                    exportActivity.service?.clearAll()
                    val cmd = UsbExportActivity.getPendingTask(exportActivity)
                    if (cmd != null) {
                        exportActivity.currentTask.state = 2
                        exportActivity.currentTask.progressView.setError(false)
                    } else {
                        val message = UsbExportActivity.getErrorMessage(exportActivity)
                        if (message != null) UsbExportActivity.getDialog(exportActivity).showOkOnly(message, null)
                    }
                }
            } else if (this.result is DeviceRequest) {
                try {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    LogUtils.level
                    UsbExportActivity.getDeviceRequest(exportActivity)?.command =
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    exportActivity.currentTask.state = 1
                    exportActivity.currentTask.progressView.setMProgress(0)
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    Objects.requireNonNull(exportActivity)
                    Objects.requireNonNull(exportActivity)
                } catch (ex: Exception) {
                }
            } else if (this.result is FinishRequest) {
                try {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    LogUtils.level
                    exportActivity.currentTask.progressView.setError(false)
                    exportActivity.currentTask.progressView.setMProgress(100)
                    exportActivity.setLastTime(System.currentTimeMillis())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    Objects.requireNonNull(exportActivity)
                    Objects.requireNonNull(exportActivity)
                    exportActivity.service?.clearAll()
                    exportActivity.finishTask()
                    val meterData = exportActivity.meterData
                    val output = ExportUtils.exportArchive(
                        exportActivity,
                        UsbExportActivity.getDeviceRequest(exportActivity),
                        exportActivity.serviceConnection,
                        exportActivity.DEFAULT_FLAG,
                        exportActivity.progressDialog,
                        File(
                            exportActivity.outputPath
                        ), meterData
                    )
                    if (output.isNullOrEmpty()) {
                        UsbExportActivity.getDialog(exportActivity)
                            .showOkOnly(
                                exportActivity.getString(
                                    2131822139,
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                )
                            ) {
                                exportActivity.service?.clearAll()
                            }
                    } else {
                        UsbExportActivity.setResultText(exportActivity, output)
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    }
                } catch (ex: Exception) {
                    exportActivity.currentTask.state = 3
                    if (exportActivity.currentTask.progressView.getMProgress() != 100) exportActivity.currentTask.progressView.setError(
                        true
                    ) else exportActivity.currentTask.progressView.setError(false)
                    // 115200 波特率下直接显示信息，否则弹出对话框。
                    if (115200 == (exportActivity.service as SerialPortService).getBaudRate()) {
                        UsbExportActivity.showMessage(
                            exportActivity,
                            exportActivity.getString(2131820962, ex.message)
                        )
                        exportActivity.finishTask()
                    } else {
                        val message = exportActivity.getString(2131820962, ex.message)
                        DialogHelper.show(
                            byteArrayOf(),
                            byteArrayOf(),
                            message,
                            UsbExportActivity.getDialog(exportActivity),
                            message,
                            null
                        )
                    }
                }
            }
        } else {
            if (this.result is DeviceRequest) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                LogUtils.level
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                return
            }
            if (this.result is FinishRequest) {
                val deviceRequest: DeviceRequest? = UsbExportActivity.getDeviceRequest(exportActivity)
                if (deviceRequest != null && deviceRequest.isComplete) {
                    exportActivity.currentTask.progressView.setError(false)
                    exportActivity.currentTask.progressView.setMProgress(100)
                    exportActivity.setLastTime(System.currentTimeMillis())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    Objects.requireNonNull(exportActivity)
                    Objects.requireNonNull(exportActivity)
                    LogUtils.level
                    exportActivity.service?.clearAll()
                    exportActivity.finishTask()
                    val output = ExportUtils.exportArchive(
                        exportActivity,
                        UsbExportActivity.getDeviceRequest(exportActivity),
                        exportActivity.serviceConnection,
                        exportActivity.DEFAULT_FLAG,
                        exportActivity.progressDialog,
                        File(
                            exportActivity.outputPath
                        ), ""
                    )
                    if (output.isNullOrEmpty()) {
                        UsbExportActivity.getDialog(exportActivity)
                            .showOkOnly(
                                exportActivity.getString(
                                    2131822139,
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                )
                            ) {
                                exportActivity.service?.clearAll()
                            }
                        return
                    }
                    UsbExportActivity.setResultText(exportActivity, output)
                    return
                }
            }
            val name = this.result?.name
            if (name != null) {
                when (name) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> return
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> return
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> if (exportMode == 400) {
                        // 尝试切回9600.
                        (exportActivity.service as? SerialPortService)?.setBaudRate(9600)
                        UsbExportActivity.getDialog(exportActivity)
                            .showOkOnly(exportActivity.getString(2131820844)) { exportActivity.onBackPressed() }
                    }
                }
            }
            exportActivity.currentTask.state = 3
            if (exportActivity.currentTask.progressView.getMProgress() != 100) exportActivity.currentTask.progressView.setError(
                true
            ) else exportActivity.currentTask.progressView.setError(false)
            val desc = ErrorCodes.messages[exportMode]
            val text: String = if (desc.isNullOrEmpty()) exportMode.toString() else StringResolver.getResourceString(
                exportActivity,
                desc
            )
            // 115200 波特率下直接显示信息，否则弹出对话框。
            if (115200 == (exportActivity.service as SerialPortService).getBaudRate()) {
                UsbExportActivity.showMessage(exportActivity, text)
                exportActivity.finishTask()
            } else {
                val message = exportActivity.getString(2131820962, text)
                DialogHelper.show(
                    byteArrayOf(),
                    byteArrayOf(),
                    message,
                    UsbExportActivity.getDialog(exportActivity),
                    message,
                    null
                )
            }
        }
    }
}
