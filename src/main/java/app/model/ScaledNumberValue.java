/*
 * Shows one register as a number: the raw word, read signed or unsigned, times a positive scale
 * factor. Typed text is turned back into a raw word by dividing by that scale. The display pattern
 * is built once from the decimal-place count. An inherited validator, when set, can reject a
 * parsed value before it is written.
 */
package app.model;

import text.TextBuilderHelper;
import strings.StringDecoder;

// Provides a mechanism to display/interpret a Modbus numeric register value which is combination of a raw value scale factor.
public class ScaledNumberValue extends RegisterItem {
    public ScaledNumberValue(String name, int register, String description, boolean unsigned, String type,
                             double scale, int precision, String label) {
        // The label, not type, goes to the base constructor; type is kept in hint instead.
        super(name, register, description, label);
        // Refusing a zero or negative scale keeps the division in getWriteData finite.
        if (scale <= 0 || precision < 0)
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A start register of 0xffff or above is refused.
        if (register + 1 > 0xffff)
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.hint = type;
        this.unsigned = unsigned;
        this.scale = scale;
        this.decimalPlaces = precision;
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(String.valueOf(decimalPlaces));
        // The pattern is computed only here, so changing decimalPlaces later does not change the
        // formatting.
        this.pattern = TextBuilderHelper.build(new byte[]{(byte) -25},
                new byte[]{(byte) -127, (byte) -76}, sb
                        );
    }

    // override formatting, data tranformation and other functions
    @Override
    public String getTypeName() { return this.getClass().getSimpleName(); }
    @Override
    public String getValueText() { return formatValue(data, 0); }
    @Override
    public int getRegisterCount() {
        return 1;
    }
    @Override
    public int getFieldWidth() { return 1; }

    @Override
    public Double getNumericValue() { return getNumericValue(data, 0); }
    @Override
    public Double getNumericValue(short[] source, int sourceStart) {
        if (source == null || sourceStart + 1 > source.length)
            return null;
        // In signed mode the word 0xFFFF reads as -1; unsigned, it reads as 65535. With scale 0.1
        // these give -0.1 and 6553.5.
        return (unsigned ? (source[sourceStart] & 0xFFFF) : (int) source[sourceStart]) * scale;
    }

    public boolean unsigned;
    // Scale factor.
    public double scale;
    public int decimalPlaces;
    public String pattern;

    // Formats the current value.
    @Override
    public String formatValue(short[] source, int sourceStart) {
        if (source == null || sourceStart + 1 > source.length) return null;
        double numerical = (unsigned ? (source[sourceStart] & 0xFFFF) : (int) source[sourceStart]) * scale;
        // A zero result gets a fixed text instead of the pattern. Any other result is formatted,
        // then has one substring replaced.
        return numerical == 0.0 ? StringDecoder.decode(new byte[]{}, new byte[]{}) :
                (String.format(pattern, numerical)).replace(StringDecoder.decode(new byte[]{}, new byte[]{})
                        , StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // The properly formatted data for write operation.
    @Override
    public short[] getWriteData(String value) {
        if (value == null || value.isEmpty())
            return null;

        Double numerical = null;
        // validate the input series
        try {
            numerical = Double.parseDouble(value);
        } catch (Throwable ex ){ }

        // Unparsable text leaves numerical null, so the method returns null rather than throwing.
        if (numerical == null) return null;

        // The validator sees the typed value, not the raw word. After it passes, the value is
        // divided by the scale and rounded: 12.34 with scale 0.1 becomes 123.4, then 123.
        if (validator != null && !validator.isValid(numerical))
            return null;

        // Do the translation to short
        return new short[]{(short) Math.round(1.0 / this.scale * numerical)};
    }
}
