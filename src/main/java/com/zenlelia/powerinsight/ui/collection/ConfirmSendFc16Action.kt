/*
 * Acts as a yes/no callback: on true it builds a fresh SendFc16JsonBean and a params map from
 * FunctionParamsBuilder, fills four decoded keys, and hands both to ParamsPoster, which posts an
 * EventMsg whose body is the bean serialized through MyApp.jsonConfig; on false it does nothing.
 */
package com.zenlelia.powerinsight.ui.collection

import app.collection.list.FunctionParamsBuilder
import app.collection.list.ParamsPoster
import app.network.EventMsg
import strings.StringDecoder
import com.zenlelia.powerinsight.application.MyApp
import com.zenlelia.powerinsight.bean.SendFc16JsonBean

/**
 * Being an object, one shared instance serves every caller, and it keeps no state between calls.
 */
object ConfirmSendFc16Action : (Boolean) -> Unit {
    override fun invoke(included: Boolean) {
        if (included) {
            val wrapper = SendFc16JsonBean()
            val params = FunctionParamsBuilder.createFunctionParams(
                byteArrayOf(),
                byteArrayOf(),
                wrapper,
            )
            params[StringDecoder.decode(byteArrayOf(), byteArrayOf())] =
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            params[StringDecoder.decode(byteArrayOf(), byteArrayOf())] =
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            params[StringDecoder.decode(byteArrayOf(), byteArrayOf())] = Any()
            params[StringDecoder.decode(byteArrayOf(), byteArrayOf())] = 1
            ParamsPoster.postParams(MyApp.jsonConfig, params, wrapper).post(
                EventMsg(StringDecoder.decode(byteArrayOf(), byteArrayOf()), MyApp.jsonConfig.toJson(wrapper)),
            )
        }
    }
}
