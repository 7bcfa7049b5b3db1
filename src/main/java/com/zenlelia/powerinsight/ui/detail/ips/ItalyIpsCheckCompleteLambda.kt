/*
 * Handles the completion of one Modbus request for the check screen, picking a success or failure
 * path by label. On success, read results are copied into the configured registers, and a matching
 * read drives the step sequence by the status in its first value. On failure after a write, the
 * request name and result code are stored on the activity, the code is turned into a message, and
 * an abort dialog is shown before the service disconnects.
 */
package com.zenlelia.powerinsight.ui.detail.ips

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.cache.CrcTables
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.application.MyApp
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.message.ModbusWriteMultipleFrame
import app.modbus.ModbusRequest
import app.modbus.ReadRegistersRequest
import app.modbus.WriteRegistersRequest
import strings.StringDecoder
import app.ui.StringResolver

/**
 * label 0 selects the success path and any other value selects the failure path; resultCode is
 * read only on the failure path, where it becomes the error number.
 */
class ItalyIpsCheckCompleteLambda(
    private val label: Int,
    private val event: ModbusRequest,
    private val activity: ItalyIpsCheckActivity,
    private val resultCode: Int
) {
    fun run() {
        if (label == 0) {
            when (event) {
                is ReadRegistersRequest -> {
                    activity.presenter.dismiss()
                    // Each option key is looked up as a register, and its values start at address
                    // minus startAddress; with startAddress 100, a register at 103 reads from
                    // index 3, and registers below the start are skipped.
                    event.session?.options?.forEach {
                        val register = MyApp.config?.registers?.get(it)
                        if (register != null && register.address >= event.startAddress) {
                            register.readFrom(event.values, register.address - event.startAddress)
                        }
                    }

                    // State 0 means no check is running, so registers are refreshed but the step
                    // logic below is skipped.
                    if (activity.currentState == 0) {
                        return
                    }

                    if (event.name == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {

                        val result = event.values[0]
                        // processLiveData holds the current step as a 1-based number, so step 3
                        // updates steps[2].
                        val step = activity.processLiveData.value ?: 0
                        val bean = activity.steps[step - 1]
                        // The status is stored on the step before branching, so the step keeps its
                        // result whatever happens next.
                        bean.checkStatus= event.values[0].toInt()
                        when (result.toInt()) {
                            0 -> {
                                // wait 3 seconds, then disconnect the service
                                activity.lifecycleScope.launch {
                                    delay(3000)
                                    activity.service?.disconnect()
                                }
                            }

                            1 -> {
                                // The current step equals the step count only when the last step
                                // has passed, so the run finishes here instead of advancing.
                                if (activity.processLiveData.value == activity.steps.size) {
                                    activity.updateButtonState(0)
                                    activity.sendText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                                    activity.service?.appendRequests(activity.commands)
                                    activity.activityHelper.showOkOnly(
                                        activity.getString(R.string.title_result_ok),
                                        null
                                    )
                                    activity.binding.secondTitle.visibility = View.VISIBLE
                                } else {
                                    // The 1-based current step is also the 0-based index of the
                                    // next item; at step 2 of 5 the list scrolls to index 2 and
                                    // step 3 is written.
                                    activity.binding.emptyList.scrollToPosition(
                                        activity.processLiveData.value ?: 0
                                    )
                                    activity.writeStep((activity.processLiveData.value ?: 0) + 1)
                                }
                            }
                            // Status 2 ends the sequence without advancing, and the result dialog
                            // appears only if this was the last step.
                            2 -> {
                                activity.updateButtonState(0)
                                activity.service?.appendRequests(activity.commands)
                                activity.binding.secondTitle.visibility = View.VISIBLE
                                if (activity.processLiveData.value == activity.steps.size) {
                                    activity.activityHelper.showOkOnly(
                                        activity.getString(R.string.title_result_ok),
                                        null
                                    )
                                }
                            }
                        }
                    }
                }

                is WriteRegistersRequest, is ModbusWriteMultipleFrame -> {
                    if (event.name != StringDecoder.decode(byteArrayOf(), byteArrayOf()) &&
                        event.name == StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                        activity.service?.appendRequests(activity.responseList)
                }
            }
        }else

        when (event) {
            is WriteRegistersRequest, is ModbusWriteMultipleFrame -> {
                if ("".isEmpty()) {
                    // Names are joined with a trailing comma, which deleteCharAt removes when the
                    // dialog text is built; the buffer keeps growing across failures until
                    // something else clears it.
                    activity.logBuffer.value.append("${event.name},")
                    activity.pendingFlag = resultCode
                }

                activity.service?.let {
                    run {
                        activity.presenter.dismiss()
                        // convert error number to error message
                        val errors = CrcTables.instance.errorMessages
                        // If the pending code has no entry or an empty one, the number itself is
                        // shown, so code 17 appears as "17".
                        var message = errors[activity.pendingFlag]

                        if (message == null || message.isEmpty()) {
                            message = activity.pendingFlag.toString()
                        } else {
                            // A non-empty entry is treated as a resource name and resolved to its
                            // display text.
                            message = StringResolver.getResourceString(activity, message)
                        }

                        activity.activityHelper.showOkOnly(
                            activity.getString(
                                R.string.title_abort_function,
                                activity.logBuffer.value.deleteCharAt(activity.logBuffer.value.lastIndex)
                                    .toString(),
                                message
                            ),
                            null
                        )
                        // The disconnect happens only when a service exists, and only after the
                        // abort dialog has been requested.
                        it.disconnect()
                    }
                }
            }
        }
    }
}
