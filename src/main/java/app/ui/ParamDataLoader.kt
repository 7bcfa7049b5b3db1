/*
 * Loads a model's parameter list from assets, caching the JSON text per model, and splits the
 * parameter address range into read requests. loadParams serves repeat calls from
 * MapCache.firstMap and parses a fresh list each time; on a miss it reads an asset, decrypts it
 * when it lacks the plain-text marker, and caches only text that was obtained. buildSegments calls
 * loadParams and turns the span from the first to the last parameter into requests of at most 91
 * addresses.
 */
package app.ui

import android.content.Context
import android.util.Base64
import app.cache.MapCache
import strings.StringDecoder
import app.modbus.ModbusRequest
import app.modbus.ParamReadRequest
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zenlelia.powerinsight.application.MyApp
import com.zenlelia.powerinsight.bean.ParamBean
import java.io.BufferedReader
import java.io.InputStreamReader
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * 参数数据加载器
 */
object ParamDataLoader {
    /**
     * 加载设备参数数据
     *
     * @param model 设备型号
     * @param context 上下文
     * @return 参数列表
     */
    @JvmStatic
    fun loadParams(
        model: String,
        context: Context,
    ): ArrayList<ParamBean> {
        val cacheKey = model
        return if (MapCache.firstMap.containsKey(cacheKey)) {
            // A hit skips asset access, but Gson still builds a new list, so callers may change it
            // without touching the cache.
            Gson().fromJson<ArrayList<ParamBean>>(
                MapCache.firstMap[cacheKey] as String?,
                object : TypeToken<ArrayList<ParamBean>>() {}.type,
            )
        } else {
            // The asset name joins a decoded prefix, the model text before the first decoded
            // separator, and a decoded suffix; a model without the separator is used whole.
            val inputStream =
                context.assets.open(
                    StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf(),
                    ) +
                        model.split(
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        )[0] + StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                )
            val reader = InputStreamReader(inputStream)
            val bufferReader = BufferedReader(reader)
            var parmsData: String? = bufferReader.readText()
            // 非明文内容按 AES 解密，失败时为 null
            if (!parmsData!!.startsWith(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                // A decryption failure yields null, which falls through to an empty list below and
                // leaves the cache unset, so the next call reads the asset again.
                parmsData = aesDecrypt(parmsData, MyApp.key)
            }
            parmsData?.let {
                MapCache.firstMap[cacheKey] = it
                Gson().fromJson<ArrayList<ParamBean>>(
                    it,
                    object : TypeToken<ArrayList<ParamBean>>() {}.type,
                )
            } ?: ArrayList()
        }
    }

    /**
     * Base64-decodes the text and decrypts it as AES in CBC mode with PKCS5 padding, using the
     * key's UTF-8 bytes; any exception, such as a key not 16, 24 or 32 bytes long or bad padding,
     * returns null.
     */
    private fun aesDecrypt(
        data: String,
        key: String,
    ): String? =
        try {
            val ivSpec = IvParameterSpec("".toByteArray(Charsets.UTF_8))
            val encrypted = Base64.decode(data, Base64.DEFAULT)
            val keySpec = SecretKeySpec(key.toByteArray(Charsets.UTF_8), "AES")
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec)
            val decryptData = cipher.doFinal(encrypted)
            String(decryptData, Charsets.UTF_8)
        } catch (e: Exception) {
            null
        }

    /**
     * 构建读取参数段列表
     */
    @JvmStatic
    fun buildSegments(
        model: String,
        context: Context,
    ): ArrayList<ModbusRequest>? {
        val requestServes = ArrayList<ModbusRequest>()
        val params = loadParams(model, context)

        // No parameters gives null rather than an empty list.
        if (params.isEmpty()) {
            return null
        }

        // The range rests on the list being ordered by start address: first supplies the lowest
        // start and last the highest end.
        val minAddrParam = params.first()
        val maxAddrParam = params.last()
        val maxAddrParmsAddrEnd = maxAddrParam.startaddr + maxAddrParam.addrlen

        var readParmsCount = 0
        while (readParmsCount < (maxAddrParmsAddrEnd - minAddrParam.startaddr)) {
            // For a span of 200 the loop makes segments of 91, 91 and 18 addresses; the flag
            // passed below is 1 for the first two, which have addresses left after them, and 0 for
            // the last.
            val singleMaxSelectParmsCount = (maxAddrParmsAddrEnd - minAddrParam.startaddr) - readParmsCount
            // 每段最多读取 91 个地址
            val addrLen = if (singleMaxSelectParmsCount <= 91) singleMaxSelectParmsCount else 91
            val maxSelParmsCount = singleMaxSelectParmsCount - addrLen
            val paramReadRequest =
                ParamReadRequest(
                    minAddrParam.startaddr + readParmsCount,
                    addrLen,
                    null,
                    model,
                    2000,
                    3000,
                    ShortArray(addrLen),
                    0,
                    if (maxSelParmsCount <= 0) 0 else 1,
                    params,
                )
            requestServes.add(paramReadRequest)
            readParmsCount += addrLen
        }

        return requestServes
    }
}
