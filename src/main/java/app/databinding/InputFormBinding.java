/*
 * Concrete binding with no variables or binding expressions for a layout of seven mapped views: a
 * round button, an edit text, an image button, a TextInputLayout, a title text and two
 * ConstraintLayouts, one of which is the root in slot 0. mapBindings fills the slots from
 * sViewsWithIds, and the private constructor passes them to ItemEditBinding. The dirty bit set at
 * construction is cleared by the first executeBindings run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import com.google.android.material.textfield.TextInputLayout;
import com.zenlelia.powerinsight.widget.MyAlphaImgButton;
import com.zenlelia.powerinsight.widget.MyRoundButton;

public class InputFormBinding extends ItemEditBinding  {


    // ids of views without bindings, mapped to their slot in the bindings array
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131296702, 1);
        sViewsWithIds.put(2131296615, 2);
        sViewsWithIds.put(2131297262, 3);
        sViewsWithIds.put(2131296695, 4);
        sViewsWithIds.put(2131296492, 5);
        sViewsWithIds.put(2131296382, 6);
    }
    public long mDirtyFlags = -1L;

    public InputFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 7 covers root slot 0 plus the six mapped ids, so any slot added to sViewsWithIds must
        // stay below this count or raise it.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sViewsWithIds));
    }
    private InputFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (MyRoundButton) bindings[6]
            , (AppCompatEditText) bindings[5]
            , (MyAlphaImgButton) bindings[2]
            , (ConstraintLayout) bindings[0]
            , (TextInputLayout) bindings[4]
            , (ConstraintLayout) bindings[1]
            , (AppCompatTextView) bindings[3]
        );
        // rootLayout is slot 0, the root view itself, and its tag is reset once mapBindings has
        // found it.
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                // Bit 0x1 is the only dirty bit. It stays set until executeBindings runs, so hasPendingBindings reports pending
                // work right after construction.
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No watched fields, since the local field count passed to super is 0.
        return false;
    }

    @Override
    public void executeBindings() {
        // Clears the flag under the same lock that hasPendingBindings reads, so a check from
        // another thread sees the long either set or cleared.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
