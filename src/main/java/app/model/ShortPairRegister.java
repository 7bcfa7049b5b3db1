/*
 * Value spread over two consecutive registers with no numeric form; it is formatted from both
 * words and written by splitting text into two shorts.
 */
package app.model;

import java.util.Locale;

import strings.StringDecoder;

public class ShortPairRegister extends RegisterItem {
    public ShortPairRegister(String name, int address, String label, String description) {
        super(name, address, label, description);
    }

    @Override
    public String getTypeName() {
        return ShortPairRegister.class.getSimpleName();
    }

    @Override
    public int getRegisterCount() {
        return 2;
    }

    @Override
    public Double getNumericValue() {
        return null;
    }

    @Override
    public Double getNumericValue(short[] data, int start) {
        return null;
    }

    @Override
    public short[] getWriteData(String text) {
        // Needs text with at least two delimited parts, each a decimal short; fewer parts or an
        // out-of-range value throws instead of returning null.
        String[] parts = text.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return new short[] { Short.valueOf(parts[0]), Short.valueOf(parts[1]) };
    }

    @Override
    public String getValueText() {
        return formatValue(this.data, 0);
    }

    @Override
    public String formatValue(short[] data, int start) {
        String result = null;

        if (data != null && start + 2 <= data.length) {
            result = String.format(Locale.getDefault(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}), data[start], data[start + 1]);
        }

        return result;
    }
}
