/*
 * Shows a "connecting" message and then posts an FC16 address-allocation request for one device,
 * but only when it is invoked with true. The class is a function object of type (Boolean) -> Unit,
 * so it can be passed wherever a network-availability callback is expected. The request carries an
 * AllocAddrDevice built from the config's port and slave address plus the given serial. The
 * request parameters and JSON bean are built the same way as the requests in
 * ChooseReplaceDevActivity.
 */
package com.zenlelia.powerinsight.ui.collection.replacement

import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.application.MyApp
import com.zenlelia.powerinsight.bean.AllocAddrDevice
import com.zenlelia.powerinsight.bean.ModbusRtuConfig
import com.zenlelia.powerinsight.bean.SendFc16JsonBean
import strings.StringDecoder
import app.network.EventMsg
import app.login.callback.MessageHelper
import app.collection.list.FunctionParamsBuilder
import app.collection.list.ParamsPoster

class AllocAddrCallback(
    private val activity: ChooseReplaceDevActivity,
    private val config: ModbusRtuConfig,
    private val sn: String?
) :
    (Boolean) -> Unit {
    override operator fun invoke(isNetworkAvailable: Boolean) {
        // When the network is unavailable the call does nothing: no message is shown and no
        // request is sent.
        if (isNetworkAvailable) {
            val message = activity.getString(R.string.connecting_please_wait)
            // The message goes through the activity's presenter, so it appears on the replacement
            // page that owns this callback.
            MessageHelper.showMessage(
                byteArrayOf(),
                byteArrayOf(),
                message,
                activity.presenter,
                message
            )
            // sn must be non-null here; the !! throws a NullPointerException if it is null.
            sendAllocAddrFc16RequestWithSn(config.port, sn!!, config.slaveAddress)
        }
    }

    private fun sendAllocAddrFc16RequestWithSn(
        port: Int,
        sn: String,
        slaveAddress: Int
    ) {
        val device = AllocAddrDevice(
            port, sn, slaveAddress
        )
        val para = SendFc16JsonBean()

        // The parameter map gets four entries: two string pairs, a one-element array holding the
        // device, and the integer 1.
        val params =
            FunctionParamsBuilder.createFunctionParams(
                byteArrayOf(),
                byteArrayOf(),
                para
            ).apply {
                put(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
                put(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
                put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), arrayOf(device))
                put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 1)
            }

        val codec = MyApp.jsonConfig
        // para goes to both the builder and the poster and is serialized with toJson only after
        // those calls, so the posted JSON reflects its state after them.
        ParamsPoster.postParams(codec, params, para)
            .apply {
                post(
                    EventMsg(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        codec.toJson(para)
                    )
                )
            }
    }
}
