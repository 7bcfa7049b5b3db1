/*
 * Connects the settings screen's views to the references declared in SwitchPanelBinding without
 * evaluating any expressions. mapBindings fills seven slots: sViewsWithIds places six id-only
 * views in slots 1 to 6, and slot 0 holds the root ConstraintLayout. The private constructor casts
 * each slot to the type the parent expects. It then tags the root with this binding, sets the
 * dirty bit and requests a rebind, which executeBindings answers by clearing the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Switch;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import com.zenlelia.powerinsight.widget.MyAlphaImgButton;
import com.zenlelia.powerinsight.widget.MyRoundButton;

public class ActivitySettingsBinding extends SwitchPanelBinding  {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(2131296702, 1);
        sViewsWithIds.put(2131296615, 2);
        sViewsWithIds.put(2131297262, 3);
        sViewsWithIds.put(2131297119, 4);
        sViewsWithIds.put(2131296992, 5);
        sViewsWithIds.put(2131296377, 6);
    }

    /**
     * All bits start set; the constructor lowers this to 1, and executeBindings sets it to 0.
     */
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

    public ActivitySettingsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sViewsWithIds));
    }

    private ActivitySettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in SwitchPanelBinding's parameter order: slot 6, the MyRoundButton,
        // goes first. Slot 0 is not stored at all; it is cast only so its tag can be cleared
        // below.
        super(bindingComponent, root, 0
        , (MyRoundButton) bindings[6]
        , (MyAlphaImgButton) bindings[2]
        , (ConstraintLayout) bindings[1]
        , (Switch) bindings[5]
        , (AppCompatTextView) bindings[4]
        , (AppCompatTextView) bindings[3]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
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
        return false;
    }
}
