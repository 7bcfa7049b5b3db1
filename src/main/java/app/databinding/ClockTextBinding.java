/*
 * Binds one boolean, expanded, to the maximum line count of filterText: 1 when it is true and 2
 * when it is false. The constructor fills an 8-slot view array from the layout, hands the views to
 * the parent, tags the root with this binding and invalidates so a first pass always runs.
 * setExpanded stores the value, sets dirty bit 0x1 and requests a rebind. executeBindings later
 * takes and clears all bits under the object lock, and applies the line count when bit 0x1 or the
 * invalidate bit 0x2 was set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

public class ClockTextBinding extends RecyclerPanelBinding3 {

    /**
     * Maps each listed view resource id to its index in the bindings array; the six entries fill
     * indexes 2 to 7 of the 8 slots.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296702, 2);
        sViewsWithIds.put(2131296615, 3);
        sViewsWithIds.put(2131297233, 4);
        sViewsWithIds.put(2131297074, 5);
        sViewsWithIds.put(2131297222, 6);
        sViewsWithIds.put(2131296888, 7);
    }

    public ClockTextBinding(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sViewsWithIds));
    }

    /**
     * Each cast assumes the view at that index has that type, and the argument order must match
     * the parent constructor, so a view moved in the layout must be updated in both places or the
     * cast fails.
     */
    private ClockTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.zenlelia.powerinsight.widget.MyAlphaImgButton) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[7]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (com.zenlelia.powerinsight.widget.DrawableRightTextView) bindings[1]
                );
        this.rootLayout.setTag(null);
        this.filterText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 35 is accepted, and its value is unboxed to boolean, so it must be a non-null
        // Boolean; any other id returns false and changes nothing.
        if (35 == variableId) {
            setExpanded((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setExpanded(boolean Expanded) {
        this.expanded = Expanded;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing the flags in one locked step means a setter that runs during
            // the pass sets a fresh bit for the next pass instead of being wiped.
            mDirtyFlags = 0;
        }
        boolean expanded = this.expanded;
        int expandedBooleanTrueInt2Int1 = 0;

        // Example: expanded true gives 1 line and false gives 2; bits 0x8 and 0x4 only record
        // which branch was taken, and nothing below reads them.
        if ((dirtyFlags & 0x3L) != 0) {

                // read expanded ? 1 : 2
                expandedBooleanTrueInt2Int1 = ((expanded) ? (1) : (2));
            if((dirtyFlags & 0x3L) != 0) {
                if(expanded) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.filterText.setMaxLines(expandedBooleanTrueInt2Int1);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): expanded
        flag 1 (0x2L): null
    flag mapping end*/
}
