package com.zenlelia.baselibrary.utils

import android.content.Context
import app.ble.ExitNoticeThread
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Shows the about-to-exit notice, writes an uncaught exception's stack trace to a file under [logDir], then hands it to the previous handler. */
class CrashHandler : Thread.UncaughtExceptionHandler {
    @JvmField
    var context: Context? = null
    private val previous: Thread.UncaughtExceptionHandler? = Thread.getDefaultUncaughtExceptionHandler()

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        ExitNoticeThread(this).start()
        try {
            val dir = File(logDir ?: "")
            dir.mkdirs()
            val name = SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US).format(Date())
            File(dir, "crash-$name.log").writeText(throwable.stackTraceToString())
        } catch (e: Exception) {
        }
        previous?.uncaughtException(thread, throwable)
    }

    companion object {
        @JvmField
        var instance: CrashHandler? = null

        @JvmField
        var logDir: String? = null
    }
}
