/*
 * Binds a layout with a recycler view and a text view under a ConstraintLayout root, with no
 * variables. The public constructor maps three slots, two of them found by id. The private
 * constructor passes slots 1 and 2 to the superclass, tags itself on the root and schedules a
 * rebind that just zeroes the dirty flag.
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

public class RecyclerListBinding2 extends SimpleListBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 0 is the root, so the two ids here fill slots 1 and 2.
        sViewsWithIds.put(2131296888, 1);
        sViewsWithIds.put(2131297035, 2);
    }
    public long mDirtyFlags = -1L;
    public RecyclerListBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sViewsWithIds));
    }
    private RecyclerListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, is not kept as a field. Only its tag is reset.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[1]
            , (AppCompatTextView) bindings[2]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Flag 1 keeps hasPendingBindings true until the scheduled executeBindings runs.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so nothing can report a change here.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
