package com.zenlelia.powerinsight.ui.detail

import android.content.Intent
import app.cache.CrcTables
import callback.ParamSetCallback
import strings.StringDecoder
import com.bumptech.glide.Glide
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.application.MyApp
import com.zenlelia.powerinsight.ui.detail.export.ExportActivity
import com.zenlelia.powerinsight.ui.detail.set.ParamSetActivityNew
import com.tencent.mmkv.MMKV
import app.welmero.coroutine.MapLookup
import app.message.ModbusWriteMultipleFrame
import app.modbus.ModbusRequest
import app.modbus.ReadRegistersRequest
import app.modbus.WriteRegistersRequest
import model.ExportableGroup
import model.GroupWithItems
import app.model.ItemGroup
import app.model.OptionList
import app.model.RegisterBlock
import app.model.ShortItem
import app.model.TextListItem
import app.model.TextListVariant
import app.ui.StringResolver
import util.ByteUtils

class InverterDetailEventHandler(
    private val state: Int,
    private val event: ModbusRequest,
    private val activity: InverterDetailActivity,
    private val requestCode: Int
) {

    fun handle() {
        if (state == 0) {
            when (event) {
                is WriteRegistersRequest,
                is ModbusWriteMultipleFrame -> {
                    if (event.name == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                        val selected = activity.selectedGroup
                        if (selected is ExportableGroup) {
                            val intent = Intent(activity, ExportActivity::class.java)
                            intent.putExtra(
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                activity.binding.tvName.text
                            )
                            intent.putExtra(
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                activity.binding.tvSn.text
                            )
                            intent.putExtra(
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                activity.binding.tvModel.text
                            )
                            intent.putExtra(
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                activity.deviceConfig.info?.typeId
                            )
                            intent.putExtra(
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                activity.selectedGroup
                            )
                            activity.startActivityForResult(intent, activity.resultRequestCode)
                        } else if (selected is TextListVariant) {
                            activity.handleVariantGroup()
                        }
                    } else {
                        val groupTitle = activity.deviceConfig.findGroup(event.name).title
                        activity.dialogHelper.showMessage(activity.getString(2131820860, groupTitle), null)
                    }
                }

                is ReadRegistersRequest -> {
                    if (event.name == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                        val bytes = ByteUtils.toBytes(event.values)
                        val s = ByteUtils.bytesToString(bytes, bytes.size)
                        activity.onSuffixRead(s.substring(s.length - 1))
                        return
                    }
                    if (event.name == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                        val fr = activity.modelItem
                        if (fr != null) {
                            fr.setValue(event.values, 0)
                            var titleKey = activity.deviceProfile.properties[fr.valueText]
                            if (titleKey.isNullOrEmpty()) {
                                titleKey = activity.deviceProfile.title
                            }
                            Glide.with(activity).asDrawable().load(
                                activity.resources.getIdentifier(
                                    titleKey,
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                    activity.packageName
                                )
                            ).into(activity.binding.iconImage)
                            val configKey = MyApp.configStore?.lookup(fr.valueText)
                                ?: MMKV.defaultMMKV().decodeString(fr.valueText)
                            if (configKey.isNullOrEmpty()) {
                                activity.useDefaultConfig()
                            } else {
                                activity.configLoader.loadConfig(configKey, activity.configIndex.takeIf { it >= 0 } ?: 0)
                            }
                            return
                        }
                    } else if (event.name == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                        activity.loadingDialog.dismiss()
                        val code = ByteUtils.bytesToInt(ByteUtils.toBytes(event.values))
                        if (code == activity.deviceConfig.info.resetFlag) {
                            val deviceItem = activity.deviceConfig.groups[StringDecoder.decode(byteArrayOf(), byteArrayOf())]
                            val dialogHelper = activity.dialogHelper
                            val title = activity.getString(R.string.reset_all_para)
                            val reg = activity.deviceConfig.registers?.get(deviceItem.itemNames[0])
                            val message = activity.getString(R.string.reset_all_para_des, reg?.label)
                            dialogHelper.showConfirm(title, null, message) { confirm: Boolean ->
                                if (confirm) {
                                    val intent = Intent(
                                        activity,
                                        ParamSetActivityNew::class.java
                                    )
                                    val registerItemList = ArrayList<Any>()
                                    val finishedNames = activity.deviceConfig.items
                                    if (deviceItem is ItemGroup || deviceItem is OptionList || deviceItem is TextListItem) {
                                        for (itemRefName in (deviceItem as GroupWithItems).itemKeys) {
                                            for (fn in finishedNames) {
                                                if (itemRefName == fn.name) {
                                                    registerItemList.add(fn)
                                                    break
                                                }
                                            }
                                        }
                                    } else if (deviceItem is TextListVariant) {
                                        // a variant made only of plain registers gets a notice instead of the editor
                                        if (deviceItem.registerKeys.all {
                                                val r = activity.deviceConfig.registerTable[it]
                                                r is ShortItem || r is RegisterBlock
                                            }) {
                                            activity.dialogHelper.showMessage(
                                                activity.getString(R.string.item_not_supported, deviceItem.title),
                                                ParamSetCallback(activity, deviceItem)
                                            )
                                            return@showConfirm
                                        }
                                    }
                                    if (StringDecoder.decode(byteArrayOf(), byteArrayOf()) == deviceItem.type) {
                                        val linkedGroup = activity.deviceConfig.findGroup(
                                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                        )
                                        if (linkedGroup != null) {
                                            intent.putExtra(
                                                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                                linkedGroup
                                            )
                                            for (itemRefName in (linkedGroup as GroupWithItems).itemKeys) {
                                                for (fn in finishedNames) {
                                                    if (itemRefName == fn.name) {
                                                        registerItemList.add(fn)
                                                        break
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    val extraGroup = activity.deviceConfig.findGroup(
                                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                    )
                                    if (extraGroup != null) {
                                        intent.putExtra(
                                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                            extraGroup
                                        )
                                    }
                                    intent.putExtra(
                                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                        registerItemList
                                    )
                                    intent.putExtra(
                                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                        deviceItem
                                    )
                                    intent.putExtra(
                                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                        deviceItem.title
                                    )
                                    activity.startActivityForResult(
                                        intent, activity.resultRequestCode
                                    )
                                }
                            }
                        }
                        activity.activeRegister?.setValue(event.values, 0)
                        activity.service?.setRequests(activity.buildRequests())
                    }

                    activity.readBuffer.addAll(event.values.asList())
                    val paramItem = event.paramItem
                    if (paramItem != null) {
                        val names = paramItem.registerNames
                        if (names != null) {
                            // spread the collected block over every register of the item
                            for (name in names) {
                                val reg = activity.deviceConfig.registers?.get(name) ?: continue
                                if (activity.readBuffer.size >= reg.size) {
                                    if (reg.address >= event.startAddress) {
                                        reg.setValue(activity.readBuffer.toShortArray(), reg.address - event.startAddress)
                                    }
                                    continue
                                }
                                try {
                                    if (reg.buffer == null) {
                                        reg.buffer = ShortArray(reg.size)
                                    }
                                    if (event.startAddress - reg.address + activity.readBuffer.size > reg.size) {
                                        continue
                                    }
                                    for (i in 0 until activity.readBuffer.size) {
                                        reg.buffer[event.startAddress - reg.address + i] = activity.readBuffer[i]
                                    }
                                    if (event.startAddress - reg.address + activity.readBuffer.size >= reg.size) {
                                        reg.setValue(reg.buffer, 0)
                                    }
                                } catch (e: Exception) {
                                    e.message
                                }
                            }
                        }
                    }
                    activity.readBuffer.clear()
                }

                else -> {
                }
            }
        } else {
            if (event.name == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                activity.useDefaultConfig()
            } else if (event.name == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                activity.onSuffixRead(null)
            } else if (event.name == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                activity.loadingDialog.dismiss()
                activity.service?.setRequests(activity.buildRequests())
            } else if (requestCode == 0xFD) {
                activity.onRequestRejected()
            } else if (event.name == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                activity.loadingDialog.dismiss()

                activity.selectedGroup = null
                activity.dialogHelper.showMessage(activity.getString(R.string.write_error), null)
            } else if (event is WriteRegistersRequest
                || event is ModbusWriteMultipleFrame
            ) {
                val code = requestCode
                val ss = CrcTables.errorNames()
                val entry = MapLookup.find(code, ss) as String?
                val text: String? = when {
                    entry.isNullOrEmpty() -> code.toString()
                    else -> StringResolver.getResourceString(activity, entry)
                }
                activity.dialogHelper.showMessage(
                    activity.getString(R.string.set_fail_info, text),
                    null
                )
            }
        }
    }
}
