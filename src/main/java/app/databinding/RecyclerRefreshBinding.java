/*
 * Binding for a list layout with no data variables: it only maps the layout's views into fields
 * and keeps a dirty flag so that hasPendingBindings reports the one initial pass. executeBindings
 * merely clears that flag, and no observable is ever registered.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.library.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zenlelia.powerinsight.widget.EmptyRecyclerView;
import com.zenlelia.powerinsight.widget.MyAlphaImgButton;

public class RecyclerRefreshBinding extends FragmentListBinding {
    /**
     * Maps a view id to its slot in the array that mapBindings fills, so these six views are found
     * by id; slot 0, the root ConstraintLayout, is not listed.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public long dirtyFlags = -1L;

    public RecyclerRefreshBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, viewIdMap));
    }

    private RecyclerRefreshBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 0 means nothing is observed, which is why onFieldChange below can
        // return false unconditionally.
        super(bindingComponent, root, 0, (MyAlphaImgButton) bindings[2], (ConstraintLayout) bindings[1],
                (EmptyRecyclerView) bindings[5], (SmartRefreshLayout) bindings[4], (TextView) bindings[6],
                (AppCompatTextView) bindings[3]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 1 only marks the initial pass as pending; the first executeBindings clears it,
            // and nothing in this class sets it again.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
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
    public boolean onFieldChange(int fieldId, Object obj, int fieldId2) {
        return false;
    }

    static {
        viewIdMap.put(2131296702, 1);
        viewIdMap.put(2131296615, 2);
        viewIdMap.put(2131297262, 3);
        viewIdMap.put(2131296901, 4);
        viewIdMap.put(2131296888, 5);
        viewIdMap.put(2131297118, 6);
    }
}
