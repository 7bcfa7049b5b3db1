/*
 * Builds a map from integer codes to strings, each value produced by StringDecoder.decode from a
 * key byte array and an encrypted byte array. The object is itself a no-argument function that
 * returns this map, so callers get the table by invoking it. Each invoke call rebuilds the map and
 * runs all twelve decodes again before any lookup can happen.
 */
package app.cache

import strings.StringDecoder

object ErrorMessageTable: () -> Map<Int, String> {
    override fun invoke(): Map<Int, String> {

        // The keys are not in numeric order; mapOf keeps this listed order when iterating, and get
        // on a code with no entry here, such as 11100, returns null rather than throwing.
        return mapOf(
            11109 to StringDecoder.decode(
                keyData = byteArrayOf(),
                encryptedData = byteArrayOf()
            ),
            11162 to StringDecoder.decode(
                keyData = byteArrayOf(),
                encryptedData = byteArrayOf()
            ),
            11150 to StringDecoder.decode(
                keyData = byteArrayOf(),
                encryptedData = byteArrayOf()
            ),
            10008 to StringDecoder.decode(
                keyData = byteArrayOf(),
                encryptedData = byteArrayOf()
            ),
            10005 to StringDecoder.decode(
                keyData = byteArrayOf(),
                encryptedData = byteArrayOf()
            ),
            11101 to StringDecoder.decode(
                keyData = byteArrayOf(),
                encryptedData = byteArrayOf()
            ),
            11163 to StringDecoder.decode(
                keyData = byteArrayOf(),
                encryptedData = byteArrayOf()
            ),
            11166 to StringDecoder.decode(
                keyData = byteArrayOf(),
                encryptedData = byteArrayOf()
            ),
            11168 to StringDecoder.decode(
                keyData = byteArrayOf(),
                encryptedData = byteArrayOf()
            ),
            11169 to StringDecoder.decode(
                keyData = byteArrayOf(),
                encryptedData = byteArrayOf()
            ),
            11170 to StringDecoder.decode(
                keyData = byteArrayOf(),
                encryptedData = byteArrayOf()
            ),
            11172 to StringDecoder.decode(
                keyData = byteArrayOf(),
                encryptedData = byteArrayOf()
            ),
        )
    }
}
