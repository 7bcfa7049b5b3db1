/*
 * Concrete binding for a panel whose layout has no variables: it maps four views, hands three of
 * them to the parent class, and its binding pass only clears the pending flag. With
 * localFieldCount 0 nothing is observed, so onFieldChange always reports no change.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.zenlelia.powerinsight.R;

public class RecyclerPanelBinding5 extends RecyclerPanelBinding4 {

    /**
     * The container, recycler view and empty text ids map to slots 2, 3 and 1; slot 0 is the root
     * layout.
     */
    public static final SparseIntArray viewIdToIndex;
    public long dirtyFlags;

    static {
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R.id.emptyText, 1);
        viewIdToIndex.put(R.id.container, 2);
        viewIdToIndex.put(R.id.recyclerView, 3);
    }


    public RecyclerPanelBinding5(DataBindingComponent bindings, View root) {
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 4, viewIdToIndex));
    }

    private RecyclerPanelBinding5(DataBindingComponent bindings, View root, Object[] views) {
        super(bindings, root, 0
                , (QMUIConstraintLayout) views[2]
                , (RecyclerView) views[3]
                , (AppCompatTextView) views[1]
        );
        this.dirtyFlags = -1L;
        ((ConstraintLayout) views[0]).setTag((Object) null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, (ViewDataBinding) this);
        synchronized (this) {
            // Bit 1 marks the initial pass, and hasPendingBindings stays true until
            // executeBindings clears it.
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
}
