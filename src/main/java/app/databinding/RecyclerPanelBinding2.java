/*
 * Concrete RecyclerPanelBinding that locates seven views of a panel layout by id, among them a
 * round button, an image button, three text views and a RecyclerView, and passes them to the
 * parent. It has no variables and observes nothing, so executeBindings only clears dirtyFlags and
 * never writes to the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlelia.powerinsight.widget.MyAlphaImgButton;
import com.zenlelia.powerinsight.widget.MyRoundButton;

public class RecyclerPanelBinding2 extends RecyclerPanelBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 7 for seven view ids; slot 0 is the root layout, whose tag the constructor
        // clears.
        sViewsWithIds.put(2131296702, 1);
        sViewsWithIds.put(2131296615, 2);
        sViewsWithIds.put(2131297262, 3);
        sViewsWithIds.put(2131297275, 4);
        sViewsWithIds.put(2131296386, 5);
        sViewsWithIds.put(2131297160, 6);
        sViewsWithIds.put(2131296888, 7);
    }

    // variables
    public long dirtyFlags = -1L;

    public RecyclerPanelBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots cover indexes 0 to 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sViewsWithIds));
    }

    // bindings: the layout's views, indexed by binding tag
    private RecyclerPanelBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing is observed, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (MyRoundButton) bindings[5]
            , (MyAlphaImgButton) bindings[2]
            , (ConstraintLayout) bindings[1]
            , (RecyclerView) bindings[7]
            , (AppCompatTextView) bindings[6]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[4]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);

        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // The initial bit keeps hasPendingBindings true until the first pass clears it.
            dirtyFlags = 0x1L;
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
