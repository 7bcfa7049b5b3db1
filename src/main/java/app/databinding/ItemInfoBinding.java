/*
 * Binds one register item to a row of three texts: its label, its unit and its value. Setting the
 * item, or a whole-object notice from it, sets bit 1 and requests a rebind. executeBindings takes
 * and clears the flags under the lock and, when bit 1 or the initial-pass bit 2 is set, refreshes
 * all three texts and the unit's visibility at once. A null value is swapped for a fixed fallback
 * string.
 */
package app.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.library.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.model.RegisterItem;
import strings.StringDecoder;

public class ItemInfoBinding extends ItemContainerBinding {
    public long dirtyFlags = -1L;

    public ItemInfoBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null));
    }

    private ItemInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (ConstraintLayout) bindings[0], (AppCompatTextView) bindings[1],
                (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[2]);
        rootLayout.setTag(null);
        firstText.setTag(null);
        secondText.setTag(null);
        thirdText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 2 marks the initial pass, so the first executeBindings fills the row even before
            // setItem, using the null-item case: no label, a hidden unit text and the fallback
            // value text.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        RegisterItem itemProperty0 = item;
        long dirtyFlagsProperty1 = dirtyFlags & 3;
        boolean valueIsNull = false;
        String text = null;
        String valueText;
        String lastText;
        String labelText;
        int lastTextVisible;
        // Mask 3 covers a new item (1) and the initial pass (2); a null item leaves label, value
        // and unit all null.
        if (dirtyFlagsProperty1 != 0) {
            if (itemProperty0 != null) {
                valueText = itemProperty0.getValueText();
                lastText = itemProperty0.getUnit();
                labelText = itemProperty0.getLabel();
            } else {
                labelText = null;
                valueText = null;
                lastText = null;
            }
            // Only null triggers the fallback; a value of "" is shown as an empty third text.
            valueIsNull = valueText == null;
            // TextUtils.isEmpty treats null and "" alike, so a unit of null or "" gives secondText
            // GONE (8), while "kWh" gives VISIBLE (0).
            boolean textIsEmpty = TextUtils.isEmpty(lastText);
            if (dirtyFlagsProperty1 != 0) {
                // Bits 4/8 and 16/32 only record which branch was taken; the checks below test
                // mask 3 alone.
                dirtyFlags |= valueIsNull ? 8L : 4L;
            }
            if ((dirtyFlags & 3) != 0) {
                dirtyFlags |= textIsEmpty ? 32L : 16L;
            }
            // hide the last text when it is empty
            lastTextVisible = textIsEmpty ? 8 : 0;
        } else {
            lastTextVisible = 0;
            labelText = null;
            valueText = null;
            lastText = null;
        }
        long dirtyFlagsProperty2 = dirtyFlags & 3;
        if (dirtyFlagsProperty2 != 0) {
            // decoded fallback text is used when the value is null
            text = valueIsNull ? StringDecoder.decode(new byte[]{ -24,  9}, new byte[]{ -59,  36}) : valueText;
        }
        if (dirtyFlagsProperty2 != 0) {
            TextViewBindingAdapter.setText(firstText, labelText);
            TextViewBindingAdapter.setText(secondText, lastText);
            secondText.setVisibility(lastTextVisible);
            TextViewBindingAdapter.setText(thirdText, text);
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
    public boolean onFieldChange(int localFieldId, Object _variable, int _variable_value) {
        switch (localFieldId) {
        case 0 :
            return onChangeItem(((RegisterItem) _variable), _variable_value);
        }
        return false;
    }
    private boolean onChangeItem(RegisterItem item, int _variable_value) {
        // Only id 0, a notice that the whole item changed, marks it dirty. A notice for a single
        // property returns false and leaves the texts unchanged until the item is set again or
        // notifies id 0.
        switch(_variable_value) {
        case 0: {
                synchronized (this) {
                    dirtyFlags |= 1;
                }
                return true;
        }
        }
        return false;
    }

    @Override
    public void setItem(RegisterItem item) {
        // updateRegistration moves the change listener to the new item under local field 0, before
        // the reference is stored and the rebind requested.
        updateRegistration(0, item);
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(41);
        requestRebind();
    }
}
