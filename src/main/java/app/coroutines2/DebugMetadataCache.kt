/*
 * Holds reflective Method lookups in one mutable slot, with emptyCache as a ready all-null
 * instance.
 */
package app.coroutines2

import java.lang.reflect.Method

/**
 * Cache of reflective methods.
 */
internal object DebugMetadataCache {
    var cache: MethodCache? = null
    val emptyCache = MethodCache(null, null, null)

    class MethodCache(
        val invokeSuspendMethod: Method?,
        val createMethod: Method?,
        val getStackTraceElementMethod: Method?
    )
}
