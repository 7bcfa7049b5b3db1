/*
 * Supplies Handler instances, preferring asynchronous ones whose messages are not held back by
 * sync barriers, and at load builds one main-looper ExportFileCoroutine from such a handler.
 */
package app.handler

import android.os.Build
import android.os.Handler
import android.os.Looper

object MainThreadHandler
{
    private val mainInstance : AbstractTaskContinuation?

    init
    {
        // runCatching leaves the field null if construction fails, so initialising this object
        // does not throw from here.
        mainInstance = runCatching {
            ExportFileCoroutine(
                createHandler(Looper.getMainLooper(), true),
                null,
                false
            )
        }.getOrNull()
    }

    // 异步 Handler：API 28 起用 createAsync，更低版本反射调用隐藏构造
    @JvmStatic
    fun createHandler(looper: Looper, async: Boolean): Handler
    {
        if (async)
        {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
            {
                return Handler::class.java.getDeclaredMethod(
                    "createAsync",
                    Looper::class.java
                ).invoke(null, looper) as Handler
            }
            try
            {
                val ctor = Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    java.lang.Boolean.TYPE
                )
                return ctor.newInstance(
                    looper,
                    null,
                    true
                )
            }
            catch (e: NoSuchMethodException)
            {
            }
        }
        // Reached when async is false or the hidden constructor is missing; the result is an
        // ordinary synchronous Handler.
        return Handler(looper)
    }
}
