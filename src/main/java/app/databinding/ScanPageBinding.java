/*
 * Holds the views of a scan page without writing data to them. The constructor fills twenty slots
 * through mapBindings and hands nineteen of them to the parent, and executeBindings only clears
 * the pending flag. Because this class writes no view and registers no field, the constructor's
 * single dirty bit is its only pending change, and hasPendingBindings reports true until the first
 * executeBindings pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.zenlelia.powerinsight.widget.MyAlphaImgButton;

public class ScanPageBinding extends ContentRecyclerBinding {
    /**
     * mapBindings puts the view with each id key into its slot, 1 to 19; slot 0 holds the
     * ConstraintLayout whose tag the constructor clears.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1, is set to 1 by the constructor, and is reset to 0 by executeBindings.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(2131296702, 1);
        sViewsWithIds.put(2131296615, 2);
        sViewsWithIds.put(2131297262, 3);
        sViewsWithIds.put(2131296617, 4);
        sViewsWithIds.put(2131297063, 5);
        sViewsWithIds.put(2131296665, 6);
        sViewsWithIds.put(2131297177, 7);
        sViewsWithIds.put(2131297176, 8);
        sViewsWithIds.put(2131297229, 9);
        sViewsWithIds.put(2131297228, 10);
        sViewsWithIds.put(2131297291, 11);
        sViewsWithIds.put(2131297290, 12);
        sViewsWithIds.put(2131297289, 13);
        sViewsWithIds.put(2131297288, 14);
        sViewsWithIds.put(2131297106, 15);
        sViewsWithIds.put(2131297105, 16);
        sViewsWithIds.put(2131297075, 17);
        sViewsWithIds.put(2131296660, 18);
        sViewsWithIds.put(2131296891, 19);
    }

    public ScanPageBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sViewsWithIds));
    }

    private ScanPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: no observable values are registered, matching onFieldChange
        // returning false.
        super(bindingComponent, root, 0,
                (MyAlphaImgButton) bindings[2],
                (MyAlphaImgButton) bindings[4],
                (QMUIConstraintLayout) bindings[18],
                (QMUIConstraintLayout) bindings[6],
                (ConstraintLayout) bindings[1],
                (RecyclerView) bindings[19],
                (AppCompatTextView) bindings[5],
                (AppCompatTextView) bindings[17],
                (AppCompatTextView) bindings[16],
                (AppCompatTextView) bindings[15],
                (AppCompatTextView) bindings[8],
                (AppCompatTextView) bindings[7],
                (AppCompatTextView) bindings[10],
                (AppCompatTextView) bindings[9],
                (AppCompatTextView) bindings[3],
                (AppCompatTextView) bindings[14],
                (AppCompatTextView) bindings[13],
                (AppCompatTextView) bindings[12],
                (AppCompatTextView) bindings[11]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Tagging the root with this binding lets the binding be looked up from the view; the
        // rebind request then leads to executeBindings, which only clears the bit.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // With nothing to evaluate, clearing the flags is all a pass does.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
