/*
 * Binds two DeviceParamListItem variables onto titleView and valueView of a list row, each view
 * getting a hint and a value taken from the item's RegisterItem. Setters and observable callbacks
 * only set bits in dirtyFlags and request a rebind; executeBindings later takes those bits under
 * the lock and refreshes only the views whose masks are hit. Four observable slots are tracked:
 * slots 1 and 2 watch the items, slots 0 and 3 watch their RegisterItems, so a change in either
 * reaches the view without a new setter call.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import strings.StringDecoder;
import app.model.RegisterItem;
import app.ui.ChartBinder;

import com.zenlelia.powerinsight.bean.DeviceParamListItem;

public class DeviceParamListBinding extends DeviceParamListItemBinding {

    /**
     * Maps three layout view ids to slots 3, 4 and 5 of the bindings array, so mapBindings also
     * places these views, which carry no binding tag.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131297252, 3);
        sViewsWithIds.put(2131297148, 4);
        sViewsWithIds.put(2131296458, 5);
    }

    // variables
    public long dirtyFlags = -1L;


    public DeviceParamListBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots cover index 0, the root layout, through 5, the highest index in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sViewsWithIds));
    }

    // bindings: the layout's views, indexed by binding tag
    private DeviceParamListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The four local fields match observable slots 0 to 3 in onFieldChange; the casts pick
        // views by slot, so their order must follow the parent constructor's parameters.
        super(bindingComponent, root, 4
            , (TextView) bindings[5]
            , (ConstraintLayout) bindings[0]
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[1]
            , (AppCompatTextView) bindings[3]
        );
        // Clearing the tags removes the binding-tag strings that mapBindings used to locate these
        // views.
        rootLayout.setTag(null);
        titleView.setTag(null);
        valueView.setTag(null);

        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 0x10 lies in both the 0x13 and the 0x1C masks, so the first executeBindings
            // fills both views.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Taking and zeroing the flags in one locked step means a change arriving during binding
        // sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DeviceParamListItem selectedParamItem = this.mSelectedParamItem;

        boolean decsriptionNull = false;
        boolean resource1Null = false;
        RegisterItem param = null, paramPram = null;
        short[] resource = null, newValue1 = null;
        String descriptionValueText = null, valueText = null, paramValueText = null;
        DeviceParamListItem paramItem = this.mParamItem;
        // Mask 0x13 covers bits 0x1, 0x2 and 0x10; this branch reads mSelectedParamItem, and with
        // no item both param and resource stay null.
        if ((dirtyFlags & 0x13L) != 0) {

            if (selectedParamItem != null) {
                // read selectedParamItem.param
                param = selectedParamItem.getParam();
                // read selectedParamItem.newValue
                resource = selectedParamItem.getNewValue();
            }
            // Observes the current RegisterItem in slot 0 so its changes set bit 0x1; a null param
            // drops any earlier registration.
            updateRegistration(0, param);

            if (param != null) {
                // read param.valueText
                descriptionValueText = param.getValueText();
            }
            decsriptionNull = descriptionValueText == null;
            if ((dirtyFlags & 0x13L) != 0) {
                if (decsriptionNull) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
        }
        // Mask 0x1C covers bits 0x4, 0x8 and 0x10 and reads mParamItem the same way, registering
        // its RegisterItem in slot 3.
        if ((dirtyFlags & 0x1CL) != 0) {

            if (paramItem != null) {
                // read paramItem.newValue
                newValue1 = paramItem.getNewValue();
                // read paramItem.param
                paramPram = paramItem.getParam();
            }
            updateRegistration(3, paramPram);

            if (paramPram != null) {
                // read param.valueText
                paramValueText = paramPram.getValueText();
            }
            resource1Null = paramValueText == null;
            if ((dirtyFlags & 0x1CL) != 0) {
                if (resource1Null) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
        }
        if ((dirtyFlags & 0x1CL) != 0) {
            if (resource1Null) {
                paramValueText = StringDecoder.decode(new byte[] {74, 98}, new byte[] {122, 82});
            }
        }
        if ((dirtyFlags & 0x13L) != 0) {
            // Example: a RegisterItem whose valueText is null gives decsriptionNull true and the
            // decoded fallback hint; any non-null text, even an empty one, is used as it is.
            valueText = decsriptionNull ? StringDecoder.decode(new byte[] {-119, -57}, new byte[] {-71, -9}) : descriptionValueText;
        }
        if ((dirtyFlags & 0x13L) != 0) {
            this.titleView.setHint(valueText);
            // Hint and value are set separately; ChartBinder.setTextValue gets the new value array
            // and its RegisterItem, both null when no item is bound.
            ChartBinder.setTextValue(this.titleView, resource, param);
        }
        if ((dirtyFlags & 0x1CL) != 0) {
            this.valueView.setHint(paramValueText);
            ChartBinder.setTextValue(this.valueView, newValue1, paramPram);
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
        // Routes a change from an observed slot to the handler that sets its dirty bit; an unknown
        // slot returns false, so nothing is rebound.
        switch (localFieldId) {
            case 0 :
                return onChangeSelectedParamItemParam((RegisterItem) object, fieldId);
            case 1 :
                return onChangeParamItem((DeviceParamListItem) object, fieldId);
            case 2 :
                return onChangeSelectedParamItem((DeviceParamListItem) object, fieldId);
            case 3 :
                return onChangeParamItemParam((RegisterItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSelectedParamItemParam(RegisterItem param, int fieldId) {
        // Field id 0 is the catch-all id for a change to the whole object; other ids are ignored
        // and return false.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeParamItem(DeviceParamListItem item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSelectedParamItem(DeviceParamListItem item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeParamItemParam(RegisterItem param, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setParamItem(@Nullable DeviceParamListItem paramItem) {
        // Registers the item in slot 1 so its later changes set bit 0x2, then marks the same bit
        // and schedules executeBindings.
        updateRegistration(1, paramItem);
        this.mSelectedParamItem = paramItem;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(42);
        requestRebind();
    }
    @Override
    public void setSelectedParamItem(@Nullable DeviceParamListItem selectedParamItem) {
        updateRegistration(2, selectedParamItem);
        this.mParamItem = selectedParamItem;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(45);
        requestRebind();
    }
}
