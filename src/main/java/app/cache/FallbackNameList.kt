/*
 * Each invoke call returns a new, empty, mutable list of strings.
 */
package app.cache

object FallbackNameList: () -> MutableList<String> {
    override fun invoke(): MutableList<String> {

        return arrayOf<String>().toMutableList()
    }
}
