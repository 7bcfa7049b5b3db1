package app.ui2;

import android.util.SparseArray;

import java.util.ArrayList;

public final class SparseListHelper {
    // puts a new empty list under appendKey, then returns the entry under getKey
    public static Object appendAndGet(SparseArray array, int appendKey, int getKey) {
        array.append(appendKey, new ArrayList<>());
        return array.get(getKey);
    }
}
