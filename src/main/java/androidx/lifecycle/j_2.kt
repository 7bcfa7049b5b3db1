/*
 * Suspend function object that, when run, attaches the scope implementation to its lifecycle or
 * cancels the calling scope.
 */
package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

internal class j_2(
    private val scopeImpl: LifecycleCoroutineScopeImpl
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Only DESTROYED ranks below INITIALIZED, so a destroyed lifecycle cancels the scope
        // instead of gaining an observer.
        if (scopeImpl.lifecycle.currentState >= Lifecycle.State.INITIALIZED) {
            scopeImpl.lifecycle.addObserver(scopeImpl)
        } else {
            scope.coroutineContext.cancel()
        }
    }
}
