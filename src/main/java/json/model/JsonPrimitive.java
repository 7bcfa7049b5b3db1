/*
 * Holds one non-null boolean, number or string and converts it on request. Equality compares
 * numbers by value rather than by boxed type. Integral types compare as longs, and other numbers
 * compare as doubles, with NaN equal to NaN. hashCode follows the same split, so equal values hash
 * alike. Strings and booleans use their own equals, so the string 5 never equals the number 5.
 */
package json.model;

import jsoninternal.LazyNumber;

import java.math.BigInteger;
import java.util.Objects;

public final class JsonPrimitive extends JsonElement {

    public final Object value;

    public JsonPrimitive(Boolean bool) {
        value = Objects.requireNonNull(bool);
    }

    public JsonPrimitive(Number number) {
        value = Objects.requireNonNull(number);
    }

    public JsonPrimitive(String string) {
        value = Objects.requireNonNull(string);
    }

    public static boolean isIntegral(JsonPrimitive primitive) {
        Object value = primitive.value;
        if (value instanceof Number) {
            Number number = ((Number)value);
            return number instanceof BigInteger
                    || number instanceof Long
                    || number instanceof Integer
                    || number instanceof Short
                    || number instanceof Byte;
        }
        return false;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || JsonPrimitive.class != o.getClass()) {
            return false;
        }
        JsonPrimitive other = (JsonPrimitive) o;
        if (value == null) {
            return other.value == null;
        }
        // Example: Integer 5 and Long 5 are equal here, although their boxed equals would say no.
        if (isIntegral(this) && isIntegral(other)) {
            return getAsNumber().longValue() == other.getAsNumber().longValue();
        }
        if (value instanceof Number && other.value instanceof Number) {
            double a = getAsNumber().doubleValue();
            double b = other.getAsNumber().doubleValue();
            // Use NaN checks instead of NAN == NAN
            if (a != b && (!Double.isNaN(a) || !Double.isNaN(b))) {
                return false;
            }
            return true;
        }
        return value.equals(other.value);
    }

    @Override
    public int hashCode() {
        if (value == null) {
            return 31;
        }

        if (isIntegral(this)) {
            long value = getAsNumber().longValue();
            // Folds the 64-bit value into 32 bits, so Integer 5 and Long 5 both hash to 5.
            return (int)(value ^ (value >>> 32));
        }
        if (value instanceof Number) {
            long value = Double.doubleToLongBits(getAsNumber().doubleValue());
            return (int)(value ^ (value >>> 32));
        }
        return value.hashCode();
    }

    public boolean getAsBoolean() {
        if (value instanceof Boolean) {
            return (Boolean)value;
        }
        // A non-Boolean value goes through its string form, so only the text true, ignoring case,
        // gives true; the number 1 gives false.
        return Boolean.parseBoolean(getAsString());
    }

    public Number getAsNumber() {
        // A string value is wrapped in a new LazyNumber on every call.
        return value instanceof String ? new LazyNumber((String)value) : (Number) value;
    }

    public String getAsString() {
        if (value instanceof Number) {
            return getAsNumber().toString();
        } else if (value instanceof Boolean) {
            return ((Boolean)value).toString();
        } else {
            return (String)value;
        }
    }
}
