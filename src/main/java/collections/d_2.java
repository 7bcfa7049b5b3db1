/*
 * Static helpers over object and primitive arrays: membership and first-index search,
 * single-element and maximum extraction, range slices and list conversion. Slices take fromIndex
 * from indices.ʾ() and the value of indices.ʽ() plus one as the exclusive end, pass that end and
 * the array length to k_2.ˎ, then copy with Arrays.copyOfRange. An empty range returns early
 * without reading the array. List conversions return EmptyList.INSTANCE for no elements, go
 * through u.b_2.ˎ for exactly one, and build a new list otherwise.
 */
package collections;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.Intrinsics;
import yb.IntProgressionIterator;
import yb.IntRange;

public final class d_2 extends g_2 {
    // True when the array holds the element (null-aware equality)
    public static final <T> boolean ʻʻ(T[] array, T element) {
        Intrinsics.checkNotNullParameter(array, "<this>");
        Intrinsics.checkNotNullParameter(array, "<this>");
        boolean notFound = false;
        int index;
        // A null element matches only null slots; any other element is compared with areEqual,
        // which calls equals on the element.
        if (element == null) {
            int length = array.length;
            for (index = 0; index < length; index++) {
                if (array[index] == null) {
                    // A hit leaves a non-negative index, so this returns true at the first match.
                    return index >= 0 ? true : notFound;
                }
            }
        } else {
            int length = array.length;
            for (index = 0; index < length; index++) {
                if (Intrinsics.areEqual(element, array[index])) {
                    return index >= 0 ? true : notFound;
                }
            }
        }
        // Reached only when the loop finds nothing; -1 makes the result false.
        index = -1;
        return index >= 0 ? true : notFound;
    }

    /**
     * Returns the first matching index or -1; searching 5 in [3, 5, 5] gives 1.
     */
    public static final int ʼʼ(short[] array, short value) {
        Intrinsics.checkNotNullParameter(array, "<this>");
        int length = array.length;
        for (int i = 0; i < length; i++) {
            if (value == array[i]) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Same first-match search for bytes: 7 in [1, 7, 7] gives 1, and a value not present gives -1.
     */
    public static final int ʽʽ(byte[] array, byte value) {
        Intrinsics.checkNotNullParameter(array, "<this>");
        int length = array.length;
        for (int i = 0; i < length; i++) {
            if (value == array[i]) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Demands exactly one element: empty throws NoSuchElementException, two or more throw
     * IllegalArgumentException.
     */
    public static final char ʾʾ(char[] array) {
        int length = array.length;
        if (length == 0) {
            throw new NoSuchElementException("Array is empty.");
        }
        if (length != 1) {
            throw new IllegalArgumentException("Array has more than one element.");
        }
        return array[0];
    }

    // Largest value of a non-empty array
    public static final float ʿʿ(float[] array) {
        // An empty array throws; otherwise the loop walks indices 1 to length - 1, so [2, 7, 3]
        // gives 7, and because Math.max returns NaN when either value is NaN, one NaN makes the
        // result NaN.
        if ((array.length == 0 ? 1 : 0) != 0) {
            throw new NoSuchElementException();
        }
        float max = array[0];
        // For a one-element array the range 1..0 is empty, so array[0] is returned as is.
        IntIterator iterator = new IntRange(1, array.length - 1).iterator();
        while (((IntProgressionIterator) iterator).hasNext) {
            max = Math.max(max, array[iterator.nextInt()]);
        }
        return max;
    }

    public static final List<Short> ˆˆ(short[] array, IntRange indices) {
        Intrinsics.checkNotNullParameter(indices, "indices");
        if (indices.isEmpty()) {
            // The shared EmptyList.INSTANCE is returned here, not a new list.
            return EmptyList.INSTANCE;
        }
        int fromIndex = indices.ʾ();
        int toIndex = indices.ʽ().intValue() + 1;
        androidx.appcompat.widget.k_2.ˎ(toIndex, array.length);
        // If ʾ() gives 2 and ʽ() gives 4, the copy ends before index 5 and holds elements 2, 3 and
        // 4; copyOfRange throws if fromIndex is negative, beyond the length, or greater than the
        // end.
        short[] copy = Arrays.copyOfRange(array, fromIndex, toIndex);
        Intrinsics.checkNotNullExpressionValue(copy, "copyOfRange(this, fromIndex, toIndex)");
        // The copied shorts are wrapped in f_2 rather than boxed one by one.
        return new f_2(copy);
    }

    public static final short[] ˈˈ(short[] array, IntRange indices) {
        Intrinsics.checkNotNullParameter(indices, "indices");
        if (indices.isEmpty()) {
            // An empty range yields a new zero-length array, so callers never receive null.
            return new short[0];
        }
        int fromIndex = indices.ʾ();
        int toIndex = indices.ʽ().intValue() + 1;
        androidx.appcompat.widget.k_2.ˎ(toIndex, array.length);
        short[] copy = Arrays.copyOfRange(array, fromIndex, toIndex);
        Intrinsics.checkNotNullExpressionValue(copy, "copyOfRange(this, fromIndex, toIndex)");
        return copy;
    }

    public static final byte[] ˉˉ(byte[] array, IntRange indices) {
        Intrinsics.checkNotNullParameter(indices, "indices");
        if (indices.isEmpty()) {
            // Byte version of the primitive slice, with the same empty-range and bounds handling.
            return new byte[0];
        }
        int fromIndex = indices.ʾ();
        int toIndex = indices.ʽ().intValue() + 1;
        androidx.appcompat.widget.k_2.ˎ(toIndex, array.length);
        byte[] copy = Arrays.copyOfRange(array, fromIndex, toIndex);
        Intrinsics.checkNotNullExpressionValue(copy, "copyOfRange(this, fromIndex, toIndex)");
        return copy;
    }

    public static final <T> List<T> ˊˊ(T[] array) {
        int length = array.length;
        // Two or more elements are copied into a fresh ArrayList built from a c_2 over the array
        // with a false flag.
        return length != 0 ? length != 1 ? new ArrayList<>(new c_2(array, false)) : u.b_2.ˎ(array[0]) : EmptyList.INSTANCE;
    }

    public static final List<Byte> ˋˋ(byte[] array) {
        int length = array.length;
        // Two or more bytes are boxed into a new ArrayList by ˎˎ.
        return length != 0 ? length != 1 ? ˎˎ(array) : u.b_2.ˎ(Byte.valueOf(array[0])) : EmptyList.INSTANCE;
    }

    public static final List<Byte> ˎˎ(byte[] array) {
        ArrayList<Byte> list = new ArrayList<>(array.length);
        for (byte value : array) {
            // Byte.valueOf caches every byte value, so boxing here allocates no new Byte objects.
            list.add(Byte.valueOf(value));
        }
        return list;
    }

    public static final List<Short> ˏˏ(short[] array) {
        int length = array.length;
        // Two or more shorts are boxed by ˑˑ; a single one goes through u.b_2.ˎ.
        return length != 0 ? length != 1 ? ˑˑ(array) : u.b_2.ˎ(Short.valueOf(array[0])) : EmptyList.INSTANCE;
    }

    public static final List<Short> ˑˑ(short[] array) {
        ArrayList<Short> list = new ArrayList<>(array.length);
        for (short value : array) {
            // Short.valueOf reuses cached objects only for -128 to 127; other values get new Short
            // objects.
            list.add(Short.valueOf(value));
        }
        return list;
    }

    public static final List<Byte> ــ(byte[] array, IntRange indices) {
        Intrinsics.checkNotNullParameter(indices, "indices");
        if (indices.isEmpty()) {
            return EmptyList.INSTANCE;
        }
        int fromIndex = indices.ʾ();
        int toIndex = indices.ʽ().intValue() + 1;
        androidx.appcompat.widget.k_2.ˎ(toIndex, array.length);
        byte[] copy = Arrays.copyOfRange(array, fromIndex, toIndex);
        Intrinsics.checkNotNullExpressionValue(copy, "copyOfRange(this, fromIndex, toIndex)");
        // The byte copy is wrapped in e_2 and returned as the list.
        return new e_2(copy);
    }
}
