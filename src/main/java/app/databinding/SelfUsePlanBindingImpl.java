/*
 * Binding for a self-use plan screen whose views need no value updates. The constructor maps
 * twenty slots, passes nineteen child views to the superclass, marks a full rebind pending and
 * requests it; executeBindings only clears the flags. A RegisterItem plan-state variable is
 * accepted, and a change on local field 0 sets bit 0x1, which only keeps hasPendingBindings true
 * until the next pass clears it.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import app.model.RegisterItem;

public class SelfUsePlanBindingImpl extends SelfUsePlanBinding  {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nineteen ids fill slots 1 to 19; slot 0 is the root ScrollView, so mapBindings below
        // needs 20 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131296505, 1);
        sViewsWithIds.put(2131296575, 2);
        sViewsWithIds.put(2131296896, 3);
        sViewsWithIds.put(2131296653, 4);
        sViewsWithIds.put(2131297081, 5);
        sViewsWithIds.put(2131297114, 6);
        sViewsWithIds.put(2131296889, 7);
        sViewsWithIds.put(2131296711, 8);
        sViewsWithIds.put(2131297294, 9);
        sViewsWithIds.put(2131297293, 10);
        sViewsWithIds.put(2131297115, 11);
        sViewsWithIds.put(2131297195, 12);
        sViewsWithIds.put(2131297193, 13);
        sViewsWithIds.put(2131297163, 14);
        sViewsWithIds.put(2131297164, 15);
        sViewsWithIds.put(2131296834, 16);
        sViewsWithIds.put(2131296555, 17);
        sViewsWithIds.put(2131296898, 18);
        sViewsWithIds.put(2131297118, 19);
    }

    public SelfUsePlanBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sViewsWithIds));
    }
    private SelfUsePlanBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves local field 0 for the plan-state variable that
        // onFieldChange watches. The views go in the order the superclass constructor expects, not
        // slot order; slot 17, for example, comes second.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.Group) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (com.qmuiteam.qmui.layout.QMUIConstraintLayout) bindings[4]
            , (com.qmuiteam.qmui.layout.QMUIConstraintLayout) bindings[8]
            , (com.zenlelia.powerinsight.widget.SelfUsePlanLayout) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.zenlelia.powerinsight.widget.RecyclerForScrollView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            );
        ((android.widget.ScrollView) bindings[0]).setTag(null);
        // Tagging the root with this binding lets the library return the same instance for this
        // view.
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                // 0x2 is the full-rebind bit here; requestRebind schedules executeBindings, which
                // clears it.
                mDirtyFlags = 0x2L;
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
    public void setPlanState(RegisterItem PlanState) {
        // nothing in this layout reads the variable
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observed variable; any other id returns false, asking for no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangePlanState((RegisterItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangePlanState(RegisterItem PlanState, int fieldId) {
        // fieldId 0 means the whole object changed; it sets 0x1 and returns true so a rebind is
        // requested, while other field ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // the layout has no binding expressions, only the flags are cleared
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // 0x1: planState changed, 0x2: full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
