package request

import androidx.lifecycle.MutableLiveData
import app.model.MonthlyCalendar

/**
 * The energy screen's read: in phase INFO the summary (the calendar's date and how many months and years the
 * device keeps), in phase QUERY the values of the month or year that [requestCode] names (year shl 16 or month,
 * month 0 = the whole year). [result] tells the phase each reply filled.
 */
class MonthlyReadRequest(
    calendar: MonthlyCalendar,
    base: Int,
    listener: ResultListener?,
    name: String?,
) : CalendarReadRequest(calendar, base, listener, name) {
    enum class Phase { INFO, QUERY }

    @JvmField
    val lock = Any()

    @JvmField
    var state = Phase.INFO

    @JvmField
    var requestCode = 0

    @JvmField
    val result = MutableLiveData<Phase>()

    override fun encodeRequest(buf: ByteArray): Int {
        synchronized(lock) {
            if (state == Phase.INFO) return encodeRead(buf, base, 6)
            if (!calendar.isValid) return 0
            val year = requestCode shr 16
            val month = requestCode and 0xffff
            if (month == 0) {
                val back = calendar.year!! - year
                return if (back in 0 until calendar.nextCount!!) encodeRead(buf, yearStart(back), 12) else 0
            }
            val back = calendar.year!! * 12 + calendar.month!! - (year * 12 + month)
            return if (back in 0 until calendar.previousCount!!) encodeRead(buf, monthStart(back), 31) else 0
        }
    }

    override fun readValues(registers: IntArray) {
        synchronized(lock) {
            if (state == Phase.INFO) {
                calendar.setDate(registers[0], registers[1], registers[2], registers[3], registers[4], registers[5])
            } else if (requestCode and 0xffff == 0) {
                calendar.setYearValues(requestCode shr 16, registers)
            } else {
                calendar.setMonthValues(requestCode shr 16, requestCode and 0xffff, registers)
            }
            result.postValue(state)
        }
    }
}
