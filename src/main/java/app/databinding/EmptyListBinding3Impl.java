/*
 * Binds a layout that holds a list and an empty-state text but declares no variables, so its
 * binding work is only bookkeeping. The constructor locates the three views through sViewsWithIds,
 * tags the root and marks everything dirty; executeBindings then just clears the flag.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zenlelia.powerinsight.R;

public class EmptyListBinding3Impl extends EmptyListBinding3 {
    /** The list at index 1, the empty-list text at index 2; index 0 is the root. */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 1);
        sViewsWithIds.put(R.id.emptyText, 2);
    }
    public long mDirtyFlags = -1L;

    public EmptyListBinding3Impl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sViewsWithIds));
    }

    private EmptyListBinding3Impl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.zenlelia.powerinsight.widget.EmptyRecyclerView) bindings[1]
                , (android.widget.TextView) bindings[2]
        );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Tagging the root lets the library return this binding for the view later.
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
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // With nothing to bind, clearing the flag is all the work; afterwards hasPendingBindings
        // returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
