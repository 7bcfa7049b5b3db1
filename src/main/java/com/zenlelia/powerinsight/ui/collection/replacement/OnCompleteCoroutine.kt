/*
 * Handles the completion of a request that ChooseReplaceDevActivity sent during device
 * replacement, and picks the next step from label and the request's name. When label is 0, it
 * parses the request's first parameter as JSON into a SauResultBaseInfo whose payload type depends
 * on the matched name. It then shows a result dialog, schedules the next request on the activity's
 * lifecycleScope, or asks the user for input. Any other label is treated as a failed request. The
 * activity's deviceIndex is shared polling state: it is reset to 0 when polling starts and
 * incremented on each retry.
 */
package com.zenlelia.powerinsight.ui.collection.replacement

import android.app.Activity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import app.cache.CrcTables
import com.google.gson.reflect.TypeToken
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.application.MyApp
import com.zenlelia.powerinsight.bean.AllocAddrDevice
import com.zenlelia.powerinsight.bean.DeviceIdentifyTaskStatus
import com.zenlelia.powerinsight.bean.DeviceInfo
import com.zenlelia.powerinsight.bean.SauResultBaseInfo
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.message.TcpParamRequest
import app.modbus.ModbusRequest
import strings.StringDecoder
import app.ui.StringResolver

/**
 * Carries one request outcome: label 0 selects the parsing paths, and address is used only in the
 * failure path as the errorMessages key and as fallback text.
 */
class OnCompleteCoroutine(
    private val label: Int,
    private val input: ModbusRequest?,
    private val activity: ChooseReplaceDevActivity,
    private val address: Int
) {
    operator fun invoke() {
        when (label) {
            0 -> {
                // The safe cast makes a request that is not a TcpParamRequest yield a null name,
                // so it matches no branch and nothing happens.
                when ((input as? TcpParamRequest)?.name) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                        // The cast assumes the JSON parses to a non-null object, and
                        // resolveParams()[0] needs at least one parameter.
                        val resultBaseInfo = MyApp.jsonConfig.fromJson(
                            (input as TcpParamRequest).resolveParams()[0].value,
                            object : TypeToken<SauResultBaseInfo<ArrayList<AllocAddrDevice?>>?>() {}.type
                        ) as SauResultBaseInfo<ArrayList<AllocAddrDevice?>>
                        // Only the first device is examined; a null result list gives null here
                        // and leads to the failure dialog.
                        val addrDevice = resultBaseInfo.result?.get(0)
                        // Success needs a non-null first entry with blHasAllocAddrSucceed true,
                        // because also returns that entry so the elvis branch is skipped; a null
                        // entry or a false flag shows the failure dialog instead.
                        addrDevice?.takeIf { it.blHasAllocAddrSucceed }?.also {
                            activity.presenter.dismiss()
                            activity.viewModel.dismiss()
                            activity.activityHelper.showWithButtons(
                                activity.getString(R.string.replacement_result_success),
                                activity.getString(R.string.replacement_result_cancel),
                                activity.getString(R.string.replacement_result_ok)
                            ) { choice ->
                                if (choice) {
                                    // Answering true returns defaultRequestCode to the caller,
                                    // otherwise RESULT_OK; the activity finishes either way.
                                    activity.setResult(activity.defaultRequestCode)
                                } else {
                                    activity.setResult(Activity.RESULT_OK)
                                }
                                activity.finish()
                            }
                        } ?: activity.apply {
                            presenter.dismiss()
                            activityHelper.showOkOnly(getString(R.string.alloc_addr_fail), null)
                        }
                    }

                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                        val result = MyApp.jsonConfig.fromJson(
                            (input as TcpParamRequest).resolveParams()[0].value,
                            object : TypeToken<SauResultBaseInfo<Int?>?>() {}.type
                        ) as SauResultBaseInfo<Int>
                        // A null result counts the same as -1, so both fail; any other value, such
                        // as 5, starts polling.
                        if ((result.result ?: -1) == -1) {
                            activity.apply {
                                presenter.dismiss()
                                activityHelper.showOkOnly(getString(R.string.alloc_addr_fail), null)
                            }
                        } else {
                            activity.apply {
                                // The counter is reset before the first delayed request, so the
                                // retry limit below counts from zero.
                                deviceIndex = 0
                                // The delayed send runs in lifecycleScope, which is cancelled when
                                // the activity is destroyed, so no request goes out after that.
                                lifecycleScope.launch(Dispatchers.IO) {
                                    delay(3000)
                                    ChooseReplaceDevActivity.sendClearRequest(activity)
                                }
                            }
                        }
                    }

                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                        val result = MyApp.jsonConfig.fromJson(
                            (input as TcpParamRequest).resolveParams()[0].value,
                            object : TypeToken<SauResultBaseInfo<DeviceIdentifyTaskStatus?>?>() {}.type
                        ) as SauResultBaseInfo<DeviceIdentifyTaskStatus>
                        // Only status 3 moves on to the reset request; any other status, or a null
                        // result, goes back to polling.
                        if (result.result?.i32Status == 3) {
                            ChooseReplaceDevActivity.sendResetRequest(activity)
                        } else {
                            // deviceIndex is pre-incremented: starting from 0, the values 1 to 17
                            // schedule another request 10 s later, and reaching 18 shows the
                            // failure dialog.
                            activity.apply {
                                // Query again later; give up after 18 attempts
                                if (++deviceIndex < 18) {
                                    lifecycleScope.launch(Dispatchers.IO) {
                                        delay(10000)
                                        ChooseReplaceDevActivity.sendClearRequest(activity)
                                    }
                                } else {
                                    presenter.dismiss()
                                    activityHelper.showOkOnly(getString(R.string.alloc_addr_fail), null)
                                }
                            }
                        }
                    }

                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                        // The progress is dismissed first, so it also disappears when the chain
                        // below is null and nothing else is shown.
                        activity.presenter.dismiss()
                        val result = MyApp.jsonConfig.fromJson(
                            (input as TcpParamRequest).resolveParams()[0].value,
                            object : TypeToken<SauResultBaseInfo<DeviceInfo?>?>() {}.type
                        ) as SauResultBaseInfo<DeviceInfo>
                        // The input dialog opens only if result, devCommConfig and modbusRtuConfig
                        // are all non-null.
                        result.result?.devCommConfig?.modbusRtuConfig?.also { modbus ->
                            activity.viewModel.showInput { value, sn ->
                                if (value) {
                                    // Formats a string resource with the entered sn and
                                    // activity.selectedSn as its two format arguments.
                                    val str = { str: Int, value: String ->
                                        activity.getString(str, value, activity.selectedSn)
                                    }
                                    activity.apply {
                                        // If the user confirms, AllocAddrCallback receives the
                                        // activity, the Modbus RTU config and the entered sn.
                                        activityHelper.showCancelOk(
                                            str.invoke(R.string.new_dev_physical_addr_ask_title, sn),
                                            AllocAddrCallback(this, modbus, sn)
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }

            else -> {
                // A failure of this named request is retried like an unfinished status and shares
                // the same deviceIndex limit of 18.
                if (input?.name == StringDecoder.decode(
                        byteArrayOf(), byteArrayOf()
                    )
                ) {
                    activity.apply {
                        if (++deviceIndex < 18) {
                            lifecycleScope.launch(Dispatchers.IO) {
                                delay(10000)
                                ChooseReplaceDevActivity.sendClearRequest(activity)
                            }
                        } else {
                            presenter.dismiss()
                            activityHelper.showOkOnly(getString(R.string.alloc_addr_fail), null)
                        }
                    }
                } else {
                    activity.apply {
                        presenter.dismiss()
                        // The collector connection is closed only when a service is present.
                        collectorService?.also {
                            it.disconnect()
                        }
                        // A null or empty message falls back to the address number itself, so
                        // address 7 shows "7"; otherwise the stored name is resolved as a resource
                        // string.
                        val errorMessage =
                            CrcTables.instance.errorMessages[address]
                                .let { if (it.isNullOrEmpty()) "$address" else StringResolver.getResourceString(activity, it) }
                        // The final text joins the failure text, the reason label and the error
                        // message.
                        activityHelper.showOkOnly(
                            getString(R.string.alloc_addr_fail) + getString(R.string.internal_reason) + errorMessage,
                            null
                        )
                    }
                }
            }
        }
    }
}
