/*
 * Maps a single-precision float onto two 16-bit registers, high word first, converting between
 * text, register pairs and numbers. The constructor fixes the decimal count and builds the format
 * string once, and formatValue applies it to the decoded value. getWriteData goes the other way by
 * parsing, validating and splitting the float bits.
 */
package app.model;

import strings.StringDecoder;

import text.TextBuilderHelper;

public class FloatField extends RegisterItem
{
    public int decimals;
    public String format;

    public FloatField(String name, int index, String label, String hint, int decimals, String description)
    {
        super(name, index, label, description);

        if (decimals < 0) {
            throw new IllegalArgumentException(strings.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // The float spans index and index + 1, so index may be at most 65533.
        if (index + 2 > 65535) {
            throw new IllegalArgumentException(strings.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        this.hint = hint;
        this.decimals = decimals;
        // The format string is built from decimals here, so changing decimals after construction
        // does not change formatting.
        format = TextBuilderHelper.build(new byte[]{-43}, new byte[]{-77, -52}, new StringBuilder().append(strings.StringDecoder.decode(new byte[]{}, new byte[]{})).append(String.valueOf(this.decimals)));
    }

    @Override
    public String getTypeName() {
        return FloatField.class.getSimpleName();
    }

    @Override
    public int getFieldWidth()
    {
        return 1;
    }

    @Override
    public short[] getWriteData(String text)
    {
        Double value = null;
        short[] wd = null;
        // Null or empty text yields null. Unparsable text leaves value null, which also yields
        // null.
        if (text != null && !text.isEmpty()) {
            try {
                value = Double.parseDouble(text);
            }
            catch (Throwable ignore) {}

            if (value == null) {
                return null;
            }

            if (validator != null && !validator.isValid(value)) {
                return null;
            }

            // high word first
            int f = Float.floatToIntBits((float)(double)value);
            // For example, 1.5 has float bits 0x3FC00000 and becomes {0x3FC0, 0x0000}. Doubles
            // outside float range become infinity through the cast.
            wd = new short[] { (short)((f >> 16) & 0xFFFF), (short)(f & 0xFFFF) };
        }
        return wd;
    }

    @Override
    public int getRegisterCount()
    {
        return 2;
    }

    @Override
    public String getValueText()
    {
        return formatValue(data, 0);
    }

    @Override
    public String formatValue(short[] src, int index)
    {
        if (src == null || index + 2 > src.length) {
            return null;
        }

        // Masking each short with 0xFFFF stops sign extension; register 0xC000, read as -16384,
        // would otherwise fill the upper half with ones.
        int orig = ((((int)src[index]) & 0xFFFF) << 16) | (((int)src[index + 1]) & 0xFFFF);
        double value = Float.intBitsToFloat(orig);

        // Both 0.0 and -0.0 take this branch, since they compare equal.
        if (value == 0) {
            return strings.StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        else {
            return String.format(format, value).replace(strings.StringDecoder.decode(new byte[]{}, new byte[]{}), strings.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public Double getNumericValue()
    {
        return getNumericValue(data, 0);
    }

    @Override
    public Double getNumericValue(short[] src, int index)
    {
        if (src == null || index + 2 > src.length) {
            return null;
        }

        int orig = ((((int)src[index]) & 0xFFFF) << 16) | (((int)src[index + 1]) & 0xFFFF);
        // The value keeps float precision when widened, so 0.1 reads back as 0.10000000149011612.
        return (double)Float.intBitsToFloat(orig);
    }
}
