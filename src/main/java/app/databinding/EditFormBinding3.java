/*
 * Holds the view references for a form layout: a text input, the layout that wraps it and three
 * text views inside a container, with no variables or observed objects. The static table maps view
 * ids to slots of the array that mapBindings fills. The private constructor hands those slots to
 * the parent in the parent's parameter order. The dirty-bit methods only track whether a rebind is
 * pending, and executeBindings just clears that state.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class EditFormBinding3 extends InputFormBinding3 {
    /**
     * Each entry pairs a view id with its index in the bindings array; index 0 is left for the
     * container.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131297262, 1);
        sViewsWithIds.put(2131296680, 2);
        sViewsWithIds.put(2131296485, 3);
        sViewsWithIds.put(2131297069, 4);
        sViewsWithIds.put(2131297127, 5);
    }
    public long mDirtyFlags = -1L;

    public EditFormBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Six slots are needed: the container at 0 plus the five ids listed in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sViewsWithIds));
    }

    private EditFormBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing is observed. Array indexes are passed in the
        // parent's parameter order, not in index order.
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
                , (com.qmuiteam.qmui.layout.QMUIConstraintLayout) bindings[0]
                , (com.google.android.material.textfield.TextInputLayout) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        );
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Nothing is bound, so a pass only clears the bit that hasPendingBindings reports.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

}
