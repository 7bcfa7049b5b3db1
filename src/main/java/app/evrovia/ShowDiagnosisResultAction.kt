/*
 * Shows the diagnosis tips string in an OK-only dialog when a diagnosis result arrives, without
 * reading the received bean.
 */
package app.evrovia

import com.zenlelia.powerinsight.bean.NetworkDiagnosisBean
import com.zenlelia.powerinsight.ui.collection.network.NetworkDiagnosisWifiActivity
import com.zenlelia.powerinsight.R

class ShowDiagnosisResultAction(private val activity: NetworkDiagnosisWifiActivity) : (NetworkDiagnosisBean) -> Unit {
    override fun invoke(bean: NetworkDiagnosisBean) {
        activity.activityHelper.showOkOnly(activity.getString(R.string.diagnosis_tips), null)
    }
}
