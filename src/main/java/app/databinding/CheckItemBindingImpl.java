/*
 * Binding for a check-item layout whose views need no value updates. The constructor maps the
 * layout's views into slots, hands them to the superclass, marks a full rebind pending and
 * requests it. hasPendingBindings stays true until executeBindings clears that mark.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

public class CheckItemBindingImpl extends CheckItemBinding  {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps a view id to its slot in the array mapBindings fills; slot 0 holds the root layout,
        // so the entries start at 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131296395, 1);
        sViewsWithIds.put(2131297180, 2);
        sViewsWithIds.put(2131297227, 3);
        sViewsWithIds.put(2131296582, 4);
        sViewsWithIds.put(2131296606, 5);
    }

    public CheckItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Six slots: the root plus the five ids listed above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sViewsWithIds));
    }
    private CheckItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable variables are tracked, so onFieldChange
        // below never has a change to act on.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                // Bit 0x1 is the full-rebind flag; requestRebind then schedules executeBindings,
                // which clears it.
                mDirtyFlags = 0x1L;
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
        return false;
    }

    @Override
    public void executeBindings() {
        // the layout has no binding expressions, only the flags are cleared
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // 0x1: full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
