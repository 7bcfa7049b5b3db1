/*
 * Append-only list that stores items in a chain of arrays, each with capacityHint data slots plus
 * one extra slot linking to the next array, so growing never copies items. toString walks the
 * chain to print the items in insertion order.
 */
package app.util.queue;

import java.util.ArrayList;

// items are kept in chained arrays; the last slot of a full array points to the next one
public class LinkedArrayList {
    public final int capacityHint;
    public Object[] head;
    public Object[] tail;
    public int indexInTail;
    /**
     * Volatile count of the items added; toString reads it once and copies exactly that many.
     */
    public volatile int size;

    public LinkedArrayList(int i) {
        this.capacityHint = i;
    }

    @Override
    public String toString() {
        int capacity = this.capacityHint;
        int count = this.size;
        ArrayList arrayList = new ArrayList(count + 1);
        Object[] array = this.head;
        int copied = 0;
        int index = 0;
        while (copied < count) {
            arrayList.add(array[index]);
            copied++;
            index++;
            if (index == capacity) {
                // Reaching index capacity means the data slots of this array are used up, so its
                // extra last slot holds the next array.
                array = (Object[]) array[capacity];
                index = 0;
            }
        }
        return arrayList.toString();
    }

    public void add(Object obj) {
        // The first add allocates the head; capacityHint + 1 slots leave room for the link.
        if (this.size == 0) {
            Object[] array = new Object[(this.capacityHint + 1)];
            this.tail = array;
            this.head = array;
            array[0] = obj;
            this.indexInTail = 1;
            this.size = 1;
            return;
        }
        int i = this.indexInTail;
        // When the tail's data slots are full, e.g. capacityHint 4 with four items, the fifth item
        // starts a new array, which is stored in slot 4 of the old tail.
        if (i == this.capacityHint) {
            Object[] next = new Object[(this.capacityHint + 1)];
            next[0] = obj;
            this.tail[this.capacityHint] = next;
            this.tail = next;
            this.indexInTail = 1;
            // The size is written last, after the item and the link are in place.
            this.size++;
            return;
        }
        this.tail[i] = obj;
        this.indexInTail = i + 1;
        this.size++;
    }

}
