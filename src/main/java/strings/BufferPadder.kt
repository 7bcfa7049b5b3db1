package strings

/** Pads text in a loop: inserts a hidden string at [offset] and returns the next loop index. */
object BufferPadder {
    @JvmStatic
    fun pad(data: ByteArray, key: ByteArray, sb: StringBuilder, offset: Int, i: Int, step: Int): Int {
        sb.insert(offset, StringDecoder.decode(data, key))
        return i + step
    }

    @JvmStatic
    fun pad(data: ByteArray, key: ByteArray, sb: StringBuffer, offset: Int, i: Int, step: Int): Int {
        sb.insert(offset, StringDecoder.decode(data, key))
        return i + step
    }
}
