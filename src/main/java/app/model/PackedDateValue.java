/*
 * Decodes a date and time packed into two registers, high word first, into one 32-bit stamp. The
 * stamp is exposed both as a number and as formatted text. Writing is not supported.
 */
package app.model;

import java.util.Locale;

import strings.StringDecoder;

// A compound date and time value packed into two registers.
public class PackedDateValue extends RegisterItem {
    public PackedDateValue(String name, int register, String description, String type) {
        super(name, register, description, type);
    }

    @Override
    public String getTypeName() { return PackedDateValue.class.getSimpleName(); }

    // This implementation does nothing!
    @Override
    public short[] getWriteData(String text) { return null; }

    @Override
    public int getRegisterCount() { return 2;}

    @Override
    public Double getNumericValue() { return getNumericValue(data, 0); }
    @Override
    public Double getNumericValue(short[] source, int sourceStart) {
        if (source == null || sourceStart + 2 > source.length)
            return null;

        // The first register fills the upper 16 bits. Masking the second with 0xffff stops sign
        // extension from overwriting them: registers 0x0001 and 0x8000 give 0x00018000.
        int datestamp = (source[sourceStart + 0] & 0xffff) << 16;
        datestamp = datestamp | (source[sourceStart + 1] & 0xffff);
        return (double)(datestamp & 0xFFFFFFFF);
    }

    // Return a string representation of the current value.
    @Override
    public String getValueText() {
        return formatValue(this.data, 0);
    }

    @Override
    public String formatValue(short[] source, int sourceStart) {
        if (source == null || (sourceStart + 2 > source.length))
            return null;

        int datestamp = (source[sourceStart + 0] & 0xffff) << 16;
        datestamp = datestamp | (source[sourceStart + 1] & 0xffff);

        // unpack the date time from the register
        int year = ((0xFC000000 & datestamp) >>> 26) + 2000;
        // The fields sit in these bit ranges: year offset from 2000 in bits 31-26, month 25-22,
        // day 21-17, hour 16-12, minute 11-6, second 5-0. A month field of 3, for example, comes
        // from bits 0x00C00000.
        int month = (0x03C00000 & datestamp) >>> 22;
        int day = (0x003e0000 & datestamp) >>> 17;
        int hour = (0x0001f000 & datestamp) >>> 12;
        int minute = (0x00000fc0 & datestamp) >>> 6;
        int second = (0x0000003f & datestamp);

        // check consistency of the data
        if (month > 12) return StringDecoder.decode(new byte[]{}, new byte[]{});

        // Month values 13-15 fit in four bits but return the fixed text above. The other fields
        // are formatted unchecked, so a day of 0 passes through.
        return String.format(
                Locale.getDefault(), StringDecoder.decode(new byte[]{}, new byte[]{}),
                year, month, day, hour, minute, second);
    }
}
