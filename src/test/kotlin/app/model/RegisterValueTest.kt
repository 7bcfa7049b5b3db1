/*
 * Checks how register items turn raw 16-bit registers into numbers and back. A block read from
 * ModbusDevice at 300 holds -1 and 2305, which ScaledNumberValue reads by its sign flag and
 * multiplies by its scale. getWriteData divides typed text back into a raw register and applies
 * any validator. Packed, 32-bit and grouped items are read from arrays built by hand.
 */
package app.model

import app.modbus.ReadRegistersRequest
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import stub.device.ModbusDevice

class RegisterValueTest {
    /**
     * -1 is 0xFFFF, so reading the same register unsigned and signed gives different results.
     */
    private val device = ModbusDevice().apply { seed(300, shortArrayOf(-1, 2305)) }

    private fun readBlock(): ShortArray {
        val request = ReadRegistersRequest(300, 2, null, "", 2000, 3000).apply { address = 1 }
        val buf = ByteArray(32)
        val reply = device.answerRtu(buf.copyOf(request.encodeRequest(buf)))!!
        request.parseResponse(reply, reply.size)
        return request.values
    }

    @Test
    fun registersReadFromTheDeviceAreScaledBySignedness() {
        val values = readBlock()
        val unsigned = ScaledNumberValue("u", 300, null, true, null, 0.1, 1, null)
        val signed = ScaledNumberValue("s", 300, null, false, null, 0.1, 1, null)
        val voltage = ScaledNumberValue("v", 301, null, true, null, 0.1, 1, null)
        unsigned.readFrom(values, 0)
        signed.readFrom(values, 0)
        voltage.readFrom(values, 1)
        // 0xFFFF read unsigned is 65535, and times 0.1 gives 6553.5. Read signed it is -1, giving
        // -0.1. 2305 times 0.1 is 230.5.
        assertEquals(6553.5, unsigned.numericValue!!, 1e-9)
        assertEquals(-0.1, signed.numericValue!!, 1e-9)
        assertEquals(230.5, voltage.numericValue!!, 1e-9)
        // a block shorter than the register leaves the value unread
        assertEquals(false, ScaledNumberValue("x", 302, null, true, null, 1.0, 0, null).readFrom(values, 2))
    }

    @Test
    fun writeDataUndoesTheScaleAndRefusesBadOrInvalidText() {
        val item = ScaledNumberValue("v", 301, null, true, null, 0.1, 1, null)
        // 230.5 divided by the 0.1 scale gives the raw 2305.
        assertArrayEquals(shortArrayOf(2305), item.getWriteData("230.5"))
        assertNull(item.getWriteData("abc"))
        assertNull(item.getWriteData(""))
        item.setValidator(object : AbstractRegisterNode() {
            // The validator receives the value as a Double in displayed units, so 260 fails the
            // 250 limit and no data is returned.
            override fun isValid(value: Any?) = (value as Double) <= 250.0
        })
        assertNull(item.getWriteData("260"))
        // 0.29 / 0.01 is 28.999... in floating point: rounded, not cut to 28
        assertArrayEquals(shortArrayOf(29), ScaledNumberValue("c", 302, null, true, null, 0.01, 2, null).getWriteData("0.29"))
    }

    @Test
    fun packedAndWideRegistersKeepTheirBits() {
        val field = BitFieldItem("mode", 300, "", 4, 3, "").apply { addOption(3, "Grid") }
        // 0x35 shifted right four places is 3, the value the field is expected to read.
        assertEquals(3.0, field.getNumericValue(shortArrayOf(0x35), 0)!!, 0.0)
        // an unsigned pair whose high register has its top bit set
        val high = shortArrayOf(0x8000.toShort(), 1)
        // 0x8000 high and 1 low form 0x80000001, which is 2147483649 when read unsigned.
        assertEquals(2147483649.0, LongItem("l", 300, "", "").getNumericValue(high, 0)!!, 0.0)
        // read at an offset, a pair shows only its own two registers
        assertEquals("00000001", LongItem("l", 301, "", "").formatValue(shortArrayOf(0x8000.toShort(), 0, 1), 1))
        // The unsigned pair times 0.1 is 214748364.9. With the flag true it reads as -2147483647,
        // which times 0.1 is -214748364.7.
        assertEquals(214748364.9, DecimalRecord("d", 300, "", false, null, 0.1, 1, null).getNumericValue(high, 0)!!, 1e-6)
        assertEquals(-214748364.7, DecimalRecord("d", 300, "", true, null, 0.1, 1, null).getNumericValue(high, 0)!!, 1e-6)
    }

    @Test
    fun aGroupMemberThatCannotBeReadIsNotActiveAndTheOthersStillCount() {
        val group = GroupItem("g", 300, "", 2, "")
        val unread = ScaledNumberValue("far", 310, null, true, null, 1.0, 0, null)
        val on = ScaledNumberValue("on", 301, null, true, null, 1.0, 0, null)
        group.items.addAll(listOf(unread, on))
        // The block covers only 300 and 301, so the member at 310 fails to read and drops out of
        // observableItems, while the member at 301 stays.
        group.readFrom(shortArrayOf(0, 1), 0)
        assertEquals(listOf(on), group.observableItems.toList())
    }
}
