/*
 * Holds one saved thread state per element, written and read by index.
 */
package app.coroutines

import kotlin.coroutines.CoroutineContext

class UndoState(@JvmField val context: CoroutineContext, size: Int) {
    @JvmField
    var index = 0
    @JvmField
    var values: Array<Any?> = arrayOfNulls(size)
}
