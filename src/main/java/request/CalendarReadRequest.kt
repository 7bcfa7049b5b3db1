package request

import app.modbus.ModbusRequest
import app.model.MonthlyCalendar

/**
 * An FC03 read of the energy records the device keeps from register [base]: 6 summary registers (year, month,
 * day, months kept, years kept, record length), then each kept month's 31 daily values (tenths of kWh, newest
 * month first), then each kept year's 12 monthly values (newest year first). [readValues] stores one reply.
 */
abstract class CalendarReadRequest(
    @JvmField val calendar: MonthlyCalendar,
    @JvmField val base: Int,
    listener: ResultListener?,
    name: String?,
) : ModbusRequest(listener, name, 0) {

    /** Reads [count] registers from [start]: the frame's length. */
    protected fun encodeRead(buf: ByteArray, start: Int, count: Int): Int {
        startAddress = start
        quantity = count
        return appendCrc(buf, writeHead(buf, 3, start, count))
    }

    override fun parseResponse(buf: ByteArray, length: Int): Int {
        val checked = checkReadReply(buf, length, 3, quantity)
        if (checked >= 0) return checked
        val byteCount = buf[2].toInt() and 0xFF
        data = buf.copyOf(byteCount + 5)
        readValues(IntArray(quantity) { ((buf[3 + 2 * it].toInt() and 0xFF) shl 8) or (buf[4 + 2 * it].toInt() and 0xFF) })
        complete(0)
        return 1
    }

    protected abstract fun readValues(registers: IntArray)

    /** The first register of the month [monthsBack] months before the calendar's date. */
    protected fun monthStart(monthsBack: Int) = base + 6 + monthsBack * 31

    /** The first register of the year [yearsBack] years before the calendar's date. */
    protected fun yearStart(yearsBack: Int) = base + 6 + (calendar.previousCount ?: 0) * 31 + yearsBack * 12
}
