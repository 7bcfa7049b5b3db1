/*
 * Reads a time-zone list from an app asset and adds either its zh or en entries to the activity's
 * timeZoneList, based on the device language. The asset text is used as it is when it contains a
 * marker string. Otherwise it is treated as Base64 AES/CBC ciphertext under MyApp.key and
 * decrypted first. The resulting JSON is parsed with MyApp.jsonConfig through the TimeZoneListType
 * token.
 */
package app.timezone2

import android.util.Base64
import com.google.gson.reflect.TypeToken
import com.zenlelia.baselibrary.utils.LogUtils
import com.zenlelia.powerinsight.application.MyApp
import com.zenlelia.powerinsight.bean.TimeZoneList
import com.zenlelia.powerinsight.ui.collection.timezone.TimeZoneSetActivity
import java.io.IOException
import java.io.InputStreamReader
import java.util.Locale
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import strings.StringDecoder

/**
 * 加载时区列表
 */
internal class LoadTimeZoneListCoroutine(
    private val activity: TimeZoneSetActivity,
) {
    internal suspend fun load() {
        // Only IOException from opening or reading the asset is caught here, and it is just
        // printed, so the list is left as it was.
        try {
            activity.assets.open(StringDecoder.decode(byteArrayOf(), byteArrayOf())).let { inputStream ->
                val initialText = InputStreamReader(inputStream).buffered().readText()
                val text = if (initialText.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                    initialText
                } else {
                    val aesKey = MyApp.key
                    // Any exception while building the cipher or decrypting is caught and gives
                    // null. The null check below then ends the load without touching the list.
                    try {
                        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
                        val iv = IvParameterSpec("".toByteArray(Charsets.UTF_8))
                        val aesKeyBytes = aesKey.toByteArray(Charsets.UTF_8)
                        val skeySpec = SecretKeySpec(aesKeyBytes, "AES")
                        cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv)
                        val original = cipher.doFinal(Base64.decode(initialText, Base64.DEFAULT))
                        String(original, Charsets.UTF_8)
                    } catch (_: Exception) {
                        null
                    }
                }
                if (text == null) return
                val s: TimeZoneList? = MyApp.jsonConfig.fromJson(text, TimeZoneListType().type)
                // A null parse result leaves timeZoneList unchanged.
                s?.let {
                    val language = Locale.getDefault().language
                    LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    if (language == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                        activity.timeZoneList.addAll(it.zh)
                    } else {
                        activity.timeZoneList.addAll(it.en)
                    }
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * The TypeToken subclass keeps the TimeZoneList type at runtime, so fromJson can build that
     * object from the text.
     */
    class TimeZoneListType : TypeToken<TimeZoneList>()
}
