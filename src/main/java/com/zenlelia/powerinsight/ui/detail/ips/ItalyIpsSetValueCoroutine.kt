/*
 * Handles the outcome of each Modbus read or write request sent for ItalyIpsSetValueActivity, and
 * updates that activity's fields and dialogs. A caller creates one instance per finished request
 * and invokes it, and mode chooses between two paths. With mode 0, read values are copied into
 * configured registers and finished writes clear pending new values. Any other mode appends a
 * label for the written range to the activity's stringBuilder and stores requestCode in
 * pendingStep. Once the service reports size 0, the gathered labels appear in a check dialog, or a
 * success dialog whose callback closes the activity with RESULT_OK.
 */
package com.zenlelia.powerinsight.ui.detail.ips

import android.app.Activity
import app.message.ModbusReadFrame
import app.message.ModbusWriteMultipleFrame
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.application.MyApp
import app.ui.StringResolver
import strings.StringDecoder
import app.cache.CrcTables
import app.modbus.ModbusRequest
import app.modbus.ReadRegistersRequest
import app.modbus.WriteRegistersRequest

/**
 * One request outcome. mode picks the handling path, event is the finished request, and
 * requestCode is recorded as pendingStep when invoke2 reports a write.
 */
class ItalyIpsSetValueCoroutine(
    private val mode: Int,
    private val event: ModbusRequest,
    private val activity: ItalyIpsSetValueActivity,
    private val requestCode: Int) {
    /**
     * Only mode 0 is handled in this method. Events that match neither branch of the when are
     * ignored.
     */
    operator fun invoke() {
        if (mode != 0) {
            invoke2()
            return
        }
        when (event) {
            is ReadRegistersRequest -> {
                // Copy the values read into the registers of this request
                val session = (event as? ReadRegistersRequest)?.session
                // Options are register keys, each looked up in MyApp.config.registers.
                val optList = session?.options
                if (!optList.isNullOrEmpty()) {
                    optList.forEach {
                        val item = MyApp.config?.registers?.get(it)
                        // The offset into event.values is the register address minus the request
                        // start, so address 105 with startAddress 100 reads from offset 5.
                        // Registers below the start are skipped.
                        if (item != null && item.address >= event.startAddress) item.readFrom(event.values, item.address - event.startAddress)
                    }
                }

                // The progress dialog closes only when the current index reaches the last record.
                // A null service counts as index 0, so with one record or none it closes at once.
                if (activity.service?.currentIndex()?:0 >= activity.recordList.size - 1) {
                    if (activity.presenter.isShowing)
                        activity.presenter.dismiss()
                }
            }
            is WriteRegistersRequest,
            is ModbusWriteMultipleFrame -> {
                // A write whose name equals this decoded marker only queues the activity's
                // temporary request list again.
                if (event.name == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                    activity.service?.setRequests(activity.tempList.value)
                } else {
                    // The name holds the start and end address of the written range
                    if (event.name.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                        val split = event.name.split(StringDecoder.decode(byteArrayOf(), byteArrayOf()))

                        activity.stepBeans.forEach {
                            // Clear the new values of parameters inside the written range
                            val range = IntRange(split[0].toInt(), split[1].toInt())
                            if (range.contains(it.param1?.address)) {
                                it.newValue1 = null
                            }
                            if (range.contains(it.param2?.address)) {
                                it.newValue2 = null
                            }
                        }
                    }

                    // A size of 0 means no requests remain. A null service skips this whole block.
                    if (activity.service?.size == 0) {
                        if (activity.recordList.isNotEmpty()) {
                            activity.presenter.showMessage(activity.getString(R.string.message_ips_stop_reading))
                            activity.service?.clearAll()

                            // The result is not shown while another helper dialog is already open.
                            if (activity.activityHelper.isShowing.not()) {
                                // A non-empty builder holds entries appended by invoke2, so the
                                // check dialog lists them instead of the success message.
                                if (activity.stringBuilder.value?.isNotEmpty() == true) {
                                    // pendingStep selects a message key. Without an entry the
                                    // numeric code itself is shown, otherwise the key is resolved
                                    // as a resource string.
                                    var des = CrcTables.instance.errorMessages[activity.pendingStep]?:""
                                    if (des.isEmpty()) des = activity.pendingStep.toString()
                                    else des = StringResolver.getResourceString(activity, des)
                                    activity.activityHelper.apply {
                                        val msg = activity.getString(R.string.dialog_msg_check,
                                            activity.stringBuilder.value?.deleteCharAt(activity.stringBuilder.value?.lastIndex?:0).toString(),  des)
                                        showOkOnly(msg, null)
                                    }
                                } else {
                                    // Only a setting with this decoded name marks the global
                                    // config as changed.
                                    if (activity.ipsSetting?.name == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                                        MyApp.config?.changed = true
                                    }

                                    activity.activityHelper.apply {
                                        val msg = activity.getString(R.string.message_write_param)
                                        // Confirming this dialog runs the finish callback, which
                                        // closes the activity.
                                        showOkOnly(msg, ItalyIpsSetValueFinishCallback(activity))
                                    }
                                }
                            }
                        } else {
                            // With no records, the progress dialog closes and the message is built
                            // with an empty argument.
                            if (activity.presenter.isShowing)
                                activity.presenter.dismiss()

                            val msg = activity.getString(R.string.dialog_msg_modify_temp_switch_parameter, "")
                            activity.activityHelper.showOkOnly(msg, null)
                        }
                    }
                }
            }
        }
    }

    /**
     * Path for nonzero mode. Reads only manage the progress dialog, while each write adds an entry
     * to stringBuilder and the check dialog appears once requests run out.
     */
    private fun invoke2() {
        when (event) {
            is ModbusReadFrame, is ReadRegistersRequest -> {
                if (activity.service?.currentIndex()?:0 >= activity.recordList.size - 1) {
                    if (activity.presenter.isShowing)
                        activity.presenter.dismiss()
                }
            }
            is ModbusWriteMultipleFrame, is WriteRegistersRequest -> {
                // The progress dialog is dismissed on every write, before its range is reported.
                activity.presenter.dismiss()

                var mLabel = ""
                // A name with a missing part or a non-numeric part throws here, which leaves
                // mLabel empty so the raw name is appended below.
                try {
                    val mName = event.name
                    if (mName != null) {
                        // The name holds the start and end address of the written range
                        val mStart = mName.split(StringDecoder.decode(byteArrayOf(), byteArrayOf()))[0].toInt()
                        val mEnd = mName.split(StringDecoder.decode(byteArrayOf(), byteArrayOf()))[1].toInt()

                        var mStep = ""
                        // Look up the labels of the registers at the start and end address
                        val registerNames = activity.ipsSetting?.tags
                        if (registerNames != null) {
                            for (registerName in registerNames) {
                                val mItem = MyApp.config?.registers?.get(registerName)
                                // mLabel takes the label of the register at mStart. The loop stops
                                // at the first register at mEnd, so later tags are not checked.
                                if (mItem != null && mItem.address == mStart) {
                                    mLabel = mItem.label ?: ""
                                }
                                if ((mItem?.address?:-1) == mEnd) {
                                    mItem?.label?.let { text -> mStep = text }
                                    break
                                }
                            }
                        }

                        if (mLabel.isNotEmpty()) {
                            if (mLabel != mStep && mStep.isNotEmpty())
                                // Labels Volt and Freq become "Volt~Freq". A range whose end label
                                // is missing or equal to the start keeps one label.
                                mLabel = "$mLabel~$mStep"
                            activity.stringBuilder.value.append("$mLabel,")
                            activity.pendingStep = requestCode
                        }
                    }
                } catch (e: Exception) {
                }

                // Without a label the raw range is reported
                if (mLabel.isEmpty()) {
                    activity.stringBuilder.value.append("${event.name},")
                    activity.pendingStep = requestCode
                }

                // The check dialog appears as soon as requests run out, because this path has
                // always appended an entry first.
                if (activity.service?.size == 0) {
                    if (activity.recordList.isNotEmpty()) {
                        if (!activity.activityHelper.isShowing) {
                            activity.presenter.showMessage(activity.getString(R.string.message_ips_stop_reading))
                            activity.service?.clearAll()
                            activity.presenter.dismiss()

                            var des = CrcTables.instance.errorMessages[activity.pendingStep]?:""
                            if (des.isEmpty()) des = activity.pendingStep.toString()
                            else des = StringResolver.getResourceString(activity, des)

                            activity.activityHelper.apply {
                                val msg = activity.getString(R.string.dialog_msg_check,
                                    activity.stringBuilder.value?.deleteCharAt(activity.stringBuilder.value?.lastIndex?:0).toString(), des)
                                showOkOnly(msg, null)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Used as the success dialog's callback. It ignores its Boolean argument, sets RESULT_OK and
     * finishes the activity.
     */
    class ItalyIpsSetValueFinishCallback(private val activity: ItalyIpsSetValueActivity) : (Boolean) -> Unit {
        override fun invoke(p1: Boolean) {
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }
    }
}
