/*
 * Open-addressing hash set with linear probing over an array indexed by a bit mask. add hashes the
 * item with mix and probes until it finds an equal item or an empty slot, then doubles and
 * rehashes the table once size reaches three quarters of the capacity. removeEntry deletes the
 * entry at a slot the caller already found and shifts later entries of the same probe run back, so
 * a lookup never stops early at a gap. keys, mask, size and maxSize must stay consistent, with
 * mask equal to the table length minus one.
 */
package app.util.queue;

import androidx.appcompat.widget.k_2;

public final class ObjectHashSet<T> {
    public T[] keys;
    public int mask;
    public int size;
    public int maxSize;

    public ObjectHashSet() {
        int capacity = k_2.ᵢ(16);
        this.mask = capacity - 1;
        // The resize threshold is three quarters of the capacity, e.g. 12 for a 16-slot table.
        this.maxSize = (int) (((float) capacity) * 0.75f);
        this.keys = (T[]) new Object[capacity];
    }

    public boolean add(T t) {
        T[] table = this.keys;
        int tableMask = this.mask;
        // Null items are not accepted, since hashCode is called on t.
        int pos = mix(t.hashCode()) & tableMask;
        T current = table[pos];
        insert:
        {
            if (current != null) {
                // An equal item at the home slot, or later in the probe run, leaves the set
                // unchanged and makes add return false.
                if (current.equals(t)) {
                    return false;
                }
                T next;
                do {
                    // Wraps past the last slot back to 0 through the mask.
                    pos = (pos + 1) & tableMask;
                    next = table[pos];
                    if (next == null) {
                        break insert;
                    }
                } while (!next.equals(t));
                return false;
            }
        }
        table[pos] = t;
        this.size++;
        // Growth happens right after an insert brings size up to maxSize, e.g. the 12th item in a
        // 16-slot table grows it to 32 slots with a threshold of 24.
        if (this.size >= this.maxSize) {
            T[] oldKeys = this.keys;
            int length = oldKeys.length;
            int newCapacity = length << 1;
            int newMask = newCapacity - 1;
            T[] newKeys = (T[]) new Object[newCapacity];
            int remaining = this.size;
            // Scans the old table downward from its end, skipping empty slots. Counting remaining
            // down to zero ends the scan once all size items have been moved.
            int index = oldKeys.length;
            while (true) {
                if (remaining == 0) {
                    break;
                }
                remaining--;
                do {
                    index--;
                } while (oldKeys[index] == null);
                int slot = newMask & mix(oldKeys[index].hashCode());
                // The new table holds distinct items only, so reinsertion just probes for a free
                // slot, with no equality checks.
                if (newKeys[slot] != null) {
                    do {
                        slot = (slot + 1) & newMask;
                    } while (newKeys[slot] != null);
                }
                newKeys[slot] = oldKeys[index];
            }
            this.mask = newMask;
            this.maxSize = (int) (((float) newCapacity) * 0.75f);
            this.keys = newKeys;
        }
        return true;
    }

    /**
     * The caller passes the slot of an existing entry together with the table and mask. size is
     * decremented unconditionally and the method always returns true.
     */
    public boolean removeEntry(int pos, T[] table, int tableMask) {
        this.size--;
        while (true) {
            int slot = pos + 1;
            while (true) {
                slot &= tableMask;
                T current = table[slot];
                // An empty slot ends the probe run, so the last vacated position is cleared.
                if (current == null) {
                    table[pos] = null;
                    return true;
                }
                int home = mix(current.hashCode()) & tableMask;
                // shift the entry back to close the gap left at pos
                if (pos <= slot ? pos >= home || home > slot : pos >= home && home > slot) {
                    table[pos] = current;
                    pos = slot;
                    break;
                }
                slot++;
            }
        }
    }

    // spreads the hash bits before masking
    public static int mix(int x) {
        // Multiplies by a fixed odd constant and xors the high 16 bits into the low ones, so
        // masking to a small table still depends on all bits of the hash.
        int h = x * -1640531527;
        return h ^ h >>> 16;
    }

}
