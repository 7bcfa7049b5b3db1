/*
 * Writes a KeyValueBean's key and value into two text views of a list row. setItem stores the bean
 * in mItem, sets dirty bit 0x1 and requests a rebind. The constructor sets bit 0x2 instead, so a
 * first pass runs even before an item arrives. executeBindings copies the key and value when
 * either bit is set, and a null bean clears both texts. The bean is not registered as observed, so
 * changes inside it appear only after setItem is called again.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.zenlelia.powerinsight.bean.KeyValueBean;

public class ItemKeyValueBinding extends KeyValueItemBinding  {

    public long mDirtyFlags = -1L;

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    public ItemKeyValueBinding(DataBindingComponent bindingComponent, View root) {
        // Passing null for the id map means all three slots come from binding tags: slot 0 is the
        // root and slots 1 and 2 are the two texts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null));
    }

    private ItemKeyValueBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        , (AppCompatTextView) bindings[2]
        , (AppCompatTextView) bindings[1]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        keyText.setTag(null);
        valueText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void setItem(KeyValueBean Item) {
        // Passing the same bean again still sets the bit and rebinds, which refreshes both texts
        // from its current getters.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        KeyValueBean item = this.mItem;
        long itemFlags = dirtyFlags & 0x3L;
        String itemKey = null;
        String itemValue;

        // With item null, itemKey keeps its null initializer and itemValue is set to null here, so
        // both views are emptied on this pass.
        if (itemFlags != 0L && item != null) {
            itemValue = item.getValue();
            itemKey = item.getKey();
        } else {
            itemValue = null;
        }
        if (itemFlags != 0L) {
            TextViewBindingAdapter.setText(this.keyText, itemKey);
            TextViewBindingAdapter.setText(this.valueText, itemValue);
        }
    }
}
