/*
 * Handles a finished Modbus request for DataTransferActivity, branching on flag. With flag 0, read
 * results are copied into the register items of groupInfo's tags. Write results either queue
 * selectedGroup on the bound service or, on the service's last request, close the presenter,
 * disconnect and show a summary. With any other flag, write requests are collected, end a password
 * change, or append the written register labels to logBuilder and store tagFlag in
 * transferProgress. The summary lists logBuilder's entries and an error text looked up from
 * transferProgress, so both fields build up across calls until the last request.
 */
package com.zenlelia.powerinsight.ui.detail.transfer

import app.cache.CrcTables
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.application.MyApp
import strings.StringDecoder
import app.message.ModbusWriteMultipleFrame
import app.modbus.ModbusRequest
import app.modbus.ReadRegistersRequest
import app.modbus.WriteRegistersRequest
import app.ui.StringResolver

suspend fun DataTransferActivity.dataTransferCoroutine(
    flag: Int,
    msg: ModbusRequest?,
    tagFlag: Int
) {
    if (flag == 0) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        if (msg is ReadRegistersRequest) {
            groupInfo.tags.let {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                for (tagName in it) {
                    MyApp.config?.registers?.get(tagName)?.let { item ->
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        // Only items at or after the request's start address are filled, reading
                        // at their offset from it; for example, start 100 and item address 103
                        // read from index 3 of msg.values.
                        if (item.address >= msg.startAddress) {
                            item.readFrom(
                                msg.values,
                                item.address - msg.startAddress
                            )
                        }
                    }
                }
            }
        } else if (msg is WriteRegistersRequest || msg is ModbusWriteMultipleFrame) {
            if (msg.name == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                this.boundService?.appendRequests(this.selectedGroup)
            } else {
                val bindService = this.boundService
                // Comparing with true treats a missing service as not last, so nothing is closed
                // or reported until a bound service says this was its final request.
                if (bindService?.isLast() == true) {
                    this.presenter.dismiss()
                    bindService.disconnect()
                    if (!loadingDialog.isShowing) {
                        if (logBuilder.isNotEmpty()) {
                            // A missing or empty name falls back to the number itself, so 7 is
                            // shown as "7"; otherwise the name is resolved as a string resource.
                            val codeName = CrcTables.instance.errorMessages[transferProgress]
                            val errMsg = if (codeName.isNullOrEmpty()) {
                                transferProgress.toString()
                            } else {
                                StringResolver.getResourceString(this, codeName)
                            }
                            this.activityHelper.showOkOnly(
                                getString(
                                    R.string.transfer_success_msg,
                                    logBuilder.deleteCharAt(logBuilder.lastIndex).toString(),
                                    errMsg
                                ),
                                null
                            )
                        } else {
                            this.activityHelper.showOkOnly(getString(R.string.transfer_success), null)
                        }
                    }
                }
            }
        }
    } else {
        if (msg is WriteRegistersRequest || msg is ModbusWriteMultipleFrame) {
            // Tag flag 253 with a source group present only collects the request and refreshes the
            // selection, with nothing logged.
            if (tagFlag == 253 && sourceGroup != null) {
                this.selectedGroup.add(msg)
                this.refreshSelection()
                return
            }
            if (msg.name == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                this.presenter.dismiss()
                this.selectedGroup.clear()
                this.activityHelper.showOkOnly(getString(R.string.password_changed_progress), null)
                return
            }
            // The request name holds the start and end register addresses
            val address1Tag: String? = try {
                // A null name yields null, and a name that lacks the separator or has non-numeric
                // parts throws, so the outer catch also yields null; both cases fall back to
                // logging the raw name.
                msg.name?.let { name ->
                    val address1 = Integer.parseInt(name.split(StringDecoder.decode(byteArrayOf(), byteArrayOf()))[0])
                    val address2 = Integer.parseInt(name.split(StringDecoder.decode(byteArrayOf(), byteArrayOf()))[1])
                    val tags = groupInfo.tags
                    var startTag = ""
                    var endTag = ""
                    try {
                        // The label of the item at address1 becomes startTag, and the scan stops
                        // at the first item at address2, taking its label as endTag.
                        for (tagName in tags) {
                            val item = MyApp.config?.registers?.get(tagName)
                            if (item != null && item.address == address1) {
                                startTag = item.label?.also {
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                } ?: ""
                            }
                            if ((item?.address ?: -1) != address2) {
                                continue
                            }
                            item?.label?.also {
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                endTag = it
                            }
                            break
                        }
                        if (startTag.isNotEmpty()) {
                            // Labels "A" and "B" log "A~B,", while equal labels or an empty endTag
                            // log just "A,".
                            logBuilder.append((if (startTag != endTag && endTag.isNotEmpty()) "$startTag~$endTag" else startTag) + ",")
                            transferProgress = tagFlag
                        }
                    } catch (e: Exception) {
                    }
                    startTag
                }
            } catch (e: Exception) {
                null
            }
            if (address1Tag.isNullOrEmpty()) {
                this.logBuilder.append(msg.name + ",")
                transferProgress = tagFlag
            }
            this.boundService?.also { service ->
                if (service.isLast() && !loadingDialog.isShowing) {
                    this.presenter.dismiss()
                    val codeName = CrcTables.instance.errorMessages[transferProgress]
                    val errMsg = if (codeName.isNullOrEmpty()) {
                        transferProgress.toString()
                    } else {
                        StringResolver.getResourceString(this, codeName)
                    }
                    this.activityHelper.showOkOnly(
                        getString(
                            R.string.transfer_success_msg,
                            logBuilder.deleteCharAt(logBuilder.lastIndex).toString(),
                            errMsg
                        ),
                        null
                    )
                    service.disconnect()
                }
            }
        }
    }
}
