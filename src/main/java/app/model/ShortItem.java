/*
 * Represents a single register with a fixed value given at construction. Writes always send that
 * value whatever the input, and the text and numeric value come from it, not from the given buffer
 * or from data read in.
 */
package app.model;

import strings.StringDecoder;

public class ShortItem
        extends RegisterItem {
    public short value;

    public ShortItem(final String s, final int n, final String s2, final short value, final String s3) {
        super(s, n, s2, s3);
        this.value = value;
    }

    @Override
    public short[] getWriteData(final String s) {
        return new short[] { this.value };
    }

    @Override
    public String getValueText() {
        return this.formatValue(this.data, 0);
    }

    @Override
    public String formatValue(final short[] array, final int n) {
        // The value is masked to unsigned before hex conversion, so (short)0xFFFF shows as ffff.
        final String hexString = Integer.toHexString(this.value & 0xFFFF);
        if (hexString.length() < 4) {
            // Shorter text is left-padded to four characters with the leading part of a decoded
            // padding string; 0x0ABC gives "abc" plus one padding character.
            return StringDecoder.decode(new byte[]{}, new byte[]{}).substring(0, 4 - hexString.length()) + hexString;
        }
        return hexString;
    }

    @Override
    public Double getNumericValue() {
        return this.getNumericValue(this.data, 0);
    }

    @Override
    public Double getNumericValue(final short[] array, final int n) {
        // Example: (short)0xFFFF gives 65535.0, not -1.0.
        return (double)(this.value & 0xFFFF);
    }

    @Override
    public String getTypeName() {
        return ShortItem.class.getSimpleName();
    }

    @Override
    public int getRegisterCount() {
        return 1;
    }
}
