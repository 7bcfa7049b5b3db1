package com.zenlelia.baselibrary.utils

import android.util.Log

/** The app's log switch: the lowest android.util.Log priority that is printed. */
object LogUtils {
    @JvmField
    var level: Int = Log.WARN

    // Debug builds print everything, others only warnings and errors
    @JvmStatic
    fun setDebug(debug: Boolean) {
        level = if (debug) Log.VERBOSE else Log.WARN
    }

    @JvmStatic
    fun e(message: String?) {
        if (level <= Log.ERROR) Log.e("PowerInsight", message.toString())
    }

    @JvmStatic
    fun e(tag: String?, message: String?) {
        if (level <= Log.ERROR) Log.e(tag.takeUnless { it.isNullOrEmpty() } ?: "PowerInsight", message.toString())
    }

    @JvmStatic
    fun d(msg: String) {
        if (level <= Log.DEBUG) Log.d("PowerInsight", msg)
    }

    @JvmStatic
    fun v(msg: String) {
        if (level <= Log.VERBOSE) Log.v("PowerInsight", msg)
    }

    @JvmStatic
    fun i(msg: String) {
        if (level <= Log.INFO) Log.i("PowerInsight", msg)
    }

    @JvmStatic
    fun w(msg: Any?) {
        if (level <= Log.WARN) Log.w("PowerInsight", msg.toString())
    }
}

/** Logs this text at debug level. */
fun String.d() = LogUtils.d(this)

/** Logs this text at warning level. */
fun String?.LogW() = LogUtils.w(this)
