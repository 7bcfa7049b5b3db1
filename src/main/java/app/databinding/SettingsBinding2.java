/*
 * Binds a 25-view settings layout to the fields of ActivityLoginBinding without any bound
 * variables. A static table maps view ids to slots of the bindings array, and the constructor
 * casts each slot to its field type and registers the binding on the root. The single binding pass
 * only clears the dirty flag. Because onFieldChange always returns false, nothing in this class
 * marks the binding dirty again after that first pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.zenlelia.powerinsight.widget.MyAlphaImgButton;

public class SettingsBinding2 extends ActivityLoginBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Assigns slots 1 to 24. Slot 0 is the root ConstraintLayout, which is why the count
        // passed to mapBindings is 25, one more than the table's size.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296702, 1);
        sViewsWithIds.put(2131296615, 2);
        sViewsWithIds.put(2131297262, 3);
        sViewsWithIds.put(2131297222, 4);
        sViewsWithIds.put(2131296707, 5);
        sViewsWithIds.put(2131297273, 6);
        sViewsWithIds.put(2131296603, 7);
        sViewsWithIds.put(2131297287, 8);
        sViewsWithIds.put(2131296679, 9);
        sViewsWithIds.put(2131297181, 10);
        sViewsWithIds.put(2131297284, 11);
        sViewsWithIds.put(2131296678, 12);
        sViewsWithIds.put(2131297177, 13);
        sViewsWithIds.put(2131296602, 14);
        sViewsWithIds.put(2131297283, 15);
        sViewsWithIds.put(2131296685, 16);
        sViewsWithIds.put(2131297197, 17);
        sViewsWithIds.put(2131296601, 18);
        sViewsWithIds.put(2131297285, 19);
        sViewsWithIds.put(2131296647, 20);
        sViewsWithIds.put(2131296671, 21);
        sViewsWithIds.put(2131297157, 22);
        sViewsWithIds.put(2131297282, 23);
        sViewsWithIds.put(2131297094, 24);
    }

    public long mDirtyFlags = -1L;

    public SettingsBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, sViewsWithIds));
    }

    private SettingsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are taken out of order to match the superclass parameters, for example slot 18
        // first and slot 8 last. A slot holding a view of another type would throw
        // ClassCastException during construction.
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[18], (AppCompatImageView) bindings[14],
                (AppCompatImageView) bindings[7], (MyAlphaImgButton) bindings[2], (QMUIConstraintLayout) bindings[20],
                (ConstraintLayout) bindings[21], (QMUIConstraintLayout) bindings[12],
                (QMUIConstraintLayout) bindings[9], (QMUIConstraintLayout) bindings[16],
                (ConstraintLayout) bindings[1], (QMUIConstraintLayout) bindings[5], (AppCompatTextView) bindings[24],
                (AppCompatTextView) bindings[22], (AppCompatTextView) bindings[13], (AppCompatTextView) bindings[10],
                (AppCompatTextView) bindings[17], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[3],
                (AppCompatTextView) bindings[6], (AppCompatEditText) bindings[23], (AppCompatTextView) bindings[15],
                (AppCompatEditText) bindings[11], (AppCompatTextView) bindings[19], (AppCompatTextView) bindings[8]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root under R.id.dataBinding so the view can be mapped back to
        // it.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Flag 0x1 stands for invalidate all and makes the first requested pass count as
            // pending.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
        // Clearing the flag is the whole pass: no view is written, and hasPendingBindings then
        // returns false.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
