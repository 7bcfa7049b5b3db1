/*
 * Binds a checkbox row of two views and reacts to whole-object change notices for a
 * CheckBoxTextBean held in local field 0. Each change is recorded as a bit in mDirtyFlags under
 * the object lock. executeBindings takes and clears those bits in one step, and writes a text and
 * a checked state to the checkbox only when bit 0x1 or 0x2 was set.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import com.zenlelia.powerinsight.bean.CheckBoxTextBean;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

public class CheckBoxItemBinding extends CheckBoxLayoutBinding {

    // dirty flags: 0x1 bean, 0x2 invalidate all
    public long mDirtyFlags = -1L;

    public CheckBoxItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings scans root for 2 bound views with no id table. Index 0 is the content layout
        // and index 1 the checkbox, which matches the casts in the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null));
    }

    private CheckBoxItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (AppCompatCheckBox) bindings[1], (ConstraintLayout) bindings[0]);
        // Clears the tags that mapBindings used to locate these views, then stores this binding on
        // the root so the view can be mapped back to it.
        this.checkBox.setTag(null);
        this.contentLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Starting at 0x2 marks everything as dirty, so the first scheduled pass writes the
            // views.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeBean((com.zenlelia.powerinsight.bean.CheckBoxTextBean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeBean(CheckBoxTextBean Bean, int fieldId) {
        // field id 0: all properties changed
        if (fieldId == 0) {
            synchronized (this) {
                // Sets bit 0x1 and returns true, so ViewDataBinding requests a rebind. Any other
                // field id is ignored.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking the snapshot and clearing it under the lock means that flags set by another
            // thread during the writes below are kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String BeanText = null;
        boolean beanChecked = false;

        if ((dirtyFlags & 0x3l) != 0) {
            TextViewBindingAdapter.setText(this.checkBox, BeanText);
            CompoundButtonBindingAdapter.setChecked(this.checkBox, beanChecked);
        }
    }
}
