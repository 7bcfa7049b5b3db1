package request

import androidx.lifecycle.MutableLiveData
import app.model.MonthlyCalendar

/**
 * The energy export's read: every month and year the calendar's summary counts, one per send ([next] = how many
 * are read). [result] tells the count after each reply, [summary] the total once all are in.
 */
class DailyReadRequest(
    calendar: MonthlyCalendar,
    base: Int,
    listener: ResultListener?,
    name: String?,
) : CalendarReadRequest(calendar, base, listener, name) {
    @JvmField
    var next = 0

    @JvmField
    val result = MutableLiveData<Int>()

    @JvmField
    val summary = MutableLiveData<Int>()

    /** The months and years to read. */
    val total get() = if (calendar.isValid) calendar.previousCount!! + calendar.nextCount!! else 0

    fun hasNext() = next < total

    override fun resetState() {
        super.resetState()
        next = 0
    }

    override fun encodeRequest(buf: ByteArray): Int {
        if (!hasNext()) return 0
        val months = calendar.previousCount!!
        return if (next < months) encodeRead(buf, monthStart(next), 31) else encodeRead(buf, yearStart(next - months), 12)
    }

    override fun readValues(registers: IntArray) {
        val cal = java.util.Calendar.getInstance()
        cal.set(calendar.year!!, calendar.month!! - 1, 1)
        val months = calendar.previousCount!!
        if (next < months) {
            cal.add(java.util.Calendar.MONTH, -next)
            calendar.setMonthValues(cal.get(java.util.Calendar.YEAR), cal.get(java.util.Calendar.MONTH) + 1, registers)
        } else {
            calendar.setYearValues(calendar.year!! - (next - months), registers)
        }
        next++
        result.postValue(next)
        if (!hasNext()) summary.postValue(next)
    }
}
