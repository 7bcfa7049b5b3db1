/*
 * Fills in display values for the children of the last diagnosis entry from a list of read
 * parameters. It walks the children yielded for that entry with status 2 and pairs each one with a
 * ParamBean that has the same start address. Each matched child is marked with status 2, and for
 * the two handled addresses its diagnosisValue is also set. Children with no matching parameter
 * are left unchanged.
 */
package com.zenlelia.powerinsight.ui.welmero.network

import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.bean.ParamBean
import app.diagnosis.DiagnosisChildIterators
import app.ui.StringResolver
import strings.StringDecoder

class ChildDiagnosisUpdate(
    
    private val activity: NetworkDiagnosis4GActivity,
    
    private val paramList: ArrayList<ParamBean>
) {
    operator fun invoke() {
        // Uses last() on diagnosisList, which throws NoSuchElementException if the list is empty.
        DiagnosisChildIterators.setStatusAndIterateChilds(activity.diagnosisList.last(), 2).forEach { child ->
            // first parameter read from the same start address as this child
            val param = paramList.asSequence()
                .firstOrNull { child.startaddr == it.startaddr }
            if (param != null) {
                child.childStatus = 2
                // Matched children at any other address only get their status changed.
                when (child.startaddr) {
                    // A value equal to the decoded marker shows no_data; any other value is
                    // appended to a decoded prefix and resolved as a resource name.
                    20156 -> child.diagnosisValue =
                        if (param.value == StringDecoder.decode(byteArrayOf(), byteArrayOf())) activity.getString(
                            R.string.no_data) else StringResolver.getResourceString(activity, 
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + param.value
                        )

                    20157 -> child.diagnosisValue =
                        if (param.value == StringDecoder.decode(byteArrayOf(), byteArrayOf())) activity.getString(
                            R.string.no_data) else StringResolver.getResourceString(activity, 
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + param.value
                        )
                }
            }

        }
    }
}
