/*
 * Stores a fixed-length string in a run of registers, one UTF-16 unit each. It writes the string
 * zero-padded and reads it back up to the first zero register.
 */
package app.model;

import strings.StringDecoder;

public class TextField extends RegisterItem
{
    public int length;

    public TextField(String name, int index, String label, int length, String description)
    {
        super(name, index, label, description);

        // Length must be at least 1, and the run must end at or below 65535.
        if (length < 1 || index + length > 65535) {
            throw new IllegalArgumentException(strings.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        this.length = length;
    }

    @Override
    public String getTypeName() {
        return TextField.class.getSimpleName();
    }

    // One character per register, padded with zeros
    @Override
    public short[] getWriteData(String text)
    {
        if (text == null) {
            return null;
        }

        // The validator, when set, sees the whole text before it is cut to length.
        if (validator != null && !validator.isValid(text)) {
            return null;
        }

        short[] wd = new short[length];
        for (int i=0; i<length; i++) {
            wd[i] = 0;
        }

        // Text longer than length is cut; for example, length 4 and "AB" give {65, 66, 0, 0}.
        // Characters outside the Basic Multilingual Plane take two units and so two registers.
        for (int i=0; i<text.length() && i<length; i++) {
            wd[i] = (short) ((int)text.charAt(i));
        }

        return wd;
    }

    @Override
    public int getRegisterCount()
    {
        return length;
    }

    @Override
    public String getValueText()
    {
        return formatValue(data, 0);
    }

    @Override
    public int getFieldWidth()
    {
        return 3;
    }

    @Override
    public String formatValue(short[] src, int index)
    {
        if (src == null || index + length > src.length) {
            return null;
        }

        StringBuilder sb = new StringBuilder();
        for (int i=0; i<length; i++) {

            // Masking keeps units above 0x7FFF positive. The first zero ends the string, so a text
            // containing a NUL character reads back shortened.
            int code = ((int)src[index + i] & 0xFFFF);
            if (code == 0) {
                break;
            }

            sb.appendCodePoint(code);
        }

        return sb.toString();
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
}
