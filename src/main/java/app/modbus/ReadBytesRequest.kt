/*
 * Read requests built on ReadRegistersRequest that take a reply at whatever byte count it
 * declares. Three subclasses only rename ReadBytesRequest, and ReadExtendedRequest reads function
 * 100 replies whose byte count is 16 bits wide.
 */
package app.modbus

/** A read whose reply carries as many bytes as its byte count says (the Wi-Fi frame rebuilds it as RTU). */
open class ReadBytesRequest @JvmOverloads constructor(
    start: Int,
    count: Int,
    listener: ResultListener? = null,
    name: String? = null,
    easeInterval: Int = 2000,
    slop: Int = 3000,
) : ReadRegistersRequest(start, count, listener, name, easeInterval, slop) {
    override fun acceptsByteCount(byteCount: Int) = true
}

open class ReadBlockRequest(start: Int, count: Int, listener: ResultListener?, name: String?) :
    ReadBytesRequest(start, count, listener, name)

open class ReadValuesRequest(start: Int, count: Int, listener: ResultListener?, name: String?) :
    ReadBytesRequest(start, count, listener, name)

open class ReadDataRequest(start: Int, count: Int, listener: ResultListener?, name: String?) :
    ReadBytesRequest(start, count, listener, name)

/** FC 0x64: [slave][0x64][5 bytes][countHi][countLo][data][CRC]. */
open class ReadExtendedRequest(start: Int, count: Int, listener: ResultListener?, name: String?) :
    ReadBytesRequest(start, count, listener, name) {
    override val function: Int = 100

    override fun parseResponse(buf: ByteArray, length: Int): Int {
        val exception = checkException(buf, length)
        if (exception >= 0) return exception
        if (length < 9) return 0
        // Bytes 7 and 8 hold the byte count, high byte first, so a frame needs 9 header bytes, the
        // data and 2 CRC bytes; 20 data bytes make 31.
        val byteCount = ((buf[7].toInt() and 0xFF) shl 8) or (buf[8].toInt() and 0xFF)
        // Shorter input returns 0 to wait for more bytes.
        if (length < byteCount + 11) return 0
        if (!crcMatches(buf, byteCount + 11)) {
            fail(ERROR_CRC)
            return 2
        }
        data = buf.copyOf(byteCount + 11)
        // The values are read from the data starting at byte 9.
        readValues(buf, 9, byteCount)
        complete(0)
        return 1
    }
}
