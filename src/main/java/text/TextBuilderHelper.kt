package text

import strings.StringDecoder

/** Appends a hidden string to a builder and returns the builder's text. */
object TextBuilderHelper {
    @JvmStatic
    fun build(data: ByteArray, key: ByteArray, builder: StringBuilder): String =
        builder.append(StringDecoder.decode(data, key)).toString()
}
