package app.functional2

import kotlin.Function

interface NoArgFunction<R> : Function<R> {
    fun call(): R
}
