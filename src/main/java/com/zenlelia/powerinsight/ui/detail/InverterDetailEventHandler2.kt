/*
 * Feeds the outcome of one Modbus exchange back into the inverter detail screen. A phase of zero
 * means the exchange completed; any other phase is handled as a failure, and only that path reads
 * the result code. Completed reads are matched by request name, decoded into the activity's device
 * data store and view models, and may open the parameter-setting or export screens. Completed
 * writes either start a follow-up step or confirm the command. Several branches end by handing the
 * activity's pending request list back to the Bluetooth service.
 */
package com.zenlelia.powerinsight.ui.detail

import android.content.Intent
import app.cache.CrcTables
import util.ByteUtils
import com.zenlelia.powerinsight.application.MyApp
import com.zenlelia.powerinsight.ui.detail.export.ExportActivity
import com.zenlelia.powerinsight.ui.detail.set.ParamSetActivityNew
import com.tencent.mmkv.MMKV
import strings.StringDecoder
import app.message.ModbusWriteMultipleFrame
import app.modbus.ModbusRequest
import app.modbus.ReadRegistersRequest
import app.modbus.WriteRegistersRequest
import app.model.ItemGroup
import app.model.OptionList
import app.model.SimpleRegisterGroup
import app.model.StringListAlt
import app.ui.StringResolver
import com.zenlelia.powerinsight.R

/**
 * Holds the inputs of one callback. The event may be null: the success path only acts on read or
 * write request types, and the failure path reaches the event only through safe calls or type
 * checks.
 */
class InverterDetailEventHandler2(
    private val phase: Int,
    private val event: ModbusRequest?,
    private val activity: InverterDetailActivityNew,
    private val code: Int
) {
    /**
     * On phase zero, a request that is neither a read nor a write does nothing. Inside the read
     * branch, any name that matches none of the cases, or that does not return early, falls
     * through to the shared register copy further down.
     */
    fun handle() {
        if (phase == 0) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            when {
                event is ReadRegistersRequest -> {
                    when (event.name) {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                            // The register words are turned into bytes, then into hex, then read
                            // back as ASCII text.
                            val current = ByteUtils.shortsToBytes(event.values)
                            val text = ByteUtils.hexToAscii(ByteUtils.bytesToHex(current, 0, current.size))
                            // only the last character carries the status
                            activity.applyDeviceStatus(text.substring(text.length - 1))
                            // Returning here skips the shared copy into shortValues, so no
                            // register named by the session options is refreshed from this read.
                            return
                        }
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                            // With no connected device the case does nothing and falls through to
                            // the shared register copy.
                            val item = activity.connectedDevice
                            if (item != null) {
                                // Decoding the words at offset 0 fills valueText, which then
                                // serves as the configuration key.
                                item.readFrom(event.values, 0)
                                // the cached configuration wins over the one stored in MMKV
                                val config = MyApp.store?.lookup(item.valueText)
                                    ?: MMKV.defaultMMKV().decodeString(item.valueText)
                                // A missing or empty configuration sends the power-off command
                                // instead. coerceAtLeast(0) turns a negative tab index such as -1
                                // into tab 0.
                                if (config.isNullOrEmpty()) {
                                    activity.sendPowerOffCommand()
                                } else {
                                    activity.listViewModel.loadConfig(config, activity.selectedTab.coerceAtLeast(0))
                                }
                                return
                            }
                        }
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                            // The failed request's own name is posted as the error message.
                            activity.detailViewModel.errorMessage.value = event.name
                        }
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                            activity.presenter.dismiss()
                            // The register words become bytes and then one integer, which is
                            // compared with the bounds of the register block.
                            val status = ByteUtils.bytesToInt(ByteUtils.shortsToBytes(event.values))
                            with(activity.deviceDataStore) {
                                // When registerBlock is null, both bound comparisons are false, so
                                // only a status of 41 reaches resultCode.
                                if (status == registerBlock?.minValue) {
                                    // getValue throws if the decoded key is absent from
                                    // namedItems. The dialog text uses the label of the register
                                    // named by the item's first tag, so the item needs at least
                                    // one tag.
                                    val selectedItem = namedItems.getValue(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                                    activity.activityHelper.showWithButtons(
                                        activity.getString(R.string.set_now),
                                        null,
                                        activity.getString(R.string.no_settings_safety_para, registers[selectedItem.tags[0]]?.label)
                                    ) { confirmed ->
                                        if (confirmed) {
                                            val intent = Intent(activity, ParamSetActivityNew::class.java)
                                            val registerItems = ArrayList<OptionList>()
                                            val candidates = activity.deviceDataStore.optionLists
                                            // Each tag adds the first option list with the same
                                            // name and then stops searching. A tag that appears
                                            // twice adds its list twice, and a tag with no match
                                            // adds nothing.
                                            if (selectedItem is ItemGroup || selectedItem is SimpleRegisterGroup || selectedItem is StringListAlt) {
                                                for (tag in selectedItem.tags) {
                                                    for (r in candidates) {
                                                        if (tag == r.name) {
                                                            registerItems.add(r)
                                                            break
                                                        }
                                                    }
                                                }
                                            }
                                            // For one particular selected item, a second named
                                            // group is sent as well, and its tags append more
                                            // option lists after the item's own. A list shared by
                                            // both can therefore appear twice.
                                            if (StringDecoder.decode(byteArrayOf(), byteArrayOf()) == selectedItem.name) {
                                                val group = activity.deviceDataStore.namedItems[StringDecoder.decode(byteArrayOf(), byteArrayOf())]
                                                if (group != null) {
                                                    intent.putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), group)
                                                    for (tag in group.tags) {
                                                        for (r in candidates) {
                                                            if (tag == r.name) {
                                                                registerItems.add(r)
                                                                break
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                            // This extra is only added when that named item
                                            // exists.
                                            activity.deviceDataStore.namedItems[StringDecoder.decode(byteArrayOf(), byteArrayOf())]?.let {
                                                intent.putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), it)
                                            }
                                            intent.putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), registerItems)
                                            intent.putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), selectedItem)
                                            intent.putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), selectedItem.description)
                                            // The parameter screen reports back to the activity
                                            // under REQUEST_CODE_DETAIL.
                                            activity.startActivityForResult(intent, activity.REQUEST_CODE_DETAIL)
                                        }
                                    }
                                } else if (status == registerBlock?.maxValue || status == 41) {
                                    activity.detailViewModel.resultCode.value = status
                                }
                            }
                            // This runs whichever status branch was taken, including when the
                            // status matched neither bound.
                            activity.bluetoothService?.setRequests(activity.pendingRequests)
                        }
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                            // The scanned item whose unit equals the request name is decoded, and
                            // its text selects the inverter group.
                            activity.scannedDevices.items?.firstOrNull { it.unit == event.name }?.let {
                                it.readFrom(event.values, 0)
                                activity.selectInverterGroup(it.valueText)
                            }
                            // The list handed back leaves out requests carrying this one decoded
                            // name.
                            activity.bluetoothService?.setRequests(activity.pendingRequests.filterNot {
                                it.name == StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            })
                        }
                    }
                    // Every read that did not return early pools its words here. Each register
                    // named by the session options then decodes from offset address minus
                    // startAddress. For example, startAddress 100 and a register at 103 read from
                    // index 3. The guard checks only the pool size against registerCount and that
                    // the address is not below the start.
                    activity.shortValues.addAll(event.values.toList())
                    event.session?.let { session ->
                        session.options?.let { options ->
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            options.forEach {
                                with(activity.deviceDataStore) {
                                    val d = registers[it]
                                    if (d != null && activity.shortValues.size >= d.registerCount &&
                                        d.address >= event.startAddress) {
                                        d.readFrom(activity.shortValues.toShortArray(), d.address - event.startAddress)
                                    }
                                }
                            }
                        }
                    }
                    // Clearing the pool keeps the next read from seeing stale words.
                    activity.shortValues.clear()
                }
                (event is WriteRegistersRequest || event is ModbusWriteMultipleFrame) -> {
                    // For one particular write name, the next step depends on the selected device
                    // type. For ItemGroup, the export screen opens with the three info texts, with
                    // empty-string fallbacks, the block address and the device itself. For
                    // SimpleRegisterGroup, the next write is sent. Any other type does nothing.
                    if (StringDecoder.decode(byteArrayOf(), byteArrayOf()) == event.name) {
                        when (activity.selectedDevice) {
                            is ItemGroup -> {
                                activity.presenter.dismiss()
                                activity.startActivityForResult(Intent(activity, ExportActivity::class.java).apply {
                                    putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity.detailViewModel.deviceInfo.valueText ?: "")
                                    putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity.detailViewModel.chargeInfo.valueText ?: "")
                                    putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity.detailViewModel.statusInfo.valueText ?: "")
                                    putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity.deviceDataStore.registerBlock?.address)
                                    putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity.selectedDevice)
                                }, activity.REQUEST_CODE_DETAIL)
                            }
                            is SimpleRegisterGroup -> activity.sendWriteRequest()
                        }
                    } else {
                        // For either of two write names, the register behind the scanned item with
                        // a decoded unit is reloaded. Its data comes from getWriteData, with the
                        // key chosen by which of the two names matched.
                        if (event.name == StringDecoder.decode(byteArrayOf(), byteArrayOf()) ||
                            event.name == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            activity.scannedDevices.items?.firstOrNull { it.unit == StringDecoder.decode(byteArrayOf(), byteArrayOf()) }?.let { item ->
                                activity.deviceDataStore.registers[item.name]?.let {
                                    it.readFrom(if (event.name == StringDecoder.decode(byteArrayOf(), byteArrayOf())) it.getWriteData(StringDecoder.decode(byteArrayOf(), byteArrayOf())) else it.getWriteData(StringDecoder.decode(byteArrayOf(), byteArrayOf())), 0)
                                }
                            }
                            activity.bluetoothService?.setRequests(activity.pendingRequests)
                        }
                        activity.presenter.dismiss()
                        // getValue throws if the request name is not in namedItems. The success
                        // text includes that item's description.
                        activity.activityHelper.showOkOnly(activity.getString(R.string.devicepage_command_send_succeed, activity.deviceDataStore.namedItems.getValue(event.name).description), null)
                    }
                }
            }
        } else {
            // The three name checks run in order. The code 253 check applies only when none of
            // them matched.
            when {
                event?.name == StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {activity.sendPowerOffCommand()}
                event?.name == StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {activity.applyDeviceStatus(null)}
                event?.name == StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {with(activity) {
                        presenter.dismiss()
                        bluetoothService?.setRequests(pendingRequests)
                    }
                }
                code == 253 -> {activity.unbindAndFinish()}
                else -> {
                    // A failed read resets lastDevice and deviceCandidate with a single zero word,
                    // but only if the session options name them.
                    if (event is ReadRegistersRequest) {
                        event.session?.let { session ->
                            // reset the devices that were part of the failed read
                            (session.options?.firstOrNull {
                                it == activity.lastDevice?.name
                            })?.let {
                                activity.lastDevice?.readFrom(ShortArray(1) { 0 }, 0)
                            }
                            (session.options?.firstOrNull {
                                it == activity.deviceCandidate?.name
                            })?.let {
                                activity.deviceCandidate?.readFrom(ShortArray(1) { 0 }, 0)
                            }
                        }
                    }
                    with(activity) {
                        presenter.dismiss()
                        // After the presenter is dismissed, failed reads end silently; only writes
                        // go on to show a failure dialog.
                        if (event !is WriteRegistersRequest && event !is ModbusWriteMultipleFrame) {
                            return
                        }
                        // A missing or empty message falls back to the raw code. For example, code
                        // 5 with no entry shows "5"; otherwise the stored message is resolved to
                        // text through StringResolver.
                        val message = CrcTables.instance.errorMessages[code]
                        val reason = if (message.isNullOrEmpty()) code.toString() else StringResolver.getResourceString(this, message)
                        activityHelper.showOkOnly(getString(R.string.devicepage_command_send_failed, reason), null)
                    }
                }
            }
        }
    }
}
