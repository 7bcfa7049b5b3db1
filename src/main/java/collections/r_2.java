/*
 * Builds a list of common.functional.Pair values from a map's entries, in the map's iteration
 * order. An empty map gives EmptyList.INSTANCE and a single entry goes through u.b_2.ˎ. Otherwise
 * an ArrayList sized to map.size() takes the first entry and then each remaining one.
 */
package collections;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class r_2 extends s_2 {
    // Turns the map's entries into a list of key/value pairs
    public static final <K, V> List<common.functional.Pair<K, V>> ʻʻ(Map<? extends K, ? extends V> map) {
        if (map.size() == 0) {
            return EmptyList.INSTANCE;
        }
        Iterator iterator = map.entrySet().iterator();
        // Also covers a map whose size is non-zero but whose entry iterator yields nothing.
        if (!iterator.hasNext()) {
            return EmptyList.INSTANCE;
        }
        Map.Entry entry = (Map.Entry) iterator.next();
        if (!iterator.hasNext()) {
            return u.b_2.ˎ(new common.functional.Pair<>(entry.getKey(), entry.getValue()));
        }
        ArrayList list = new ArrayList<>(map.size());
        list.add(new common.functional.Pair(entry.getKey(), entry.getValue()));
        // A do-while can call next before testing, since hasNext was already true at the check
        // above.
        do {
            Map.Entry nextEntry = (Map.Entry) iterator.next();
            list.add(new common.functional.Pair(nextEntry.getKey(), nextEntry.getValue()));
        } while (iterator.hasNext());
        return list;
    }
}
