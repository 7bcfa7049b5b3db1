/*
 * Holds the views of a refresh list screen and binds no data: the views are looked up once by id
 * and passed to RefreshListBinding, and no object is observed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zenlelia.powerinsight.widget.EmptyRecyclerView;
import com.zenlelia.powerinsight.widget.MyAlphaImgButton;

public class RefreshListBinding2 extends RefreshListBinding  {

    /**
     * Maps a view id to its slot, covering slots 1 to 7. Slot 0 is the root layout, contentLayout.
     */
    public static final SparseIntArray VIEW_ID_INDEX = new SparseIntArray();
    static {
        VIEW_ID_INDEX.put(2131296702, 1);
        VIEW_ID_INDEX.put(2131296615, 2);
        VIEW_ID_INDEX.put(2131297224, 3);
        VIEW_ID_INDEX.put(2131297055, 4);
        VIEW_ID_INDEX.put(2131296901, 5);
        VIEW_ID_INDEX.put(2131296888, 6);
        VIEW_ID_INDEX.put(2131297118, 7);
    }

    public RefreshListBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, VIEW_ID_INDEX));
    }

    // The views are looked up once and handed to the base class.
    private RefreshListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The third argument is 0 observer slots, so nothing is registered and onFieldChange has
        // no cases.
        super(
                bindingComponent,
                root,
                0,
                (MyAlphaImgButton) bindings[2],
                (ConstraintLayout) bindings[0],
                (ConstraintLayout) bindings[1],
                (EmptyRecyclerView) bindings[6],
                (SmartRefreshLayout) bindings[5],
                (AppCompatTextView) bindings[4],
                (TextView) bindings[7],
                (AppCompatEditText) bindings[3]
        );

        // views
        this.contentLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // Only bit 0 is set, and executeBindings just clears it, so hasPendingBindings is true
            // from construction until the first pass.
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
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // No view takes a bound value, so the pass only clears the bits under the lock.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flags: bit 0 asks for a full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
