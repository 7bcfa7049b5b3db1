/*
 * Holds the view references for a panel made of a button, a header layout, a list view and three
 * text views, with no variables or observed objects. mapBindings fills seven slots from the root
 * layout and the id table. The private constructor passes six of them to the parent and clears the
 * root's tag. The dirty-bit methods only record whether a rebind is pending, and executeBindings
 * clears that state without touching any view.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class EmptyListBinding2 extends RecyclerBindingBase {
    /**
     * Maps six view ids to array slots 1 to 6; slot 0 is taken by the root ConstraintLayout.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131296702, 1);
        sViewsWithIds.put(2131296615, 2);
        sViewsWithIds.put(2131297262, 3);
        sViewsWithIds.put(2131297256, 4);
        sViewsWithIds.put(2131296888, 5);
        sViewsWithIds.put(2131297118, 6);
    }
    public long mDirtyFlags = -1L;

    public EmptyListBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The size of 7 has to cover the highest slot, 6, used in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sViewsWithIds));
    }

    private EmptyListBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is not handed to the parent; it is used only on the next line to reset the root's
        // tag.
        super(bindingComponent, root, 0
                , (com.zenlelia.powerinsight.widget.MyAlphaImgButton) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (com.zenlelia.powerinsight.widget.EmptyRecyclerView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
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

    /**
     * No variable is stored, and the method returns true for every id.
     */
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
     * With nothing bound, a pass only resets the pending bit.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

}
