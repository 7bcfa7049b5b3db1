/*
 * Acts on one finished Modbus request for the inverter detail screen. It branches first on whether
 * state is zero, then on the request's type and its name. On the zero path, write replies open the
 * export screen, send a follow-up write or show a success dialog. Read replies set up pages, load
 * the device icon and config, offer a parameter reset that opens the parameter editor, and spread
 * returned values into the registers named by the request's session. On any other state, the
 * request's name picks a recovery step, and a failed write shows a message built from an error
 * table keyed by requestCode. The handler keeps nothing of its own: it reads and changes the
 * activity's fields, views and dialogs, notably currentItem and the radioClockG3 buffer.
 */
package com.zenlelia.powerinsight.ui.detail

import android.content.Intent
import app.cache.CrcTables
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
import app.model.ItemGroup
import app.model.SimpleRegisterGroup
import app.model.ShortItem
import app.model.TextListItem
import app.model.TextListVariant
import app.ui.StringResolver
import util.ByteUtils

/**
 * Built for a single request; requestCode matters only on the non-zero path, both as the 0xFD exit
 * code and as the error-table key.
 */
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
                    // Writes are told apart only by name. On the matching name, the follow-up
                    // depends on the type of the current item, and an item that is neither kind
                    // gets no action.
                    if (event.name == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                        val selected = activity.currentItem
                        if (selected is ItemGroup) {
                            // The header texts, the alarm block address and the selected item go
                            // to the export screen, which replies under settingRequestCode.
                            val intent = Intent(activity, ExportActivity::class.java)
                            intent.putExtra(
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                activity.binding.titleText.text
                            )
                            intent.putExtra(
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                activity.binding.countText.text
                            )
                            intent.putExtra(
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                activity.binding.actionText.text
                            )
                            intent.putExtra(
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                activity.alarmViewModel.registerBlock?.address
                            )
                            intent.putExtra(
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                activity.currentItem
                            )
                            activity.startActivityForResult(intent, activity.settingRequestCode)
                        } else if (selected is TextListVariant) {
                            activity.sendWriteRequest()
                        }
                    } else {
                        // Any other write name must be a key of namedItems, since getValue throws
                        // when it is absent.
                        val groupTitle = activity.alarmViewModel.namedItems.getValue(event.name).description
                        activity.activityHelper.showOkOnly(activity.getString(R.string.devicepage_command_send_succeed, groupTitle), null)
                    }
                }

                is ReadRegistersRequest -> {
                    if (event.name == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                        // Registers become bytes, then hex, then ASCII text, and only the last
                        // character reaches initPages, so text ending in "3" passes "3". The text
                        // must not be empty, because substring at length minus one throws on empty
                        // text.
                        val bytes = ByteUtils.shortsToBytes(event.values)
                        val s = ByteUtils.hexToAscii(ByteUtils.bytesToHex(bytes, 0, bytes.size))
                        activity.initPages(s.substring(s.length - 1))
                        // Returning here skips the radioClockG3 append and clear at the end of
                        // this branch.
                        return
                    }
                    if (event.name == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                        val fr = activity.fixedStringRecord
                        if (fr != null) {
                            // The record is filled from the reply first, because its valueText
                            // then keys both the icon lookup and the config lookup.
                            fr.readFrom(event.values, 0)
                            var titleKey = activity.deviceConfig.properties[fr.valueText]
                            // A missing or empty property falls back to the config title as the
                            // drawable name.
                            if (titleKey.isNullOrEmpty()) {
                                titleKey = activity.deviceConfig.title
                            }
                            Glide.with(activity).asDrawable().load(
                                activity.resources.getIdentifier(
                                    titleKey,
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                    activity.packageName
                                )
                            ).into(activity.binding.iconImage)
                            // The key comes from the app store when that store exists and finds
                            // one, otherwise from default MMKV storage. With neither, sendRequest
                            // is called instead of loading a config.
                            val configKey = MyApp.store?.lookup(fr.valueText)
                                ?: MMKV.defaultMMKV().decodeString(fr.valueText)
                            if (configKey.isNullOrEmpty()) {
                                activity.sendRequest()
                            } else {
                                // A negative mode is passed as 0, so -1 becomes 0 while 2 stays 2.
                                activity.configModel.loadConfig(configKey, activity.mode.takeIf { it >= 0 } ?: 0)
                            }
                            // When the record is null there is no return, so the reply falls
                            // through to the buffer handling below.
                            return
                        }
                    } else if (event.name == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                        activity.presenter.dismiss()
                        // The reply's registers are joined into one int and compared with the
                        // block's minValue. A null block never matches, since an Int is never
                        // equal to null.
                        val code = ByteUtils.bytesToInt(ByteUtils.shortsToBytes(event.values))
                        if (code == activity.alarmViewModel.registerBlock?.minValue) {
                            // getValue throws if this name is not in namedItems.
                            val deviceItem = activity.alarmViewModel.namedItems.getValue(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                            val dialogHelper = activity.activityHelper
                            val title = activity.getString(R.string.reset_all_para)
                            // The item needs at least one tag, and its first tag names the
                            // register whose label goes into the message. A register missing from
                            // the map passes null as the label.
                            val reg = activity.alarmViewModel.registers[deviceItem.tags[0]]
                            val message = activity.getString(R.string.reset_all_para_des, reg?.label)
                            // The editor opens only on confirm, and a refusal does nothing. The
                            // code after this dialog runs at once, without waiting for the answer.
                            dialogHelper.showWithButtons(title, null, message) { confirm: Boolean ->
                                if (confirm) {
                                    val intent = Intent(
                                        activity,
                                        ParamSetActivityNew::class.java
                                    )
                                    val registerItemList = ArrayList<Any>()
                                    val finishedNames = activity.alarmViewModel.optionLists
                                    if (deviceItem is ItemGroup || deviceItem is SimpleRegisterGroup || deviceItem is TextListItem) {
                                        // Each tag is matched by name against optionLists, keeping
                                        // tag order and taking the first option of each name. Tags
                                        // without a match are skipped.
                                        for (itemRefName in deviceItem.tags) {
                                            for (fn in finishedNames) {
                                                if (itemRefName == fn.name) {
                                                    registerItemList.add(fn)
                                                    break
                                                }
                                            }
                                        }
                                    } else if (deviceItem is TextListVariant) {
                                        // a variant made only of plain registers gets a notice instead of the editor
                                        if (deviceItem.items.all {
                                                // all on an empty items list is true, so an empty
                                                // variant also gets the notice.
                                                activity.alarmViewModel.registers[it] is ShortItem
                                            }) {
                                            activity.activityHelper.showOkOnly(
                                                activity.getString(R.string.item_not_supported, deviceItem.description)
                                            ) { ok ->
                                                if (ok) {
                                                    // Choosing OK makes the variant the current item and
                                                    // sends a write for it.
                                                    activity.currentItem = deviceItem
                                                    activity.sendWriteRequest()
                                                }
                                            }
                                            // Leaves the confirm handler so the editor is not
                                            // opened for this variant.
                                            return@showWithButtons
                                        }
                                    }
                                    // For one particular item name, a linked group is passed to
                                    // the editor, and its matched options are appended after the
                                    // item's own.
                                    if (StringDecoder.decode(byteArrayOf(), byteArrayOf()) == deviceItem.name) {
                                        val linkedGroup = activity.alarmViewModel.namedItems[
                                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                        ]
                                        if (linkedGroup != null) {
                                            intent.putExtra(
                                                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                                linkedGroup
                                            )
                                            for (itemRefName in linkedGroup.tags) {
                                                for (fn in finishedNames) {
                                                    if (itemRefName == fn.name) {
                                                        registerItemList.add(fn)
                                                        break
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // A missing extra group is simply left out of the intent.
                                    val extraGroup = activity.alarmViewModel.namedItems[
                                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                    ]
                                    if (extraGroup != null) {
                                        intent.putExtra(
                                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                            extraGroup
                                        )
                                    }
                                    // The editor receives the matched options, the item and its
                                    // description, and its result returns under
                                    // settingRequestCode.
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
                                        deviceItem.description
                                    )
                                    activity.startActivityForResult(
                                        intent, activity.settingRequestCode
                                    )
                                }
                            }
                        }
                        // This runs whether or not the reset prompt appeared. Polling resumes with
                        // the activity's read requests only when the service is not null.
                        activity.currentRegister?.readFrom(event.values, 0)
                        activity.service?.setRequests(activity.readRegistersRequests)
                    }

                    // Values accumulate in radioClockG3, which is cleared at the end of this
                    // branch, so the buffer holds only this reply when it starts empty.
                    activity.radioClockG3.addAll(event.values.asList())
                    val paramItem = event.session
                    // A null session or null options leave every register untouched.
                    if (paramItem != null) {
                        val names = paramItem.options
                        if (names != null) {
                            // spread the collected block over every register of the item
                            for (name in names) {
                                val reg = activity.alarmViewModel.registers[name] ?: continue
                                // With at least a full register's worth buffered, the register
                                // parses straight from the buffer at its offset from the start.
                                // For example, start 100 and address 104 read from index 4. A
                                // register below the start address is skipped.
                                if (activity.radioClockG3.size >= reg.registerCount) {
                                    if (reg.address >= event.startAddress) {
                                        reg.readFrom(activity.radioClockG3.toShortArray(), reg.address - event.startAddress)
                                    }
                                    continue
                                }
                                // Otherwise the buffer is one piece of the register, copied into
                                // its own data at startAddress minus address. For example, count
                                // 10, address 100, start 106 and 4 values fill indices 6 to 9 and
                                // then parse. A piece that would run past the end is dropped, and
                                // a negative offset throws at once and is caught.
                                try {
                                    if (reg.data == null) {
                                        reg.data = ShortArray(reg.registerCount)
                                    }
                                    if (event.startAddress - reg.address + activity.radioClockG3.size > reg.registerCount) {
                                        continue
                                    }
                                    for (i in 0 until activity.radioClockG3.size) {
                                        reg.data[event.startAddress - reg.address + i] = activity.radioClockG3[i]
                                    }
                                    if (event.startAddress - reg.address + activity.radioClockG3.size >= reg.registerCount) {
                                        reg.readFrom(reg.data, 0)
                                    }
                                } catch (e: Exception) {
                                    e.message
                                }
                            }
                        }
                    }
                    activity.radioClockG3.clear()
                }

                else -> {
                }
            }
        } else {
            // Non-zero state tests names in this order. Because the 0xFD check sits between the
            // name tests, later names are reached only when requestCode is not 0xFD.
            if (event.name == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                activity.sendRequest()
            } else if (event.name == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                activity.initPages(null)
            } else if (event.name == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                // Dismisses the presenter and hands the read requests back to the service, if
                // there is one.
                activity.presenter.dismiss()
                activity.service?.setRequests(activity.readRegistersRequests)
            } else if (requestCode == 0xFD) {
                activity.unbindAndFinish()
            } else if (event.name == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                activity.presenter.dismiss()

                // Clearing currentItem drops the pending selection before the write-error dialog.
                activity.currentItem = null
                activity.activityHelper.showOkOnly(activity.getString(R.string.write_error), null)
            } else if (event is WriteRegistersRequest
                || event is ModbusWriteMultipleFrame
            ) {
                val code = requestCode
                val ss = CrcTables.instance.errorMessages
                // requestCode keys the error table. With no entry or an empty one, the raw number
                // is shown, so code 2 shows "2"; otherwise the entry is resolved as a resource
                // string. Other request types with no matching name get no action.
                val entry = MapLookup.lookup(code, ss) as String?
                val text: String? = when {
                    entry.isNullOrEmpty() -> code.toString()
                    else -> StringResolver.getResourceString(activity, entry)
                }
                activity.activityHelper.showOkOnly(
                    activity.getString(R.string.set_fail_info, text),
                    null
                )
            }
        }
    }
}
