/*
 * Shows one RegisterItem's value text in valueText, falling back to a fixed string when the item
 * or its value text is null. setParamValue stores the item, registers it in observer slot 0 and
 * sets dirty bit 0x1. A whole-object change on the item reaches onFieldChange and sets the same
 * bit. executeBindings snapshots the flags, derives intermediate bits that pick the text branch,
 * and writes the chosen string to valueText.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.model.RegisterItem;
import strings.StringDecoder;

public class ItemDiagnosisBinding extends SingleValueBinding   {

    /**
     * Bit 0x1 tracks paramValue and 0x4 is set by the constructor for the first pass. Bits 0x8 and
     * above are only added inside executeBindings.
     */
    public long mDirtyFlags = -1L;

    public ItemDiagnosisBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null));
    }

    private ItemDiagnosisBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 1 here, giving the single observer slot that setParamValue fills with
        // updateRegistration(0, ...).
        super(bindingComponent, root, 1
        , (AppCompatTextView) bindings[1]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        valueText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            mDirtyFlags = 4L;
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
    public void setParamValue(RegisterItem ParamValue) {
        // Registering first means later property changes on this item call onFieldChange with
        // localFieldId 0. Passing null drops the listener on the previous item.
        updateRegistration(0, ParamValue);
        this.paramValue = ParamValue;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeParamValue((RegisterItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeParamValue(RegisterItem registerItem, int fieldId) {
        // fieldId 0 means the whole object changed. Any other property id returns false, which
        // does not schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        RegisterItem paramValue = this.paramValue;
        // Any dirty bit among the low three promotes the pass to 0x20, which marks the value text
        // for recomputation. For example, after setParamValue the flags are 0x1, so 0x20 is added
        // and textFlags becomes 0x20.
        long allFlags = dirtyFlags & 0x7L;
        if (allFlags != 0L && allFlags != 0L) {
            dirtyFlags |= 0x20L;
        }
        long textFlags = dirtyFlags & 0x60L;
        boolean paramValueValueTextEmpty = false;
        String prefixParamValue = null;
        String prefixParamValueValueText;
        String prefixParamValueHint;

        if (textFlags != 0L) {
                if (paramValue != null) {
                    prefixParamValueValueText = paramValue.getValueText();
                } else {
                    prefixParamValueValueText = null;
                }
                // A null item also counts as empty, because prefixParamValueValueText stays null
                // in that case.
                if (prefixParamValueValueText == null) {
                    paramValueValueTextEmpty = true;
                }
                if (textFlags != 0L) {
                    if (paramValueValueTextEmpty) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
                // The hint is fetched only when bit 0x40 is dirty and an item is present;
                // otherwise it stays null.
                prefixParamValueHint = (dirtyFlags & 0x40L) != 0L && paramValue != null ? paramValue.getHint() : null;
        } else {
                prefixParamValueHint = null;
                prefixParamValueValueText = null;
        }
        if ((dirtyFlags & 0x60L) != 0L) {
                // fallback text when the item carries no value
                if (paramValueValueTextEmpty) {
                    // Replaces a null value with the string StringDecoder returns. With an item
                    // whose getValueText() returns "42", this branch is skipped and "42" is shown.
                    prefixParamValueValueText = StringDecoder.decode(new byte[]{24, 125}, new byte[]{53, 80});
                }
                if ((dirtyFlags & 0x40L) != 0L) {
                    new StringBuilder().append(prefixParamValueValueText).append(prefixParamValueHint);
                }
        } else {
                prefixParamValueValueText = null;
        }
        long bindFlags = dirtyFlags & 0x7L;
        if (bindFlags != 0L) {
            prefixParamValue = prefixParamValueValueText;
        }
        // When none of the low three bits was dirty, valueText is left untouched rather than
        // cleared.
        if (bindFlags != 0L) {
            TextViewBindingAdapter.setText(this.valueText, prefixParamValue);
        }
    }
}
