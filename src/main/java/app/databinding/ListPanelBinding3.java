/*
 * Holds the view references for a list panel: a button, nested layouts, a list view and four text
 * views under a content layout, with no variables or observed objects. A ten-slot array from
 * mapBindings is unpacked into the parent's fields in the parent's parameter order. The dirty-bit
 * methods only record whether a rebind is pending, and executeBindings clears that state without
 * updating any view.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class ListPanelBinding3 extends ContentBindingBase {
    /**
     * Nine view ids map to slots 1 to 9; slot 0 is the content layout.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131296702, 1);
        sViewsWithIds.put(2131296615, 2);
        sViewsWithIds.put(2131297262, 3);
        sViewsWithIds.put(2131296695, 4);
        sViewsWithIds.put(2131297229, 5);
        sViewsWithIds.put(2131297228, 6);
        sViewsWithIds.put(2131296888, 7);
        sViewsWithIds.put(2131296727, 8);
        sViewsWithIds.put(2131297236, 9);
    }
    public long mDirtyFlags = -1L;

    public ListPanelBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The size of 10 must exceed the highest slot, 9, in sViewsWithIds. A smaller count would
        // leave the higher views unmapped.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sViewsWithIds));
    }

    private ListPanelBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, so indexes jump around, for example 2, 0,
        // 4, 1, 8. Editing the layout means keeping each index paired with the right parameter.
        super(bindingComponent, root, 0
                , (com.zenlelia.powerinsight.widget.MyAlphaImgButton) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (com.qmuiteam.qmui.layout.QMUIConstraintLayout) bindings[8]
                , (com.zenlelia.powerinsight.widget.EmptyRecyclerView) bindings[7]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        );
        this.contentLayout.setTag(null);
        setRootTag(root);
        // Raises the single pending bit, so hasPendingBindings reports true until the first
        // executeBindings.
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
     * No expressions exist, so a pass only clears the pending bit.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

}
