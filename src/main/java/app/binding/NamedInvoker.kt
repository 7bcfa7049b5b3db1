/*
 * Describes a named callable that takes any arguments and returns a T.
 */
package app.binding

interface NamedInvoker<out T> {
    val name: String

    fun call(vararg args: Any?): T
}
