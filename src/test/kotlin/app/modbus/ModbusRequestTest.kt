/*
 * Exercises the register requests against ModbusDevice in two ways. Over RTU, exchange encodes a
 * request, lets the device answer, optionally damages the reply and then parses it. Over Wi-Fi,
 * the frame wraps the request in an MBAP header. parseResponse returns the outcome: 1 when a reply
 * completes the request, 0 when more bytes are needed, and 2 on an exception or a damaged reply.
 * The listener records each status and code in order, so the tests index results by exchange.
 */
package app.modbus

import app.message.ModbusFrame
import app.message.ModbusReadFrame
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import stub.device.ModbusDevice

class ModbusRequestTest {
    private val results = ArrayList<IntArray>()
    private val listener = ModbusRequest.ResultListener { _, _, status, code -> results.add(intArrayOf(status, code)) }
    /**
     * Registers 100 to 102 hold 1, 2 and 3, and any other address is absent, so a read at 200
     * draws exception 02.
     */
    private val device = ModbusDevice().apply { seed(100, shortArrayOf(1, 2, 3)) }

    private fun exchange(request: ModbusRequest, change: (ByteArray) -> ByteArray = { it }): Int {
        val buf = ByteArray(300)
        val reply = change(device.answerRtu(buf.copyOf(request.encodeRequest(buf)))!!)
        return request.parseResponse(reply, reply.size)
    }

    @Test
    fun readFrameCarriesTheModbusCrcLowByteFirst() {
        val request = ReadRegistersRequest(0, 10, null, "", 2000, 3000).apply { address = 1 }
        val buf = ByteArray(16)
        val length = request.encodeRequest(buf)
        // Unit 1, function 3, start 0x0000 and count 0x000A are followed by the CRC with its low
        // byte 0xC5 before its high byte 0xCD.
        assertArrayEquals(byteArrayOf(1, 3, 0, 0, 0, 10, 0xC5.toByte(), 0xCD.toByte()), buf.copyOf(length))
    }

    @Test
    fun readReturnsTheDeviceRegistersAndWriteChangesThem() {
        val read = ReadRegistersRequest(100, 3, listener, "")
        assertEquals(1, exchange(read))
        assertArrayEquals(shortArrayOf(1, 2, 3), read.values)

        assertEquals(1, exchange(WriteRegistersRequest(101, shortArrayOf(7, 8), listener, "")))
        assertEquals(1, exchange(WriteRegisterRequest(100, shortArrayOf(-1), listener, "")))
        // Writing 7 and 8 at 101, then -1 at 100, leaves the device holding -1, 7 and 8 from 100
        // on.
        assertArrayEquals(shortArrayOf(-1, 7, 8), device.read(100, 3))
        assertEquals(listOf(0, 0, 0), results.map { it[0] })
    }

    @Test
    fun exceptionAndDamagedRepliesFailWithTheirCodes() {
        // a register the device doesn't hold: exception 02
        assertEquals(2, exchange(ReadRegistersRequest(200, 1, listener, "")))
        // a damaged CRC, and a reply that is still coming in
        assertEquals(2, exchange(ReadRegistersRequest(100, 1, listener, "")) { it.also { b -> b[3] = 9 } })
        val partial = ReadRegistersRequest(100, 2, listener, "")
        // The five bytes are part of the nine that a two-register reply has, so 0 is returned and
        // the listener is not called; that is why results ends with three entries.
        assertEquals(0, exchange(partial) { it.copyOf(5) })
        // a write echo naming another start register
        assertEquals(2, exchange(WriteRegistersRequest(100, shortArrayOf(5), listener, "")) {
            // Byte 3 is the low byte of the echoed start register. The CRC is recomputed over the
            // first six bytes and appended low byte first, so only the address check can fail.
            it.also { b -> b[3] = 99 }.let { b -> val c = ModbusDevice.crc(b, 6); b.copyOf(6) + byteArrayOf(c.toByte(), (c shr 8).toByte()) }
        })
        // There is one listener entry each for the exception, the CRC failure and the address
        // failure.
        assertEquals(listOf(ModbusRequest.STATUS_ERROR, 2), results[0].toList())
        assertEquals(ModbusRequest.ERROR_CRC, results[1][1])
        assertEquals(ModbusRequest.ERROR_ADDRESS, results[2][1])
        assertEquals(3, results.size)
    }

    @Test
    fun wifiReadFrameRebuildsTheRtuReplyForItsRequest() {
        val read = ReadRegistersRequest(100, 3, null, "").apply { address = 1 }
        val frame = ModbusReadFrame(null, "", ByteArray(300), 0, null, read)
        frame.setListener(listener)
        val tcp = frame.buildFrame()
        // MBAP: length = unit + PDU, then the RTU frame without its CRC
        assertEquals(6, tcp[5].toInt())
        // From byte 7 on is the PDU after the seven-byte MBAP header; parseResponse fills
        // read.values from the device's answer to it.
        val body = device.answer(tcp.copyOfRange(7, tcp.size))
        frame.parseResponse(body, body.size)
        assertArrayEquals(shortArrayOf(1, 2, 3), read.values)
        assertEquals(0, results.single()[0])

        // a write's echo (function 0x10) completes it
        val write = ModbusReadFrame(null, "", ByteArray(300), 0, null, WriteRegistersRequest(101, shortArrayOf(7, 8), null, "").apply { address = 1 })
        write.setListener(listener)
        val writeTcp = write.buildFrame()
        val echo = device.answer(writeTcp.copyOfRange(7, writeTcp.size))
        assertEquals(1, write.parseResponse(echo, echo.size))
        assertEquals(listOf(0, 0), results.map { it[0] })
    }

    @Test
    fun rawWifiFrameKeepsOnlyTheBytesReceived() {
        val frame = ModbusFrame(listener, "", byteArrayOf(1), 0, null)
        frame.parseResponse(byteArrayOf(1, 2, 3).copyOf(300), 3)
        // The buffer passed in is 300 bytes long, but only the 3 counted as received may end up in
        // response.
        assertArrayEquals(byteArrayOf(1, 2, 3), frame.response)
    }
}
