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
import model.CommandGroup
import model.ExportGroup
import app.model.ItemGroup
import model.ListGroup
import app.model.OptionList
import model.ParamGroup
import app.model.SimpleRegisterGroup
import app.ui.StringResolver

class InverterDetailEventHandler2(
    private val phase: Int,
    private val event: ModbusRequest?,
    private val activity: InverterDetailActivityNew,
    private val code: Int
) {
    fun handle() {
        if (phase == 0) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            when {
                event is ReadRegistersRequest -> {
                    when (event.name) {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                            val current = ByteUtils.toByteArray(event.values)
                            val text = ByteUtils.decodeString(current, current.size)
                            // only the last character carries the status
                            activity.applyDeviceStatus(text.substring(text.length - 1))
                            return
                        }
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                            val item = activity.configItem
                            if (item != null) {
                                item.readFrom(event.values, 0)
                                // the cached configuration wins over the one stored in MMKV
                                val config = MyApp.configCache?.getString(item.valueText)
                                    ?: MMKV.defaultMMKV().decodeString(item.valueText)
                                if (config.isNullOrEmpty()) {
                                    activity.sendPowerOffCommand()
                                } else {
                                    activity.configLoader.loadConfig(config, activity.configIndex.coerceAtLeast(0))
                                }
                                return
                            }
                        }
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                            with(activity.detailViewModel) {
                                errorMessage?.ˎ(event.name)
                            }
                        }
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                            activity.presenter.dismiss()
                            val status = ByteUtils.toInt(ByteUtils.toByteArray(event.values))
                            with(activity.alarmViewModel) {
                                if (status == block.paramSetCode) {
                                    val selectedItem = deviceItems[StringDecoder.decode(byteArrayOf(), byteArrayOf())]
                                    activity.activityHelper.showConfirmDialog(
                                        activity.getString(2131821994),
                                        null,
                                        activity.getString(2131821565, registerItems?.get(selectedItem.tags[0])?.displayName)
                                    ) { confirmed ->
                                        if (confirmed) {
                                            val intent = Intent(activity, ParamSetActivityNew::class.java)
                                            val registerItems = ArrayList<OptionList>()
                                            val candidates = activity.alarmViewModel.optionLists
                                            if (selectedItem is ItemGroup || selectedItem is SimpleRegisterGroup || selectedItem is ListGroup) {
                                                for (tag in (selectedItem as ParamGroup).paramNames) {
                                                    for (r in candidates) {
                                                        if (tag == r.name) {
                                                            registerItems.add(r)
                                                            break
                                                        }
                                                    }
                                                }
                                            }
                                            if (StringDecoder.decode(byteArrayOf(), byteArrayOf()) == selectedItem.name) {
                                                val group = activity.alarmViewModel.namedItems[StringDecoder.decode(byteArrayOf(), byteArrayOf())]
                                                if (group != null) {
                                                    intent.putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), group)
                                                    for (tag in (group as ParamGroup).paramNames) {
                                                        for (r in candidates) {
                                                            if (tag == r.name) {
                                                                registerItems.add(r)
                                                                break
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                            activity.alarmViewModel.namedItems[StringDecoder.decode(byteArrayOf(), byteArrayOf())]?.let {
                                                intent.putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), it)
                                            }
                                            intent.putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), registerItems)
                                            intent.putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), selectedItem)
                                            intent.putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), selectedItem.description)
                                            activity.startActivityForResult(intent, activity.REQUEST_CODE_DETAIL)
                                        }
                                    }
                                } else if (status == block.statusCode || status == 41) {
                                    activity.detailViewModel.statusCode?.ˎ(status)
                                }
                            }
                            activity.bluetoothService?.setRequests(activity.pendingRequests)
                        }
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                            activity.scannedDevices.items?.firstOrNull { it.unit == event.name }?.let {
                                it.readFrom(event.values, 0)
                                activity.selectDevice(it.valueText)
                            }
                            activity.bluetoothService?.setRequests(activity.pendingRequests.filterNot {
                                it.name == StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            })
                        }
                    }
                    activity.shortValues.addAll(event.values.toList())
                    event.session?.let { session ->
                        session.options?.let { options ->
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            options.forEach {
                                with(activity.alarmViewModel) {
                                    val d = registerItems?.get(it)
                                    if (d != null && activity.shortValues.size >= d.registerCount &&
                                        d.address >= event.startAddress) {
                                        d.readFrom(activity.shortValues.toShortArray(), d.address - event.startAddress)
                                    }
                                }
                            }
                        }
                    }
                    activity.shortValues.clear()
                }
                (event is WriteRegistersRequest || event is ModbusWriteMultipleFrame) -> {
                    if (StringDecoder.decode(byteArrayOf(), byteArrayOf()) == event.name) {
                        when (activity.selectedDevice) {
                            is ExportGroup -> {
                                activity.presenter.dismiss()
                                activity.startActivityForResult(Intent(activity, ExportActivity::class.java).apply {
                                    putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity.detailViewModel.deviceInfo?.valueText ?: "")
                                    putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity.detailViewModel.chargeInfo?.valueText ?: "")
                                    putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity.detailViewModel.statusInfo?.valueText ?: "")
                                    putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity.alarmViewModel.registerBlock?.address)
                                    putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity.selectedDevice)
                                }, activity.REQUEST_CODE_DETAIL)
                            }
                            is CommandGroup -> activity.sendWriteRequest()
                        }
                    } else {
                        if (event.name == StringDecoder.decode(byteArrayOf(), byteArrayOf()) ||
                            event.name == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            activity.scannedDevices.items?.firstOrNull { it.unit == StringDecoder.decode(byteArrayOf(), byteArrayOf()) }?.let { item ->
                                activity.alarmViewModel.registers[item.name]?.let {
                                    it.readFrom(if (event.name == StringDecoder.decode(byteArrayOf(), byteArrayOf())) it.getWriteData(StringDecoder.decode(byteArrayOf(), byteArrayOf())) else it.getWriteData(StringDecoder.decode(byteArrayOf(), byteArrayOf())), 0)
                                }
                            }
                            activity.bluetoothService?.sendCurrent()
                        }
                        activity.presenter.dismiss()
                        activity.activityHelper.showMessageDialog(activity.getString(2131820860, activity.alarmViewModel.namedItems.getValue(event.name).description), null)
                    }
                }
            }
        } else {
            when {
                event?.name == StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {activity.sendPowerOffCommand()}
                event?.name == StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {activity.applyDeviceStatus(null)}
                event?.name == StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {with(activity) {
                        presenter.dismiss()
                        bluetoothService?.setRequests(pendingRequests)
                    }
                }
                code == 253 -> {activity.startScan()}
                else -> {
                    if (event is ReadRegistersRequest) {
                        event.session?.let { session ->
                            // reset the devices that were part of the failed read
                            (session.options.firstOrNull {
                                it == activity.lastDevice?.name
                            })?.let {
                                activity.lastDevice?.readFrom(ShortArray(1) { 0 }, 0)
                            }
                            (session.options.firstOrNull {
                                it == activity.deviceCandidate?.name
                            })?.let {
                                activity.deviceCandidate?.readFrom(ShortArray(1) { 0 }, 0)
                            }
                        }
                    }
                    with(activity) {
                        presenter.dismiss()
                        if (event !is WriteRegistersRequest && event !is ModbusWriteMultipleFrame) {
                            return
                        }
                        val message = CrcTables.errorMessages()[code]
                        val reason = if (message.isNullOrEmpty()) code.toString() else StringResolver.getResourceString(this, message)
                        activityHelper.showMessageDialog(getString(2131820859, reason), null)
                    }
                }
            }
        }
    }
}
