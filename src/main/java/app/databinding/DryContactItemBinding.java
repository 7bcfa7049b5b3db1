/*
 * Binds one dry-contact entry to a label text view. The label shows the contact's name, and it
 * switches between two colour and background pairs depending on whether a device parameter's
 * numeric value equals the contact's position. Two objects are set from outside, dryContact and
 * deviceParam, and the RegisterItem held by deviceParam is observed as a third slot so that its
 * edits also trigger a rebind. Setters and change callbacks only raise dirty bits under the lock.
 * executeBindings snapshots and clears those bits, reads the values, re-registers the nested
 * parameter and then updates the view.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.zenlelia.powerinsight.bean.DeviceParamListItem;
import com.zenlelia.powerinsight.bean.DryContactConfigBean;

import app.model.RegisterItem;

public class DryContactItemBinding extends DeviceConfigBinding {
    /**
     * Bits: 0x1 dryContact, 0x2 deviceParam's nested parameter, 0x4 deviceParam, 0x8 full refresh.
     */
    public long mDirtyFlags = -1L;


    public DryContactItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null));
    }

    private DryContactItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed slots: 0 is dryContact, 1 is deviceParam's parameter and 2 is
        // deviceParam. The switch in onFieldChange depends on this numbering.
        super(bindingComponent, root, 3
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        );
        this.container.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-refresh bit is raised. Both masks, 0x9 and 0xf, include it, so the
                // first pass sets both the text and the colours.
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 13 and 57 are the generated ids of the deviceParam and dryContact variables
        if (13 == variableId) {
            setDeviceParam((DeviceParamListItem) variable);
        }
        else if (57 == variableId) {
            setDryContact((DryContactConfigBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDeviceParam(DeviceParamListItem DeviceParam) {
        // Registering at slot 2 routes this object's later property changes to
        // onChangeDeviceParam, which raises bit 0x4.
        updateRegistration(2, DeviceParam);
        this.deviceParam = DeviceParam;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setDryContact(DryContactConfigBean DryContact) {
        updateRegistration(0, DryContact);
        this.dryContact = DryContact;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDryContact(((DryContactConfigBean) object), fieldId);
            case 1 :
                // Slot 1 holds the parameter taken from deviceParam; it is registered in
                // executeBindings, not in a setter.
                return onChangeDeviceParamParam(((RegisterItem) object), fieldId);
            case 2 :
                return onChangeDeviceParam(((DeviceParamListItem) object), fieldId);
        }
        return false;
    }
    private boolean onChangeDryContact(DryContactConfigBean dryContact, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDeviceParamParam(RegisterItem deviceParamParam, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDeviceParam(DeviceParamListItem deviceParam, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.model.RegisterItem deviceParamParam = null;
        java.lang.String dryContactName = null;
        int dryContactPosition = 0;
        short[] deviceParamNewValue = null;
        com.zenlelia.powerinsight.bean.DryContactConfigBean dryContact = this.dryContact;
        com.zenlelia.powerinsight.bean.DeviceParamListItem deviceParam = this.deviceParam;

        if ((dirtyFlags & 0xfL) != 0) {



                // The name is read only when the dryContact bit or the full-refresh bit is set. A
                // change confined to deviceParam leaves it null, and in that case the text is not
                // rewritten either.
                if ((dirtyFlags & 0x9L) != 0 && dryContact != null) {
                    // read dryContact.name
                    dryContactName = dryContact.getName();
                }
                if (dryContact != null) {
                    // read dryContact.position
                    dryContactPosition = dryContact.getPosition();
                }
                if (deviceParam != null) {
                    // read deviceParam.param
                    deviceParamParam = deviceParam.getParam();
                    // read deviceParam.newValue
                    deviceParamNewValue = deviceParam.getNewValue();
                }
                // Re-registering slot 1 on every pass makes the binding follow whatever parameter
                // deviceParam holds now, so edits to that parameter raise bit 0x2.
                updateRegistration(1, deviceParamParam);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            TextViewBindingAdapter.setText(this.label, dryContactName);
        }
        // Any dirty bit recomputes the colour state. For example, if only bit 0x2 is set, the
        // label keeps its text but its colours are re-evaluated.
        if ((dirtyFlags & 0xfL) != 0) {
            TextView view = this.label;
            Integer position = dryContactPosition;
            double value = 0.0;
            // a missing or unreadable parameter value counts as 0
            try {
                // The pending newValue array is preferred when present; otherwise the parameter's
                // own numeric value is used.
                value = deviceParamNewValue == null ? deviceParamParam.getNumericValue().doubleValue() : deviceParamParam.getNumericValue(deviceParamNewValue, 0).doubleValue();
            } catch (Exception e) {}
            // The double value is compared with the integer position. A value of 2.0 with position
            // 2 picks the first colour and background pair, while 2.5 or 3.0 picks the second. If
            // no value could be read, value stays 0.0, so position 0 selects the first pair.
            if (value == position.intValue()) {
                view.setTextColor(view.getContext().getColor(2131099969));
                view.setBackground(view.getContext().getDrawable(2131230965));
            } else {
                view.setTextColor(view.getContext().getColor(2131099680));
                view.setBackground(view.getContext().getDrawable(2131230969));
            }
        }
    }
}
