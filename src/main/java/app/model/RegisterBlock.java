/*
 * Holds a register address and count with optional integer limits, plus a label and value that are
 * set afterwards.
 */
package app.model;

import strings.StringDecoder;

public class RegisterBlock {
    public String label;
    public int address;
    public int count;
    public Integer maxValue;
    public Integer minValue;
    public Integer value;

    public RegisterBlock(final int n, final int n2, final int address, final int count, final Integer minValue, final Integer maxValue) {
        this.label = null;
        // The first two arguments are only range-checked: n must be in 1..123 and n2 in 0..65533,
        // beside address up to 65531 and count up to 65533.
        if (n < 1 || n > 123 || n2 < 0 || n2 > 65533 || address < 0 || address > 65531 || count < 0 || count > 65533) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        this.address = address;
        this.count = count;
        // The limits may be null and are not compared with each other.
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    public int getCount() {
        return this.count;
    }

    public void setLabel(final String label) {
        this.label = label;
    }

    public void setValue(final Integer value) {
        this.value = value;
    }
}
