/*
 * Caches a value computed on first read. A volatile field checked before and after taking the lock
 * lets later reads skip synchronization.
 */
package common.functional

import java.io.Serializable

class SynchronizedLazyImpl<out T>(
    initializer: () -> T,
) : Lazy<T>, Serializable {

    /**
     * Cleared after success so the lambda and anything it captures can be freed.
     */
    private var initializer: (() -> T)? = initializer

    @Volatile
    private var _value: Any? = Uninitialized

    /**
     * The lock is the instance itself, so outside code synchronizing on it contends with
     * initialization.
     */
    private val lock = this

    override val value: T
        get() {
            val _v1 = _value
            if (_v1 !== Uninitialized) {
                @Suppress("UNCHECKED_CAST")
                return _v1 as T
            }

            return synchronized(lock) {
                val _v2 = _value
                if (_v2 !== Uninitialized) {
                    @Suppress("UNCHECKED_CAST") (_v2 as T)
                } else {
                    // If this throws, _value stays Uninitialized and the next access runs the
                    // initializer again.
                    val typedValue = initializer!!()
                    _value = typedValue
                    initializer = null
                    typedValue
                }
            }
        }


    /**
     * Never triggers initialization.
     */
    override fun toString(): String =
        if (_value !== Uninitialized) value.toString() else "Lazy value not initialized yet."
}
