/*
 * Restricted-suspension lambda base that reports its parameter count through FunctionBase.
 */
package app.coroutines2

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

internal abstract class RestrictedSuspendLambda(
        public override val arity: Int,
        completion: Continuation<Any?>?
) : RestrictedContinuationImpl(completion), FunctionBase<Any?> {
    /**
     * Without a completion it renders as a plain lambda; otherwise it uses the inherited
     * description.
     */
    override fun toString(): String =
            if (completion == null) Reflection.renderLambdaToString(this) else super.toString() // for lambda-like instance
}
