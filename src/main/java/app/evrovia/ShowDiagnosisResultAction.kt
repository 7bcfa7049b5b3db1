package app.evrovia

import com.zenlelia.powerinsight.bean.NetworkDiagnosisBean
import com.zenlelia.powerinsight.ui.collection.network.NetworkDiagnosisWifiActivity

class ShowDiagnosisResultAction(private val activity: NetworkDiagnosisWifiActivity) : (NetworkDiagnosisBean) -> Unit {
    override fun invoke(bean: NetworkDiagnosisBean) {
        activity.activityHelper.showOkOnly(activity.getString(2131820894), null)
    }
}
