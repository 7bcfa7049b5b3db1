/*
 * Returns a suspend coroutine block that reacts to the outcome of one Modbus request sent over
 * Bluetooth from the device list screen. On failure it picks a branch by request name and error
 * code: it may dismiss the progress presenter, end pull-to-refresh, clear the Bluetooth service,
 * toast completion at the end of a batch, or show a send-failed dialog. On success it dispatches
 * on request type and then on name. Parameter reads gather frames into activity.shortValues, then
 * fill labels, rebuild the device list, poll communication status or check the time zone. Register
 * reads open a detail screen, record protocols, queue follow-up reads or flag safety parameters,
 * and one named write sends commands again. The activity holds all shared state, including
 * shortValues, devices, querySequence, retryCount and selectedDevicesCache.
 */
package com.zenlelia.powerinsight.ui.welmero

import android.content.Intent
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.zenlelia.powerinsight.application.MyApp
import com.zenlelia.powerinsight.bean.DevInfo
import com.zenlelia.powerinsight.ui.welmero.timezone.BleTimeZoneSetActivity
import com.zenlelia.powerinsight.ui.detail.InverterDetailActivity
import com.zenlelia.powerinsight.ui.detail.InverterDetailActivityNew
import app.cache.CrcTables
import app.coroutine.DialogHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.modbus.ModbusRequest
import app.modbus.ParamReadRequest
import app.modbus.ReadRegistersRequest
import app.modbus.WriteRegistersRequest
import strings.StringDecoder
import app.ui.ParamDataLoader
import app.ui.StringResolver
import app.ui.ToastHolder
import app.welmero.coroutine.MapLookup
import app.welmero.coroutine.ValueParser
import com.zenlelia.powerinsight.R

/**
 * Handles a finished Bluetooth request of [WelmeroDeviceListsActivity].
 * A [status] of 0 means the request succeeded; otherwise [errorCode] describes the failure.
 */
fun completionTask(
    status: Int,
    request: ModbusRequest?,
    activity: WelmeroDeviceListsActivity,
    errorCode: Int
): suspend CoroutineScope.() -> Unit = block@{
    if (status != 0) {
        // Branches are chosen by comparing request?.name with decoded names; the first one also
        // requires errorCode 2, and any other code for that name falls through to the later
        // checks.
        if (StringDecoder.decode(byteArrayOf(), byteArrayOf()) == request?.name && errorCode == 2) {
            activity.presenter.dismiss()
            // The refresh animation is ended only while a pull-to-refresh is in progress, so a
            // request sent without a pull leaves the layout alone.
            if (activity.binding.refreshLayout.isRefreshing) {
                activity.binding.refreshLayout.finishRefresh(200, true, false)
            }
            activity.bluetoothService?.clearAll()
        } else if (StringDecoder.decode(byteArrayOf(), byteArrayOf()) == request?.name) {
            activity.presenter.dismiss()
            activity.bluetoothService?.clearAll()
        } else if (StringDecoder.decode(byteArrayOf(), byteArrayOf()) == request?.name) {
            // Only the last request of the batch ends the session
            if (activity.bluetoothService?.let { it.currentIndex() == it.activeList.size - 1 } == true) {
                activity.bluetoothService?.clearAll()
                // The previous toast kept in ToastHolder is cancelled before a new one is shown
                // and stored, so repeated completions replace each other instead of queueing up.
                ToastHolder.toast?.cancel()
                val toast = Toast.makeText(MyApp.appContext, R.string.check_completed, Toast.LENGTH_SHORT)
                ToastHolder.toast = toast
                toast?.show()
            }
        } else {
            activity.presenter.dismiss()
            if (activity.binding.refreshLayout.isRefreshing) {
                activity.binding.refreshLayout.finishRefresh(200, true, false)
            }
            // This name is checked only after the presenter and refresh have been dismissed, so
            // that request ends quietly without the failure dialog.
            if (StringDecoder.decode(byteArrayOf(), byteArrayOf()) == request?.name) {
                return@block
            }
            val errorMessages = CrcTables.instance.errorMessages
            // The error code is looked up in the error message table; a missing or empty name
            // falls back to the bare number, so code 7 with no entry is shown as "7" inside the
            // send-failed text.
            val messageName = MapLookup.lookup(errorCode, errorMessages) as String?
            val message = if (messageName.isNullOrEmpty()) errorCode.toString()
            else StringResolver.getResourceString(activity, messageName)
            val dialog = activity.activityHelper
            val text = activity.getString(R.string.devicepage_command_send_failed, message)
            DialogHelper.show(byteArrayOf(), byteArrayOf(), text, dialog, text, null)
        }
    } else {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        when (request) {
            is ParamReadRequest -> {
                // Every frame's values are appended to the shared buffer; parsing waits until
                // request.all reaches 0, and earlier frames just accumulate.
                activity.shortValues.addAll(request.values.toList())
                // Parse only once all frames of the response have arrived
                if (request.all == 0) {
                    // The buffered shorts are mapped onto the request's parameter definitions,
                    // starting at the first definition's start address.
                    val params = request.applyValues(activity.shortValues.toShortArray(), request.params[0].startaddr)
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    Gson().toJson(params)
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    Gson().toJson(params)
                    when (request.name) {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                            // Labels take parameters 0, 1 and 3, so this response needs at least
                            // four parsed values.
                            activity.binding.spanTitle.text = params[0].value
                            activity.binding.spanSecond.text = params[1].value
                            activity.binding.spanThird.text = params[3].value
                        }
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                            // Types are assigned by position: the index-th parameter gives the
                            // type of the index-th device. A non-numeric value selects
                            // devTypes[1], and any exception, such as fewer params than devices or
                            // a number outside the table, falls back to devTypes[0].
                            val size = activity.devices.size
                            for (index in 0 until size) {
                                try {
                                    val device = activity.devices[index]
                                    val devTypes = CrcTables.instance.devTypes
                                    val typeText = params[index].value
                                    device.devType = devTypes[typeText.toIntOrNull() ?: 1]
                                } catch (e: Exception) {
                                    activity.devices[index].devType = CrcTables.instance.devTypes[0]
                                }
                            }
                            activity.adapter.notifyDataSetChanged()
                            activity.bluetoothService?.clearAll()
                        }
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> run deviceList@{
                            activity.presenter.dismiss()
                            if (activity.binding.refreshLayout.isRefreshing) {
                                activity.binding.refreshLayout.finishRefresh(200, true, false)
                            }
                            // The response is laid out as value 0 a sequence number, value 1 a
                            // state, value 2 the device count, then four values per device; the
                            // sequence is saved so later status polls can be matched to this
                            // query.
                            val sequenceText = params[0].value
                            activity.querySequence = ValueParser.parseNumber(byteArrayOf(), byteArrayOf(), sequenceText, sequenceText)
                            val countText = params[2].value
                            val count = ValueParser.parseNumber(byteArrayOf(), byteArrayOf(), countText, countText)
                            val stateText = params[1].value
                            // A state of 1 returns before the list is cleared, so the existing
                            // devices and adapter stay as they were, though the presenter and
                            // refresh are already dismissed.
                            if (ValueParser.parseNumber(byteArrayOf(), byteArrayOf(), stateText, stateText) == 1) {
                                return@deviceList
                            }
                            activity.devices.clear()
                            activity.binding.spanFourth.text = count.toString()
                            if (count > 0) {
                                // Each device occupies four consecutive values, starting at index 3
                                for (index in 3..(count * 4 + 2) step 4) {
                                    val addressValue = params[index].value
                                    val kindValue = params[index + 1].value
                                    val nameValue = params[index + 2].value
                                    val snValue = params[index + 3].value
                                    val address = ValueParser.parseNumber(byteArrayOf(), byteArrayOf(), addressValue, addressValue)
                                    // Each device is built from its name, serial number and parsed
                                    // address, with its kind value and fixed defaults for the
                                    // other fields.
                                    activity.devices.add(DevInfo(nameValue, snValue, "", address, kindValue, null, 1))
                                }
                            }
                            activity.adapter.notifyDataSetChanged()
                        }
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> run commStatus@{
                            val sequenceText = params[0].value
                            // A status reply counts only when its sequence equals the one stored
                            // by the device list query. State 2 is success: the session is closed
                            // and confirming the dialog finishes the activity.
                            if (activity.querySequence == ValueParser.parseNumber(byteArrayOf(), byteArrayOf(), sequenceText, sequenceText)) {
                                val stateText = params[1].value
                                if (ValueParser.parseNumber(byteArrayOf(), byteArrayOf(), stateText, stateText) == 2) {
                                    activity.presenter.dismiss()
                                    activity.bluetoothService?.clearAll()
                                    val dialog = activity.activityHelper
                                    val message = activity.getString(R.string.access_success) + activity.getString(R.string.access_success2)
                                    dialog.showOkOnly(message) { activity.finish() }
                                    return@commStatus
                                }
                            }
                            // Polls again every 3 seconds and gives up after 30 attempts
                            if (++activity.retryCount > 30) {
                                activity.presenter.dismiss()
                                activity.bluetoothService?.clearAll()
                                val dialog = activity.activityHelper
                                val text = activity.getString(R.string.access_fail)
                                DialogHelper.show(byteArrayOf(), byteArrayOf(), text, dialog, text, null)
                                return@commStatus
                            }
                            // delay suspends the coroutine without blocking the thread;
                            // sendCommands then sends the poll again, and its reply comes back
                            // through this same block.
                            delay(3000L)
                            activity.sendCommands()
                        }
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                            activity.bluetoothService?.clearAll()
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            request.params[0].value
                            // Unlike the other names, the time zone values are parsed from the
                            // request's own values and start address rather than from the shared
                            // buffer.
                            val timeZoneParams = request.applyValues(request.values, request.startAddress)
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            timeZoneParams[0].value?.toInt()
                            if (timeZoneParams.size > 0) {
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                timeZoneParams[0].value
                                // The dialog is launched on the main dispatcher in the activity's
                                // lifecycleScope, tying it to the activity's lifecycle.
                                activity.lifecycleScope.launch(Dispatchers.Main) {
                                    val value = timeZoneParams[0].value
                                    // A value of -2000 offers to open the time zone settings
                                    if ((value?.toInt() ?: -1) == -2000) {
                                        val dialog = activity.activityHelper
                                        val title = activity.getString(R.string.set_now)
                                        val positive = activity.getString(R.string.no_settings_time_zone)
                                        dialog.showWithButtons(positive, null, title) { confirmed: Boolean ->
                                            if (confirmed) {
                                                val intent = Intent(activity, BleTimeZoneSetActivity::class.java)
                                                activity.startActivityForResult(intent, activity.settingsRequestCode)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // The buffer is cleared after every completed parameter read, whatever its
                    // name, so the next multi-frame response starts empty.
                    activity.shortValues.clear()
                }
            }
            is ReadRegistersRequest -> {
                when (request.name) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                        activity.presenter.dismiss()
                        activity.bluetoothService?.clearAll()
                        // The presenter and Bluetooth service are cleared before parsing, so if
                        // readFrom returns false the session ends without navigating anywhere.
                        if (activity.readRequest.readFrom(request.values, 0)) {
                            val protocol = activity.readRequest.valueText
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            val intent = Intent(activity, InverterDetailActivity::class.java)
                            // A protocol starting with any prefix in newModelList switches the
                            // target to the newer detail screen; every other protocol opens the
                            // older one.
                            if (CrcTables.instance.newModelList.any { protocol.startsWith(it) }) {
                                intent.setClass(activity, InverterDetailActivityNew::class.java)
                            }
                            intent.putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), protocol)
                            intent.putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), request.address)
                            val extraKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            // This extra is copied from the activity's own intent under the same
                            // key, defaulting to 4 when the caller did not supply it.
                            intent.putExtra(extraKey, activity.intent.getIntExtra(extraKey, 4))
                            activity.startActivityForResult(intent, activity.settingsRequestCode)
                        }
                    }
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                        // For protocol detection, the first loaded bean whose name prefixes the
                        // protocol yields a one-register read at its start address for the same
                        // device, collected for later; the protocol is also stored on the device
                        // whose address, converted to Short, matches.
                        if (activity.readRequest.readFrom(request.values, 0)) {
                            val protocol = activity.readRequest.valueText
                            val bean = ParamDataLoader.loadParams(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity)
                                .firstOrNull { protocol.startsWith(it.name) }
                            if (bean != null) {
                                val readRequest = ReadRegistersRequest(bean.startaddr, 1, null,
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf()), 2000, 3000)
                                readRequest.address = request.address
                                activity.selectedDevicesCache.add(readRequest)
                            }
                            val device = activity.devices.firstOrNull { it.address.toShort() == request.address }
                            if (device != null) {
                                device.protocolIdentifier = protocol
                            }
                        }
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        activity.bluetoothService?.let { it.currentIndex() == it.activeList.size - 1 } == true
                        // The queued reads are sent once the current batch is done
                        if (activity.bluetoothService?.let { it.currentIndex() == it.activeList.size - 1 } == true) {
                            activity.bluetoothService?.setRequests(activity.selectedDevicesCache)
                        }
                    }
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                        // The safety parameter is parsed from the reply and compared with the
                        // value of the bean whose name prefixes the device protocol, ignoring
                        // case. A mismatch sets isHasSafetyPara to 1. A missing bean gives null,
                        // which also counts as a mismatch unless valueText is null too.
                        activity.settingsParam.readFrom(request.values, 0)
                        val device = activity.devices.firstOrNull { it.address.toShort() == request.address }
                        if (device != null) {
                            val bean = ParamDataLoader.loadParams(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity)
                                .firstOrNull {
                                    val protocolIdentifier = device.protocolIdentifier
                                    protocolIdentifier != null && protocolIdentifier.startsWith(it.name, ignoreCase = true)
                                }
                            device.isHasSafetyPara = if (bean?.value != activity.settingsParam.valueText) 1 else 0
                        }
                        // The presenter, service and completion toast wait for the last request of
                        // the batch, so every device is checked first.
                        if (activity.bluetoothService?.let { it.currentIndex() == it.activeList.size - 1 } == true) {
                            activity.presenter.dismiss()
                            activity.bluetoothService?.clearAll()
                            ToastHolder.toast?.cancel()
                            val toast = Toast.makeText(MyApp.appContext, R.string.check_completed, Toast.LENGTH_SHORT)
                            ToastHolder.toast = toast
                            toast?.show()
                        }
                    }
                }
            }
            is WriteRegistersRequest -> {
                // Only a successful write with this name sends commands again; other writes need
                // no follow-up here.
                if (request.name == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                    activity.sendCommands()
                }
            }
        }
    }
}
