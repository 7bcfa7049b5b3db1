/*
 * Binds a layout whose only mapped view is its root ConstraintLayout, with no variables or
 * observed fields. The constructor maps one slot and hands it to the superclass as rootLayout. It
 * then registers itself on the root and requests a rebind that only resets the dirty flag.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

public class ConstraintLayoutBinding extends RootLayoutBinding {

    public long mDirtyFlags = -1L;
    public ConstraintLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) ViewDataBinding.mapBindings(bindingComponent, root, 1, null)[0]
            );
        // Resets the root layout's view tag to null now that mapBindings has located it.
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Flag 1 marks the initial bind as pending until executeBindings zeroes it.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
