package app.inverter2

import android.os.Looper
import app.modbus.ModbusRequest
import app.modbus.PollingRequest
import app.ui.FrameDecoder
import app.ui.ProgressPercentSupplier
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FirmwareUploadTest {
    /** An image of one 10-byte segment for address 0x100, held as FirmwareUploadHandler parses it. */
    private fun decoder() = FrameDecoder().apply {
        curadddata5h = ByteArray(2097152) { it.toByte() }
        SelfEglNo = 1
        maxDataLen = 128
        labelval200 = 151
        EC618_addAry[0] = 109
        EC618_endAry[0] = 10
        EC618_unixtimeAry[0] = 0x100
        labelval = 1
        ec618_write.progress = ProgressPercentSupplier(this)
    }

    private fun ack(decoder: FrameDecoder, frame: Int): ByteArray {
        val reply = byteArrayOf(0xFD.toByte(), 0x10, 0xEA.toByte(), 0xC4.toByte(), 0, frame.toByte(), 0, 0)
        val crc = decoder.crc16Add(reply, 6)
        return reply.also { it[6] = (crc shr 8).toByte(); it[7] = crc.toByte() }
    }

    @Test
    fun lastAcknowledgedSegmentEndsTheUploadWithSuccessAndFullProgress() {
        val results = ArrayList<Int>()
        val request = PollingRequest(ModbusRequest.ResultListener { _, _, status, _ -> results.add(status) }, "")
        val decoder = decoder()
        request.client = decoder

        val buf = ByteArray(300)
        val length = request.encodeRequest(buf)
        assertEquals(33, length)
        // the write header, an acknowledged frame (0xFD), the segment's address and its bytes from file offset 109
        assertArrayEquals(byteArrayOf(0, 0x10, 0xEA.toByte(), 0xC4.toByte()), buf.copyOf(4))
        assertEquals(0xFD.toByte(), buf[14])
        assertEquals(0x100, (buf[17].toInt() and 0xFF shl 8) or (buf[18].toInt() and 0xFF))
        assertArrayEquals(ByteArray(10) { (109 + it).toByte() }, buf.copyOfRange(21, 31))

        // a damaged reply leaves the upload going and counts a retry
        assertEquals(0, request.parseResponse(ack(decoder, 1).also { it[7]++ }, 8))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, request.retryCount.value)
        assertEquals(0, request.resultValue.value)

        assertEquals(1, request.parseResponse(ack(decoder, 1), 8))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(0), results)
        assertEquals(100, request.resultValue.value)
    }

    @Test
    fun anAckForTheCurrentFrameWhileARepeatIsPendingBuildsTheNextFrame() {
        // frame 3 of a 300-byte segment is out, and an earlier repeated ack asked to send the last frame again
        val decoder = decoder().apply { EC618_endAry[0] = 300; wModuleCount = 3; label1 = 1 }
        assertEquals(0, decoder.modelResponse(ack(decoder, 3), 8))
        assertEquals(4, decoder.wModuleCount)
        assertArrayEquals(byteArrayOf(0, 0x10, 0xEA.toByte(), 0xC4.toByte()), decoder.curadddata.copyOf(4))
    }
}
