/*
 * Reports a failed Modbus request on the 4G network diagnosis page. Depending on the request name,
 * it sets status 4 on the children of certain diagnosis entries. For one name it instead shows a
 * version error and returns. Otherwise it looks up the result code in the error message table,
 * shows a send-failed message, and re-enables the action button.
 */
package com.zenlelia.powerinsight.ui.welmero.network

import com.zenlelia.powerinsight.R
import app.diagnosis.DiagnosisChildIterators
import app.ui.StringResolver
import app.welmero.coroutine.MapLookup
import app.modbus.ModbusRequest
import strings.StringDecoder
import app.cache.CrcTables

class DiagnosisStatusHandler(
    
    private val event: ModbusRequest?,
    
    private val activity: NetworkDiagnosis4GActivity,
    
    private val resultCode: Int
) {
    operator fun invoke() {
        // A null event matches no branch and falls through to the generic error message.
        when(event?.name){
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) ->{
                // closes the page once the dialog is dismissed
                activity.activityHelper.showOkOnly(activity.getString(R.string.diagnosis_version_error)) { activity.finish() }
                activity.binding.actionButton.isEnabled = true
                // Returning here skips the send-failed dialog, so only the version error appears.
                return
            }
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) ->{
                //前四个
                activity.diagnosisList.forEachIndexed { index, networkDiagnosisBean ->
                    if (index in 0..3) {
                        //更新所有子节点的状态
                        DiagnosisChildIterators.setStatusAndIterateChilds(networkDiagnosisBean, 4).forEach {
                            it.childStatus = 4
                        }
                    }
                }
            }
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) ->{
                // Index 4 is the fifth entry, so diagnosisList must hold at least five items.
                for (childBean in DiagnosisChildIterators.setStatusAndIterateChilds(activity.diagnosisList[4], 4)){
                    childBean.childStatus = 4
                }
            }
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) ->{
                for (childBean in DiagnosisChildIterators.setStatusAndIterateChilds(activity.diagnosisList.last(), 4)){
                    childBean.childStatus = 4
                }
            }
        }
        // If the code is not in the table or maps to blank text, the raw code is shown instead;
        // for example, 3 is shown as "3".
        val errorMsg = MapLookup.lookup(resultCode, CrcTables.instance.errorMessages) as String?
        val errorMsgSp =
            if (errorMsg.isNullOrEmpty()) "$resultCode" else StringResolver.getResourceString(activity, 
                errorMsg
            )
        activity.activityHelper.showOkOnly(activity.getString(R.string.devicepage_command_send_failed,errorMsgSp), null)
        activity.binding.actionButton.isEnabled = true
    }
}
