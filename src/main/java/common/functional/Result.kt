package common.functional

import java.io.Serializable

/**
 * A discriminated union that encapsulates successful outcome with a value of type [T]
 * or a failure with an arbitrary [Throwable] exception.
 */
class Result<out T> : Serializable {

    companion object {
        /**
         * Returns the exception held by [value] if it is a [Failure], or `null` otherwise.
         */
        @JvmStatic
        fun exceptionOrNull(value: Any?): Throwable? =
            when (value) {
                is Failure -> value.exception
                else -> null
            }
    }

    /**
     * Represents a failure with the [exception] as a cause.
     * @param exception the `Throwable` that caused the creation of this failure.
     */
    class Failure(
        val exception: Throwable
    ) : Serializable {
        override fun equals(other: Any?): Boolean = other is Failure && exception == other.exception
        override fun hashCode(): Int = exception.hashCode()
        override fun toString(): String = "Failure($exception)"
    }
}
