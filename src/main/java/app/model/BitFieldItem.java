/*
 * Describes a bit field packed inside one 16-bit register, given by a start bit (shift) and a
 * width (bitLength), whose raw values map to named options. Reads shift the register right and
 * mask it to the width. Writes look up an option by its label and shift its key back into place,
 * and getMask gives the complementary mask that clears the field's bits. The options map starts
 * empty, so labels only resolve after addOption has been called.
 */
package app.model;

import android.text.TextUtils;

import app.ui.LocalizedStringLoader;
import strings.StringDecoder;

import java.util.LinkedHashMap;

public class BitFieldItem
        extends RegisterItem {
    /**
     * Index k holds a mask of k+1 low bits, so masks[bitLength - 1] covers the whole field; the
     * last entry is stored as the short -1.
     */
    public static short[] masks;
    public int shift;
    public int bitLength;
    public LinkedHashMap<Integer, String> options;

    static {
        BitFieldItem.masks = new short[]{0x1, 0x3, 0x7, 0xF, 0x1F, 0x3F, 0x7F, 0xFF, 0x1FF, 0x3FF, 0x7FF, 0xFFF, 0x1FFF, 0x3FFF, 0x7FFF, (short) 0xFFFF};
    }

    public BitFieldItem(final String s, final int n, final String s2, final int n2, final int n3, final String s3) {
        super(s, n, s2, s3);
        // The field takes one register, so the address may be at most 65534.
        if (n + 1 > 0xFFFF) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The field must fit in 16 bits: shift 12 with width 4 passes, but shift 12 with width 5
        // reaches 17 and is rejected.
        if (n2 < 0 || n2 > 15 || n3 < 1 || n3 > 16 || n2 + n3 > 16) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        this.shift = n2;
        this.bitLength = n3;
        this.options = new LinkedHashMap<Integer, String>();
    }

    @Override
    public short[] getWriteData(final String s) {
        if (s == null || s.isEmpty()) {
            return null;
        }
        Integer n = null;
        // Labels compare ignoring case; the loop does not stop at a match, so if several options
        // share a label the one added last wins.
        for (final Integer intValue : this.options.keySet()) {
            if (this.options.get(intValue).equalsIgnoreCase(s)) {
                n = intValue;
            }
        }
        if (n == null) {
            return null;
        }
        // Example: key 5 with shift 4 gives 0x0050; all bits outside the field come out as zero.
        return new short[] { (short)((int)n << this.shift) };
    }

    @Override
    public String getValueText() {
        return this.formatValue(this.data, 0);
    }

    @Override
    public String formatValue(final short[] array, final int n) {
        if (array != null && n + 1 <= array.length) {
            // Example: register 0x0053, shift 4, width 3: 0x0053 >> 4 is 0x5, and 0x5 & 0x7 is 5,
            // which then selects the option label.
            final Integer value = ((short)(array[n] >> this.shift)) & BitFieldItem.masks[this.bitLength - 1];
            if (this.options.containsKey(value)) {
                return TextUtils.isEmpty(this.options.get(value)) ? "" : LocalizedStringLoader.getLocalizedString(this.options.get(value));
            }
        }
        // Null when the buffer is too short for the offset or the extracted value has no option.
        return null;
    }

    @Override
    public Double getNumericValue() {
        return this.getNumericValue(this.data, 0);
    }

    @Override
    public Double getNumericValue(final short[] array, final int n) {
        if (array != null && n + 1 <= array.length) {
            // Same extraction as formatValue but with no option lookup, so values without a label
            // still give a number.
            return (double)(((short)(array[n] >> this.shift)) & BitFieldItem.masks[this.bitLength - 1]);
        }
        return null;
    }

    @Override
    public String getTypeName() {
        return BitFieldItem.class.getSimpleName();
    }

    public void addOption(final int n, final String s) {
        if (s == null || s.isEmpty()) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Keys must fit in the field; masks[15] is the short -1, so & 0xFFFF widens it and allows
        // keys up to 65535.
        if (n < 0 || n > (BitFieldItem.masks[this.bitLength - 1] & 0xFFFF)) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        this.options.put(n, s);
    }

    // Inverted mask: clears this field's bits inside the register
    public short getMask() {
        // Example: width 3, shift 4: 0x7 << 4 is 0x70, and XOR 0xFFFF gives 0xFF8F.
        return (short)(BitFieldItem.masks[this.bitLength - 1] << this.shift ^ 0xFFFF);
    }

    @Override
    public int getRegisterCount() {
        return 1;
    }
}
