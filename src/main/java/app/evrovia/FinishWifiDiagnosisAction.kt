/*
 * Closes the Wi-Fi diagnosis activity when invoked, ignoring the Boolean it receives.
 */
package app.evrovia

import com.zenlelia.powerinsight.ui.collection.network.NetworkDiagnosisWifiActivity

class FinishWifiDiagnosisAction(private val activity: NetworkDiagnosisWifiActivity) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        activity.finish()
    }
}
