/*
 * Accepts a value only if it is a Double inside an inclusive range fixed at construction. Equal
 * bounds admit exactly one value.
 */
package app.model;

import strings.StringDecoder;

// custom implementation of value validator for numerical range 
public class DoubleRangeValidator extends AbstractRegisterNode {
    public double minValue;
    public double maxValue;

    public DoubleRangeValidator(double minValue, double maxValue) {
        if (maxValue < minValue)
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public boolean isValid(Object value) {
        if (value == null) return false;
        // A boxed Integer such as 5 is rejected even when it lies inside the range.
        if (!(value instanceof Double)) return false;
        double numerical = (double) value;
        return numerical >= this.minValue && numerical <= this.maxValue;
    }
}
