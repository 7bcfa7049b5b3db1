/*
 * Gives typed access to the views of a settings form with text inputs, a radio group and a round
 * button, but binds no data. The constructor maps the layout into a 19-slot view array, passes 18
 * views to the parent in its parameter order, clears the tag of the view at index 0, tags the root
 * with this binding and invalidates. executeBindings only clears the dirty bits, so after one pass
 * nothing stays pending and this class writes to no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

public class SettingsFormBinding2 extends InputFormBinding2 {

    /**
     * The 18 entries fill indexes 1 to 18. Index 0, a ConstraintLayout whose tag is cleared in the
     * constructor, is not listed.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296702, 1);
        sViewsWithIds.put(2131296615, 2);
        sViewsWithIds.put(2131297262, 3);
        sViewsWithIds.put(2131296697, 4);
        sViewsWithIds.put(2131296494, 5);
        sViewsWithIds.put(2131296683, 6);
        sViewsWithIds.put(2131296489, 7);
        sViewsWithIds.put(2131296903, 8);
        sViewsWithIds.put(2131296883, 9);
        sViewsWithIds.put(2131296884, 10);
        sViewsWithIds.put(2131296668, 11);
        sViewsWithIds.put(2131297153, 12);
        sViewsWithIds.put(2131297152, 13);
        sViewsWithIds.put(2131297247, 14);
        sViewsWithIds.put(2131297246, 15);
        sViewsWithIds.put(2131297145, 16);
        sViewsWithIds.put(2131297144, 17);
        sViewsWithIds.put(2131296377, 18);
    }

    public SettingsFormBinding2(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sViewsWithIds));
    }

    private SettingsFormBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast assumes the view at that index has that type. The order follows the parent
        // constructor, not the index order, so both must change together.
        super(bindingComponent, root, 0
                , (com.zenlelia.powerinsight.widget.MyRoundButton) bindings[18]
                , (androidx.appcompat.widget.AppCompatEditText) bindings[7]
                , (androidx.appcompat.widget.AppCompatEditText) bindings[5]
                , (com.zenlelia.powerinsight.widget.MyAlphaImgButton) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
                , (com.google.android.material.textfield.TextInputLayout) bindings[6]
                , (com.google.android.material.textfield.TextInputLayout) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (androidx.appcompat.widget.AppCompatRadioButton) bindings[9]
                , (androidx.appcompat.widget.AppCompatRadioButton) bindings[10]
                , (android.widget.RadioGroup) bindings[8]
                , (androidx.appcompat.widget.AppCompatEditText) bindings[17]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
                , (androidx.appcompat.widget.AppCompatEditText) bindings[13]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
                , (androidx.appcompat.widget.AppCompatEditText) bindings[15]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The only flag is the invalidate bit 0x1; assigning it drops the all-ones start
                // value.
                mDirtyFlags = 0x1L;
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
        // Returns true for every variable id and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the local field count passed to the parent is
        // 0.
        return false;
    }

    @Override
    public void executeBindings() {
        // With no variables to read, the pass only resets the flags, so hasPendingBindings turns
        // false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
