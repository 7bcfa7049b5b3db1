/*
 * Writes a run of registers. encodeRequest sends the head, a byte count and each value high byte
 * first, then the CRC. parseResponse compares the device's echo with a head rebuilt from the same
 * function, start and echoWord. Single-register writes reuse this comparison by overriding
 * function and echoWord.
 */
package app.modbus

/** FC16: writes [values] from [startAddress]; the device echoes start and count. */
open class WriteRegistersRequest @JvmOverloads constructor(
    start: Int,
    @JvmField var values: ShortArray,
    listener: ResultListener? = null,
    name: String? = null,
    easeInterval: Int = 2000,
    slop: Int = 3000,
) : ModbusRequest(listener, name, values.size) {
    protected open val function: Int = 0x10

    init {
        startAddress = start
        timeout = easeInterval
        retryDelay = slop
        ready = true
    }

    override fun encodeRequest(buf: ByteArray): Int {
        var n = writeHead(buf, function, startAddress, values.size)
        // Two bytes per register, so three values give 6.
        buf[n++] = (values.size * 2).toByte()
        for (v in values) {
            buf[n++] = (v.toInt() shr 8).toByte()
            buf[n++] = v.toByte()
        }
        return appendCrc(buf, n)
    }

    /** The second word of the echo: the register count (FC16) or the value (FC06). */
    protected open fun echoWord(): Int = values.size

    override fun parseResponse(buf: ByteArray, length: Int): Int {
        val exception = checkException(buf, length)
        if (exception >= 0) return exception
        // The echo is 8 bytes long; a shorter input returns 0 without completing or failing.
        if (length < 8) return 0
        val head = ByteArray(6)
        writeHead(head, function, startAddress, echoWord())
        val error = when {
            !crcMatches(buf, 8) -> ERROR_CRC
            buf[1] != head[1] -> ERROR_FUNCTION
            buf[2] != head[2] || buf[3] != head[3] -> ERROR_ADDRESS
            buf[4] != head[4] || buf[5] != head[5] -> ERROR_QUANTITY
            else -> 0
        }
        // The echo is kept in data even when it does not match.
        data = buf.copyOf(8)
        if (error != 0) {
            fail(error)
            return 2
        }
        complete(0)
        return 1
    }
}
