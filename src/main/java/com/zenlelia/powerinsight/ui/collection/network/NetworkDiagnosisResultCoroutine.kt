/*
 * Reports a failed request on the diagnosis screen. It first branches on the request's name: one
 * name closes the activity through its own dialog, one flags that the activity should finish, and
 * two set childStatus to 4 on some children. It then looks up errorCode in a message table and
 * shows an OK-only error dialog. The action button is re-enabled on both exit paths.
 */
package com.zenlelia.powerinsight.ui.collection.network

import app.cache.CrcTables
import com.zenlelia.powerinsight.R
import app.modbus.ModbusRequest
import strings.StringDecoder
import app.ui.StringResolver

class NetworkDiagnosisResultCoroutine(private val result: ModbusRequest?, private val activity: NetworkDiagnosisWifiActivity, private val errorCode: Int) {

    fun run() {
        // true when the activity closes after the error dialog
        val str = when (result?.name != null) {
            true -> {
                // The names are compared in order, and the first match wins.
                when (result!!.name) {
                    // This branch returns early, so the generic error dialog is never shown for
                    // it; the button is re-enabled before returning.
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                        activity.activityHelper.showOkOnly(activity.getString(R.string.configuration_pc4v5a)) {
                            activity.finish()
                        }
                        activity.binding.actionButton.setEnabled(true)
                        return
                    }

                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                        true
                    }

                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                        // Only the first four beans (indexes 0–3) have their children marked.
                        activity.beans.forEachIndexed { index, bean ->
                            if (index <= 3) {
                                bean.childs.forEach { diagnosis ->
                                    diagnosis.childStatus = 4
                                }
                            }
                        }
                        null
                    }

                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                        // last() throws NoSuchElementException when beans is empty.
                        activity.beans.last().childs.forEach { diagnosis ->
                            diagnosis.childStatus = 4
                        }
                        null
                    }

                    else -> null
                }
            }

            else -> {
                null
            }
        }

        val map: Map<Int, String> = CrcTables.instance.errorMessages
        val message = map[errorCode]
        // A missing or empty entry falls back to the number itself; for example, errorCode 131
        // shows "131".
        val errorText = if (message.isNullOrEmpty()) {
            errorCode.toString() + ""
        } else {
            // A found entry is treated as a resource name and resolved through StringResolver.
            StringResolver.getResourceString(activity, message)
        }
        activity.activityHelper.showOkOnly(
            (activity.getString(
                R.string.maintenance_f10ou2,
                errorText
            ))
        ) {
            // str is a nullable Boolean, so null and false both leave the activity open.
            if (str == true) activity.finish()

        }

        activity.binding.actionButton.setEnabled(true)
    }
}
