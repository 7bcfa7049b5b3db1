/*
 * Two-argument callback that handles a diagnosis switch on the 4G network diagnosis screen. It
 * stores both flags in the default MMKV instance, copies the first flag into the activity's
 * running state and then asks the activity to refresh. Both arguments must be non-null Booleans,
 * or the casts throw.
 */
package app.diagnosis

import com.zenlelia.powerinsight.ui.welmero.network.NetworkDiagnosis4GActivity
import com.tencent.mmkv.MMKV
import kotlin.jvm.internal.Lambda
import strings.StringDecoder

class NetworkDiagnosisToggleAction(
    private val activity: NetworkDiagnosis4GActivity
) : Lambda<Unit>(2), Function2<Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?): Unit {
        val enabled = p1 as Boolean
        val checked = p2 as Boolean
        // Both flags are written to MMKV before the activity refreshes.
        MMKV.defaultMMKV().encode(StringDecoder.decode(byteArrayOf(), byteArrayOf()), checked)
        MMKV.defaultMMKV().encode(StringDecoder.decode(byteArrayOf(), byteArrayOf()), enabled)
        activity.isRunning = enabled
        activity.refreshDiagnosis()
        Unit
    }
}
