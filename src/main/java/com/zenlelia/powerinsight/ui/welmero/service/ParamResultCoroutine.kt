/*
 * Routes the outcome of a Bluetooth service request to the service-address settings page. When
 * mode is 0, the request succeeded. A matching parameter read fills the text field, switch label
 * and checkbox. A matching register write shows a success dialog, and confirming it queues one
 * more write and then closes the page through DelayedStopCoroutine. Any other mode is a failure:
 * the loading indicator is dismissed and a dialog shows the result code as text.
 */
package com.zenlelia.powerinsight.ui.welmero.service

import androidx.lifecycle.lifecycleScope
import app.cache.CrcTables
import com.zenlelia.powerinsight.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.message.TcpParamRequest
import app.modbus.ModbusRequest
import app.modbus.ParamReadRequest
import app.modbus.WriteRegistersRequest
import app.model.ScaledNumberValue
import strings.StringDecoder
import app.ui.StringResolver

/**
 * Processes the result of a request sent through the Bluetooth service
 */
internal suspend fun ParamResultCoroutine(
    mode: Int,
    message: ModbusRequest?,
    it: RodServiceAddrSetActivity,
    messageType: Int
) {
    // A mode of 0 means success, and every nonzero mode goes to the failure branch below.
    if (mode == 0) {
        // Dispatch by request type; a null message or any other type matches no branch and does
        // nothing.
        when (message) {
            is TcpParamRequest -> {
                // This step does not process this case
            }

            is ParamReadRequest -> {
                // Only the read request whose name equals this decoded name updates the page;
                // other read requests are ignored.
                if (message.name == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                    // Process query results
                    message.applyValues(
                        message.values,
                        message.startAddress
                    )?.forEach { bean ->
                        // Set property
                        when (bean.name) {
                            // Each parsed bean updates one view when its name matches one of the
                            // two decoded names; beans with other names are skipped, and a null
                            // result from applyValues updates nothing.
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                                it.binding.firstLabel.setText(bean.value)
                            }
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                                // The bean value selects the switch label text and checkbox state;
                                // a value matching neither decoded constant ends up checked, the
                                // same as the second case.
                                when (bean.value) {
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                                        it.binding.switchLabel.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                        it.binding.checkBox.isChecked = false
                                    }
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                                        it.binding.switchLabel.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                        it.binding.checkBox.isChecked = true
                                    }
                                    else -> {
                                        it.binding.switchLabel.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                        it.binding.checkBox.isChecked = true
                                    }
                                }
                            }
                        }
                    }
                }
            }

            is WriteRegistersRequest -> {
                // The success dialog appears only for the write request with this decoded name.
                if (message.name == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                    // Confirming the dialog replaces the service's requests with a single write to
                    // address 20110, built from a ScaledNumberValue with scale 1.0, and then
                    // starts the delayed exit. If the service reference is already null, the write
                    // is skipped but the exit still runs.
                    it.activityHelper.showOkOnly(it.getString(R.string.setting_succeeded)) { _ ->
                        it.bluetoothService?.setRequests(
                            arrayListOf<ModbusRequest>(
                                WriteRegistersRequest(
                                    20110,
                                    ScaledNumberValue(
                                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                        20110,
                                        null,
                                        true,
                                        null,
                                        1.0,
                                        0,
                                        null
                                    ).getWriteData(
                                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                    ),
                                    null,
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                    2000,
                                    3000
                                )
                            )
                        )

                        // Exit page
                        it.lifecycleScope.launch {
                            // Launched in lifecycleScope so the 500 ms wait is cancelled if the
                            // activity is destroyed first.
                            it.DelayedStopCoroutine()
                        }
                    }
                }
            }
        }
    } else {
        // Processing after send failure
        it.lifecycleScope.launch(Dispatchers.Main) {
            // Dismiss loading
            it.presenter.dismiss()

            // Look up the text for the result code, falling back to the code itself
            val codeText = CrcTables.instance.errorMessages[messageType]
            // When errorMessages has no entry or an empty one, the raw code is shown, so a
            // messageType of 5 becomes "5". Otherwise the stored text is resolved through
            // StringResolver.
            val vipinT = if (codeText.isNullOrEmpty()) {
                messageType.toString()
            } else {
                StringResolver.getResourceString(it, codeText)
            }

            // The null listener means dismissing the failure dialog triggers nothing further.
            it.activityHelper.showOkOnly(it.getString(R.string.devicepage_command_send_failed, vipinT), null)
        }
    }
}
