/*
 * Represents a time of day held in three registers as hour, minute and second. Writing sends the
 * current local time from Calendar, and reading formats the three values.
 */
package app.model;

import strings.StringDecoder;

import java.util.Calendar;
import java.util.Locale;

public class TimeField extends RegisterItem
{
    public TimeField(String name, int index, String label, String description)
    {
        super(name, index, label, description);
    }

    @Override
    public String getTypeName() {
        return TimeField.class.getSimpleName();
    }

    // Always writes the current time of day, the text is ignored
    @Override
    public short[] getWriteData(String text)
    {
        Calendar c = Calendar.getInstance();
        // The hour comes from HOUR_OF_DAY, so it runs from 0 to 23; for example, 14:05:09 writes
        // {14, 5, 9}.
        return new short[] { (short) c.get(Calendar.HOUR_OF_DAY), (short) c.get(Calendar.MINUTE), (short) c.get(Calendar.SECOND) };
    }

    @Override
    public int getRegisterCount()
    {
        return 3;
    }

    @Override
    public Double getNumericValue()
    {
        return null;
    }

    @Override
    public Double getNumericValue(short[] src, int index)
    {
        return null;
    }


    @Override
    public String getValueText()
    {
        return formatValue(data, 0);
    }

    @Override
    public String formatValue(short[] src, int index)
    {
        // Returns null when fewer than three registers follow index.
        if (src == null || index + 3 > src.length) {
            return null;
        }

        String fmtSpec = strings.StringDecoder.decode(new byte[]{}, new byte[]{});
        // Formatting uses the default locale, and the three shorts are passed as their signed
        // values.
        return String.format(Locale.getDefault(), fmtSpec, src[index], src[index + 1], src[index + 2]);
    }
}
