/*
 * Runs its listeners from the last in the list back to the first.
 */
package app.pooling

class PoolingListenerHolder {
    val listeners = ArrayList<PoolingListener>()

    fun onRelease() {
        for (index in listeners.lastIndex downTo 0) {
            listeners[index].onRelease()
        }
    }
}
