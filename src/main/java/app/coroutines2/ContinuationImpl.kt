/*
 * Wraps a state-machine continuation with a coroutine context and a lazily intercepted version of
 * itself. intercepted() asks the context's ContinuationInterceptor once and caches the result.
 * releaseIntercepted() then returns that wrapper to the interceptor and parks
 * CompletedContinuation in the slot.
 */
package app.coroutines2

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

/**
 * Implementation of `Continuation<T>` that adds intercepting behavior.
 * 结续体实现
 * 实现了拦截器
 */
internal abstract class ContinuationImpl(
    completion: Continuation<Any?>?,
    private val _context: CoroutineContext? //协程上下文
) : BaseContinuationImpl(completion) {
    /**
     * Inherits the completion's context; with a null completion the context stays null, so reading
     * context throws through the !! below.
     */
    constructor(completion: Continuation<Any?>?) : this(completion, completion?.context)

    /*
    * @Transient表示序列化需要忽略的属性
    * */
    @Transient
    private var intercepted: Continuation<Any?>? = null

    override val context: CoroutineContext
        get() = _context!!

    fun intercepted(): Continuation<Any?> =//ContinuationInterceptor 的拦截方法
        intercepted ?:
        (context[ContinuationInterceptor]?.interceptContinuation(this) ?: this)
            .also { intercepted = it }

    protected override fun releaseIntercepted() {
        val intercepted = intercepted
        if (intercepted != null && intercepted !== this) {
            context[ContinuationInterceptor]!!.releaseInterceptedContinuation(intercepted)
        }
        this.intercepted = CompletedContinuation
    }
}
