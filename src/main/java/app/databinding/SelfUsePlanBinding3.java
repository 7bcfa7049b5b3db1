/*
 * Binds a plan screen with a plan layout, start and end times, a top drawer, a month label, a
 * grouped program section, a list and an empty-state text, and binds no variables. The constructor
 * maps nine slots, passes them to the superclass, tags the root and schedules a rebind, and
 * invalidateAll repeats that scheduling. executeBindings only clears the flags, so each rebind
 * sets no view values and just ends the pending state that hasPendingBindings reports.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlelia.powerinsight.R;
import com.zenlelia.powerinsight.widget.SelfUsePlanLayout;

public class SelfUsePlanBinding3 extends SelfUsePlanBinding2 {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Values are slots in the bindings array. Slot 0 is the root root, so the array
        // has 9 entries.
        sViewsWithIds.put(R.id.plan_layout, 1);
        sViewsWithIds.put(R.id.start_time, 2);
        sViewsWithIds.put(R.id.end_time, 3);
        sViewsWithIds.put(R.id.top_drawer, 4);
        sViewsWithIds.put(R.id.month, 5);
        sViewsWithIds.put(R.id.program, 6);
        sViewsWithIds.put(R.id.set_list, 7);
        sViewsWithIds.put(R.id.empty_text, 8);
    }
    public long mDirtyFlags = -1L;

    public SelfUsePlanBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sViewsWithIds));
    }
    private SelfUsePlanBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the slot table: slot 6 (program) is a Group, slot 1 (plan_layout) a
        // SelfUsePlanLayout and slot 7 (set_list) the RecyclerView. Slots 4 and 8 are plain
        // TextViews, and slots 2, 3 and 5 are AppCompatTextViews.
        super(bindingComponent, root, 0
            , (Group) bindings[6]
            , (ConstraintLayout) bindings[0]
            , (SelfUsePlanLayout) bindings[1]
            , (RecyclerView) bindings[7]
            , (TextView) bindings[4]
            , (TextView) bindings[8]
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[5]
        );
        this.root.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        // Assigning rather than OR-ing the bit is enough, because 0x1 is the only flag this class
        // uses.
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

}
