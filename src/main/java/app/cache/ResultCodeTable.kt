/*
 * Maps seventeen integer result codes to strings, each decoded by StringDecoder.decode from a key
 * array and an encrypted array. As a no-argument function object, it builds the whole map on every
 * invoke and decodes every entry before the caller can look any of them up.
 */
package app.cache

import strings.StringDecoder

object ResultCodeTable: () -> Map<Int, String> {
    override fun invoke(): Map<Int, String> {

        // The codes are sparse, so lookups need a null check: ResultCodeTable()[5] yields the
        // decoded string, while ResultCodeTable()[4] yields null because 4 has no entry.
        return mapOf(
            1 to StringDecoder.decode(keyData = byteArrayOf(), encryptedData = byteArrayOf()),
            2 to StringDecoder.decode(keyData = byteArrayOf(), encryptedData = byteArrayOf()),
            3 to StringDecoder.decode(keyData = byteArrayOf(), encryptedData = byteArrayOf()),
            5 to StringDecoder.decode(keyData = byteArrayOf(), encryptedData = byteArrayOf()),
            6 to StringDecoder.decode(keyData = byteArrayOf(), encryptedData = byteArrayOf()),
            10 to StringDecoder.decode(keyData = byteArrayOf(), encryptedData = byteArrayOf()),
            11 to StringDecoder.decode(keyData = byteArrayOf(), encryptedData = byteArrayOf()),
            16 to StringDecoder.decode(keyData = byteArrayOf(), encryptedData = byteArrayOf()),
            17 to StringDecoder.decode(keyData = byteArrayOf(), encryptedData = byteArrayOf()),
            32 to StringDecoder.decode(keyData = byteArrayOf(), encryptedData = byteArrayOf()),
            251 to StringDecoder.decode(keyData = byteArrayOf(), encryptedData = byteArrayOf()),
            252 to StringDecoder.decode(keyData = byteArrayOf(), encryptedData = byteArrayOf()),
            253 to StringDecoder.decode(keyData = byteArrayOf(), encryptedData = byteArrayOf()),
            259 to StringDecoder.decode(keyData = byteArrayOf(), encryptedData = byteArrayOf()),
            260 to StringDecoder.decode(keyData = byteArrayOf(), encryptedData = byteArrayOf()),
            261 to StringDecoder.decode(keyData = byteArrayOf(), encryptedData = byteArrayOf()),
            400 to StringDecoder.decode(keyData = byteArrayOf(), encryptedData = byteArrayOf())
        )
    }
}
