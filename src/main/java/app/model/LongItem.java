/*
 * Represents an unsigned 32-bit value held in two registers, high word first, and entered and
 * shown as hexadecimal text. getWriteData parses and validates the text and splits it into two
 * words. getNumericValue and formatValue rebuild the value from a buffer at a given register
 * offset.
 */
package app.model;

import strings.StringDecoder;
import util.ByteUtils;

public class LongItem
        extends RegisterItem {
    public LongItem(final String s, final int n, final String s2, final String s3) {
        super(s, n, s2, s3);
    }

    @Override
    public short[] getWriteData(final String s) {
        short[] array = null;
        if (s != null && !s.isEmpty()) {
            Long value = null;
            try {
                // Any parse failure, such as non-hex text or a number beyond the long range,
                // leaves value null so the method returns null.
                value = Long.parseLong(s, 16);
            }
            catch (Throwable t) {}
            if (value == null) {
                return null;
            }
            final Double doubleValue = (double) value;
            // The validator, if set, receives the parsed number as a Double.
            if (this.validator != null && !this.validator.isValid(doubleValue)) {
                return null;
            }
            // Example: "12345678" gives {0x1234, 0x5678}; any bits above the low 32 are dropped by
            // the masks.
            array = new short[] { (short)(value >> 16 & 0xFFFFL), (short)(value & 0xFFFFL) };
        }
        return array;
    }

    @Override
    public String getValueText() {
        return this.formatValue(this.data, 0);
    }

    @Override
    public String formatValue(final short[] array, final int n) {
        if (array == null || n + 2 > array.length) {
            return null;
        }
        // Register offset n is byte offset n*2, and four bytes cover both registers.
        final String bytesToHex = ByteUtils.bytesToHex(ByteUtils.shortsToBytes(array), n * 2, 4);
        if (bytesToHex.length() < 8) {
            // Shorter hex text is left-padded to eight characters with the leading part of a
            // decoded padding string.
            return StringDecoder.decode(new byte[]{}, new byte[]{}).substring(0, 8 - bytesToHex.length()) + bytesToHex;
        }
        return bytesToHex;
    }

    @Override
    public Double getNumericValue() {
        return this.getNumericValue(this.data, 0);
    }

    @Override
    public Double getNumericValue(final short[] array, int i) {
        if (array != null && i + 2 <= array.length) {
            final int high = (array[i] & 0xFFFF) << 16;
            // Masking with 0xFFFFFFFFL keeps the result unsigned: {0xFFFF, 0xFFFF} gives
            // 4294967295 instead of -1, and {0x1234, 0x5678} gives 305419896.
            return (double)((array[i + 1] & 0xFFFF | high) & 0xFFFFFFFFL);
        }
        return null;
    }

    @Override
    public String getTypeName() {
        return LongItem.class.getSimpleName();
    }

    @Override
    public int getFieldWidth() {
        return 4;
    }

    @Override
    public int getRegisterCount() {
        return 2;
    }
}
