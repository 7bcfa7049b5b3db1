/*
 * Declares an abstract coroutine scope base that adds no members of its own.
 */
package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope

abstract class i_2 : CoroutineScope
