/*
 * Single-register date: the raw word is exposed as an unsigned number, split into day, month and
 * year by separate getters, and formatted with its three fields.
 */
package app.model;

import java.util.Locale;

import strings.StringDecoder;

// Packed date: bits 11-15 day, bits 7-10 month, bits 0-6 year offset from 2000.
public class DateRegister extends RegisterItem {
    public DateRegister(String name, int address, String label, String description) {
        super(name, address, label, description);
    }

    @Override
    public String getTypeName() {
        return DateRegister.class.getSimpleName();
    }

    @Override
    public int getRegisterCount() {
        return 1;
    }

    @Override
    public Double getNumericValue() {
        return getNumericValue(this.data, 0);
    }

    @Override
    public Double getNumericValue(short[] data, int start) {
        Double result = null;

        if (data != null && start + 1 <= data.length) {
            // Masking with 0xFFFF reads the short as unsigned, so 0x8000 gives 32768, not -32768;
            // a start at or past the end gives null.
            int val1 = data[start] & 0xFFFF;

            result = (double) (val1);
        }

        return result;
    }

    public Integer getDay(short[] data, int start) {
        Integer day = null;
        if (data != null && start + 1 <= data.length) {
            // Raw 0x5985: 0x5985 & 0xF800 = 0x5800, shifted right 11 gives day 11.
            day = ((data[start] & 0xFFFF) & 0xf800) >>> 11;
        }
        return day;
    }
    public Integer getMonth(short[] data, int start) {
        Integer month = null;
        if (data != null && start + 1 <= data.length) {
            // Raw 0x5985: 0x5985 & 0x0780 = 0x0180, shifted right 7 gives month 3.
            month = ((data[start] & 0xFFFF) & 0x0780) >>> 7;
        }
        return month;
    }

    public Integer getYear(short[] data, int start) {
        Integer year = null;
        if (data != null && start + 1 <= data.length) {
            // Seven bits cap the offset at 127, so years run 2000 to 2127.
            year = ((data[start] & 0xFFFF) & 0x7f) + 2000;
        }
        return year;
    }
    @Override
    public short[] getWriteData(String text) {
        short[] writeData = null;

        return writeData;
    }

    @Override
    public String getValueText() {
        return formatValue(this.data, 0);
    }

    @Override
    public String formatValue(short[] data, int start) {
        String result = null;

        if (data != null && start + 1 <= data.length) {
            int data_int = data[start] & 0xFFFF;
            // Arguments go year offset (without the 2000 added by getYear), month, then day.
            result = String.format(Locale.getDefault(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    (data_int & 0x7f), ((data_int & 0x0780) >>> 7), ((data_int & 0xf800) >>> 11));
        }

        return result;
    }
}
