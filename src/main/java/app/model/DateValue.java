/*
 * Formats three consecutive registers as a date and builds a write image from today's local date.
 * Like the date-and-time item, it has no numeric value.
 */
package app.model;

import java.util.Calendar;
import java.util.Locale;

import strings.StringDecoder;

// Provides a mechanism to interpret/represent values as dates.
public class DateValue extends RegisterItem {
    public DateValue(String name, int register, String description, String type) {
        super(name, register, description, type);
    }

    @Override
    public String getTypeName() { return DateValue.class.getSimpleName(); }

    @Override
    public int getRegisterCount() {
        return 3;
    }

    @Override
    public Double getNumericValue() { return null; }
    @Override
    public Double getNumericValue(short[] source, int position) { return null; }

    @Override
    public String getValueText() {
        return formatValue(this.data, 0);
    }

    @Override
    public String formatValue(short[] source, int position) {
        // Needs three registers from the position onward. In a six-entry array, position 3 is
        // accepted (3+3=6) and position 4 returns null (4+3=7).
        if (source == null || (position + 3) > source.length)
            return null;

        return String.format(
                Locale.getDefault(), StringDecoder.decode(new byte[]{}, new byte[]{}),
                source[position], source[position + 1], source[position + 2]);
    }

    // Returns the current year, month and day.
    @Override
    public short[] getWriteData(String text) {
        // The text argument is ignored. The registers always get the current local year, month and
        // day, with the zero-based Calendar month shifted up by one.
        Calendar savedCalendar = Calendar.getInstance();
        short[] data = new short[3];
        data[0] = (short) savedCalendar.get(Calendar.YEAR);
        data[1] = (short) (savedCalendar.get(Calendar.MONTH) + 1);
        data[2] = (short) savedCalendar.get(Calendar.DATE);
        return data;
    }
}
