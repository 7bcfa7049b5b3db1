/*
 * Handles each finished Modbus request for BasisSetActivity as an extension function. It branches
 * first on confirmBitMode and then on whether the request is a read or a write. Reads copy
 * register values out of request.values into the configured registers and clear pending edits in
 * deviceItems that now match the device. Writes start follow-up requests, pass queued requests
 * back to the service, or show the result in a dialog. The activity's pollCounter, recordNum,
 * pendingRequests, selectedParams and presenter dialog are shared state that this function reads
 * and changes across calls.
 */
package com.zenlelia.powerinsight.ui.detail.set

import app.cache.CrcTables
import com.zenlelia.baselibrary.utils.LogUtils
import com.zenlelia.powerinsight.application.MyApp
import strings.StringDecoder
import kotlinx.coroutines.delay
import app.message.ModbusReadFrame
import app.message.ModbusWriteMultipleFrame
import app.modbus.ModbusRequest
import app.modbus.ReadRegistersRequest
import app.modbus.WriteRegistersRequest
import app.ui.StringResolver
import com.zenlelia.powerinsight.R

internal suspend fun BasisSetActivity.handleRequest(
    confirmBitMode: Int,
    request: ModbusRequest,
    responseCode: Int,
) {
    // A confirmBitMode of 0 takes the first branch. Any other value takes the second branch, which
    // builds its messages from responseCode.
    if (confirmBitMode == 0) {
        LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()))

        if (request is ReadRegistersRequest) {
            if (request.name == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                secondParam?.readFrom(request.values, 0)
                thirdParam?.readFrom(request.values, 1)

                // A missing thirdParam gives 0, which goes to the else branch, so the write button
                // is enabled and the pending requests are appended at once.
                val state = thirdParam?.getNumericValue()?.toInt() ?: 0
                if (state == 0xAA55) {
                    // pollCounter is not reset here. Only once it passes 17, that is from the 18th
                    // matching read on, are the pending requests appended and the timeout message
                    // shown.
                    pollCounter++
                    if (pollCounter > 17) {
                        service?.appendRequests(pendingRequests)
                        binding.writeButton.isEnabled = true
                        recordNum = 0
                        activityHelper.showOkOnly(getString(R.string.meter_self_check_timeout), null)
                    }
                } else {
                    binding.writeButton.isEnabled = true
                    recordNum = 0
                    service?.appendRequests(pendingRequests)
                }

                return
            }

            val common = request.session
            if (common?.options != null) {
                for (name in common.options ?: emptySet()) {
                    val register = MyApp.config?.registers?.get(name)

                    // The offset into request.values is the register's distance from the start
                    // address. For example, start 100 and address 103 read from index 3. The guard
                    // keeps that offset from going negative.
                    if ((register?.address ?: 0) >= request.startAddress) register?.readFrom(
                        request.values,
                        (register?.address ?: 0) - request.startAddress
                    )

                    // Items whose pending value already matches the device value are cleared
                    deviceItems
                        .filter {
                            register != null &&
                                    it.param.address == register.address &&
                                    it.param.getNumericValue(it.newValue, 0) == it.param.getNumericValue()
                        }.forEach {
                            LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + it.param.label)
                            it.newValue = null
                        }
                }
            }

            // When pendingRequests is empty the threshold is -1, so any index of 0 or more
            // dismisses the dialog.
            if ((service?.currentIndex() ?: 0) >= pendingRequests.size - 1) {
                if (presenter.isShowing) {
                    presenter.dismiss()
                }
            }
        } else if (request is WriteRegistersRequest || request is ModbusWriteMultipleFrame) {
            if (request.name == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                // This passes selectedParams, which the error branch below fills when responseCode
                // is 253, to the service as its request list.
                service?.setRequests(selectedParams)
            } else if (request.name == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                presenter.dismiss()
                sendRequestForSecondParam()
            } else if (request.name == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                presenter.dismiss()
                // delay suspends the coroutine for one second before the next request. It does not
                // block the thread.
                delay(1000)
                sendRequestForFifthParam()
            } else if (service != null) {
                // After any other successful write, remaining pendingRequests cause a loading
                // message and a service disconnect. With none left, the success dialog is shown
                // instead.
                if (pendingRequests.isNotEmpty()) {
                    presenter.showMessage(getString(R.string.data_loading))
                    service?.disconnect()
                } else {
                    if (presenter.isShowing) {
                        presenter.dismiss()
                    }
                    activityHelper.showOkOnly(getString(R.string.devicepage_command_send_succeed, ""), null)
                }
            }
        }
    } else {
        if (request is WriteRegistersRequest || request is ModbusWriteMultipleFrame) {
            presenter.dismiss()

            // This case adds the failed write to selectedParams, opens the number input dialog and
            // returns, so no failure message is shown.
            if (responseCode == 253 && extraGroup != null) {
                selectedParams.add(request)
                checkNumInputDialog()
                return
            }

            var registerName = ""
            try {
                request.name?.let { requestName ->
                    // The request name carries the first and last register address of the write
                    val name = requestName.split(StringDecoder.decode(byteArrayOf(), byteArrayOf()))[0].toInt()
                    val lastItem = requestName.split(StringDecoder.decode(byteArrayOf(), byteArrayOf()))[1].toInt()
                    val tags = deviceGroup.tags

                    var first = ""
                    var last = ""
                    try {
                        for (registerStr in tags) {
                            val register = MyApp.config?.registers?.get(registerStr)
                            deviceItems
                                .filter {
                                    // Even on a failed write, edits whose pending value already
                                    // equals the device value are cleared for every register in
                                    // the group's tags.
                                    register != null &&
                                            it.param.address == register.address &&
                                            it.param.getNumericValue(it.newValue, 0) == it.param.getNumericValue()
                                }.forEach {
                                    LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + it.param.label)
                                    it.newValue = null
                                }

                            if (register?.address == name) {
                                first = register?.label ?: ""
                            }
                            // A register's last address is address plus registerCount minus 1. For
                            // example, address 100 with registerCount 2 ends at 101, so only a
                            // second name part of 101 makes it the last register and ends the
                            // loop.
                            if ((register?.address ?: 0) + (register?.registerCount ?: 0) - 1 != lastItem) {
                                continue
                            }
                            register?.label?.let { last = it }
                            break
                        }

                        if (first.isNotEmpty()) {
                            // With labels A and B the range reads "A~B". If no last label was
                            // found, or it equals the first, only the first label is used.
                            val range = if (first != last && last.isNotEmpty()) "${first}~$last" else first
                            val f = CrcTables.instance.errorMessages[responseCode]
                            // A missing or empty message entry for responseCode falls back to the
                            // numeric code as text.
                            val desc =
                                if (f.isNullOrEmpty()) responseCode.toString() else StringResolver.getResourceString(this, f)
                            activityHelper.showOkOnly(getString(R.string.write_failed, range, desc), null)
                        }
                    } catch (e: Exception) {
                    }
                    // registerName stays empty if splitting or parsing the name throws, or if no
                    // register's address matched the first part.
                    registerName = first
                }
            } catch (e: Exception) {
            }

            // Without a matching register label, the failure message uses the raw request name
            // instead of a label range.
            if (registerName.isEmpty()) {
                val f = CrcTables.instance.errorMessages[responseCode]
                val desc =
                    if (f.isNullOrEmpty()) responseCode.toString() else StringResolver.getResourceString(this, f)
                activityHelper.showOkOnly(getString(R.string.write_failed, request.name, desc), null)
            }

            if (service != null) {
                if (pendingRequests.isNotEmpty()) {
                    presenter.showMessage(getString(R.string.data_loading))
                    service?.disconnect()
                }
            }
        } else if (request is ReadRegistersRequest || request is ModbusReadFrame) {
            // In this branch a read with the decoded name counts toward pollCounter without
            // checking any state value, so repeated failures can reach the timeout.
            if (request.name == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                pollCounter++
                if (pollCounter > 17) {
                    service?.appendRequests(pendingRequests)
                    binding.writeButton.isEnabled = true
                    recordNum = 0
                    activityHelper.showOkOnly(getString(R.string.meter_self_check_timeout), null)
                }
            } else {
                // Failed ordinary reads only close the dialog once the service index reaches the
                // last pending request.
                if ((service?.currentIndex() ?: 0) >= pendingRequests.size - 1) {
                    if (presenter.isShowing) {
                        presenter.dismiss()
                    }
                }
            }
        }
    }
}
