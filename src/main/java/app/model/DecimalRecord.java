/*
 * Converts between a 32-bit number stored in two consecutive 16-bit registers and a scaled decimal
 * value. The first register holds the high word and the second holds the low word. Reading
 * combines the two words, applies signed or unsigned handling and multiplies by scale.
 * getWriteData divides the parsed text by scale and splits the result back in the same word order.
 * The constructor checks its arguments and builds the format string from the decimal count, and
 * the no-argument getters read the inherited data from offset 0.
 */
package app.model;

import strings.StringDecoder;

import text.TextBuilderHelper;

/**
 * DecimalRecord describes two consequent registers
 * Data is in DEC format with limited decimals
 */
public class DecimalRecord extends RegisterItem {

    public DecimalRecord(String regType, int address, String name,
                         boolean signed, String hint, double scale, int decimals,
                         String unit) {
        super(regType, address, name, unit);

        // Scale must be positive because reads multiply by it and writes divide by it, decimals
        // must not be negative, and both registers must lie within the 16-bit address range.
        if (scale <= 0 || decimals < 0)
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (address + 2 > 65535)
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));

        this.hint = hint;
        this.signed = signed;
        this.scale = scale;
        this.decimals = decimals;

        StringBuilder builder = new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(String.valueOf(this.decimals));
        format = TextBuilderHelper.build(new byte[]{-25}, new byte[]{-127, -25}, builder);
    }

    @Override public String getTypeName() {
        return DecimalRecord.class.getSimpleName();
    }

    @Override public  int getRegisterCount() {
        return 2;
    }

    @Override public int getFieldWidth() {
        return 1;
    }

    @Override public String getValueText() {
        return formatValue(data, 0);
    }

    @Override public Double getNumericValue() {
        return getNumericValue(data, 0);
    }

    @Override public Double getNumericValue(short[] data, int offset) {
        if(data == null || offset + 2 > data.length) return null;

        // Example: registers 0x0001 and 0x0002 combine to 0x00010002, which is 65538.
        int intValue = ((data[offset + 0] & 0xFFFF) << 16) |
                (data[offset + 1] & 0xFFFF);
        // Signed keeps the int's sign, so 0xFFFF, 0xFFFF reads as -1, while unsigned masks to a
        // long and reads as 4294967295.
        double ret = signed ? (long)intValue : intValue & 0xFFFFFFFFL;
        return ret * scale;
    }

    @Override public  String formatValue(short[] data, int offset) {
        if(data == null || offset + 2 > data.length) return null;

        int intValue = ((data[offset + 0] & 0xFFFF) << 16) |
                (data[offset + 1] & 0xFFFF);
        double ret = signed ? (long)intValue : intValue & 0xFFFFFFFFL;
        ret = ret * scale;
        if(ret == 0)
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        return String.format(format, ret)
                .replace(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override public short[] getWriteData(String value) {
        if(value == null || value.isEmpty()) return null;

        Double dValue = null;
        try {
            dValue = Double.parseDouble(value);
        } catch(Throwable th) {}
        if(dValue == null) return null;

        // The validator sees the parsed value before it is scaled.
        if(validator != null && !validator.isValid(dValue)) return null;

        // The cast truncates toward zero and clamps out-of-range values to the int limits; with
        // scale 0.5, the text 3.7 becomes 7.4 and is written as 7.
        int intValue = (int)(dValue * (1 / scale));
        short[] data = new short[2];
        data[0] = (short)((intValue >> 16) & 0xFFFF);
        data[1] = (short)(intValue & 0xFFFF);
        return data;
    }

    public boolean signed;
    public double scale;
    public int decimals;
    public String format;

}
