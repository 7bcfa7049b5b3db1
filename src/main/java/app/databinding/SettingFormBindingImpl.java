/*
 * Concrete binding for a settings form that finds its views through an id-to-slot table and passes
 * ten of them to its superclass. It binds no variables. The pending state set in the constructor
 * is cleared by the first executeBindings, and no method here sets it again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import com.google.android.material.textfield.TextInputLayout;
import com.zenlelia.powerinsight.widget.MyAlphaImgButton;
import com.zenlelia.powerinsight.widget.MyRoundButton;

public class SettingFormBindingImpl extends SettingsFormBinding3 {

    /**
     * Slots 1 to 10 come from view ids. Slot 0 is the root, placed by mapBindings without an entry
     * here.
     */
    public static final SparseIntArray idToIndex = new SparseIntArray();

    static {
        idToIndex.put(2131296702, 1);
        idToIndex.put(2131296615, 2);
        idToIndex.put(2131297262, 3);
        idToIndex.put(2131296617, 4);
        idToIndex.put(2131296666, 5);
        idToIndex.put(2131296483, 6);
        idToIndex.put(2131297035, 7);
        idToIndex.put(2131296383, 8);
        idToIndex.put(2131296922, 9);
        idToIndex.put(2131297167, 10);
    }

    public long dirtyFlags = -1;

    public SettingFormBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eleven slots: the root at 0 plus the ten id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, idToIndex));
    }

    private SettingFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only slots 1 to 10 are handed to the superclass, in its parameter order. Slot 0 is used
        // only for the tag clearing below.
        super(bindingComponent, root, 0, (MyRoundButton) bindings[8],
                (AppCompatEditText) bindings[6],
                (MyAlphaImgButton) bindings[2],
                (MyAlphaImgButton) bindings[4],
                (TextInputLayout) bindings[5],
                (ConstraintLayout) bindings[1],
                (ScrollView) bindings[9],
                (AppCompatTextView) bindings[7],
                (AppCompatTextView) bindings[10],
                (AppCompatTextView) bindings[3]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Tags the root with this binding under R.id.dataBinding, so the binding can be found
        // again from its view.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.dirtyFlags = 0x1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int variableId, Object variable, int fieldId) {
        // Returns false because no observable fields are registered (localFieldCount is 0).
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

}
