/*
 * Exercises MonthlyReadRequest and DailyReadRequest on a MonthlyCalendar by encoding each request,
 * answering it from a ModbusDevice as an RTU frame and parsing the reply. exchange gives -1 when a
 * request encodes nothing, and otherwise parseResponse's result, so -1 marks a request that has
 * nothing left to ask. JUnit builds a new instance for each test, so each test gets its own
 * calendar and device.
 */
package request

import app.modbus.ModbusRequest
import app.model.MonthlyCalendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.device.ModbusDevice

@RunWith(RobolectricTestRunner::class)
class CalendarReadRequestTest {
    // summary at 500 (2026-03-15, 2 months and 1 year kept), then March and February (tenths of kWh), then 2026
    private val device = ModbusDevice().apply {
        seed(500, shortArrayOf(2026, 3, 15, 2, 1, 31))
        // Registers 506..536 hold March's 31 days, seeded 10..40.
        seed(506, ShortArray(31) { (10 + it).toShort() })
        // Registers 537..567 hold February, seeded 100..130.
        seed(537, ShortArray(31) { (100 + it).toShort() })
        // Registers 568..579 hold the 12 months of 2026, seeded 1000..1011.
        seed(568, ShortArray(12) { (1000 + it).toShort() })
    }
    private val calendar = MonthlyCalendar("energy", null, "", 0, 0)

    private fun exchange(request: ModbusRequest): Int {
        val buf = ByteArray(300)
        val length = request.encodeRequest(buf)
        if (length == 0) return -1
        // A null reply makes the !! throw and fails the test.
        val reply = device.answerRtu(buf.copyOf(length))!!
        return request.parseResponse(reply, reply.size)
    }

    @Test
    fun screenReadsTheSummaryThenTheMonthItAsksFor() {
        val request = MonthlyReadRequest(calendar, 500, null, null)
        assertEquals(1, exchange(request))
        assertTrue(calendar.isValid)
        assertEquals(2, calendar.previousCount)

        request.state = MonthlyReadRequest.Phase.QUERY
        // Packs year and month into one Int: 2026 * 65536 + 2 = 132775938, asking for February
        // 2026.
        request.requestCode = 2026 shl 16 or 2
        assertEquals(1, exchange(request))
        // February's first register was seeded with 100 tenths, which reads as 10.0.
        assertEquals(10.0f, calendar.getMonthEntry(2026, 2).values[0], 0.001f)
        // Only February was asked for, so March has no filled data.
        assertTrue(calendar.getMonthEntry(2026, 3).filled == null)
        // a month the device doesn't keep is not asked for
        request.requestCode = 2025 shl 16 or 12
        assertEquals(-1, exchange(request))
    }

    @Test
    fun exportReadsEveryKeptMonthAndYearOnce() {
        // Gives the calendar the same date and kept counts that the summary registers at 500 hold.
        calendar.setDate(2026, 3, 15, 2, 1, 31)
        val request = DailyReadRequest(calendar, 500, null, null)
        // Three exchanges: the 2 kept months and the 1 kept year.
        repeat(3) { assertEquals(1, exchange(request)) }
        assertFalse(request.hasNext())
        assertEquals(-1, exchange(request))
        // March's first day was seeded with 10 tenths, which reads as 1.0.
        assertEquals(1.0f, calendar.getMonthEntry(2026, 3).values[0], 0.001f)
        assertEquals(10.0f, calendar.getMonthEntry(2026, 2).values[0], 0.001f)
        // December 2026 is register 579, seeded with 1011. It reads as 1011.0, so unlike the days,
        // the year values are not divided by ten.
        assertEquals(1011.0f, calendar.getYearEntry(2026).values[11], 0.001f)
    }
}
