/*
 * Function type taking three typed arguments and returning R from call.
 */
package app.functional2

import common.functional.Function

interface ThreeArgFunction<P1, P2, P3, R> : Function<R> {
    fun call(p1: P1, p2: P2, p3: P3): R
}
