/*
 * Turns a finished request from the collector service into UI changes on ServiceAddrSetActivity. A
 * non-zero type is treated as a failure: the error code goes to ShowResultCoroutine, which
 * dismisses the progress dialog and shows a failure message. With type 0, the request's runtime
 * class picks the path. A parameter read whose name matches a decoded constant fills the two
 * labels and the checkbox from its values. A register read or write with a matching name asks for
 * confirmation, and on OK, SendRequestLambda posts a parameter request built around a
 * SendFc16JsonBean.
 */
package com.zenlelia.powerinsight.ui.collection.service

import app.modbus.ModbusRequest
import app.modbus.ParamReadRequest
import app.modbus.ReadRegistersRequest
import app.modbus.WriteRegistersRequest
import app.message.TcpParamRequest
import app.collection.list.ParamsPoster
import app.collection.list.FunctionParamsBuilder
import app.network.EventMsg
import app.ui.StringResolver
import app.cache.CrcTables
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.application.MyApp
import com.zenlelia.powerinsight.bean.SendFc16JsonBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import strings.StringDecoder

/**
 * Holds one result: type selects success or failure handling, modbusRequest may be null, and error
 * is read only on the failure path.
 */
class ResultHandlingCoroutine(
    private val type:Int,
    private val modbusRequest: ModbusRequest?,
    private val act: ServiceAddrSetActivity,
    private val error: Int
) {
    suspend fun invokeSuspend(){


        // Only type 0 inspects the request; any other value, including a negative one, goes to the
        // failure dialog.
        if(type==0) {
            // A null request matches no is branch and falls into the empty else. TcpParamRequest
            // is tested before ParamReadRequest, so a request that is both is ignored.
            when (modbusRequest) {
                is TcpParamRequest -> {
                }

                is ParamReadRequest -> {
                    val functionName = modbusRequest.name
                    if (functionName == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                        val receivedValues = modbusRequest.values

                        // applyValues may return null, in which case let skips every UI change.
                        val bean = modbusRequest.applyValues(receivedValues, modbusRequest.startAddress)

                        bean?.let {

                            // Each child is matched by name; a child whose name matches neither
                            // decoded constant is left alone.
                            it.forEach { child ->
                                when (child.name) {
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                                        act.binding.firstLabel.text = child.value
                                    }
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                                        // The child value picks the second label's text and the
                                        // checkbox state; only the first matching value clears the
                                        // checkbox, while the second and any unmatched value both
                                        // check it.
                                        when (child.value) {
                                            StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                                                act.binding.secondLabel.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                                act.binding.checkBox.isChecked=false
                                            }
                                            StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                                                act.binding.secondLabel.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                                act.binding.checkBox.isChecked=true
                                            }
                                            else -> {
                                                act.binding.secondLabel.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                                act.binding.checkBox.isChecked=true
                                            }
                                        }



                                    }

                                }
                            }
                        }
                    }

                }

                is ReadRegistersRequest, is WriteRegistersRequest -> {

                    val name = modbusRequest.name
                    // Only a request with the matching name raises the confirmation; other reads
                    // or writes of these two types are ignored.
                    if(name == StringDecoder.decode(byteArrayOf(), byteArrayOf())){
                        act.activityHelper.showCancelOk(act.getString(R.string.sure_reset_app)){
                            // The dialog passes whether OK was chosen, and SendRequestLambda
                            // returns at once when it is false.
                            SendRequestLambda(act).invoke(it)
                        }
                    }
                }
                else -> {
                }
            }
        }else{

            // The failure dialog is queued as a separate coroutine in the activity's lifecycle
            // scope, so it is cancelled if the activity is destroyed first.
            act.lifecycleScope.launch(Dispatchers.Main){
                ShowResultCoroutine(act,error).invokeSuspend()
            }

        }

    }
    private class ShowResultCoroutine(private val act: ServiceAddrSetActivity,
                                      private val error: Int){
        suspend fun invokeSuspend(){

            act.progressDialog.dismiss()
            val responseCode: Int = error
            // A code with no entry, or an empty one, falls back to the number itself: error 7 with
            // no entry gives info "7".
            val codeMap: Map<Int, String> = CrcTables.instance.errorMessages
            val codeText = codeMap[responseCode]
            val info = if (codeText.isNullOrEmpty()) {
                responseCode.toString()
            } else {
                // A non-empty entry is used as a resource name and resolved through
                // StringResolver.
                StringResolver.getResourceString(act, codeText)
            }
            val message = act.getString(R.string.string_common_failed_to_do_sth, info)
            act.activityHelper.showCancelOk(message, null)
        }
    }
    private class SendRequestLambda(private val act: ServiceAddrSetActivity) {
        fun invoke(isOk: Boolean){
            // Cancel leaves without building or posting anything.
            if (!isOk) return
            val fc16Bean = SendFc16JsonBean()
            // The params are built around fc16Bean and filled with three decoded key/value pairs
            // plus one decoded key set to the integer 1.
            val params = FunctionParamsBuilder.createFunctionParams(byteArrayOf(), byteArrayOf(), fc16Bean).apply {
                put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                put(StringDecoder.decode(byteArrayOf(), byteArrayOf()),StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 1)
            }
            val request = ParamsPoster.postParams(MyApp.jsonConfig, params, fc16Bean)
            // The event pairs a decoded tag with fc16Bean serialized by MyApp.jsonConfig, the same
            // config given to postParams.
            val eventMsg = EventMsg(StringDecoder.decode(byteArrayOf(), byteArrayOf()), MyApp.jsonConfig.toJson(fc16Bean))

            request.post(eventMsg)
        }
    }
}
