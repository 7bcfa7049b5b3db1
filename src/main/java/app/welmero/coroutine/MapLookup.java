/*
 * Returns the map's value for the boxed integer key, or null if absent.
 */
package app.welmero.coroutine;

import java.util.Map;

public final class MapLookup {
    public static Object lookup(int i, Map map) {
        return map.get(Integer.valueOf(i));
    }
}
