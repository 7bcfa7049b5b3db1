package app.ui

import strings.StringDecoder

import android.util.Base64
import app.cache.CrcTables
import com.zenlelia.powerinsight.application.MyApp
import com.zenlelia.powerinsight.bean.LoggerCompareBean
import java.security.MessageDigest

object LogNameUtil {


    /** Builds a logger name from the matching prefix entry and the tail of [mConnectMac]. */
    fun buildLogName(mConnectMac: String): String? {
        try {
            var str: String? = null
            if (mConnectMac.length < 14) {

                return null
            }
            val data = CrcTables.instance.loggerCompareList
            var loggerBean: LoggerCompareBean? = null

            for (bean in data) {
                if (mConnectMac.startsWith(bean.snpref)) {
                    val appId = bean.applicationId
                    if (appId.isNullOrEmpty() ||  appId.contains(MyApp.appContext.packageName)) {
                        loggerBean = bean
                        break
                    }
                }
            }

            loggerBean?.let {
                str = if (it.type == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                    it.namepref +mConnectMac.substring(mConnectMac.length - 14, mConnectMac.length)
                } else{
                    it.namepref +mConnectMac.substring(mConnectMac.length - 9, mConnectMac.length)
                }
                if (str != null) {
                    return str
                }
            }

            return StringDecoder.decode(byteArrayOf(), byteArrayOf()) + mConnectMac.substring(mConnectMac.length - 14, mConnectMac.length)
        }catch (e: Exception){ return null }
    }

    fun computeDigest(mac: String): String {
        try {
            // per-byte rotation amounts
            val offset = arrayOf<Int>()
            val s2 = ByteArray(20)
            val bytes = mac.toByteArray(Charsets.UTF_8).toMutableList()
            // pad the input to 20 bytes with zeros
            if (bytes.size < 20) {
                val missing = 20 - bytes.size
                for (i in 0 until missing) {
                    bytes.add(0.toByte())
                }
            }
            val s1 = bytes.toByteArray()
            for (i in 0 until 20) {
                if (i % 2 == 1)
                    s2[i] = (s1[i].toInt().shr( 8 - offset[i]) or s1[i].toInt().shl( offset[i]) ).toByte()
                else
                    s2[i] = (s1[i].toInt().shl( 8 - offset[i]) or s1[i].toInt().shr( offset[i])).toByte()
            }

            val digest = MessageDigest.getInstance(StringDecoder.decode(byteArrayOf(), byteArrayOf())).digest(s2)
            val digestBase64 = Base64.encodeToString(digest, 2)
            return digestBase64
        }catch (e: Exception){
            return StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
    }


    fun getDigestIfMatched(mConnectMac: String): String {
        try {
            if (mConnectMac.length < 14) {
                return StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }

            var loggerBean: LoggerCompareBean? = null

            for (bean in CrcTables.instance.loggerCompareList) {
                if (mConnectMac.startsWith(bean.snpref) && bean.type ==StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                    loggerBean = bean
                    break
                }
            }

            if(loggerBean != null){
                return computeDigest(mConnectMac)

            } else{
                return StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }
        }catch (e: Exception){ return StringDecoder.decode(byteArrayOf(), byteArrayOf()) }
    }

    fun getTypeCode(mConnectMac: String): Int? {
        if (mConnectMac.length < 14) {
            return null
        }

        var loggerBean: LoggerCompareBean? = null

        for (bean in CrcTables.instance.loggerCompareList) {
            if (mConnectMac.startsWith(bean.snpref)) {
                loggerBean = bean
                break
            }
        }

        loggerBean?.let {
            when (it.type) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> return 2
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> return 1
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> return 2
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> return 3
            }
        }

        return 4
    }
}
