package app.coroutines2

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

/**
 * <br>实现了ContinuationImpl，具有拦截器</br>
 * Base class for suspend lambdas; [arity] is the number of parameters.
 */
internal abstract class SuspendLambda(
    public override val arity: Int,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion), FunctionBase<Any?> {
    override fun toString(): String =
        if (completion == null) Reflection.renderLambdaToString(this) else super.toString() // for lambda-like instance
}
