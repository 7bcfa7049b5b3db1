/*
 * Completes a diagnosis run for the activity's last group: each child from
 * DiagnosisChildIterators.setStatusAndIterateChilds(bean, 2) that has a parameter with the same
 * startaddr gets status 2, and addresses 20156 and 20157 also get display text, after which the
 * collector is disconnected and the action button is re-enabled.
 */
package com.zenlelia.powerinsight.ui.collection.network

import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.bean.NetworkDiagnosisBean
import com.zenlelia.powerinsight.bean.ParamBean
import app.diagnosis.DiagnosisChildIterators
import app.ui.StringResolver
import strings.StringDecoder

class DiagnosisCompletionJob(
    private val activity: NetworkDiagnosisWifiActivity,
    private val paramsProvider: () -> ArrayList<ParamBean>
) {

    fun run() {
        val bean = activity.beans.last()
        for (child in DiagnosisChildIterators.setStatusAndIterateChilds(bean, 2)) {
            // The provider is called again for each child, and only the first parameter with the
            // same startaddr is used; children with no match are left unchanged.
            val ret = paramsProvider.invoke().firstOrNull { it.startaddr == child.startaddr }
            if (ret != null) {
                child.childStatus = 2
                if (child.startaddr == 20156) {
                    // A value equal to the decoded constant shows the undefined text; any other
                    // value, appended to a decoded prefix, names a resource resolved by
                    // StringResolver.
                    child.diagnosisValue = if (ret.value == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                        activity.getString(R.string.net_diagnosis_undefined)
                    } else {
                        StringResolver.getResourceString(activity, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + ret.value)
                    }
                } else if (child.startaddr == 20157) {
                    child.diagnosisValue = if (ret.value == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                        activity.getString(R.string.net_diagnosis_undefined)
                    } else {
                        StringResolver.getResourceString(activity, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + ret.value)
                    }
                }
            }
        }
        // collectorService may be null, in which case nothing is disconnected.
        activity.collectorService?.disconnect()
        activity.binding.actionButton.isEnabled = true
    }
}
