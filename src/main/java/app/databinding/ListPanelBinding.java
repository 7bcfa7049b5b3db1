/*
 * Binds a panel layout with an expandable list, a button, a header layout and text views, and it
 * has no bound variables. The constructor maps the views and schedules one pass, which only clears
 * the pending flag, and onFieldChange never reports a change.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import com.qmuiteam.qmui.layout.QMUIButton;
import com.zenlelia.powerinsight.widget.MyAlphaImgButton;

public class ListPanelBinding extends FileManageBinding {

    /**
     * Slots run from 1 to 7, with slot 0 as the root. The 8 passed to mapBindings must stay one above the
     * highest slot.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296702, 1);
        sViewsWithIds.put(2131296615, 2);
        sViewsWithIds.put(2131297262, 3);
        sViewsWithIds.put(2131297222, 4);
        sViewsWithIds.put(2131296513, 5);
        sViewsWithIds.put(2131297118, 6);
        sViewsWithIds.put(2131297093, 7);
    }

    /**
     * -1 keeps the binding pending until the constructor writes its start value.
     */
    public long dirtyFlags = -1L;

    public ListPanelBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 8 slots hold the root and the seven id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sViewsWithIds));
    }

    private ListPanelBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 to 7 go to the base class in the order its constructor expects, and the root in
        // slot 0 is not passed.
        super(bindingComponent, root, 0, (ExpandableListView) bindings[5], (MyAlphaImgButton) bindings[2], (ConstraintLayout) bindings[1], (QMUIButton) bindings[7], (TextView) bindings[6], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[3]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // This uses 0x2 rather than 0x1. Only nonzero matters, because hasPendingBindings() tests for any bit
            // and executeBindings() clears them all.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // No view depends on a variable, so the pass only resets the flags.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields exist, so every change notice returns false.
        return false;
    }
}
