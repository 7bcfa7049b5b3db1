/*
 * Loads the time zone list from an app asset and appends it to the activity's timeZones. If the
 * asset text contains a marker string it is used as-is; otherwise it is Base64-decoded and
 * decrypted with AES/CBC/PKCS5Padding using MyApp.key. The resulting JSON is parsed with Gson into
 * a TimeZoneList. Its zh list is chosen when the default locale language matches a decoded code,
 * and its en list otherwise. A failed decryption adds nothing.
 */
package app.timezone

import android.util.Base64
import strings.StringDecoder
import com.zenlelia.baselibrary.utils.LogUtils
import com.zenlelia.powerinsight.application.MyApp
import com.zenlelia.powerinsight.bean.TimeZoneList
import com.zenlelia.powerinsight.ui.welmero.timezone.BleTimeZoneSetActivity
import com.google.gson.Gson
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.util.Locale
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * 加载时区列表
 */
fun loadTimeZoneList(
    activity: BleTimeZoneSetActivity
) {
    // Only IOException from opening or reading the asset is caught here; a JsonSyntaxException
    // from Gson is a RuntimeException and propagates to the caller.
    try {
        val assetsName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val inputStream = activity.assets.open(assetsName)
        val inputStreamReader = InputStreamReader(inputStream)
        val bufferedReader = BufferedReader(inputStreamReader)
        val text = bufferedReader.readText()
        // formatten holds the raw text only when the marker is present; null means the text must
        // be decrypted first.
        var formatten = text.takeIf {
            it.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
        if(formatten == null) {
            val key = MyApp.key
            try{
                val vector = IvParameterSpec("".toByteArray())
                // The whole asset text is read as one Base64 block, so the decrypted bytes are the
                // complete JSON document.
                val input = Base64.decode(text, Base64.DEFAULT)
                val keySpec = SecretKeySpec(key.toByteArray(),"AES")
                val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
                cipher.init(Cipher.DECRYPT_MODE, keySpec,vector)
                val out = cipher.doFinal(input)
                // Every exception in this block is swallowed, so a bad key or corrupt data leaves
                // formatten null and the list unchanged.
                formatten = String(out)
            }catch (ex: Exception){
            }
        }
        formatten?.also {
            val typeReference = TimeZoneListTypeReference()
            // Gson can return null, for example for empty input, which is why the result is
            // checked before use.
            val list: TimeZoneList? = Gson().fromJson(it, typeReference.type)
            if(list != null){
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val language = Locale.getDefault().language
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                LogUtils.level
                if(language == StringDecoder.decode(byteArrayOf(), byteArrayOf())){
                    // addAll appends rather than replaces, so a second call duplicates every
                    // entry.
                    activity.timeZones.addAll(list.zh)
                }else{
                    activity.timeZones.addAll(list.en)
                }
            }
        }
    }catch (ex: IOException){
        ex.printStackTrace()
    }
}
