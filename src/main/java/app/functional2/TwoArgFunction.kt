/*
 * Function type taking two typed arguments and returning R from call.
 */
package app.functional2

import common.functional.Function

interface TwoArgFunction<P1, P2, R> : Function<R> {
    fun call(p1: P1, p2: P2): R
}
