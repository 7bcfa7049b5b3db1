/*
 * Shows one BeanGroup.Item as a label: its key resolved through StringResolver as text, coloured
 * by one of two resources chosen by its visible flag. setStatus observes the item in slot 0 and
 * sets bit 1, and the item's whole-object change notifications also set bit 1. The constructor
 * sets bit 2 for the first pass. executeBindings takes and clears the flags under the lock, then
 * rewrites the text and colour when bit 1 or 2 is set.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.beans.BeanGroup;
import app.ui.StringResolver;

public class SingleTextBinding extends StatusTextBinding {

    /**
     * Starts fully set until the constructor narrows it to bit 2.
     */
    public long mDirtyFlags = -1L;

    public SingleTextBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // No id map is passed, and two slots are used: the root ConstraintLayout at 0 and the
        // label at 1, as the private constructor reads them.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null));
    }

    private SingleTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (AppCompatTextView) bindings[1]
        );
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        this.label.setTag((Object) null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void executeBindings() {
        long flag;
        synchronized (this) {
            flag = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        BeanGroup.Item status = this.status;
        long statusChanged = flag & 3L;
        String item = null;
        int textColor = 0;
        if (statusChanged != 0L) {
            boolean isVisible = false;
            // A null item leaves isVisible false and the key null. The null key is still passed to
            // StringResolver, and the colour falls to the not-visible resource.
            if (status != null) {
                isVisible = status.visible;
                item = status.key;
            }
            if (statusChanged != 0L) {
                if (isVisible) {
                    flag |= 8L;
                } else {
                    flag |= 4L;
                }
            }
            // A visible item picks 2131099681 and a hidden one picks 2131099680, resolved against
            // the label's context.
            textColor = ViewDataBinding.getColorFromResource(this.label, isVisible ? 2131099681 : 2131099680);
            item = StringResolver.getResourceString(this.mRoot.getContext(), item);
        }

        // Mask 3 covers bit 1 (item changed) and bit 2 (initial bind).
        if ((flag & 3L) != 0L) {
            TextViewBindingAdapter.setText(this.label, item);
            this.label.setTextColor(textColor);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeStatus((BeanGroup.Item) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeStatus(BeanGroup.Item item, int fieldId) {
        // Only field id 0 marks the row dirty; other field changes on the item return false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setStatus(@Nullable BeanGroup.Item item) {
        // Registering first moves the change listener from any previous item to the new one.
        updateRegistration(0, item);
        this.status = item;
        synchronized (this) {
            mDirtyFlags |= 1;
        }

        this.notifyPropertyChanged(13);
        super.requestRebind();
    }
}
