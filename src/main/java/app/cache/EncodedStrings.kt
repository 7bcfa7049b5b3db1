/*
 * Supplies a string-to-string lookup table by running a shared decoder over pairs of byte arrays
 * each time it is asked. The singleton is itself a zero-argument function, so callers get the map
 * by calling EncodedStrings() or by passing the object wherever a () -> Map<String, String> is
 * expected. It holds no state and caches nothing, so every invocation repeats all the decode calls
 * and returns a newly built map. What decode does with its two byte-array arguments is defined
 * entirely in StringDecoder.
 */
package app.cache

import strings.StringDecoder

/**
 * Builds a map from pairs of decoded strings.
 */
object EncodedStrings : () -> Map<String, String> {
    /**
     * Each entry pairs a decoded key with a decoded value through the infix to, and both sides go
     * through StringDecoder.decode with two byte arrays. Kotlin evaluates arguments left to right,
     * so decode runs key then value, pair after pair in source order. mapOf keeps that order when
     * iterating and returns a read-only map. If two keys decode to equal strings, only one entry
     * survives, holding the later pair's value, so the map can be smaller than the number of
     * pairs. An exception from any decode call propagates out of invoke, and no map is returned.
     */
    override fun invoke(): Map<String, String> = mapOf(
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) to StringDecoder.decode(byteArrayOf(), byteArrayOf()),
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) to StringDecoder.decode(byteArrayOf(), byteArrayOf()),
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) to StringDecoder.decode(byteArrayOf(), byteArrayOf()),
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) to StringDecoder.decode(byteArrayOf(), byteArrayOf()),
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) to StringDecoder.decode(byteArrayOf(), byteArrayOf()),
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) to StringDecoder.decode(byteArrayOf(), byteArrayOf()),
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) to StringDecoder.decode(byteArrayOf(), byteArrayOf()),
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) to StringDecoder.decode(byteArrayOf(), byteArrayOf()),
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) to StringDecoder.decode(byteArrayOf(), byteArrayOf()),
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) to StringDecoder.decode(byteArrayOf(), byteArrayOf()),
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) to StringDecoder.decode(byteArrayOf(), byteArrayOf()),
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) to StringDecoder.decode(byteArrayOf(), byteArrayOf()),
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) to StringDecoder.decode(byteArrayOf(), byteArrayOf()),
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) to StringDecoder.decode(byteArrayOf(), byteArrayOf()),
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) to StringDecoder.decode(byteArrayOf(), byteArrayOf()),
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) to StringDecoder.decode(byteArrayOf(), byteArrayOf()),
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) to StringDecoder.decode(byteArrayOf(), byteArrayOf()),
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) to StringDecoder.decode(byteArrayOf(), byteArrayOf()),
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) to StringDecoder.decode(byteArrayOf(), byteArrayOf()),
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) to StringDecoder.decode(byteArrayOf(), byteArrayOf()),
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) to StringDecoder.decode(byteArrayOf(), byteArrayOf()),
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) to StringDecoder.decode(byteArrayOf(), byteArrayOf()),
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) to StringDecoder.decode(byteArrayOf(), byteArrayOf()),
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) to StringDecoder.decode(byteArrayOf(), byteArrayOf()),
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) to StringDecoder.decode(byteArrayOf(), byteArrayOf()),
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) to StringDecoder.decode(byteArrayOf(), byteArrayOf()),
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) to StringDecoder.decode(byteArrayOf(), byteArrayOf()),
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) to StringDecoder.decode(byteArrayOf(), byteArrayOf()),
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) to StringDecoder.decode(byteArrayOf(), byteArrayOf()),
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) to StringDecoder.decode(byteArrayOf(), byteArrayOf()),
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) to StringDecoder.decode(byteArrayOf(), byteArrayOf()),
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) to StringDecoder.decode(byteArrayOf(), byteArrayOf()),
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) to StringDecoder.decode(byteArrayOf(), byteArrayOf()),
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) to StringDecoder.decode(byteArrayOf(), byteArrayOf()),
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) to StringDecoder.decode(byteArrayOf(), byteArrayOf()),
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) to StringDecoder.decode(byteArrayOf(), byteArrayOf()),
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) to StringDecoder.decode(byteArrayOf(), byteArrayOf()),
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) to StringDecoder.decode(byteArrayOf(), byteArrayOf()),
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) to StringDecoder.decode(byteArrayOf(), byteArrayOf()),
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) to StringDecoder.decode(byteArrayOf(), byteArrayOf()),
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) to StringDecoder.decode(byteArrayOf(), byteArrayOf()),
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) to StringDecoder.decode(byteArrayOf(), byteArrayOf()),
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) to StringDecoder.decode(byteArrayOf(), byteArrayOf()),
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) to StringDecoder.decode(byteArrayOf(), byteArrayOf()),
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) to StringDecoder.decode(byteArrayOf(), byteArrayOf()),
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) to StringDecoder.decode(byteArrayOf(), byteArrayOf()),
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) to StringDecoder.decode(byteArrayOf(), byteArrayOf()),
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) to StringDecoder.decode(byteArrayOf(), byteArrayOf())
    )
}
