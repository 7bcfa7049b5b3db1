/*
 * Attaches the views of an input row built around a MySeparatedEditText to the references declared
 * in SeparatedInputBinding; there are no variables to evaluate. mapBindings fills seven slots: six
 * are found by view id through sViewsWithIds, and slot 0 is the root QMUIConstraintLayout. The
 * constructor passes the slots in the parent's parameter order, tags the root with this binding,
 * sets the dirty bit and requests a rebind. executeBindings only resets the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.zenlelia.powerinsight.widget.MySeparatedEditText;

public class ItemEditBinding2 extends SeparatedInputBinding  {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(2131297262, 1);
        sViewsWithIds.put(2131296478, 2);
        sViewsWithIds.put(2131297114, 3);
        sViewsWithIds.put(2131296727, 4);
        sViewsWithIds.put(2131297069, 5);
        sViewsWithIds.put(2131297127, 6);
    }

    public long mDirtyFlags = -1L;

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public ItemEditBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sViewsWithIds));
    }

    private ItemEditBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parent's parameter order, not slot order: slot 2, the
        // MySeparatedEditText, comes first and slot 0 second.
        super(bindingComponent, root, 0
        , (MySeparatedEditText) bindings[2]
        , (QMUIConstraintLayout) bindings[0]
        , (LinearLayout) bindings[4]
        , (TextView) bindings[5]
        , (AppCompatTextView) bindings[3]
        , (TextView) bindings[6]
        , (AppCompatTextView) bindings[1]
        );
        container.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With localFieldCount 0 nothing is registered as observed, so there is no field change to
        // report.
        return false;
    }
}
