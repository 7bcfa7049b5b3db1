package app.log

import com.tencent.mmkv.MMKV
import strings.StringDecoder

/** Stores [value] under a hidden key and hands back the store, so that writes can be chained. */
object MmkvStore {
    @JvmStatic
    fun putInt(data: ByteArray, key: ByteArray, mmkv: MMKV, value: Int): MMKV {
        mmkv.encode(StringDecoder.decode(data, key), value)
        return mmkv
    }
}
