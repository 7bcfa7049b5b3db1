/*
 * Returns a new StringBuilder holding the decimal text of value, so 42 gives "42".
 */
package app.welmero.update;

public final class IntStringHelper {
    public static StringBuilder intToBuilder(int value) {
        return new StringBuilder().append(value);
    }
}
