/*
 * Binds a settings layout with no variables. Its views include a RecyclerView, a Switch, buttons
 * and text views. The constructor maps 12 id slots plus the root, hands them to the base class,
 * and schedules a pass. That pass only clears the pending flag, so hasPendingBindings() becomes
 * false after the first run and stays false, because onFieldChange never marks anything.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Switch;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlelia.powerinsight.widget.MyAlphaImgButton;
import com.zenlelia.powerinsight.widget.MyRoundButton;

public class ProfileSettingsBinding extends ProfileSettingsBaseBinding {

    /**
     * Maps view ids to slots in the bindings array, with slot 0 as the root. The 13 passed to mapBindings
     * must stay one above the highest slot, 12.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296702, 1);
        sViewsWithIds.put(2131296615, 2);
        sViewsWithIds.put(2131297262, 3);
        sViewsWithIds.put(2131297082, 4);
        sViewsWithIds.put(2131297083, 5);
        sViewsWithIds.put(2131297084, 6);
        sViewsWithIds.put(2131296939, 7);
        sViewsWithIds.put(2131296888, 8);
        sViewsWithIds.put(2131296659, 9);
        sViewsWithIds.put(2131297120, 10);
        sViewsWithIds.put(2131296993, 11);
        sViewsWithIds.put(2131296377, 12);
    }

    /**
     * Starting at -1 marks the binding pending before the constructor body runs.
     */
    public long dirtyFlags = -1L;

    public ProfileSettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings returns a 13-slot array with the root in slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sViewsWithIds));
    }

    private ProfileSettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 8 must hold the RecyclerView and slot 11 the Switch; a layout that maps other view
        // types there makes these casts throw.
        super(bindingComponent, root, 0, (MyRoundButton) bindings[12], (MyAlphaImgButton) bindings[2], (ConstraintLayout) bindings[9], (ConstraintLayout) bindings[1], (RecyclerView) bindings[8], (AppCompatTextView) bindings[7], (Switch) bindings[11], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[10], (AppCompatTextView) bindings[3]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Any nonzero value marks the binding pending: hasPendingBindings() reports true until executeBindings() clears it.
            dirtyFlags = 0x1L;
        }
        // Schedules the first pass, which clears the start flag.
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // Nothing is written to views; the pass only marks the binding as up to date.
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
        // No observables are registered, so no change is ever reported.
        return false;
    }
}
