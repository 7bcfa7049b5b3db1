/*
 * Function type with no parameters whose call() returns R.
 */
package app.functional2

import common.functional.Function

interface NoArgFunction<R> : Function<R> {
    fun call(): R
}
