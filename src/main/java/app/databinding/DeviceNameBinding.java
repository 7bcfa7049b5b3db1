/*
 * Keeps a label text view in step with the label of a RegisterItem. setItem, or setVariable with
 * id 13, stores the item and registers it as observed slot 0, so its later property changes come
 * back through onFieldChange. It then raises a dirty bit and requests a rebind. executeBindings
 * takes and clears the dirty bits and writes the label text. mDirtyFlags is shared by setters,
 * change callbacks and executeBindings, and every access to it happens inside synchronized(this).
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.model.RegisterItem;

public class DeviceNameBinding extends ItemBinding2 {
    /**
     * Bit 0x1 marks a new or changed item and bit 0x2 marks a full refresh; the constructor's
     * invalidateAll call narrows the initial all-bits value to 0x2.
     */
    public long mDirtyFlags = -1L;


    public DeviceNameBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null));
    }

    private DeviceNameBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 matches the single observed object, the item, which is
        // registered at slot 0.
        super(bindingComponent, root, 1
                , (com.qmuiteam.qmui.layout.QMUIConstraintLayout) bindings[0]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        );
        this.container.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        // Only the full-refresh bit is raised here, so the first executeBindings writes the label
        // even if no item has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 13 is the generated id of the item variable
        if (13 == variableId) {
            setItem((RegisterItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(RegisterItem Item) {
        // Slot 0 must agree with case 0 in onFieldChange, which routes this item's later changes
        // to onChangeItem.
        updateRegistration(0, Item);
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem(((RegisterItem) object), fieldId);
        }
        return false;
    }
    private boolean onChangeItem(RegisterItem item, int fieldId) {
        // Only field id 0 raises the item bit and reports true; any other field id is ignored and
        // schedules nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemLabel = null;
        app.model.RegisterItem item = this.item;

        // Either bit, 0x1 from setItem or 0x2 from invalidateAll, rewrites the label; with a null
        // item the label is set to null text.
        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.label
                    itemLabel = item.getLabel();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.label, itemLabel);
        }
    }

}
