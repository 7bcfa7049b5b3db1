/*
 * Handles a register-read reply on the Wi-Fi network diagnosis screen. It dismisses the presenter,
 * calls clearAll on the collector service, and, if the reply parses into defaultConfig, maps its
 * numeric value to a key. That key selects a list of diagnosis children, taken from
 * MapCache.firstMap when cached or else read from an asset, decrypted if needed, parsed from JSON
 * and cached. The children are sorted under five fixed group headers in activity.beans, and the
 * RecyclerView is then wired to adapter6 with refresh and click actions. A value with no key shows
 * an OK-only dialog instead.
 */
package com.zenlelia.powerinsight.ui.collection.network

import android.util.Base64
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cache.MapCache
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.application.MyApp
import com.zenlelia.powerinsight.bean.NetworkDiagnosisBean
import app.databinding.RecyclerPanelBinding
import java.io.InputStreamReader
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import app.modbus.ModbusRequest
import app.modbus.ReadRegistersRequest
import app.evrovia.ChildDiagnosisListToken
import app.evrovia.ChildDiagnosisTypeToken
import app.evrovia.FinishWifiDiagnosisAction
import app.evrovia.OpenDisconnectReasonAction
import app.evrovia.ShowDiagnosisResultAction
import strings.StringDecoder

class NetworkDiagnosisCompleteCoroutine(private val activity: NetworkDiagnosisWifiActivity, private val request: ModbusRequest) {

    fun run() {
        activity.presenter.dismiss()
        activity.collectorService?.clearAll()
        // The cast throws ClassCastException for any other request type; when readFrom returns
        // false, nothing further happens (no dialog and no list).
        if (activity.defaultConfig.readFrom((request as ReadRegistersRequest).values, 0)) {
            // numericValue is nullable, so a null here falls through to the else branch below.
            val previous = activity.defaultConfig.numericValue?.toInt()
            // Only 0, 1 and 2 map to a key; any other value, or null, gives null. The key is used
            // both as the cache key and as the asset name prefix.
            var previous2 = when (previous) {
                0 -> StringDecoder.decode(byteArrayOf(), byteArrayOf())
                1 -> StringDecoder.decode(byteArrayOf(), byteArrayOf())
                2 -> StringDecoder.decode(byteArrayOf(), byteArrayOf())
                else -> null
            }
            if (previous2.isNullOrEmpty()) {
                // FinishWifiDiagnosisAction runs when the dialog's OK is pressed.
                activity.activityHelper.showOkOnly(activity.getString(R.string.maintenance_play), FinishWifiDiagnosisAction(activity))
            } else {
                // A cache hit skips asset reading and decryption entirely, because the cached
                // value is the already-decrypted JSON text stored below.
                val list27 = if (MapCache.firstMap.containsKey(previous2)) {
                    val fromJson = MyApp.jsonConfig.fromJson<ArrayList<NetworkDiagnosisBean.ChildDiagnosis>>(MapCache.firstMap[previous2], ChildDiagnosisListToken().type)
                    fromJson
                } else {
                    // The asset name is the key plus a decoded suffix. An IOException from open or
                    // read propagates out of run, since only the decryption step is inside try.
                    val inputStream3 = activity.assets.open(previous2 + StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    val text3 = InputStreamReader(inputStream3).buffered().readText()
                    val right3 = StringDecoder.decode(byteArrayOf(), byteArrayOf())

                    // Assets without the marker prefix are Base64 AES data
                    var decrypted: String? = null
                    // Text that starts with the marker is taken unchanged as JSON.
                    if (text3.startsWith(right3)) {
                        decrypted = text3
                    }
                    if (decrypted == null) {
                        // The AES key is the UTF-8 bytes of MyApp.key. Lengths other than 16, 24
                        // or 32 bytes make init throw, which the catch turns into null.
                        val md5Key = MyApp.key
                        val key = Charsets.UTF_8
                        decrypted = try {
                            val bytes1bytes = ByteArray(0);

                            val ivParameterSpec = IvParameterSpec(bytes1bytes)
                            val base64Text = Base64.decode(text3, Base64.DEFAULT)
                            val secretKeySpec = SecretKeySpec(md5Key.toByteArray(key), "AES")
                            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
                            // Mode 2 is Cipher.DECRYPT_MODE.
                            cipher.init(2, secretKeySpec, ivParameterSpec)
                            // A wrong key or corrupt data fails the PKCS5 padding check and
                            // throws, also ending as null.
                            val bytes = cipher.doFinal(base64Text)
                            String(bytes, key)
                        } catch (e: Exception) {
                            null
                        }
                    }
                    val taskList = decrypted?.let {
                        // Only usable text is cached, so a failed decryption is attempted again on
                        // the next call.
                        MapCache.firstMap[previous2] = it
                        val fromJson = MyApp.jsonConfig.fromJson<ArrayList<NetworkDiagnosisBean.ChildDiagnosis>>(it, ChildDiagnosisTypeToken().type)
                        fromJson
                    }
                    // An empty list still leads to the headers being added and the adapter being
                    // wired.
                    taskList ?: ArrayList()
                }
                // Headers are created with groups 1, 2, 3, 4 and 6 only. They are appended rather
                // than replacing existing beans, so a second run adds duplicate headers.
                activity.beans.add(NetworkDiagnosisBean(1,  "" + activity.getString(com.zenlelia.powerinsight.R.string.network_diagnosis_admin_tab) + "",
                    ArrayList<NetworkDiagnosisBean.ChildDiagnosis>()))
                activity.beans.add(
                    NetworkDiagnosisBean(
                        2,
                        "${activity.getString(R.string.management)}",
                        ArrayList<NetworkDiagnosisBean.ChildDiagnosis>()

                    )
                )
                activity.beans.add(
                    NetworkDiagnosisBean(
                        3,
                        "${activity.getString(R.string.solar_tracker_controller_config)}",
                        ArrayList<NetworkDiagnosisBean.ChildDiagnosis>()


                    )
                )
                activity.beans.add(
                    NetworkDiagnosisBean(
                        4,
                        "${activity.getString(R.string.solar_tracker_controller_aggregation)}",
                        ArrayList<NetworkDiagnosisBean.ChildDiagnosis>()


                    )
                )
                activity.beans.add(
                    NetworkDiagnosisBean(
                        6,
                        "${activity.getString(R.string.software_update)}",
                        ArrayList<NetworkDiagnosisBean.ChildDiagnosis>()


                    )
                )
                // Items without a matching group go to the temporary list only when in group 7
                list27.forEach { networkDiagnosisBean2 ->
                    activity.beans.find {
                        // find returns the first header whose group matches. For example, a child
                        // with group 3 joins the third header's childs, while a child with group 5
                        // matches nothing and is dropped.
                        it.group == networkDiagnosisBean2.group
                    }?.let { entity ->
                        entity.childs.add(networkDiagnosisBean2)
                    } ?: run {
                        if (networkDiagnosisBean2.group == 7) activity.tempList.add(networkDiagnosisBean2)
                    }
                }

                // The cast assumes the activity's binding is a RecyclerPanelBinding; any other
                // type throws.
                val binding = (activity.binding as RecyclerPanelBinding)
                val recyclerView = binding.recyclerView
                recyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
                recyclerView.adapter = activity.adapter6
                // Callbacks are set after the adapter is attached, so they are in place once beans
                // are filled.
                activity.adapter6.onRefresh =
                    OpenDisconnectReasonAction(activity)
                activity.adapter6.onItemClick = ShowDiagnosisResultAction(activity)
            }
        }
    }
}
