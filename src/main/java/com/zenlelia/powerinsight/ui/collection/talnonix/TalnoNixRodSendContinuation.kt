/*
 * Handles one modbus request event for the rod parameter screen, reading and changing state held
 * on TalnoNixRodActivity: rodItems, stringBuilder, pendingIndex, selectedItems, presenter and
 * collectorService. When msgwrite is non-zero, a finished write adds a readable address range to
 * the activity's stringBuilder. If the service is also connected and items are selected, the
 * collected ranges are shown in a dialog. A read in that mode closes the presenter once the
 * service index reaches the last selected item. When msgwrite is zero, parameter reads copy values
 * into matching rod items, and writes clear the pending newValue of items inside the written range
 * before collection restarts or a dialog reports the result.
 */
package com.zenlelia.powerinsight.ui.collection.talnonix

import app.message.ModbusReadFrame
import app.message.ModbusWriteMultipleFrame
import com.zenlelia.baselibrary.utils.LogUtils
import com.zenlelia.powerinsight.R
import app.ui.StringResolver
import app.welmero.coroutine.MapLookup
import kotlinx.coroutines.delay
import app.coroutine.DialogHelper
import strings.StringDecoder
import app.cache.CrcTables
import app.modbus.ModbusRequest
import app.modbus.ParamReadRequest
import app.modbus.ReadRegistersRequest
import app.modbus.WriteRegistersRequest

/**
 * Reacts to a modbus event of the rod parameter screen: applies read values to the parameter list,
 * or records the written address ranges and reports them once sending is done.
 */
class TalnoNixRodSendContinuation(
        private val msgwrite: Int,
        private val event: ModbusRequest,
        private val activity: TalnoNixRodActivity,
        private val selectedIndex: Int
) {

    /**
     * msgwrite selects between two handling modes, and the non-zero branch ends with a return, so
     * the zero-mode code below never runs after it.
     */
    suspend fun sendRodValues() {
        if (msgwrite != 0) {
            if (event is WriteRegistersRequest || event is ModbusWriteMultipleFrame) {
                activity.presenter.dismiss()
                var resolvedName = ""
                // The labelled run block lets a parse failure leave name resolution through
                // return@collect while execution continues with the fallback after the block.
                run collect@{
                    // the event name holds the written address range
                    val eventName = event.name ?: return@collect
                    var nameStart = ""
                    var endAddr = 0
                    try {
                        // The event name is split on a decoded separator, giving the begin address
                        // in the first part and the end address in the second, both parsed as Int,
                        // so a non-numeric or single-part name throws and leaves the block.
                        val strList = eventName.split(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        val beginAddr = strList[0].toInt()
                        endAddr = eventName.split(StringDecoder.decode(byteArrayOf(), byteArrayOf()))[1].toInt()
                        // The start label comes from the rod item whose startaddr equals the begin
                        // address; for a range 100 to 104, an item starting at 100 matches.
                        val paramName = activity.rodItems.firstOrNull { it.param.startaddr == beginAddr }?.param?.name
                        nameStart = if (paramName != null) {
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            StringResolver.getResourceString(activity, paramName)
                        } else {
                            ""
                        }
                    } catch (e: Exception) {
                        return@collect
                    }
                    try {
                        var nameEnd = ""
                        // The end label comes from an item whose range ends exactly at endAddr,
                        // meaning startaddr + addrlen == endAddr; an item at 102 with addrlen 2
                        // matches an end of 104.
                        val paramName = activity.rodItems.firstOrNull { it.param.startaddr + it.param.addrlen == endAddr }?.param?.name
                        if (paramName != null) {
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            nameEnd = StringResolver.getResourceString(activity, paramName)
                        }
                        if (nameStart.isNotEmpty()) {
                            // A missing end label, or one equal to the start label, collapses the
                            // entry to the start label alone; otherwise it reads start~end, and
                            // each entry is followed by a comma.
                            val range = if (nameStart != nameEnd && nameEnd.isNotEmpty()) nameStart + "~" + nameEnd else nameStart
                            activity.stringBuilder.append("$range,")
                            activity.pendingIndex = selectedIndex
                        }
                    } catch (e: Exception) {
                    }
                    resolvedName = nameStart
                }
                // no parameter name found: report the raw range instead
                if (resolvedName.isEmpty()) {
                    activity.stringBuilder.append(event.name + ",")
                    activity.pendingIndex = selectedIndex
                }
                val mService = activity.collectorService
                if (mService != null && mService.connected && activity.selectedItems.isNotEmpty()) {
                    activity.presenter.showMessage(activity.getString(R.string.collect_config))
                    mService.resetIndex()
                    activity.presenter.dismiss()
                    val map = CrcTables.instance.errorMessages
                    // pendingIndex is looked up in the errorMessages map; a null or empty result
                    // falls back to the index number itself as the slave label.
                    val mSlaveId = MapLookup.lookup(activity.pendingIndex, map) as String?
                    val slaveLabel = if (mSlaveId.isNullOrEmpty()) activity.pendingIndex.toString() else StringResolver.getResourceString(activity, mSlaveId)
                    val helper = activity.activityHelper
                    // deleteCharAt drops the trailing comma of the last entry and changes the
                    // shared builder in place; the builder is non-empty here because an entry was
                    // just appended.
                    val builder = activity.stringBuilder.deleteCharAt(activity.stringBuilder.lastIndex)
                    val msg = activity.getString(R.string.modify_modbus, builder.toString(), slaveLabel)
                    DialogHelper.show(byteArrayOf(), byteArrayOf(), msg, helper, msg, null)
                }
            } else if (event is ReadRegistersRequest || event is ModbusReadFrame) {
                val mService = activity.collectorService
                // currentIndex counts as 0 without a service; the presenter closes only when that
                // index reaches the last selected item, for example index 2 of 3 items.
                if ((mService?.currentIndex() ?: 0) >= activity.selectedItems.size - 1 && activity.presenter.isShowing) {
                    activity.presenter.dismiss()
                }
            }
            return
        }

        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        LogUtils.level
        if (event is ParamReadRequest) {
            // applyValues turns the raw values starting at startAddress into named values; each is
            // matched to a rod item by parameter name, and values with no match are skipped.
            val values = event.applyValues(event.values, event.startAddress)
            if (values != null) {
                for (value in values) {
                    val item = activity.rodItems.firstOrNull { it.param.name == value.name }
                    item?.param?.value = value.value
                }
            }
            val mService = activity.collectorService
            // The progress presenter stays open until the service reports its last request.
            if (mService != null && mService.isLast() && activity.presenter.isShowing) {
                activity.presenter.dismiss()
            }
            return
        }
        if (event !is WriteRegistersRequest && event !is ModbusWriteMultipleFrame) {
            return
        }
        val eventName = event.name
        // Only names containing the separator carry a range; items whose startaddr lies inside the
        // inclusive range lose their pending newValue, so a range of 100 to 110 clears items
        // starting at 100 and at 110.
        if (eventName.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
            val marr = event.name.split(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            // the written range is no longer pending for the items inside it
            for (item in activity.rodItems) {
                val beginAddr = marr[0].toInt()
                val endAddr = marr[1].toInt()
                val startaddr = item.param.startaddr
                if (beginAddr <= startaddr && startaddr <= endAddr) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    item.param.name
                    LogUtils.level
                    item.newValue = null
                }
            }
        }
        val mService = activity.collectorService
        if (mService == null || !mService.connected) {
            return
        }
        // With no selected items there is nothing to restart collection with, so the progress
        // message is closed and a failure dialog is shown instead.
        if (activity.selectedItems.isEmpty()) {
            if (activity.presenter.isShowing) {
                activity.presenter.dismiss()
            }
            val helper = activity.activityHelper
            val msg = activity.getString(R.string.collect_failed, "")
            DialogHelper.show(byteArrayOf(), byteArrayOf(), msg, helper, msg, null)
            return
        }
        activity.presenter.showMessage(activity.getString(R.string.collect_config))
        // Collection restarts with the selected items; any ranges collected earlier are then
        // reported, with the builder's trailing comma removed as in the branch above.
        mService.setRequests(activity.selectedItems)
        if (activity.stringBuilder.isNotEmpty()) {
            val map = CrcTables.instance.errorMessages
            val mSlaveId = MapLookup.lookup(activity.pendingIndex, map) as String?
            val slaveLabel = if (mSlaveId.isNullOrEmpty()) activity.pendingIndex.toString() else StringResolver.getResourceString(activity, mSlaveId)
            val helper = activity.activityHelper
            val builder = activity.stringBuilder.deleteCharAt(activity.stringBuilder.lastIndex)
            val msg = activity.getString(R.string.modify_modbus, builder.toString(), slaveLabel)
            DialogHelper.show(byteArrayOf(), byteArrayOf(), msg, helper, msg, null)
            return
        }
        // With nothing to report, progressDialog2 is shown briefly: the coroutine suspends for
        // 1500 ms, then closes the dialog if it is still open.
        activity.progressDialog2.show()
        delay(1500)
        if (activity.progressDialog2.isShowing) {
            activity.progressDialog2.dismiss()
        }
    }

}
