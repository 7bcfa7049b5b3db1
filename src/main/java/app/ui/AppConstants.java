/*
 * Holds a string array and a List over it, both assigned once in the static initializer when the
 * class is first used; the initializer calls StringDecoder.decode before assigning them.
 */
package app.ui;

import java.util.Arrays;
import java.util.List;

import strings.StringDecoder;

public class AppConstants {
    public static final String[] values;
    public static final List<String> valueList;

    static {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        values = new String[]{};
        // Arrays.asList returns a fixed-size list backed by values, so add or remove on valueList
        // throw UnsupportedOperationException.
        valueList = Arrays.asList(values);
    }
}
