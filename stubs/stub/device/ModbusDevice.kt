// Stand-in for the device (an inverter or a data logger): a Modbus register bank that answers FC03/06/10 and keeps
// what is written. RTU frames come from the BLE and USB stand-ins; the Wi-Fi logger's frames come over TCP on loopback.
package stub.device

import java.io.DataInputStream
import java.io.IOException
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.util.concurrent.ConcurrentHashMap

class ModbusDevice {
    /** The registers the device holds; a read or write of any other register gets exception 02. */
    val registers = ConcurrentHashMap<Int, Short>()
    private val servers = ArrayList<ServerSocket>()

    fun seed(start: Int, values: ShortArray) {
        values.forEachIndexed { i, v -> registers[start + i] = v }
    }

    /** Seeds [count] registers with ASCII text, two characters a register, padded with zeros. */
    fun seedString(start: Int, count: Int, text: String) {
        val bytes = text.toByteArray(Charsets.US_ASCII).copyOf(count * 2)
        seed(start, ShortArray(count) { i -> (((bytes[2 * i].toInt() and 0xFF) shl 8) or (bytes[2 * i + 1].toInt() and 0xFF)).toShort() })
    }

    fun read(start: Int, count: Int): ShortArray = ShortArray(count) { registers[start + it] ?: 0 }

    /** Answers one PDU ([fc][data...]) with the reply PDU. */
    fun answer(pdu: ByteArray): ByteArray {
        val fc = pdu[0].toInt() and 0xFF
        fun word(i: Int) = ((pdu[i].toInt() and 0xFF) shl 8) or (pdu[i + 1].toInt() and 0xFF)
        fun exception(code: Int) = byteArrayOf((fc or 0x80).toByte(), code.toByte())
        synchronized(registers) {
            when (fc) {
                3 -> {
                    val start = word(1)
                    val count = word(3)
                    if (count < 1 || count > 125) return exception(3)
                    if ((start until start + count).any { it.let { a -> !registers.containsKey(a) } }) return exception(2)
                    val out = ByteArray(2 + count * 2)
                    out[0] = 3
                    out[1] = (count * 2).toByte()
                    read(start, count).forEachIndexed { i, v ->
                        out[2 + 2 * i] = (v.toInt() shr 8).toByte()
                        out[3 + 2 * i] = v.toByte()
                    }
                    return out
                }
                6 -> {
                    val address = word(1)
                    if (!registers.containsKey(address)) return exception(2)
                    registers[address] = word(3).toShort()
                    return pdu.copyOf(5)
                }
                0x10 -> {
                    val start = word(1)
                    val count = word(3)
                    if ((start until start + count).any { it.let { a -> !registers.containsKey(a) } }) return exception(2)
                    for (i in 0 until count) registers[start + i] = word(6 + 2 * i).toShort()
                    return pdu.copyOf(5)
                }
                else -> return exception(1)
            }
        }
    }

    /** Answers an RTU frame ([slave][pdu][CRC]); null when the CRC is wrong (a real device stays silent). */
    fun answerRtu(frame: ByteArray): ByteArray? {
        if (frame.size < 4 || crc(frame, frame.size - 2) != frame.copyOfRange(frame.size - 2, frame.size).let {
                (it[0].toInt() and 0xFF) or ((it[1].toInt() and 0xFF) shl 8)
            }) return null
        val reply = byteArrayOf(frame[0]) + answer(frame.copyOfRange(1, frame.size - 2))
        val c = crc(reply, reply.size)
        return reply + byteArrayOf(c.toByte(), (c shr 8).toByte())
    }

    /**
     * Listens on loopback [port] for the Wi-Fi logger's frames: [tid][protocol][length][unit][pdu]. Each reply is
     * [tid][protocol][length][body length][body], the header the app's reader takes the body length from.
     * [answerFrame] answers a frame's header and the rest (unit and pdu); no answer leaves the frame unanswered.
     */
    fun listenTcp(port: Int, answerFrame: (ByteArray, ByteArray) -> ByteArray? = { _, rest -> answer(rest.copyOfRange(1, rest.size)) }) {
        val server = ServerSocket(port, 5, InetAddress.getLoopbackAddress())
        servers.add(server)
        Thread({
            while (!server.isClosed) {
                val socket = try { server.accept() } catch (e: IOException) { break }
                Thread({ serve(socket, answerFrame) }, "device-tcp-client").apply { isDaemon = true }.start()
            }
        }, "device-tcp").apply { isDaemon = true }.start()
    }

    private fun serve(socket: Socket, answerFrame: (ByteArray, ByteArray) -> ByteArray?) {
        socket.use {
            val input = DataInputStream(it.getInputStream())
            val output = it.getOutputStream()
            try {
                while (true) {
                    val header = ByteArray(6)
                    input.readFully(header)
                    val length = ((header[4].toInt() and 0xFF) shl 8) or (header[5].toInt() and 0xFF)
                    val rest = ByteArray(length)
                    input.readFully(rest)
                    if (length < 2) continue
                    val body = answerFrame(header, rest) ?: continue
                    val reply = header.copyOf(4) + byteArrayOf(((body.size + 1) shr 8).toByte(), (body.size + 1).toByte(), body.size.toByte()) + body
                    output.write(reply)
                    output.flush()
                }
            } catch (e: IOException) {
            }
        }
    }

    fun close() {
        servers.forEach { it.close() }
        servers.clear()
    }

    companion object {
        /** CRC-16/MODBUS of bytes[0, length) (sent low byte first). */
        fun crc(bytes: ByteArray, length: Int): Int {
            var crc = 0xFFFF
            for (i in 0 until length) {
                crc = crc xor (bytes[i].toInt() and 0xFF)
                repeat(8) { crc = if (crc and 1 != 0) (crc ushr 1) xor 0xA001 else crc ushr 1 }
            }
            return crc
        }
    }
}
