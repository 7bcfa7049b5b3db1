/*
 * Keeps nodes in an array-backed binary min-heap ordered by compareTo, with the smallest node at
 * index 0. Every node is told its slot and owning heap on each move, so removeAt can take a node's
 * own index. add appends a node and sifts it up. removeAt swaps the target with the last slot and
 * then sifts the moved node up or down.
 */
package app.coroutines

class ThreadSafeHeap<T>
        where T : HeapNode, T : Comparable<T> {

    @JvmField
    var heap: Array<T?>? = null
    @Volatile
    @JvmField
    var _size = 0

    fun add(node: T) {
        node.setHeap(this)
        val a = heap
        val a2 = if (a == null) {
            @Suppress("UNCHECKED_CAST")
            val array = arrayOfNulls<HeapNode>(4) as Array<T?>
            heap = array
            array
        } else if (_size >= a.size) {
            // When full, the array grows to twice the size, so the fifth add turns 4 slots into 8.
            a.copyOf(_size * 2).also { heap = it }
        } else a
        val i = _size++
        a2[i] = node
        node.setIndex(i)
        siftUp(i)
    }

    fun peek(): T? = heap?.get(0)

    fun removeAt(index: Int): T {
        var i = index // create mutable local variable
        val a = heap!!
        --_size
        if (i < _size) {
            swap(i, _size)
            val p = (i - 1) / 2
            // the moved element may have to go up or down
            if (i > 0 && a[i]!! < a[p]!!) {
                swap(i, p)
                siftUp(p)
            } else { // else not siftUp -> try to siftDown
                while (true) {
                    val left = 2 * i + 1
                    if (left >= _size) break
                    var j = left
                    val right = 2 * i + 2
                    if (right < _size) {
                        if (a[right]!! < a[left]!!) j = right
                    }
                    // Sifting down stops once the node is no larger than its smaller child, so
                    // equal keys stay where they are.
                    if (a[i]!! <= a[j]!!) break
                    swap(i, j)
                    i = j
                }
            }
        }
        // After the swap, the removed node sits in the old last slot. It is detached there, so it
        // no longer reports a heap and its index is -1.
        val last = a[_size]!!
        last.setHeap(null)
        last.setIndex(-1)
        a[_size] = null
        return last
    }

    fun siftUp(index: Int) {
        var i = index // create mutable local variable
        while (i > 0) {
            val a = heap!!
            val p = (i - 1) / 2
            if (a[p]!! <= a[i]!!) break
            swap(i, p)
            i = p
        }
    }

    fun swap(i: Int, j:Int) {
        val a = heap!!
        val t = a[j]!!
        val p = a[i]!!
        a[i] = t
        a[j] = p
        t.setIndex(i)
        p.setIndex(j)
    }
}
