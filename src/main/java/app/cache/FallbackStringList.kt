/*
 * Each invoke call creates a fresh empty MutableList of String for the caller.
 */
package app.cache

object FallbackStringList: () -> MutableList<String> {
    override fun invoke(): MutableList<String> {

        return arrayOf<String>().toMutableList()
    }
}
