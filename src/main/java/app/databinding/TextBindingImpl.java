/*
 * Binds two plain strings to a left and a right text view. setTitle and setValue store the string,
 * set bit 0x1 or 0x2 and request a rebind, and the constructor sets 0x4 so the first
 * executeBindings fills both views. Strings are not observable, so no slots are registered and
 * onFieldChange never marks anything dirty.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class TextBindingImpl extends TextBinding {

    public long mDirtyFlags = -1L;

    public TextBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots: the ConstraintLayout root and the two text views. The null map means no
        // views are looked up by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null));
    }
    private TextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, since both bound values are plain strings.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.leftView.setTag(null);
        this.rightView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is ever registered, so there is no field change to act on.
        return false;
    }

    @Override
    public void setTitle(String title) {
        this.mTitle = title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        requestRebind();
    }
    @Override
    public void setValue(String value) {
        this.mValue = value;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(80);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;
        java.lang.String value = mValue;
        long valueFlags = dirtyFlags & 0x6L;
        // 0x5 is the title bit plus the initial bit; e.g. after only setValue the flags are 0x2,
        // so the left view keeps its text and only the right view is set.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.leftView, title);
        }
        if (valueFlags != 0) {
            TextViewBindingAdapter.setText(this.rightView, value);
        }
    }

}
