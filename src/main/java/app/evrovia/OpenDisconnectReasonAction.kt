/*
 * Opens the disconnect-reason screen from the Wi-Fi diagnosis screen when invoked with no
 * arguments. It passes the activity's tempList as an extra under a decoded key.
 */
package app.evrovia

import android.content.Intent

import strings.StringDecoder

import com.zenlelia.powerinsight.ui.welmero.network.DisconnectResonActivity
import com.zenlelia.powerinsight.ui.collection.network.NetworkDiagnosisWifiActivity

class OpenDisconnectReasonAction(private val activity: NetworkDiagnosisWifiActivity) : () -> Unit {
    override fun invoke() {
        activity.startActivity(Intent(activity, DisconnectResonActivity::class.java).apply { putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity.tempList) })
    }
}
