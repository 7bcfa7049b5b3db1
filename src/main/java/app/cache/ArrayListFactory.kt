/*
 * Each invoke call returns a new empty ArrayList of Any, so no two calls share a list.
 */
package app.cache

object ArrayListFactory: () -> ArrayList<Any> {
    override fun invoke(): ArrayList<Any> {

        return ArrayList()
    }
}
