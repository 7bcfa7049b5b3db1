/*
 * Binds a form layout that has no variables. The constructor maps 16 id slots plus the root and
 * passes the views to the base class. A binding pass only clears the pending flag. With a local
 * field count of 0 no observables are registered, and onFieldChange reports no change for any
 * input.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import com.zenlelia.powerinsight.widget.MyAlphaImgButton;

public class EditFormBinding extends EditFormBaseBinding {

    /**
     * Slots run from 1 to 16, with slot 0 as the root. The 17 passed to mapBindings must stay one above the
     * highest slot.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296702, 1);
        sViewsWithIds.put(2131296615, 2);
        sViewsWithIds.put(2131297262, 3);
        sViewsWithIds.put(2131297222, 4);
        sViewsWithIds.put(2131296681, 5);
        sViewsWithIds.put(2131297187, 6);
        sViewsWithIds.put(2131296486, 7);
        sViewsWithIds.put(2131296611, 8);
        sViewsWithIds.put(2131296688, 9);
        sViewsWithIds.put(2131297206, 10);
        sViewsWithIds.put(2131296491, 11);
        sViewsWithIds.put(2131296612, 12);
        sViewsWithIds.put(2131296652, 13);
        sViewsWithIds.put(2131297078, 14);
        sViewsWithIds.put(2131296482, 15);
        sViewsWithIds.put(2131296610, 16);
    }

    /**
     * -1 keeps the binding pending until the constructor sets its own start value.
     */
    public long dirtyFlags = -1L;

    public EditFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 17 slots hold the root at slot 0 and the 16 id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sViewsWithIds));
    }

    private EditFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the slots in sViewsWithIds. Slot 0, the root, is not passed to the base
        // class; only its tag is cleared.
        super(bindingComponent, root, 0, (AppCompatEditText) bindings[15], (AppCompatEditText) bindings[7], (AppCompatEditText) bindings[11], (AppCompatImageView) bindings[16], (AppCompatImageView) bindings[8], (AppCompatImageView) bindings[12], (MyAlphaImgButton) bindings[2], (ConstraintLayout) bindings[13], (ConstraintLayout) bindings[5], (ConstraintLayout) bindings[9], (ConstraintLayout) bindings[1], (AppCompatTextView) bindings[14], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[10], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[3]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Tagging the root lets the library find this binding from the view.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // A nonzero value marks the binding pending until executeBindings() clears it, and hasPendingBindings() tests for any
            // set bit.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // No views depend on variables, so a pass only clears the flags, and hasPendingBindings()
        // then returns false until something sets a bit again.
        synchronized (this) {
            dirtyFlags = 0L;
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
        // No observable fields are registered, so every change report is refused.
        return false;
    }
}
