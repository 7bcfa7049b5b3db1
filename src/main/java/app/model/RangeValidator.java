/*
 * Accepts only strings whose length lies in an inclusive range: with bounds 2..4, "abc" passes
 * while "a", null or an Integer fail.
 */
package app.model;

import strings.StringDecoder;

public class RangeValidator
        extends AbstractRegisterNode {
    public int minLength;
    public int maxLength;

    public RangeValidator(final int minLength, final int maxLength) {
        // Equal bounds are allowed and demand an exact length.
        if (minLength < 0 || maxLength < 0 || maxLength < minLength) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        this.minLength = minLength;
        this.maxLength = maxLength;
    }

    @Override
    public boolean isValid(final Object o) {
        return o != null && o instanceof String && ((String)o).length() >= this.minLength && ((String)o).length() <= this.maxLength;
    }
}
