/*
 * Binds a header-and-list layout that has no bound variables. The constructor maps six views, and
 * the id table assigns the five non-root views to their binding slots. It then schedules one pass;
 * executeBindings only clears dirtyFlags. hasPendingBindings reports true until that pass runs,
 * and no field changes are observed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlelia.powerinsight.widget.MyAlphaImgButton;

public class ListPageBinding2 extends HeaderListBinding {

    public long dirtyFlags = -1L;
    public ListPageBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Passing sViewsWithIds lets mapBindings place views found by resource id at the listed
        // slots.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sViewsWithIds));
    }
    /**
     * Maps view resource ids to indexes in the bindings array; index 0 is left for the root
     * layout.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296702,1);
        sViewsWithIds.put(2131296615,2);
        sViewsWithIds.put(2131297262,3);
        sViewsWithIds.put(2131296616,4);
        sViewsWithIds.put(2131296888,5);
    }

    private ListPageBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Zero observed fields are declared, so onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
                , (MyAlphaImgButton) bindings[2]
                , (MyAlphaImgButton) bindings[4]
                , (ConstraintLayout) bindings[1]
                , (RecyclerView) bindings[5]
                , (AppCompatTextView) bindings[3]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        {
            synchronized(this) {
                // Bit 0x1 is the only flag and marks the initial pass.
                dirtyFlags = 0x1L;
            }
            requestRebind();
        }
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No expressions are bound, so a pass only clears the flags under the lock.
            this.dirtyFlags = 0;
        }

    }
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are registered, so this always reports that nothing changed.
        return false;
    }
}
