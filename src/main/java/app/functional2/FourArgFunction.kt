/*
 * Marker type for four-argument functions returning R; it declares no call method.
 */
package app.functional2

import common.functional.Function

interface FourArgFunction<P1, P2, P3, P4, R> : Function<R>
