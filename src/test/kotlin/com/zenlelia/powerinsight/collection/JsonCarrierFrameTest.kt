package com.zenlelia.powerinsight.collection

import app.message.TcpParamRequest
import app.modbus.ModbusRequest
import com.zenlelia.powerinsight.service.WifiTcpServiceK
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.device.LoggerDevice
import java.io.DataInputStream
import java.net.InetAddress
import java.net.Socket
import java.nio.ByteOrder

/**
 * The logger's JSON carrier (protocol 2) frames as the app builds and reads them: the 7-byte header with the body's
 * length + 1, the Wi-Fi reader taking a reply's body length from that field, and the reply kept as the frame's answer.
 */
@RunWith(RobolectricTestRunner::class)
class JsonCarrierFrameTest {
    private val logger = LoggerDevice().apply { listenTcp(7078) }

    @After
    fun tearDown() = logger.close()

    private fun exchange(socket: Socket, json: String): Pair<TcpParamRequest, String> {
        var ended = -1
        val frame = TcpParamRequest(null, "", json.toByteArray(), 0, 2)
        frame.setListener(object : ModbusRequest.ResultListener {
            override fun onResult(request: ModbusRequest, success: Boolean, resultCode: Int, eventType: Int) { ended = resultCode }
        })
        val bytes = frame.buildFrame()
        assertArrayEquals(byteArrayOf(0, 2, 0, (json.length + 1).toByte(), 0), bytes.copyOfRange(2, 7))
        socket.getOutputStream().write(bytes)
        val input = DataInputStream(socket.getInputStream())
        val header = ByteArray(7).also { input.readFully(it) }
        assertEquals(bytes[0], header[0])
        val body = ByteArray(WifiTcpServiceK.WifiFrameProtocol().getBodyLength(header, ByteOrder.BIG_ENDIAN)).also { input.readFully(it) }
        frame.parseResponse(body, body.size)
        assertEquals(0, ended)
        return frame to String(frame.response)
    }

    @Test
    fun aSetIsKeptByTheLoggerAndAGetReadsItBack() {
        Socket(InetAddress.getLoopbackAddress(), 7078).use { socket ->
            val (_, set) = exchange(socket, """{"jsonrpc":"2.0","method":"eth","params":[{"ipAddress":"10.0.0.2"}],"id":2}""")
            assertEquals("""{"jsonrpc":"2.0","result":0,"id":2}""", set)
            // a reply longer than 127 bytes: its length comes from the header's length field
            val long = "x".repeat(200)
            exchange(socket, """{"jsonrpc":"2.0","method":"note","params":"$long","id":3}""")
            val (_, get) = exchange(socket, """{"jsonrpc":"2.0","method":"note","id":4}""")
            assertTrue(get.length > 200)
            assertEquals("""{"jsonrpc":"2.0","result":"$long","id":4}""", get)
        }
    }
}
