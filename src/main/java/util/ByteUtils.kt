package util

/** The app's byte helpers: hex text, big-endian numbers and register words. */
object ByteUtils {
    /** Hex text (upper case, no separators) of bytes[offset, offset+length). */
    @JvmStatic
    @JvmOverloads
    fun bytesToHex(bytes: ByteArray?, offset: Int = 0, length: Int = bytes?.size ?: 0): String {
        if (bytes == null) return ""
        val sb = StringBuilder(length * 2)
        for (i in offset until offset + length) {
            sb.append(String.format("%02X", bytes[i].toInt() and 0xFF))
        }
        return sb.toString()
    }

    /** Bytes of hex text; spaces are skipped. */
    @JvmStatic
    fun hexToBytes(hex: String?): ByteArray {
        val text = hex?.replace(" ", "") ?: return ByteArray(0)
        return ByteArray(text.length / 2) { i -> text.substring(2 * i, 2 * i + 2).toInt(16).toByte() }
    }

    @JvmStatic
    fun asciiToHex(text: String?): String = bytesToHex(text?.toByteArray(Charsets.US_ASCII))

    @JvmStatic
    fun hexToAscii(hex: String?): String = String(hexToBytes(hex), Charsets.US_ASCII)

    /** Big-endian unsigned value of the bytes. */
    @JvmStatic
    fun bytesToInt(bytes: ByteArray): Int {
        var value = 0
        for (b in bytes) value = (value shl 8) or (b.toInt() and 0xFF)
        return value
    }

    /** Big-endian value of up to 8 bytes. */
    @JvmStatic
    fun bytesToValue(bytes: ByteArray): Long {
        var value = 0L
        for (b in bytes) value = (value shl 8) or (b.toLong() and 0xFF)
        return value
    }

    /** Big-endian value of 1, 2, 4 or 8 bytes, read as signed unless [unsigned]. */
    @JvmStatic
    fun bytesToNumber(bytes: ByteArray, unsigned: Boolean): Double {
        val raw = bytesToValue(bytes)
        if (unsigned || bytes.isEmpty() || bytes.size >= 8) return raw.toDouble()
        val bits = bytes.size * 8
        return ((raw shl (64 - bits)) shr (64 - bits)).toDouble()
    }

    /** Register words to big-endian bytes. */
    @JvmStatic
    fun shortsToBytes(shorts: ShortArray): ByteArray {
        val out = ByteArray(shorts.size * 2)
        for (i in shorts.indices) {
            out[2 * i] = (shorts[i].toInt() shr 8).toByte()
            out[2 * i + 1] = shorts[i].toByte()
        }
        return out
    }

    /** Each byte as an unsigned number in [radix], zero-padded to the byte's width (8 digits in base 2, 2 in base 16). */
    @JvmStatic
    fun formatValue(bytes: ByteArray, radix: Int): String {
        val width = Integer.toString(0xFF, radix).length
        return bytes.joinToString("") { Integer.toString(it.toInt() and 0xFF, radix).padStart(width, '0') }
    }

    /** The first byte, unsigned. */
    @JvmStatic
    fun firstByte(bytes: ByteArray): Int = bytes[0].toInt() and 0xFF

    /** Big-endian byte pairs to register words (a trailing odd byte is dropped). */
    @JvmStatic
    fun bytesToShorts(bytes: ByteArray): ShortArray =
        ShortArray(bytes.size / 2) { (((bytes[2 * it].toInt() and 0xFF) shl 8) or (bytes[2 * it + 1].toInt() and 0xFF)).toShort() }

    /** The 16-bit sum of bytes[offset, offset+length). */
    @JvmStatic
    fun checksum16(bytes: ByteArray, offset: Int, length: Int): Short {
        var sum = 0
        for (i in offset until offset + length) sum += bytes[i].toInt() and 0xFF
        return sum.toShort()
    }
}
