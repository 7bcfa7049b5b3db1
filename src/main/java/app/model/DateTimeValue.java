/*
 * Maps a block of six registers to formatted date-and-time text. It also builds a write image from
 * the local clock. Reading starts at a given position in a register array and returns null when
 * fewer than six registers remain. The item has no numeric form, so both numeric getters return
 * null.
 */
package app.model;

import java.util.Calendar;
import java.util.Locale;

import strings.StringDecoder;

// Provides a mechanism to interpret/represent values as date / times.
public class DateTimeValue extends RegisterItem {
    public DateTimeValue(String name, int register, String description, String type) {
        super(name, register, description, type);
    }

    @Override
    public String getTypeName() { return DateTimeValue.class.getSimpleName(); }

    @Override
    public Double getNumericValue() { return null; }
    @Override
    public Double getNumericValue(short[] source, int position) { return null; }

    @Override
    public int getRegisterCount() { return 6; }

    @Override
    public String getValueText() { return formatValue(this.data, 0); }

    @Override
    public String formatValue(short[] source, int position) {
        // validate the input buffer
        if (source == null || (position + 6) > source.length)
            return null;

        // format the year, month, day, hour, minute and second
        return String.format(
                Locale.getDefault(), StringDecoder.decode(new byte[]{}, new byte[]{}),
                source[position + 0], source[position + 1], source[position + 2],
                source[position + 3], source[position + 4], source[position + 5]);
    }

    // Returns day, month and year as well hour, min and seconds.
    @Override
    public short[] getWriteData(String text) {
        // The text argument is ignored. The registers always hold the local clock at the moment of
        // the call, in the same year, month, day, hour, minute, second order that formatValue
        // reads.
        Calendar savedCalendar = Calendar.getInstance();
        short[] data = new short[6];
        data[0] = (short) savedCalendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from zero, so March (2) is stored as 3.
        data[1] = (short) (savedCalendar.get(Calendar.MONTH) + 1);
        data[2] = (short) savedCalendar.get(Calendar.DATE);
        data[3] = (short) savedCalendar.get(Calendar.HOUR_OF_DAY);
        data[4] = (short) savedCalendar.get(Calendar.MINUTE);
        data[5] = (short) savedCalendar.get(Calendar.SECOND);
        return data;
    }
}
