/*
 * Builds and checks one Modbus read of consecutive registers. encodeRequest sends the function
 * code, start address and quantity with a CRC. parseResponse lets checkReadReply screen the reply,
 * checks its byte count, keeps the frame in data and unpacks the words into values. Subclasses can
 * change function and acceptsByteCount.
 */
package app.modbus

import app.model.OptionList

/** FC03: reads [registerCount] holding registers from [startAddress] into [values]. */
open class ReadRegistersRequest @JvmOverloads constructor(
    start: Int,
    count: Int,
    listener: ResultListener? = null,
    name: String? = null,
    easeInterval: Int = 2000,
    slop: Int = 3000,
) : ModbusRequest(listener, name, count) {
    @JvmField
    var values = ShortArray(count)

    /** The register range this read covers; its options name the registers the reply fills. */
    @JvmField
    var session: OptionList? = null

    protected open val function: Int = 3

    init {
        startAddress = start
        timeout = easeInterval
        retryDelay = slop
    }

    override fun encodeRequest(buf: ByteArray): Int {
        return appendCrc(buf, writeHead(buf, function, startAddress, quantity))
    }

    override fun parseResponse(buf: ByteArray, length: Int): Int {
        // Any non-negative result from the shared check ends parsing with that result; only a
        // negative one lets the reply be read here.
        val checked = checkReadReply(buf, length, function, -1)
        if (checked >= 0) return checked
        val byteCount = buf[2].toInt() and 0xFF
        if (!acceptsByteCount(byteCount)) {
            fail(ERROR_QUANTITY)
            return 2
        }
        // Keeps the address, function and count bytes, the data and the two CRC bytes, so 20 data
        // bytes give 25.
        data = buf.copyOf(byteCount + 5)
        readValues(buf, 3, byteCount)
        complete(0)
        return 1
    }

    protected open fun acceptsByteCount(byteCount: Int) = byteCount == quantity * 2

    protected fun readValues(buf: ByteArray, offset: Int, byteCount: Int) {
        values = ShortArray(byteCount / 2) { i ->
            (((buf[offset + 2 * i].toInt() and 0xFF) shl 8) or (buf[offset + 2 * i + 1].toInt() and 0xFF)).toShort()
        }
    }
}
