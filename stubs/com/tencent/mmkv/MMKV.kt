package com.tencent.mmkv

import android.content.Context
import android.content.SharedPreferences

/**
 * Stand-in for MMKV (its native library can't load on a JVM): the members the app calls, keeping each value
 * under its key in the app's private storage.
 */
class MMKV private constructor(private val prefs: SharedPreferences) {

    fun encode(key: String, value: Boolean): Boolean = prefs.edit().putBoolean(key, value).commit()
    fun encode(key: String, value: Int): Boolean = prefs.edit().putInt(key, value).commit()
    fun encode(key: String, value: Long): Boolean = prefs.edit().putLong(key, value).commit()
    fun encode(key: String, value: String?): Boolean = prefs.edit().putString(key, value).commit()

    fun decodeBool(key: String, defaultValue: Boolean): Boolean = read(key, defaultValue) { prefs.getBoolean(key, it) }
    fun decodeInt(key: String, defaultValue: Int): Int = read(key, defaultValue) { prefs.getInt(key, it) }
    fun decodeLong(key: String, defaultValue: Long): Long = read(key, defaultValue) { prefs.getLong(key, it) }
    fun decodeString(key: String): String? = read(key, null) { prefs.getString(key, it) }
    fun decodeString(key: String, defaultValue: String?): String? = read(key, defaultValue) { prefs.getString(key, it) }

    // A key written with another type reads as the default, as MMKV does
    private fun <T> read(key: String, defaultValue: T, get: (T) -> T): T =
        try { get(defaultValue) } catch (e: ClassCastException) { defaultValue }

    companion object {
        private var root: Context? = null
        private var default: MMKV? = null

        @JvmStatic
        fun initialize(context: Context): String {
            root = context.applicationContext ?: context
            default = null
            return root!!.filesDir.absolutePath + "/mmkv"
        }

        @JvmStatic
        fun defaultMMKV(): MMKV {
            val context = root ?: throw IllegalStateException("You should Call MMKV.initialize() first.")
            return default ?: MMKV(context.getSharedPreferences("mmkv.default", Context.MODE_PRIVATE)).also { default = it }
        }
    }
}
