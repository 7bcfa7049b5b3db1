/*
 * Binds a RegisterItem to a two-line row: the item's label goes to the title, and its value text
 * joined with its hint goes to the description. setItemData registers the item as observed field
 * 0, so both a new item and a whole-object change notification set bit 1 and request a rebind.
 * executeBindings then reads the item once and writes both texts.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.model.RegisterItem;
import app.format.StringFormatter;
import strings.StringDecoder;

public class PortItemBinding extends SimpleItemBinding {
    /**
     * Bit 1 means the item changed and bit 2 asks for a full first bind; the constructor replaces
     * the initial -1.
     */
    public long mDirtyFlags = -1L;

    public PortItemBinding(DataBindingComponent bindingComponent, View root) {
        // A null id map means only tagged views are collected into the three slots.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null));
    }

    private PortItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1,
                (AppCompatTextView) bindings[1],
                (AppCompatTextView) bindings[2]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.itemTitle.setTag(null);
        this.itemDesc.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        RegisterItem itemData = mItemData;
        long itemFlags = dirtyFlags & 3L;
        boolean itemDataValueTextIsEmpty = false;
        String descValue = null;
        String itemDataValueText;
        String itemDataLabel;
        String itemDataHint;
        if (itemFlags != 0L) {
            // A null item leaves the label, value and hint null, so the null value takes the same
            // fallback path as a missing value text.
            if (itemData != null) {
                itemDataValueText = itemData.getValueText();
                itemDataLabel = itemData.getLabel();
                itemDataHint = itemData.getHint();
            } else {
                itemDataHint = null;
                itemDataValueText = null;
                itemDataLabel = null;
            }
            // Only a null value text counts here. An empty value string is passed to
            // StringFormatter.concat as it is, while null is swapped for a decoded constant first.
            if (itemDataValueText == null) {
                itemDataValueTextIsEmpty = true;
            }
            if (itemFlags != 0L) {
                dirtyFlags |= itemDataValueTextIsEmpty ? 8L : 4L;
            }
        } else {
            itemDataHint = null;
            itemDataValueText = null;
            itemDataLabel = null;
        }
        long textFlags = dirtyFlags & 3L;
        if (textFlags != 0L) {
            descValue = StringFormatter.concat(itemDataValueTextIsEmpty ? StringDecoder.decode(new byte[]{}, new byte[]{}) : itemDataValueText, itemDataHint);
        }
        if (textFlags != 0L) {
            // Both texts are set together whenever bit 1 or bit 2 is pending, even if only one of
            // them differs.
            TextViewBindingAdapter.setText(this.itemTitle, itemDataLabel);
            TextViewBindingAdapter.setText(this.itemDesc, descValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        if (localFieldId != 0) {
            return false;
        }
        RegisterItem itemData = (RegisterItem) object;
        // Only field id 0, a whole-object change, marks bit 1; notifications for single properties
        // return false and leave the row as it is.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public void setItemData(RegisterItem itemData) {
        // Registering before storing makes this binding observe the new item as local field 0 and
        // drop its listener on the previous one.
        updateRegistration(0, itemData);
        this.mItemData = itemData;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(13);
        requestRebind();
    }
}
