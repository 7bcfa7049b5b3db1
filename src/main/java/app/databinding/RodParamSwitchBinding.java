/*
 * Binds a parameter list item to a row with a label and an on/off switch. setRodItem observes the
 * item as local field 0, and each binding pass re-registers the item's parameter as local field 1,
 * so a change to either object marks dirty bits and triggers a rebind. executeBindings builds the
 * label from the parameter name and checks the switch by comparing the current value with the
 * parameter's rule keys.
 */
package app.databinding;

import android.text.TextUtils;
import android.view.View;
import android.widget.Switch;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.StringResolver;
import com.zenlelia.powerinsight.bean.ParamBean;
import com.zenlelia.powerinsight.bean.RodParamListItem;

public class RodParamSwitchBinding extends RodParamBinding2 {

    public long dirtyFlags;

    public RodParamSwitchBinding(DataBindingComponent bindings, View root) {
        // No id map is passed, so all three views are found by their binding tags: slot 0 is the
        // row layout, 1 the label and 2 the switch.
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 3, null));
    }

    private RodParamSwitchBinding(DataBindingComponent bindings, View root, Object[] views) {
        super(bindings, root, 2, (ConstraintLayout) views[0]
                , (Switch) views[2]
                , (AppCompatTextView) views[1]
        );
        this.dirtyFlags = -1L;
        this.rodLayout.setTag((Object) null);
        this.rodSwitch.setTag((Object) null);
        this.rodLabel.setTag((Object) null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, (ViewDataBinding) this);
        synchronized (this) {
            // Bit 4 is the full rebind, so the first pass runs even before an item is set.
            this.dirtyFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed;
        switch (localFieldId) {
            case 0:
                changed = this.onChangeRodItem((RodParamListItem) object, fieldId);
                break;
            case 1:
                changed = this.onChangeParam((ParamBean) object, fieldId);
                break;
            default:
                changed = false;
        }

        return changed;
    }

    @Override
    public void setRodItem(RodParamListItem item) {
        this.updateRegistration(0, item);
        this.rodItem = item;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(41);
        this.requestRebind();
    }

    @Override
    public void executeBindings() {
        // dirty bits: 1 item, 2 param, 4 full rebind
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        RodParamListItem item = this.rodItem;
        // Mask 7 covers item, parameter and full rebind, and each of them recomputes the same
        // label and switch state.
        long itemDirty = 7L & dirty;
        String labelString = null;
        short[] newValue;
        ParamBean param;
        String name;
        boolean nameEmpty;
        if (itemDirty != 0L) {
            if (item != null) {
                // A pending newValue from the item takes precedence over the parameter's stored
                // value when the switch state is worked out below.
                newValue = item.getNewValue();
                param = item.getParam();
            } else {
                param = null;
                newValue = null;
            }

            // Registering again on every pass moves the observer to whichever parameter the item
            // now holds, or removes it when param is null.
            this.updateRegistration(1, param);
            if (param != null) {
                name = param.getName();
            } else {
                name = null;
            }

            nameEmpty = TextUtils.isEmpty(name);
            if (itemDirty != 0L) {
                if (nameEmpty) {
                    // Bit 16 marks an empty name and bit 8 a non-empty one; only bit 8 allows the
                    // name to be resolved below.
                    dirty |= 16L;
                } else {
                    dirty |= 8L;
                }
            }
        } else {
            nameEmpty = false;
            param = null;
            newValue = null;
            name = null;
        }

        // Example: a null or "" name gives the label "" without a lookup; any other name is
        // resolved through StringResolver with the root's context.
        String resolvedName = (8L & dirty) != 0L ? StringResolver.getResourceString(this.mRoot.getContext(), name) : null;

        long bindDirty = 7L & dirty;
        if (bindDirty != 0L) {
            labelString = nameEmpty ? "" : resolvedName;
        }

        if (bindDirty != 0L) {
            Switch rodSwitch = this.rodSwitch;
            String currentValue = "";

            try {
                currentValue = newValue == null ? param.getValue() : param.getValue(newValue);
            } catch (Exception e) {
                // an unreadable value leaves the switch compared against ""
            }

            // A null param leaves the switch unchecked; otherwise the rule map needs at least two
            // keys. The switch is checked only when the value equals the key at position 1 in the
            // map's iteration order.
            if (param != null && param.getRule().keySet().toArray()[1].toString().equals(currentValue)) {
                rodSwitch.setChecked(true);
            } else {
                rodSwitch.setChecked(false);
            }

            TextViewBindingAdapter.setText(this.rodLabel, labelString);
        }
    }

    /**
     * Only field id 0, a whole-object change, counts here; property-level notifications from the
     * item return false.
     */
    private boolean onChangeRodItem(RodParamListItem item, int fieldId) {
        boolean changed = true;
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
        } else {
            changed = false;
        }

        return changed;
    }

    /**
     * A whole-object change of the parameter marks bit 2, which lies inside mask 7, so both the
     * label and the switch are redone.
     */
    private boolean onChangeParam(ParamBean param, int fieldId) {
        boolean changed = true;
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
        } else {
            changed = false;
        }

        return changed;
    }
}
