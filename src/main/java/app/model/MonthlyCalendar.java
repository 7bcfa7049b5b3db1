/*
 * Tracks a reference date and two sets of entries, keyed by month and by year. setDate builds the
 * entries, and setMonthValues and setYearValues then fill them from register arrays. setDate must
 * run first, because the fill methods only update entries it created and skip any other key. Month
 * keys come from toMonthKey and year keys from the year minus 2000, and the getters read with the
 * same keys.
 */
package app.model;

import android.annotation.SuppressLint;

import java.io.Serializable;
import java.util.Calendar;
import java.util.HashMap;

public class MonthlyCalendar extends NamedItem
{
    public Integer year = null;
    public Integer month = null;
    public Integer day = null;
    public Integer previousCount = null;
    public Integer nextCount = null;
    public String label;

    public Integer initialNext = null;
    public Integer initialPrevious = null;

    public Integer length = null;
    public HashMap<Integer, MonthEntry> monthEntries = new HashMap<>();
    public HashMap<Integer, MonthEntry> yearEntries = new HashMap<>();

    @SuppressLint("UseSparseArrays")
    public MonthlyCalendar(String name, String description, String label, Integer previous, Integer next)
    {
        super(name, description);
        this.label = label;
        this.initialPrevious = previous;
        this.initialNext = next;
    }

    public Integer getDay()
    {
        return day;
    }

    public Integer getMonth()
    {
        return month;
    }

    public Integer getYear()
    {
        return year;
    }

    public Integer getPreviousCount()
    {
        return previousCount;
    }

    public MonthEntry getMonthEntry(int year, int month)
    {
        Integer key = toMonthKey(year, month);
        return monthEntries.get(key);
    }

    public Integer getNextCount()
    {
        return nextCount;
    }

    public MonthEntry getYearEntry(int year)
    {
        return yearEntries.get(year - 2000);
    }

    public boolean isValid()
    {
        // True only after setDate has accepted its arguments, since a rejected call resets all six
        // fields to null.
        return (year != null && month != null && day != null && previousCount != null && nextCount != null && length != null);
    }

    public boolean isValidDate(Integer year, Integer month, Integer day, Integer previousCount, Integer nextCount, Integer length)
    {
        if (year == null || month == null || day == null || previousCount == null || nextCount == null || length == null) {
            return false;
        }

        // Years before 2000 are refused, which keeps month keys and year keys from going negative.
        if (year < 2000 || month < 1 || month > 12 || day < 1 || day > 31) {
            return false;
        }

        int maxDays;
        switch (month) {
            case 4:
            case 6:
            case 9:
            case 11:
                maxDays = 30;
                break;
            case 2:
                // Gregorian rule: 2024 and 2000 give 29 days, and 2100 gives 28.
                boolean isLeapYear = (year % 4 == 0 && year % 100 != 0) || (year % 400 == 0);
                maxDays = isLeapYear ? 29 : 28;
                break;
            default:
                maxDays = 31;
                break;
        }

        if (day > maxDays) {
            return false;
        }

        // Length only has to be non-null; its value is not range-checked.
        if (previousCount < 0 || nextCount < 0) {
            return false;
        }

        return true;
    }

    public void setDate(Integer year, Integer month, Integer day, Integer previousCount, Integer nextCount, Integer length)
    {
        // Old entries are dropped even when the new date is rejected.
        monthEntries.clear();
        yearEntries.clear();

        if (!isValidDate(year, month, day, previousCount, nextCount, length)) {
            this.previousCount = null;
            this.nextCount = null;
            this.year = null;
            this.month = null;
            this.day = null;
            this.length = null;
            return;
        }

        this.previousCount = previousCount;
        this.nextCount = nextCount;
        this.year = year;
        this.month = month;
        this.day = day;
        this.length = length;

        Calendar cal = Calendar.getInstance();
        cal.set(this.year, this.month - 1, this.day);
        // Starting one month ahead lets the loop subtract before reading, so the first key is the
        // date's own month. For example, 2024-03-15 with previousCount 3 gives keys 291, 290 and
        // 289 for March, February and January 2024.
        cal.add(Calendar.MONTH, 1);

        for (int i = 0; i < previousCount; i++) {
            // Calendar.add clamps the day to the length of the target month, so 31 January plus
            // one month is 29 February 2024, and stepping back still visits every month once.
            cal.add(Calendar.MONTH, -1);
            int iyear = cal.get(Calendar.YEAR);
            int imonth = cal.get(Calendar.MONTH) + 1;
            Integer key = toMonthKey(iyear, imonth);
            MonthEntry entry = new MonthEntry();
            monthEntries.put(key, entry);
        }

        cal.set(this.year, this.month - 1, this.day);
        // Years follow the same pattern: the first key is the date's own year minus 2000, so 2024
        // with nextCount 2 gives keys 24 and 23.
        cal.add(Calendar.YEAR, 1);

        for (int i = 0; i < nextCount; i++) {
            cal.add(Calendar.YEAR, -1);
            int iyear = cal.get(Calendar.YEAR) - 2000;
            MonthEntry entry = new MonthEntry();
            yearEntries.put(iyear, entry);
        }
    }

    // Month index counted from the year 2000
    public final int toMonthKey(int year, int month) {
        // Keys are unique per month for months 1 to 12; for example, December 2000 is 12 and
        // January 2001 is 13.
        return  (year - 2000) * 12 + month;
    }

    public void setMonthValues(int year, int month, int[] registers)
    {
        Integer key = toMonthKey(year, month);

        MonthEntry entry = monthEntries.get(key);
        if (entry == null) {
            return;
        }

        // A null or short array clears the values but still marks the entry filled. Entries beyond
        // the first 31 are ignored.
        if (registers == null || registers.length < 31) {
            entry.values = null;
        }
        else
        {
            // registers hold tenths
            float[] values = new float[31];
            for (int i=0; i<values.length; i++) {
                // For example, register 235 becomes 23.5.
                values[i] = (float)(registers[i] * 0.1);
            }
            entry.values = values;
        }

        entry.filled = true;
    }

    public void setYearValues(int year, int[] registers)
    {
        MonthEntry entry = yearEntries.get(year - 2000);
        if (entry == null) {
            return;
        }

        if (registers == null || registers.length < 12) {
            entry.values = null;
        }
        else
        {
            float[] values = new float[12];
            for (int i=0; i<values.length; i++) {
                // Year values are copied without scaling, and only the first 12 registers are
                // used.
                values[i] = registers[i];
            }
            entry.values = values;
        }

        entry.filled = true;
    }

    /**
     * As a non-static inner class, each entry holds a reference to its MonthlyCalendar, so
     * serializing an entry also serializes the calendar. filled stays null until a fill method
     * reaches the entry.
     */
    public class MonthEntry implements Serializable
    {
        public float[] values = null;
        public Boolean filled = null;
    }
}
