/*
 * Handles the result of one Modbus request sent from the parameter-setting screen, updating that
 * screen's dialogs, buffers and failure text. A nonzero isSuccess means failure. A failed write
 * may be buffered for a follow-up read or for the parameter dialog; otherwise a label for the
 * failed register range is added to the activity's textBuilder and a failure message is shown. A
 * zero isSuccess means success: reads copy returned values into configured registers, and writes
 * clear pending new values for the written range before reporting. All state lives on the activity
 * (itemBuffer, textBuilder, mode, taskList, service), which this handler changes.
 */
package com.zenlelia.powerinsight.ui.detail.set

import app.message.ModbusReadFrame
import app.message.ModbusWriteMultipleFrame
import com.zenlelia.baselibrary.utils.LogUtils
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.application.MyApp
import app.ui.StringResolver
import kotlinx.coroutines.delay
import app.setting.callback.ParamWriteByKeyHandler
import strings.StringDecoder
import app.cache.CrcTables
import app.modbus.ModbusRequest
import app.modbus.ReadRegistersRequest
import app.modbus.WriteRegistersRequest

/**
 * isSuccess is treated as success only when it equals 0. mode is copied into activity.mode and
 * later used as the index into the error-message table.
 */
class ParamSetResultHandler(private val isSuccess: Int, private val requestItem: ModbusRequest, private val activity: ParamSetActivityNew, private val mode: Int) {

    /**
     * Must be suspend because the successful-write path waits 1500 ms with delay before closing
     * the loading dialog.
     */
    suspend fun invoke(): Unit { val flag = isSuccess
		val event = requestItem
		if (flag != 0) {
			if (event is WriteRegistersRequest || event is ModbusWriteMultipleFrame) {
				activity.presenter.dismiss()
				// With mode 253 and a parent group present, the write is buffered and the
				// parameter dialog opens, so no failure text is recorded.
				val isDefault = mode == 253
				if (isDefault && activity.parentGroup != null) {
					activity.itemBuffer.add(event)
					activity.showParamDialog()
					return
				}
				// With mode 251, if that register is configured, the write is buffered and a read
				// of it is queued at MyApp.shortFlag. The early return skips the failure summary.
				if (mode == 251) {
					val register = MyApp.config?.registers?.get(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
					if (register != null) {
						activity.itemBuffer.add(event)
						val readRequest = ReadRegistersRequest(register.address, register.registerCount, null, register.name, 2000, 3000)
						readRequest.address = MyApp.shortFlag
						activity.service?.appendRequests(mutableListOf<ModbusRequest>(readRequest))
						return
					}
				} else {
					// A failed write under either of these names clears the buffer and reports a
					// wrong password.
					if (event.name == StringDecoder.decode(byteArrayOf(), byteArrayOf()))
					{
						activity.itemBuffer.clear()
						activity.messageDialog.showMessage(activity.getString(R.string.pwd_not_true), null)
						return
					}
					if (event.name == StringDecoder.decode(byteArrayOf(), byteArrayOf()))
					{
						activity.itemBuffer.clear()
						activity.messageDialog.showMessage(activity.getString(R.string.pwd_not_true), null)
						return
					}
				}

				// The request name holds "start<delimiter>end" addresses; resolve them to the labels of the group's registers
				var openGroup = ""
				// run lets return@run abandon the label lookup; openGroup then stays empty and the
				// raw request name is used instead.
				run {
					val name = event.name ?: return@run
					val sceneFlag = mode
					var startParam = 0
					var endParam = 0
					val tags = try {
						// The name must split into at least two integer parts, or the lookup is
						// abandoned. For example, parts 100 and 103 give startParam 100 and
						// endParam 103.
						val splitParam = name.split(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
						startParam = splitParam[0].toInt()
						endParam = splitParam[1].toInt()
						activity.paramGroup.tags
					} catch (e: Exception) {
						return@run
					}
					var tagName = ""
					try {
						var endName = ""
						// tagName takes the label of the register starting at startParam. The loop
						// stops at the first register whose last address, address + registerCount
						// - 1, equals endParam; for example, address 102 with count 2 ends at 103.
						for (tag in tags) {
							val register = MyApp.config?.registers?.get(tag)
							if (register != null && register.address == startParam) {
								tagName = register.label ?: ""
							}
							// A tag with no configured register yields -1 here, so it never
							// matches a non-negative end address.
							val tagEndAddr = (register?.address ?: 0) + (register?.registerCount ?: 0) - 1
							if (tagEndAddr != endParam) {
								continue
							}
							register?.label?.let {
								endName = it
							}
							break
						}
						if (tagName.isNotEmpty()) {
							// Differing start and end labels are joined as "start~end". The
							// trailing comma is stripped when the message is built.
							val endTag = if (tagName != endName && endName.isNotEmpty()) {
								"${tagName}~${endName}"
							} else {
								tagName
							}
							activity.textBuilder.append(endTag + ",")
							activity.mode = sceneFlag
						}
					} catch (e: Exception) {
					}
					openGroup = tagName
				}
				if (openGroup.isEmpty()) {
					activity.textBuilder.append(event.name + ",")
					activity.mode = mode
				}
				val s = activity.service
				if (s != null) {
					activity.presenter.dismiss()
					// When tasks remain, progress shows "writing" and the service index is reset
					// before the failure summary appears.
					if (activity.taskList.isNotEmpty()) {
						activity.presenter.showMessage(activity.getString(R.string.writing))
						s.resetIndex()
					}
					val stringRes = CrcTables.instance.errorMessages
					// A null or empty entry for activity.mode falls back to showing the mode
					// number itself.
					val rawString = stringRes[activity.mode]

					val errorText = if (rawString.isNullOrEmpty()) {
						activity.mode.toString()
					} else {
						StringResolver.getResourceString(activity, rawString)
					}
					activity.messageDialog.showMessage(
						activity.getString(
							R.string.modification_failed,
                            activity.textBuilder.removeSuffix(",").toString(),
							errorText
						),
						null
					)
				}
			} else if (event is ReadRegistersRequest || event is ModbusReadFrame) {
				var isDefault1 = false
				// A failed read under this name clears the buffer and reports a read failure
				// instead of tracking progress.
				if (event.name == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
					isDefault1 = true
				}
				if (isDefault1) {
					activity.itemBuffer.clear()
					activity.messageDialog.showMessage(activity.getString(R.string.data_read_failed), null)
					return
				}

				val service = activity.service
				// Progress is dismissed only once the current index reaches the last task; a
				// missing service counts as index 0.
				if ((service?.currentIndex() ?: 0) >= activity.taskList.size - 1 && activity.presenter.isShowing) {
					activity.presenter.dismiss()
				}
			}
		} else {
			LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
			if (event is ReadRegistersRequest) {
				val registerText = event.name
				// On success, the whole task list is re-queued and this register is decoded from
				// offset 0. Its value is shown, and confirming opens the write confirmation unless
				// it is already showing.
				if (registerText == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
					activity.service?.appendRequests(activity.taskList)
					val item = MyApp.config?.registers?.get(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
					if (item != null) {
						item.readFrom(event.values, 0)
						activity.messageDialog.showMessage(item.valueText) { confirmed ->
							if (confirmed && !activity.confirmDialog.isShowing) {
								activity.confirmDialog.showConfirm(ParamWriteByKeyHandler(activity))
							}
						}
					}
					return
				}
				val tagship = event.session
				if (tagship != null) {
					tagship.options?.let { options ->
						for (key in options) {
							// Each option's register is decoded at offset address - startAddress;
							// registers below the read's start are skipped.
							val tag = MyApp.config?.registers?.get(key) ?: continue
							val address = tag.address
							val startAddress = event.startAddress
							if (address >= startAddress) {
								tag.readFrom(event.values, address - startAddress)
							}
						}
					}
				}

				val curService = activity.service
				if ((curService?.currentIndex() ?: 0) >= activity.taskList.size - 1 && activity.presenter.isShowing) {
					activity.presenter.dismiss()
				}
				return
			}

			if (event is WriteRegistersRequest || event is ModbusWriteMultipleFrame) {
				var isDef = false
				// For these two names, success is shown and a copy of itemBuffer is queued, so
				// later changes to the buffer do not alter the queued list.
				if (event.name == StringDecoder.decode(byteArrayOf(), byteArrayOf()) ||
					event.name == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
					isDef = true
				}

				if (isDef) {
					activity.presenter.showMessage(activity.getString(R.string.successfully_modified))
					activity.service?.appendRequests(ArrayList(activity.itemBuffer))
					return
				}

				// For a "start<delimiter>end" name, every parameter whose address lies in the
				// inclusive range has its pending newValue cleared. For example, 100 to 103 clears
				// addresses 100 through 103.
				if (event.name?.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf())) == true) {
					val mergedAddresses = event.name.split(
						StringDecoder.decode(byteArrayOf(), byteArrayOf())
					)
				   for (param in activity.paramItems) {
					   val start = mergedAddresses[0].toInt()
					   val end = mergedAddresses[1].toInt()
					   val addr = param.param.address
					   if (start <= addr && addr <= end) {
						   LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + param.param.address)
						   param.newValue = null
					   }
				   }
				}

				val s = activity.service
				if (s == null) {
					return
				}
				// With no tasks left, progress closes and a communication failure is reported.
				if (activity.taskList.isEmpty()) {
					if (activity.presenter.isShowing) {
						activity.presenter.dismiss()
					}
					activity.messageDialog.showMessage(activity.getString(R.string.communication_failure, ""), null)
					return
				}

				activity.presenter.showMessage(activity.getString(R.string.writing))
				s.resetIndex()

				if (!activity.paramDialog.isShowing) {
					// Any failures collected in textBuilder are summarized here. Otherwise a
					// matching group name marks the config as changed, and a loading dialog is
					// shown for 1.5 seconds.
					if (activity.textBuilder.length > 0) {
						val rawError = CrcTables.instance.errorMessages[activity.mode]

						val errorText = if (rawError.isNullOrEmpty()) {
							activity.mode.toString()
						} else {
							StringResolver.getResourceString(activity, rawError)
						}
						activity.messageDialog.showMessage(
							activity.getString(
								R.string.modification_failed,
                                activity.textBuilder.removeSuffix(",").toString(),
								errorText
							),
							null
						)
					} else {
						if (activity.paramGroup.name == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
							MyApp.config?.changed = true
						}
						activity.loadingDialog.show()
						delay(1500)
						if (activity.loadingDialog.isShowing) {
							activity.loadingDialog.dismiss()
						}
					}
				}
			}
		}
    }
}
