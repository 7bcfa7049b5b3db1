/*
 * Runs DeviceRequest, which exports a group of tagged registers, against the in-memory
 * ModbusDevice. The run helper encodes a frame, has the device answer it over RTU and feeds the
 * reply back until the request reports finished, then idles the main looper. The configuration
 * holds two registers, a at 10 and b at 11. The tests check the frames sent, the progress given to
 * the listener, and the final result and error values.
 */
package app.modbus

import app.model.ItemGroup
import app.model.RegisterItem
import app.model.ScaledNumberValue
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import stub.device.ModbusDevice

@RunWith(RobolectricTestRunner::class)
class DeviceRequestTest {
    private val device = ModbusDevice()
    /**
     * Each listener call adds its status and code. In a full export this gives status 1 with 50
     * after the first of two registers, then status 0 with 100.
     */
    private val progress = ArrayList<List<Int>>()
    private val listener = ModbusRequest.ResultListener { _, _, status, code -> progress.add(listOf(status, code)) }
    private val registers = mapOf<String, RegisterItem>(
        "a" to ScaledNumberValue("a", 10, null, true, null, 1.0, 0, "A"),
        "b" to ScaledNumberValue("b", 11, null, true, null, 1.0, 0, "B"),
    )

    private fun group(vararg tags: String) = ItemGroup("g", "", "SN").apply {
        tags.forEach { addTag(it) }
    }

    /** Sends frames to the device until the request ends; returns the frames sent. */
    private fun run(request: DeviceRequest): List<ByteArray> {
        val sent = ArrayList<ByteArray>()
        val buf = ByteArray(300)
        while (!request.finished) {
            // encodeRequest returns the frame length, so copyOf trims the buffer to the bytes
            // actually sent.
            val frame = buf.copyOf(request.encodeRequest(buf))
            sent.add(frame)
            // The device is expected to answer every frame, including a refused one, which gets an
            // exception reply.
            val reply = device.answerRtu(frame)!!
            request.parseResponse(reply, reply.size)
        }
        // Idling runs whatever the request posted to the main looper before the tests read its
        // live values.
        ShadowLooper.idleMainLooper()
        return sent
    }

    @Test
    fun exportReadsEachRegisterOfTheGroupAndKeepsItsValue() {
        device.seed(10, shortArrayOf(7, 8))
        val request = DeviceRequest(group("a", "b"), registers, 1000, listener, null)

        val frames = run(request)

        // ItemSpec can't be made here (its static fields check hidden literals), so the group has no records
        assertEquals(listOf(10, 11), frames.map { ((it[2].toInt() and 0xFF) shl 8) or (it[3].toInt() and 0xFF) })
        assertEquals(listOf(listOf(1, 50), listOf(0, 100)), progress)
        assertEquals(2, request.values.size)
        // b was seeded with 8, so after the export its data is that single register.
        assertArrayEquals(shortArrayOf(8), registers.getValue("b").data)
        assertTrue(request.isComplete)
        assertEquals(0, request.resultLive.value)
    }

    @Test
    fun aRefusedFrameEndsTheExportWithTheDeviceCode() {
        device.seed(10, shortArrayOf(7))
        // register b (11) isn't on the device: exception 02
        val request = DeviceRequest(group("a", "b"), registers, 0, listener, null)

        run(request)

        // Register a still reports 50. The refusal of b then gives STATUS_ERROR with the device's
        // exception code 2, which also appears in resultLive and errorLive.
        assertEquals(listOf(listOf(1, 50), listOf(ModbusRequest.STATUS_ERROR, 2)), progress)
        assertEquals(false, request.isComplete)
        assertEquals(2, request.resultLive.value)
        assertEquals(2, request.errorLive.value)
        // a tag the configuration lacks gives no frame to send
        assertEquals(0, DeviceRequest(group("x"), registers, 0, listener, null).encodeRequest(ByteArray(300)))
    }
}
