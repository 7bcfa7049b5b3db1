/*
 * Reads a service-address list from an asset into the activity's rows. Content in the expected
 * form is parsed directly. Other content is Base64-decoded and AES/CBC-decrypted with MyApp.key,
 * then Gson parses it into ServiceAddrBean items. On success the rows are replaced by the parsed
 * items plus one trailing entry, and the adapter is notified.
 */
package app.welmero.serviceaddr

import android.util.Base64
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zenlelia.powerinsight.application.MyApp
import com.zenlelia.powerinsight.bean.ServiceAddrBean
import com.zenlelia.powerinsight.ui.welmero.service.RodServiceAddrSetActivity
import strings.StringDecoder
import java.io.IOException
import java.io.InputStreamReader
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class LoadServiceListJob(private val activity: RodServiceAddrSetActivity) {

    /**
     * A TypeToken subclass keeps the generic type ArrayList<ServiceAddrBean> past erasure, so Gson
     * builds typed beans.
     */
    class ServiceAddrListType : TypeToken<ArrayList<ServiceAddrBean>>() {}

    fun load() {
        val content: String
        try {
            val inputStream = activity.assets.open(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            content = InputStreamReader(inputStream).buffered().readText()
        } catch (e: IOException) {
            // A missing or unreadable asset ends the load with the rows untouched.
            return
        }

        // Content that passes the check is used as is; anything else is AES-decrypted with the app key.
        val plainJson: String?
        if (content.startsWith(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
            plainJson = content
        } else {
            val key = MyApp.key
            val decrypted = try {
                val iv = IvParameterSpec("".toByteArray(Charsets.UTF_8))
                val encrypted = Base64.decode(content, Base64.DEFAULT)
                // AES accepts only 16, 24 or 32 key bytes, so a MyApp.key with any other UTF-8
                // length throws and lands in the catch below.
                val secretKey = SecretKeySpec(key.toByteArray(Charsets.UTF_8), "AES")
                val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
                cipher.init(Cipher.DECRYPT_MODE, secretKey, iv)
                val decryptedText = String(cipher.doFinal(encrypted), Charsets.UTF_8)

                decryptedText
            } catch (e: Exception) {
                // Bad Base64, a wrong key or bad padding all give null, which skips parsing.
                null
            }
            plainJson = decrypted
        }

        if (plainJson != null) {
            try {
                // Gson returns null for empty input, hence the check before the rows are touched.
                val list: ArrayList<ServiceAddrBean>? = Gson().fromJson(plainJson, ServiceAddrListType().type)
                if (list != null) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    // Clearing and refilling changes the rows in place, so the same list object is
                    // kept.
                    activity.rowList.clear()
                    activity.rowList.addAll(list)
                    // It is added after the parsed items, so it always sits last.
                    activity.rowList.add(ServiceAddrBean("", StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                    activity.adapter.notifyDataSetChanged()
                }
            } catch (e: IOException) {
            }
        }
    }
}
