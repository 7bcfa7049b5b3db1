/*
 * Binds one DeviceParamListItem to a switch row: each pass shows the register's label and unit and
 * lets ChartBinder set the switch from the item's new value and the register. Changes are tracked
 * in dirtyFlags, guarded by this: bit 1 for a new or changed item, bit 2 for a changed register,
 * bit 4 for a full rebind. Every setter sets a bit and requests a rebind, and executeBindings
 * takes and clears the bits before it reads the item.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.zenlelia.powerinsight.bean.DeviceParamListItem;

import app.model.RegisterItem;
import app.ui.ChartBinder;

/**
 * The switch row of a parameter list (layout item_param_switch): the parameter's label, its unit
 * and a switch showing the pending or the read value.
 */
public class ParamItemBinding6Impl extends ParamItemBinding6 {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Starts with all bits set until the constructor narrows it to 4.
     */
    private long dirtyFlags = -1L;

    public ParamItemBinding6Impl(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects the layout's 6 tagged views into an array whose indices 0 to 5 the
        // private constructor casts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sViewsWithIds));
    }

    private ParamItemBinding6Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2,
                (Barrier) bindings[5],
                (TextView) bindings[3],
                (ConstraintLayout) bindings[0],
                (Switch) bindings[2],
                (ExpandableTextView) bindings[4],
                (AppCompatTextView) bindings[1]);
        this.rootLayout.setTag(null);
        this.descText.setTag(null);
        this.switchView.setTag(null);
        this.rightLabel.setTag(null);
        this.expandableText.setTag(null);
        this.barrier.setTag(null);
        // Lets DataBindingUtil find this binding from its root view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public void setItem(DeviceParamListItem item) {
        updateRegistration(0, item);
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(41);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }
        DeviceParamListItem item = this.item;
        // A pass with none of the three bits set does nothing. Any one bit rebinds all three
        // views; for example, dirty 2 after a register change still resets the label and the unit.
        if ((dirty & 0x7L) == 0L) {
            return;
        }
        short[] newValue = item != null ? item.getNewValue() : null;
        RegisterItem param = item != null ? item.getParam() : null;
        // Watches the current register, so its changes come back through onFieldChange as local
        // field 1.
        updateRegistration(1, param);
        ChartBinder.setSwitchState(this.switchView, newValue, param);
        TextViewBindingAdapter.setText(this.descText, param != null ? param.getLabel() : null);
        TextViewBindingAdapter.setText(this.rightLabel, param != null ? param.getUnit() : null);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only whole-object changes (field id 0) of local field 0 or 1 are taken; anything else
        // returns false and marks nothing.
        if (fieldId != 0 || localFieldId > 1) {
            return false;
        }
        synchronized (this) {
            // Example: a change on the register, local field 1, sets bit 2.
            dirtyFlags |= localFieldId == 0 ? 1L : 2L;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 41) {
            setItem((DeviceParamListItem) variable);
            return true;
        }
        return false;
    }
}
