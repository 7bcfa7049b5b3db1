/*
 * Base for continuations whose context is always EmptyCoroutineContext, so no interceptor ever
 * applies.
 */
package app.coroutines2

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * 受限挂起的续体，上下文固定为 EmptyCoroutineContext
 */
internal abstract class RestrictedContinuationImpl(
    completion: Continuation<Any?>?
) : BaseContinuationImpl(completion) {

    init {
        if (completion != null) {
            // Rejects, by identity, a completion carrying any other context; a null completion
            // passes unchecked.
            require(completion.context === EmptyCoroutineContext) {
                "Coroutines with restricted suspension must have EmptyCoroutineContext"
            }
        }
    }


    override val context: CoroutineContext
        get() = EmptyCoroutineContext
}
