/*
 * Represents a contiguous span of registers that holds member items, and tracks which members are
 * currently active. readFrom gives each member its slice of a shared buffer. It then updates
 * observableItems to hold exactly the members whose numeric value is 1.0, so the value text and
 * numeric value both report the count of active members. Members go into items; observableItems is
 * filled by readFrom.
 */
package app.model;

import androidx.databinding.ObservableArrayList;

import strings.StringDecoder;

import java.util.ArrayList;

public class GroupItem
        extends RecordListValue {
    public ObservableArrayList<RegisterItem> observableItems;
    public ArrayList<RegisterItem> items;

    public GroupItem(final String s, final int n, final String s2, final int n2, final String s3) {
        super(s, n, s2, n2, s3, false);
        // The span must hold at least one register and end within the 16-bit address range:
        // address 65530 with size 5 passes, size 6 does not.
        if (n2 < 1 || n + n2 > 65535) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        this.recordSize = n2;
        this.observableItems = new ObservableArrayList<RegisterItem>();
        this.items = new ArrayList<RegisterItem>();
    }

    @Override
    public int getRegisterCount() {
        return this.recordSize;
    }

    @Override
    public short[] getWriteData(final String s) {
        return null;
    }

    @Override
    public String getValueText() {
        if (this.observableItems == null) {
            return null;
        }
        return String.valueOf(this.observableItems.size());
    }

    @Override
    public String formatValue(final short[] array, final int n) {
        return null;
    }

    @Override
    public Double getNumericValue() {
        if (this.observableItems == null) {
            return null;
        }
        return (double)this.observableItems.size();
    }

    @Override
    public Double getNumericValue(final short[] array, final int n) {
        return null;
    }

    @Override
    public String getTypeName() {
        return GroupItem.class.getSimpleName();
    }

    @Override
    public boolean readFrom(final short[] array, final int n) {
        // The whole group span must fit after the offset, even though members are then read one by
        // one.
        if (array == null || this.recordSize + n > array.length) {
            return false;
        }
        // Items whose value reads 1.0 are the active members of the group
        for (int i = 0; i < this.items.size(); ++i) {
            final RegisterItem registerItem = this.items.get(i);
            // A member's offset is its distance from the group start: group address 100, member
            // address 103 and offset 0 read from index 3.
            registerItem.readFrom(array, registerItem.address - this.address + n);
            // Double.equals is false for a null numeric value, so such a member counts as inactive
            // and is removed.
            if (Double.valueOf(1.0).equals(registerItem.getNumericValue())) {
                // The contains check keeps each member in the list at most once.
                if (!this.observableItems.contains(registerItem)) {
                    this.observableItems.add(registerItem);
                }
            }
            else {
                this.observableItems.remove(registerItem);
            }
        }
        // updateCount is bumped and observers are notified even when no membership changed.
        ++this.updateCount;
        this.notifyChange();
        return true;
    }
}
