/*
 * Returns the list element at index (size + dataSize) / groupedCount * groupedSize + basePosition,
 * using integer division.
 */
package app.adapter;

import java.util.ArrayList;

public final class ListIndexHelper {
    public static Object itemAt(int size, int dataSize, int groupedCount, int groupedSize, int basePosition, ArrayList list) {
        return list.get((size + dataSize) / groupedCount * groupedSize + basePosition);
    }
}
