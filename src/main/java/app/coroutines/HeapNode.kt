/*
 * Lets a heap record each node's slot and its owning heap.
 */
package app.coroutines

interface HeapNode {
    fun setIndex(index: Int)
    fun getIndex(): Int

    fun setHeap(heap: ThreadSafeHeap<*>?)
    fun getHeap(): ThreadSafeHeap<*>?
}
