/*
 * Connects a device list layout that has no bound variables to its views. The public constructor
 * looks up the tagged views under the root and passes them, typed, to the base class. It then
 * registers itself as the root's binding and schedules one rebind. Because nothing is bound,
 * executeBindings only clears the dirty flag, so hasPendingBindings goes false after the first
 * pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlelia.powerinsight.widget.MyAlphaImgButton;
import com.zenlelia.powerinsight.widget.MyRoundButton;

public class DeviceListBinding extends ContentBinding {

    /**
     * Maps a view id to its slot in the array returned by mapBindings; slots 1 to 5 come from this
     * table and slot 0 is the root view.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(2131296702, 1);
        sViewsWithIds.put(2131296615, 2);
        sViewsWithIds.put(2131297262, 3);
        sViewsWithIds.put(2131296888, 4);
        sViewsWithIds.put(2131296377, 5);
    }

    public DeviceListBinding(DataBindingComponent bindingComponent, View root) {
        // The 6 is the slot count: the root plus the five ids registered above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sViewsWithIds));
    }

    private DeviceListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (MyRoundButton) bindings[5], (MyAlphaImgButton) bindings[2],
                (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[1], (RecyclerView) bindings[4],
                (AppCompatTextView) bindings[3]);
        this.contentLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // 0x2 is the only dirty bit this class uses; setting it makes hasPendingBindings
            // report true until the first executeBindings clears it.
            mDirtyFlags = 0x2L;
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
        // The super call passes 0 observable slots, so no field change can ever trigger a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }
}
