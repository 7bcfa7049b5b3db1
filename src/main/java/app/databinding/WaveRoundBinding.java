/*
 * Binding for a layout with no data variables. It maps fifteen views into the superclass fields,
 * among them two round buttons, two groups, a list with its refresh layout and a wave view.
 * executeBindings does nothing beyond clearing the initial-pass flag, and onFieldChange returns
 * false because localFieldCount is 0 and nothing is registered.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.library.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zenlelia.powerinsight.widget.EmptyRecyclerView;
import com.zenlelia.powerinsight.widget.MyAlphaImgButton;
import com.zenlelia.powerinsight.widget.MyRoundButton;
import com.zenlelia.powerinsight.widget.WaveView;

public class WaveRoundBinding extends FragmentNetworkBinding {
    /**
     * Maps fourteen view ids to slots 1 to 14 of the array that mapBindings fills; slot 0, the
     * root ConstraintLayout, comes from its tag. Five of these ids also appear in
     * RecyclerRefreshBinding's map with other slots, and each class reads only its own static map.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public long dirtyFlags = -1L;

    public WaveRoundBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, viewIdMap));
    }

    private WaveRoundBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the superclass signature, not slot order. For example, slots 8
        // and 9, the two round buttons, are passed first, and slot 0, the root layout, is passed
        // sixth.
        super(bindingComponent, root, 0, (MyRoundButton) bindings[8], (MyRoundButton) bindings[9],
                (Group) bindings[13], (Group) bindings[14], (MyAlphaImgButton) bindings[3],
                (ConstraintLayout) bindings[0], (RelativeLayout) bindings[5], (ConstraintLayout) bindings[1],
                (EmptyRecyclerView) bindings[6], (SmartRefreshLayout) bindings[4],
                (AppCompatTextView) bindings[11], (AppCompatTextView) bindings[12], (TextView) bindings[7],
                (AppCompatTextView) bindings[2], (WaveView) bindings[10]);
        rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 1 only keeps hasPendingBindings true until the first executeBindings clears it.
            dirtyFlags = 1;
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
    public boolean onFieldChange(int fieldId, Object obj, int fieldId2) {
        return false;
    }

    static {
        viewIdMap.put(2131296702, 1);
        viewIdMap.put(2131297262, 2);
        viewIdMap.put(2131296614, 3);
        viewIdMap.put(2131296901, 4);
        viewIdMap.put(2131296689, 5);
        viewIdMap.put(2131296888, 6);
        viewIdMap.put(2131297118, 7);
        viewIdMap.put(2131296381, 8);
        viewIdMap.put(2131296385, 9);
        viewIdMap.put(2131297322, 10);
        viewIdMap.put(2131297035, 11);
        viewIdMap.put(2131297036, 12);
        viewIdMap.put(2131296540, 13);
        viewIdMap.put(2131296542, 14);
    }
}
