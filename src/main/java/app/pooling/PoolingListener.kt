/*
 * Callback that a PoolingListenerHolder runs when its view is released.
 */
package app.pooling

interface PoolingListener {
    fun onRelease()
}
