/*
 * Creates a value computed once on first access under synchronization.
 */
package common.functional

fun <T> lazy(initializer: () -> T): Lazy<T> = SynchronizedLazyImpl(initializer)
