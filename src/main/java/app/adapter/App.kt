package app.adapter

import android.util.Log
import com.zenlelia.baselibrary.utils.LogUtils

/** Debug print of the adapters: printed when the given log level lets debug output through. */
object App {
    @JvmStatic
    fun printD(msg: String, level: Int) {
        if (level <= Log.DEBUG) LogUtils.d(msg)
    }
}
