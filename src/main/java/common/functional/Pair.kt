package common.functional

import java.io.Serializable

/**
 * A generic data class that contains two values of types [A] and [B].
 */
data class Pair<out A, out B>(
    val first: A,
    val second: B
) : Serializable {
    override fun toString(): String = "($first, $second)"
}
