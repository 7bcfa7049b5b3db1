/*
 * Handles each request completion on the TelsaRex screen, first splitting failure from success by
 * status. Failures reset or close the progress presenter and show a message chosen by error code,
 * request name and request type. On success, the handling depends on the request. A curve result
 * draws the chart, and a read of one name copies register values into the parameter items. A read
 * of another name drives a polling loop, using the activity's lastValue and selectedIndex as
 * shared state. A successful write of the matching name resets selectedIndex and starts that loop
 * with sendDataRequest.
 */
package com.zenlelia.powerinsight.ui.detail.telsarex

import app.login.callback.MessageHelper
import strings.StringDecoder
import com.zenlelia.baselibrary.utils.LogUtils
import com.zenlelia.powerinsight.R
import app.coroutine.DialogHelper
import kotlinx.coroutines.delay
import app.message.ModbusReadFrame
import app.message.ModbusWriteMultipleFrame
import app.modbus.ModbusRequest
import app.modbus.ReadRegistersRequest
import modbus.CurveViewModel
import app.dialog2.NumberInputDialog
import app.telsarex.TelsaRexWriteCallback
import app.modbus.WriteRegistersRequest

suspend fun telsaRexLoadContinuation(status: Int, request: ModbusRequest?, activity: TelsaRexActivity, errorCode: Int) {
    if (status != 0) {
        // Code 253 takes priority over the request's name and type.
        if (errorCode == 253) {
            NumberInputDialog(activity).showNumberInput(TelsaRexWriteCallback(activity))
            return
        }

        if (request?.name == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
            TelsaRexActivity.DEFAULT_INDEX
            activity.presenter.dismiss()
            val helper = activity.activityHelper
            val message = activity.getString(R.string.exceptionResponse)
            DialogHelper.show(byteArrayOf(), byteArrayOf(), message, helper, message, null)
            return
        }

        // A failed read only closes the progress presenter, while failed writes and unknown
        // request types also reset the chart and then show their own message.
        if (request !is ReadRegistersRequest && request !is ModbusReadFrame) {
            if (request !is WriteRegistersRequest && request !is ModbusWriteMultipleFrame) {
                TelsaRexActivity.DEFAULT_INDEX
                if (activity.presenter.isShowing) {
                    activity.presenter.dismiss()
                }

                // The chart goes back to position 0, is emptied and is marked ready before the
                // error dialog is shown.
                activity.binding.setPosition(0)
                activity.binding.chart.clear()
                activity.showChartReady()
                val helper = activity.activityHelper
                val message = activity.getString(R.string.modbus_unkown_error)
                DialogHelper.show(byteArrayOf(), byteArrayOf(), message, helper, message, null)
                return
            }

            TelsaRexActivity.DEFAULT_INDEX
            if (activity.presenter.isShowing) {
                activity.presenter.dismiss()
            }

            activity.binding.setPosition(0)
            activity.binding.chart.clear()
            activity.showChartReady()
            val helper = activity.activityHelper
            val message = activity.getString(R.string.write_failed)
            DialogHelper.show(byteArrayOf(), byteArrayOf(), message, helper, message, null)
        } else {
            TelsaRexActivity.DEFAULT_INDEX
            if (activity.presenter.isShowing) {
                activity.presenter.dismiss()
            }
        }

    } else {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        LogUtils.level
        if (request is CurveViewModel) {
            TelsaRexActivity.DEFAULT_INDEX
            activity.presenter.dismiss()

            try {
                activity.binding.setPosition(0)
                activity.showChartReady()
                activity.updateCharts(request.entries)
            } catch (e: Exception) {
            }

        } else if (request is ReadRegistersRequest) {
            // When service is null, no clearing happens, but the read is still processed.
            activity.service?.clearAll()

            val name = request.name
            if (name == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                // A parameter at or above the start address reads from offset address minus
                // startAddress, so start 100 and address 103 read offset 3. Parameters below the
                // start keep their old data, yet every item's newValue is still refreshed from
                // param.data.
                for (item in activity.getParamItems()) {
                    val param = item.param
                    val address = param.address
                    val startAddress = request.startAddress
                    if (address >= startAddress) {
                        param.readFrom(request.values, address - startAddress)
                    }

                    item.newValue = item.param.data
                }

                if (activity.presenter.isShowing) {
                    activity.presenter.dismiss()
                }
            } else if (name == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                // Only the first parameter item is compared, formatted from offset 0 of the reply,
                // so getParamItems must not be empty.
                val current = activity.getParamItems()[0].param.formatValue(request.values, 0)
                val previous = activity.lastValue
                // The first poll has nothing to compare against, so it stores the value and sends
                // the data sets.
                if (previous == null) {
                    activity.lastValue = current
                    activity.sendDataSets()
                } else if (current == previous) {
                    // Same value as the previous poll: retry every second, at most 11 times.
                    if (++activity.selectedIndex > 11) {
                        activity.presenter.dismiss()
                        activity.binding.setPosition(0)
                        activity.binding.chart.clear()
                        activity.showChartReady()
                        val helper = activity.activityHelper
                        val message = activity.getString(R.string.read_completed)
                        DialogHelper.show(byteArrayOf(), byteArrayOf(), message, helper, message, null)
                    } else {
                        delay(1000L)
                        TelsaRexActivity.DEFAULT_INDEX
                        activity.sendDataRequest()
                    }
                } else {
                    // A changed value hands over to startCollecting; lastValue and the counter are
                    // left as they are here.
                    activity.startCollecting()
                }
            }

        } else {
            // A successful request of any other type is ignored.
            if (request != null && (request is WriteRegistersRequest || request is ModbusWriteMultipleFrame)) {
                val name = request.name
                if (name == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                    // The four views are cleared before the sending message is shown.
                    activity.binding.summaryView.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    activity.binding.valueView.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    activity.binding.unitView.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    activity.binding.hintView.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    val presenter = activity.presenter
                    val message = activity.getString(R.string.sending)
                    MessageHelper.showMessage(byteArrayOf(), byteArrayOf(), message, presenter, message)
                    // The counter must be zero before this request, because its replies are
                    // counted in the polling branch above.
                    activity.selectedIndex = 0
                    activity.sendDataRequest()
                } else if (name == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                    activity.sendDataSets()
                }
            }

        }
    }
}
