/*
 * Builds read-only maps from pairs and keeps insertion order, presizing the LinkedHashMap through
 * mapCapacity whenever the count is known.
 */
package collections

fun <K, V> toMap(pairs: Iterable<Pair<K, V>>): Map<K, V> {
    // A plain Iterable has no size, so it fills an unsized map; when keys repeat, the later pair
    // wins.
    val collection = pairs as? Collection<*> ?: return putAllPairs(pairs, LinkedHashMap<K, V>())
    return when (collection.size) {
        0 -> emptyMap()
        1 -> pairs.iterator().next().let {
            java.util.Collections.singletonMap(it.first, it.second)
        }
        else -> putAllPairs(pairs, LinkedHashMap<K, V>(mapCapacity(collection.size)))
    }
}

fun <K, V, M : MutableMap<in K, in V>> putAllPairs(pairs: Iterable<Pair<K, V>>, map: M): M {
    pairs.forEach { (key, value) -> map.put(key, value) }
    return map
}

fun <K, V> mapOf(vararg pairs: Pair<K, V>): Map<K, V> {
    val map = LinkedHashMap<K, V>(mapCapacity(pairs.size))
    pairs.forEach { (key, value) -> map.put(key, value) }
    return map
}
