package codec

import strings.StringDecoder

/** Builds a message from a hidden string and the object it is about (the mapper's wrong-tag message). */
object MessageDecoder {
    @JvmStatic
    fun decodeWithTag(data: ByteArray, key: ByteArray, builder: StringBuilder, tag: Any?): String =
        builder.append(StringDecoder.decode(data, key)).append(tag).toString()
}
