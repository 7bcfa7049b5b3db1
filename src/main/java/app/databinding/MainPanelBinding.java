/*
 * Concrete ItemRightTextBinding for a panel layout: the constructors locate eight views by id and
 * hand them to the parent, and one observable slot watches a RegisterItem. executeBindings writes
 * nothing to the views and only clears dirtyFlags, so a change notice leads to an empty binding
 * pass rather than a view update.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import app.model.RegisterItem;

import com.zenlelia.powerinsight.widget.MultiLineRightTextView;
import com.zenlelia.powerinsight.widget.MyAlphaImgButton;
import com.zenlelia.powerinsight.widget.MyRoundButton;

public class MainPanelBinding extends ItemRightTextBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Maps eight view ids to slots 1 through 8; slot 0 is the root layout.
        sViewsWithIds.put(2131296702, 1);
        sViewsWithIds.put(2131296615, 2);
        sViewsWithIds.put(2131297262, 3);
        sViewsWithIds.put(2131297254, 4);
        sViewsWithIds.put(2131296601, 5);
        sViewsWithIds.put(2131297253, 6);
        sViewsWithIds.put(2131296355, 7);
        sViewsWithIds.put(2131296377, 8);
    }

    // variables
    public long dirtyFlags = -1L;

    public MainPanelBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots hold indexes 0 to 8, matching the highest slot in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sViewsWithIds));
    }

    // bindings: the layout's views, indexed by binding tag
    private MainPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, slot 0, is the RegisterItem handled in onFieldChange; the casts follow
        // the parent's parameter order, not slot order.
        super(bindingComponent, root, 1
            , (Barrier) bindings[7]
            , (MyRoundButton) bindings[8]
            , (AppCompatImageView) bindings[5]
            , (MyAlphaImgButton) bindings[2]
            , (ConstraintLayout) bindings[1]
            , (MultiLineRightTextView) bindings[6]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[3]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);

        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 0x2 makes hasPendingBindings report true until the first executeBindings runs.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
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
        switch (localFieldId) {
            case 0 :
                return onChangeParam((RegisterItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeParam(RegisterItem param, int fieldId) {
        // Only field id 0, a change to the whole object, sets bit 0x1; other ids return false and
        // cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

}
