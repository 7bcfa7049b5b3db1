package app.coroutines

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement
import q.d_2

@JvmField
val ZERO = d_2("ZERO", 1)

// counts the ThreadContextElements of a context, or yields the single one
@JvmField
val countFold: (Any?, CoroutineContext.Element) -> Any? = { countOrElement, element ->
    if (element is ThreadContextElement<*>) {
        val c = countOrElement as? Int ?: 1
        if (c == 0) element else c + 1
    } else {
        countOrElement
    }
}

// finds the first ThreadContextElement of a context
@JvmField
val findElement: (ThreadContextElement<*>?, CoroutineContext.Element) -> ThreadContextElement<*>? = { found, element ->
    if (found == null) {
        if (element is ThreadContextElement<*>) {
            element
        } else {
            null
        }
    } else {
        found
    }
}

// stores the previous state of each element while updating it
@JvmField
val updater: (UndoState, CoroutineContext.Element) -> UndoState = { state, element ->
    if (element is ThreadContextElement<*>) {
        state.values[state.index++] = element.updateThreadContext(state.context)
    }
    state
}

// hands each element its stored previous state back
@JvmField
@Suppress("UNCHECKED_CAST")
val restorer: (UndoState, CoroutineContext.Element) -> UndoState = { state, element ->
    if (element is ThreadContextElement<*>) {
        (element as ThreadContextElement<Any?>).restoreThreadContext(state.context, state.values[state.index++])
    }
    state
}

fun restoreThreadContext(context: CoroutineContext, oldState: Any) {
    if (oldState === ZERO) return
    if (oldState is UndoState) { // Undo context
        oldState.index = 0
        context.fold(oldState, restorer)
    } else { // One-element context
        @Suppress("UNCHECKED_CAST")
        val element = context.fold(null, findElement) as ThreadContextElement<Any?>
        element.restoreThreadContext(context, oldState)
    }
}

@Suppress("UNCHECKED_CAST")
fun updateThreadContext(context: CoroutineContext, oldState: Any?): Any? {
    val countOrElement = oldState ?: context.fold(0, countFold)!!
    return when {
        countOrElement == 0 -> ZERO // no elements -- short circuit
        countOrElement is Int -> context.fold(UndoState(context, countOrElement), updater)
        else -> (countOrElement as ThreadContextElement<Any?>).updateThreadContext(context) // the single element
    }
}
