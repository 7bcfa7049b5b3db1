/*
 * On a true callback, queues one Modbus write-registers request on the activity's serial service,
 * starting at the value of the configured registerBlock.
 */
package com.zenlelia.powerinsight.ui.usb

import app.diagnosis.ShortDecoder
import app.modbus.ModbusRequest
import app.modbus.WriteRegistersRequest
import strings.StringDecoder
import com.zenlelia.powerinsight.application.MyApp

internal class UsbConnectStateHandler(private val activity: UsbConnectActivity) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        if (p1) {
            val register = MyApp.config?.registerBlock
            val start = register?.value
            // A missing config, register block or value ends the call here, and clearErrorSent
            // stays unchanged.
            if (start != null) {
                // The flag is set before the serial service is checked, so it stays true even when
                // no request is queued.
                activity.clearErrorSent = true
                val service = activity.serialService
                if (service != null) {
                    val request = WriteRegistersRequest(
                        start,
                        ShortDecoder.toShortArray(byteArrayOf(), byteArrayOf()),
                        null,
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        0,
                        0,
                    )
                    service.appendRequests(
                        arrayListOf(request as ModbusRequest)
                    )
                }
            }
        }
    }
}
