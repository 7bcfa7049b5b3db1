/*
 * Opens one asset file and takes its text as JSON if it contains a marker string. Otherwise it
 * Base64-decodes the text and decrypts it with AES/CBC/PKCS5Padding using MyApp.key. It then
 * parses the JSON into ServiceAddrBean objects and replaces activity.items with them, plus one
 * extra entry. Any failure leaves the items as they were.
 */
package app.collection.service

import android.util.Base64
import com.zenlelia.powerinsight.application.MyApp
import com.zenlelia.powerinsight.bean.ServiceAddrBean
import com.zenlelia.powerinsight.ui.collection.service.ServiceAddrSetActivity
import strings.StringDecoder
import com.google.gson.reflect.TypeToken
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/** Reads the service address list from the app's assets into the screen's list (the caller refreshes the list). */
class LoadServiceListCoroutine(
    private val activity: ServiceAddrSetActivity
) {

    /**
     * Keeps the generic ArrayList<ServiceAddrBean> type at runtime, so the parser builds
     * ServiceAddrBean elements and not untyped maps.
     */
    class ServiceAddrListType : TypeToken<ArrayList<ServiceAddrBean>>()

    /**
     * Runs synchronously on the calling thread and only changes activity.items. Redrawing the list
     * is left to the caller.
     */
    fun invokeSuspend() {
        val json = try {
            val inputStream = activity.assets.open(
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                )
            )
            val bufferedReader = BufferedReader(InputStreamReader(inputStream))
            // readText loads the whole asset into one string before the marker check.
            val text = bufferedReader.readText()
            // 含标记的内容直接使用, 否则按 AES 密文解密
            if (text.contains(StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ))) {
                text
            } else {
                val key = MyApp.key
                val raw = text
                try {
                    val iv = "".toByteArray(Charsets.UTF_8)
                    val ivSpec = IvParameterSpec(iv)
                    // Flag 0 is Base64.DEFAULT. The decoded bytes are the AES ciphertext.
                    val encrypted = Base64.decode(raw, 0)
                    val secretKeySpec = SecretKeySpec(key.toByteArray(Charsets.UTF_8), "AES")
                    val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
                    // Mode 2 is Cipher.DECRYPT_MODE.
                    cipher.init(2, secretKeySpec, ivSpec)
                    String(cipher.doFinal(encrypted), Charsets.UTF_8)
                } catch (e: Exception) {
                    // A bad key, a bad padding or invalid Base64 is swallowed here as null, which
                    // skips the list update below.
                    null
                }
            }
        } catch (e: IOException) {
            // If the asset cannot be opened or read, the method returns and the current items
            // stay.
            return
        }

        if (json != null) {
            try {
                val adapterItemList = MyApp.jsonConfig.fromJson<ArrayList<ServiceAddrBean>>(json, ServiceAddrListType().type)
                // A null parse result skips the update, so the existing items are kept.
                adapterItemList?.let {
                    StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    )
                    // Clear then addAll replaces every old entry. The extra bean is always added
                    // last, so three parsed addresses give four items.
                    activity.items.run {
                        clear()
                        addAll(it)
                        add(ServiceAddrBean("", StringDecoder.decode(
                            byteArrayOf(),
                            byteArrayOf()
                        )))
                    }
                }
            } catch (e: IOException) {
            }
        }
    }
}
