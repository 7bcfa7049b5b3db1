/*
 * Models a value spread over three consecutive registers and shown as six bytes. formatValue
 * splits each register into its high and low byte and joins them with decoded separators.
 * getWriteData checks the text against a decoded pattern, strips a separator and converts the rest
 * back into register words. It has no numeric value.
 */
package app.model;

import strings.StringDecoder;
import util.ByteUtils;

import java.util.regex.Pattern;

public class IpAddressItem
        extends RegisterItem {
    public String pattern;

    public IpAddressItem(final String s, final int n, final String s2, final String s3) {
        super(s, n, s2, s3);
        this.pattern = StringDecoder.decode(new byte[]{}, new byte[]{});
        // The three registers must end within the address range, so the address may be at most
        // 65532.
        if (n + 3 > 0xFFFF) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public short[] getWriteData(final String s) {
        if (s == null) {
            return null;
        }
        // The pattern is compiled on each call; text that does not match yields null instead of an
        // exception.
        if (!Pattern.compile(this.pattern).matcher(s).matches()) {
            return null;
        }
        return ByteUtils.bytesToShorts(ByteUtils.hexToBytes(s.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), "")));
    }

    @Override
    public String getValueText() {
        return this.formatValue(this.data, 0);
    }

    @Override
    public String formatValue(final short[] array, final int n) {
        // Null unless three registers are available from the offset.
        if (array == null || n + 3 > array.length) {
            return null;
        }
        final StringBuilder sb = new StringBuilder();
        int i = 0;
        while (i < 3) {
            final short n2 = array[n + i];
            // Example: register 0x1A2B gives high byte 0x1A here and low byte 0x2B below; masking
            // with 0xFF keeps sign extension out of both.
            sb.append(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), (n2 >> 8) & 0xFF));
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            sb.append(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), (byte)n2 & 0xFF));
            // The separator between registers goes only before the second and third, never after
            // the last.
            if (++i < 3) {
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return sb.toString();
    }

    @Override
    public String getTypeName() {
        return IpAddressItem.class.getSimpleName();
    }

    @Override
    public int getRegisterCount() {
        return 3;
    }

    @Override
    public Double getNumericValue() {
        return null;
    }

    @Override
    public Double getNumericValue(final short[] array, final int n) {
        return null;
    }

    @Override
    public int getFieldWidth() {
        return 2;
    }
}
