/*
 * Single-register write: the value goes where the multiple write puts the count. The inherited
 * reply check compares the echo with echoWord, so the value must come back unchanged.
 */
package app.modbus

/** FC06: writes values[0] to [startAddress]; the device echoes the frame. */
open class WriteRegisterRequest @JvmOverloads constructor(
    start: Int,
    values: ShortArray,
    listener: ResultListener? = null,
    name: String? = null,
    easeInterval: Int = 2000,
    slop: Int = 3000,
) : WriteRegistersRequest(start, values, listener, name, easeInterval, slop) {
    override val function: Int = 6

    override fun encodeRequest(buf: ByteArray): Int {
        return appendCrc(buf, writeHead(buf, function, startAddress, echoWord()))
    }

    override fun echoWord(): Int = values[0].toInt() and 0xFFFF
}
