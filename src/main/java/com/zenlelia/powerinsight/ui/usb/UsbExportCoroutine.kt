/*
 * Reacts to the outcome of one serial-port request during a USB export and moves the export
 * screen's progress state, request queue and final archive write forward. A label of 0 takes the
 * success path, which dispatches on the result's request type. A register read either queues the
 * activity's request list or clears the queue and checks for a pending task. A device request
 * resets progress, and a daily read completes the bar, clears the service and writes the archive.
 * Any other label takes the error path, which can still finish the export when the device request
 * reports itself complete, and otherwise shows an error text chosen by exportMode.
 */
package com.zenlelia.powerinsight.ui.usb

import strings.StringDecoder
import com.zenlelia.baselibrary.utils.LogUtils
import com.zenlelia.powerinsight.service.BaseServiceK
import com.zenlelia.powerinsight.service.SerialPortService
import app.coroutine.DialogHelper
import app.cache.CrcTables
import app.modbus.DeviceRequest
import request.DailyReadRequest
import app.modbus.ModbusRequest
import app.modbus.ReadRegistersRequest
import app.ui.ExportUtils
import app.ui.StringResolver
import java.io.File
import java.util.Objects
import com.zenlelia.powerinsight.R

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
    /**
     * Runs as instance(). Label 0 selects success handling and any other value selects error
     * handling. With label 0 a null result matches no branch and nothing happens, while on the
     * error path a null result goes straight to the generic error report.
     */
    operator fun invoke() {
        if (label == 0) {
            if (this.result is ReadRegistersRequest) {
                // The register read is matched by its name. The first name shows a message with no
                // text and appends the activity's request list to the service so those reads run
                // next.
                if (this.result.name == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                    UsbExportActivity.showMessage(exportActivity, null)
                    serialService.appendRequests(exportActivity.requestList)
                } else if (this.result.name == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                    // The other register-read name clears the service's queue. A pending task then
                    // moves the screen to progress stage 2 with the bar inactive, and with no
                    // pending task the activity's error message is shown if it has one.
                    exportActivity.serialService?.clearAll()
                    val cmd = UsbExportActivity.getPendingTask(exportActivity)
                    if (cmd != null) {
                        exportActivity.binding.progress = 2
                        exportActivity.binding.progressBar.setActive(false)
                    } else {
                        val message = UsbExportActivity.getErrorMessage(exportActivity)
                        if (message != null) exportActivity.activityHelper.showOkOnly(message, null)
                    }
                }
            } else if (this.result is DeviceRequest) {
                try {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    LogUtils.level
                    // A device-request reply resets the export to stage 1 and zeroes the bar. Any
                    // exception in this block is caught with no further action.
                    exportActivity.deviceRequest?.command =
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    exportActivity.binding.progress = 1
                    exportActivity.binding.progressBar.mProgress = 0
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    Objects.requireNonNull(exportActivity)
                    Objects.requireNonNull(exportActivity)
                } catch (ex: Exception) {
                }
            } else if (this.result is DailyReadRequest) {
                try {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    LogUtils.level
                    // A daily-read reply completes the export. The bar is stopped at 100, the
                    // finish time is recorded, and the service queue is cleared and the task
                    // finished before the report is built and written.
                    exportActivity.binding.progressBar.setActive(false)
                    exportActivity.binding.progressBar.mProgress = 100
                    exportActivity.setLastTime(System.currentTimeMillis())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    Objects.requireNonNull(exportActivity)
                    Objects.requireNonNull(exportActivity)
                    exportActivity.serialService?.clearAll()
                    exportActivity.finishTask()
                    val meterData = exportActivity.buildReport()
                    // The archive is written under the activity's filePath with the built report.
                    // A null or empty returned value counts as a save failure.
                    val output = ExportUtils.exportArchive(
                        exportActivity,
                        exportActivity.deviceRequest,
                        exportActivity.exportType,
                        exportActivity.deviceName,
                        exportActivity.filePath,
                        File(
                            exportActivity.filePath
                        ), meterData
                    )
                    if (output.isNullOrEmpty()) {
                        // The save-failure dialog clears the service queue again when its callback
                        // runs.
                        exportActivity.activityHelper
                            .showOkOnly(
                                exportActivity.getString(
                                    R.string.utils_saveerr_1,
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                )
                            ) {
                                exportActivity.serialService?.clearAll()
                            }
                    } else {
                        // On success the returned output is shown as the result text.
                        UsbExportActivity.setResultText(exportActivity, output)
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    }
                } catch (ex: Exception) {
                    // Any exception while exporting moves the screen to stage 3. The bar is set
                    // active unless it already reached 100, in which case it is set inactive.
                    exportActivity.binding.progress = 3
                    if (exportActivity.binding.progressBar.mProgress != 100) exportActivity.binding.progressBar.setActive(
                        true
                    ) else exportActivity.binding.progressBar.setActive(false)
                    // 115200 波特率下直接显示信息，否则弹出对话框。
                    if (115200 == (exportActivity.serialService as SerialPortService).getBaudRate()) {
                        // At 115200 baud the failure text goes straight to the message view and
                        // the task is finished. At any other rate it is shown through
                        // DialogHelper, and the task is not finished here.
                        UsbExportActivity.showMessage(
                            exportActivity,
                            exportActivity.getString(R.string.export_failed, ex.message)
                        )
                        exportActivity.finishTask()
                    } else {
                        val message = exportActivity.getString(R.string.export_failed, ex.message)
                        DialogHelper.show(
                            byteArrayOf(),
                            byteArrayOf(),
                            message,
                            exportActivity.activityHelper,
                            message,
                            null
                        )
                    }
                }
            }
        } else {
            // On the error path a device-request reply returns without touching any state.
            if (this.result is DeviceRequest) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                LogUtils.level
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                return
            }
            if (this.result is DailyReadRequest) {
                val deviceRequest: DeviceRequest? = exportActivity.deviceRequest
                // A failed daily read still finishes the export when the device request reports it
                // is complete. In that case the archive is written with an empty report string
                // instead of buildReport().
                if (deviceRequest != null && deviceRequest.isComplete) {
                    exportActivity.binding.progressBar.setActive(false)
                    exportActivity.binding.progressBar.mProgress = 100
                    exportActivity.setLastTime(System.currentTimeMillis())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    Objects.requireNonNull(exportActivity)
                    Objects.requireNonNull(exportActivity)
                    LogUtils.level
                    exportActivity.serialService?.clearAll()
                    exportActivity.finishTask()
                    val output = ExportUtils.exportArchive(
                        exportActivity,
                        exportActivity.deviceRequest,
                        exportActivity.exportType,
                        exportActivity.deviceName,
                        exportActivity.filePath,
                        File(
                            exportActivity.filePath
                        ), ""
                    )
                    if (output.isNullOrEmpty()) {
                        exportActivity.activityHelper
                            .showOkOnly(
                                exportActivity.getString(
                                    R.string.utils_saveerr_1,
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                )
                            ) {
                                exportActivity.serialService?.clearAll()
                            }
                        // The return keeps a save failure from also setting the result text.
                        return
                    }
                    UsbExportActivity.setResultText(exportActivity, output)
                    return
                }
            }
            val name = this.result?.name
            if (name != null) {
                // Two request names return without any report. The third name, when exportMode is
                // 400, switches the port to 9600 baud and shows an unsupported-feature dialog
                // whose OK leaves the screen. Every case that does not return falls through to the
                // generic error report below.
                when (name) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> return
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> return
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> if (exportMode == 400) {
                        // 尝试切回9600.
                        (exportActivity.serialService as? SerialPortService)?.setBaudRate(9600)
                        exportActivity.activityHelper
                            .showOkOnly(exportActivity.getString(R.string.device_not_support_this_feature)) { exportActivity.onBackPressed() }
                    }
                }
            }
            // The generic error path sets stage 3 and uses the same bar rule as the exception
            // handler: the bar is set active unless it is already at 100.
            exportActivity.binding.progress = 3
            if (exportActivity.binding.progressBar.mProgress != 100) exportActivity.binding.progressBar.setActive(
                true
            ) else exportActivity.binding.progressBar.setActive(false)
            // The description is looked up by exportMode. If there is no entry or it is empty, the
            // raw number is shown, so mode 400 with no description reads "400". Otherwise the
            // description is resolved as a resource string.
            val desc = CrcTables.instance.errorMessages[exportMode]
            val text: String = if (desc.isNullOrEmpty()) exportMode.toString() else StringResolver.getResourceString(
                exportActivity,
                desc
            )
            // 115200 波特率下直接显示信息，否则弹出对话框。
            if (115200 == (exportActivity.serialService as SerialPortService).getBaudRate()) {
                // At 115200 baud the error text is shown directly and the task is finished.
                UsbExportActivity.showMessage(exportActivity, text)
                exportActivity.finishTask()
            } else {
                // At any other baud rate the text is wrapped in export_failed and shown in a
                // dialog, and the task stays unfinished.
                val message = exportActivity.getString(R.string.export_failed, text)
                DialogHelper.show(
                    byteArrayOf(),
                    byteArrayOf(),
                    message,
                    exportActivity.activityHelper,
                    message,
                    null
                )
            }
        }
    }
}
