/*
 * Converts between text and a fixed number of consecutive 16-bit registers, each holding two 8-bit
 * characters with the first in the high byte. Reading stops at the first zero byte, and writing
 * pads unused bytes with zero, so shorter text reads back unchanged. Text longer than two
 * characters per register is silently cut off.
 */
package app.model;

import strings.StringDecoder;

/**
 * FixedStringRecord describes n consequent registers with each register
 * holding 2 ASCII codes
 * Data is text in ASCII format
 */
public class FixedStringRecord extends RegisterItem {

    public FixedStringRecord(String regType, int address, String name, int length, String unit) {
        super(regType, address, name, unit);

        // Length must be at least one, and the last register must lie within the 16-bit address
        // range.
        if (length < 1 || address + length > 65535)
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));

        this.length = length;
    }

    @Override public String getTypeName() {
        return FixedStringRecord.class.getSimpleName();
    }

    @Override public int getRegisterCount() {
        return length;
    }

    @Override public int getFieldWidth() {
        return 2;
    }

    @Override public String getValueText() {
        return formatValue(data, 0);
    }

    @Override public Double getNumericValue() {
        return null;
    }

    @Override public Double getNumericValue(short[] data, int offset) {
        return null;
    }

    @Override public String formatValue(short[] data, int offset) {
        if(data == null || offset + length > data.length) return null;

        StringBuilder sb = new StringBuilder();
        for(int i = 0; i < length; ++i) {
            short mData = data[offset+i];
            // The mask undoes sign extension of the short; for example, register 0x4142 yields AB,
            // while 0x4100 yields only A and ends the text.
            short ch = (short)((mData >> 8) & 0xFF);
            if(ch == 0)
                break;
            sb.append((char)ch);

            ch = (short)(mData & 0xFF);
            if(ch == 0)
                break;
            sb.append((char)ch);
        }
        return sb.toString();
    }

    @Override public short[] getWriteData(String text) {
        if(text == null) return null;

        if(validator != null && !validator.isValid(text)) return null;
        // verify that all characters fit in one byte
        for(int i = 0; i < text.length(); ++i) {
            char ch = text.charAt(i);
            // A character above 255 cannot fit in one byte, so the whole text is rejected rather
            // than truncated.
            if(!(ch >= 0 && ch <= 255))
                return null;
        }

        // convert string to short array
        short[] data = new short[length]; // array filled with 0
        for(int i = 0; i < data.length; ++i)
            data[i] = 0;

        int idx = 0;
        // Each pass consumes two characters, because i is also incremented at the end of the body;
        // for example, ABC with length 2 gives 0x4142 and 0x4300.
        for(int i = 0; i < text.length() && idx < data.length; ++i) {
            // MSB
            data[idx] = (short)((text.charAt(i) << 8) & 0xFF00);
            // LSB
            if(i + 1 < text.length()) {
                short lsb = (short) text.charAt(i+1);
                data[idx] |= lsb & 0x00FF;
            }
            ++idx;
            ++i;
        }
        return data;
    }

    public int length;

}
