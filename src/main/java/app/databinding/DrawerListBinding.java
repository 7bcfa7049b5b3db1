/*
 * Wires up a panel layout's views with no data bound to any of them. The constructor looks up
 * eight views (slots 1 to 7 by id, slot 0 the root layout) and passes them to the PanelBinding
 * superclass. It then sets one pending flag and requests a rebind. The only work executeBindings
 * does is clear that flag, so hasPendingBindings turns false after the first pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlelia.powerinsight.widget.DrawableRightTextView;
import com.zenlelia.powerinsight.widget.MyAlphaImgButton;

public class DrawerListBinding extends PanelBinding {
    /**
     * Maps view resource ids to slots 1 to 7 of the bindings array. Slot 0 is filled by
     * mapBindings from the root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with every bit set, but the constructor resets this to 0x1.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(2131296702, 1);
        sViewsWithIds.put(2131296615, 2);
        sViewsWithIds.put(2131296721, 3);
        sViewsWithIds.put(2131297262, 4);
        sViewsWithIds.put(2131296723, 5);
        sViewsWithIds.put(2131297222, 6);
        sViewsWithIds.put(2131296888, 7);
    }

    public DrawerListBinding(DataBindingComponent bindingComponent, View root) {
        // 8 is the array length, one more than the highest slot, 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sViewsWithIds));
    }


    private DrawerListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order of these casts must follow the PanelBinding constructor's parameters. The slot
        // numbers come from sViewsWithIds above.
        super(bindingComponent, root, 0
            , (MyAlphaImgButton) bindings[2]
            , (ConstraintLayout) bindings[0]
            , (ConstraintLayout) bindings[1]
            , (Guideline) bindings[3]
            , (Guideline) bindings[5]
            , (RecyclerView) bindings[7]
            , (AppCompatTextView) bindings[6]
            , (DrawableRightTextView) bindings[4]
        );
        // Clears the lookup tag on the panel layout, which is slot 0, the root.
        this.panelLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // A single bit is enough because nothing is bound. It only makes hasPendingBindings
            // report true until the first pass runs.
            mDirtyFlags = 0x1L;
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
        // The binding has no observed fields, so it never reacts to field changes.
        return false;
    }

    @Override
    public void executeBindings() {
        // nothing is bound here, only the pending flags are cleared
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
