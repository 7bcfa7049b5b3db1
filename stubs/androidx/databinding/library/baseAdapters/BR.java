// Stand-in for the binding adapters library's BR: the id that stands for "every property".
package androidx.databinding.library.baseAdapters;

public class BR {
    public static final int _all = 0;
}
