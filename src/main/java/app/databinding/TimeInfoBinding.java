/*
 * Binds a RegisterItem onto two labels: firstLabel gets the item's label, cut to the text between
 * marks when the label contains them, and secondLabel gets the value text joined with the hint.
 * setParam observes the item in slot 0 and sets bit 0x1, and the constructor sets 0x2 for the
 * first pass. executeBindings records its choices as extra bits in its local copy of the flags:
 * 0x4 or 0x8 for whether the value is missing, 0x10 or 0x20 for whether the first mark is present,
 * and 0x40 or 0x80 for the second mark. Later steps read those bits to pick which substring to
 * compute.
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
import app.format.StringFormatter;
import strings.StringDecoder;

public class TimeInfoBinding extends ParamItemBinding5 {

    public long dirtyFlags = -1L;

    public TimeInfoBinding(final DataBindingComponent bindingComponent, final View root) {
        // No id table is passed, so mapBindings fills only the three slots the constructor casts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null));
    }

    private TimeInfoBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 1, (AppCompatTextView)bindings[2], (AppCompatTextView)bindings[1]);
        ((ConstraintLayout)bindings[0]).setTag((Object)null);
        this.firstLabel.setTag((Object)null);
        this.secondLabel.setTag((Object)null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // 0x2 marks the initial bind; with bean bit 0x1 it forms the 0x3 mask used below.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Read once so every step of the pass works on the same item.
        final RegisterItem param = this.param;
        final long paramDirty = dirtyFlags & 0x3L;
        int markStart = 0;
        String valueText;
        String label;
        boolean valueMissing;
        boolean hasFirstMark;
        String hint;
        if (paramDirty != 0x0L) {
            if (param != null) {
                valueText = param.getValueText();
                label = param.getLabel();
                hint = param.getHint();
            }
            else {
                label = null;
                valueText = null;
                hint = null;
            }
            // A null value text is later replaced by a decoded string before it is joined with the
            // hint.
            valueMissing = valueText == null;
            if (paramDirty != 0x0L) {
                dirtyFlags |= valueMissing ? 0x8L : 0x4L;
            }
            // Only a non-null label containing the decoded mark counts; a null item therefore
            // never takes the first-mark branch.
            hasFirstMark = label != null && label.contains(StringDecoder.decode(new byte[0], new byte[0]));
            if ((dirtyFlags & 0x3L) != 0x0L) {
                if (hasFirstMark) {
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x10L;
                }
            }
        }
        else {
            hasFirstMark = false;
            valueMissing = false;
            hint = null;
            label = null;
            valueText = null;
        }
        // secondLabel text is the value, or the decoded replacement when it is null, joined with
        // the hint by StringFormatter.concat.
        final String valueWithHint = ((dirtyFlags & 0x3L) != 0x0L) ? StringFormatter.concat(valueMissing ? StringDecoder.decode(new byte[0], new byte[0]) : valueText, hint) : null;
        // When the label carries a mark, only the part between the marks is shown.
        boolean hasSecondMark;
        String firstMarkedText;
        // On every bind pass one of 0x10 or 0x20 was just added, so this block runs whenever 0x3
        // was set.
        if ((dirtyFlags & 0x30L) != 0x0L) {
            if (param != null) {
                // With a null item the label from the first block, null, is kept.
                label = param.getLabel();
            }
            final long noFirstMark = dirtyFlags & 0x10L;
            // The second mark is only looked for when the first mark is absent (bit 0x10).
            if (noFirstMark != 0x0L) {
                hasSecondMark = label != null && label.contains(StringDecoder.decode(new byte[0], new byte[0]));
                if (noFirstMark != 0x0L) {
                    if (hasSecondMark) {
                        dirtyFlags |= 0x80L;
                    }
                    else {
                        dirtyFlags |= 0x40L;
                    }
                }
            }
            else {
                hasSecondMark = false;
            }
            // firstMarkedText runs from one past startIndex up to endIndex; for indices 2 and 7 it
            // is the characters at positions 3 through 6.
            if ((dirtyFlags & 0x20L) != 0x0L) {
                int startIndex;
                int endIndex;
                if (label != null) {
                    startIndex = label.indexOf(StringDecoder.decode(new byte[0], new byte[0]));
                    endIndex = label.indexOf(StringDecoder.decode(new byte[0], new byte[0]));
                }
                else {
                    // With a null label the indices are set to 0 and the substring is skipped,
                    // leaving firstMarkedText null.
                    endIndex = 0;
                    startIndex = 0;
                }
                startIndex++;
                firstMarkedText = (label != null) ? label.substring(startIndex, endIndex) : null;
            }
            else {
                firstMarkedText = null;
            }
        }
        else {
            hasSecondMark = false;
            firstMarkedText = null;
        }
        String secondMarkedText;
        // Same cut as for the first mark; markStart keeps 0 for a null label, where the substring
        // is skipped anyway.
        if ((dirtyFlags & 0x80L) != 0x0L) {
            int endIndex;
            if (label != null) {
                endIndex = label.indexOf(StringDecoder.decode(new byte[0], new byte[0]));
                markStart = label.indexOf(StringDecoder.decode(new byte[0], new byte[0]));
            }
            else {
                endIndex = 0;
            }
            final int startIndex = markStart + 1;
            secondMarkedText = (label != null) ? label.substring(startIndex, endIndex) : null;
        }
        else {
            secondMarkedText = null;
        }
        // The shown label is chosen in order: the second-mark text when only the second mark is
        // present, then the first-mark text overriding it when the first mark is present, and the
        // full label when neither mark is found.
        if ((dirtyFlags & 0x10L) != 0x0L) {
            if (hasSecondMark) {
                label = secondMarkedText;
            }
        }
        else {
            // Without bit 0x10 either the first mark is present, and the next block overwrites
            // this, or no bind pass is due.
            label = null;
        }
        final long bindDirty = dirtyFlags & 0x3L;
        if (bindDirty != 0x0L) {
            if (hasFirstMark) {
                label = firstMarkedText;
            }
        }
        else {
            label = null;
        }
        if (bindDirty != 0x0L) {
            // Both labels are written together, so a single item change refreshes label and value
            // at once.
            TextViewBindingAdapter.setText(this.firstLabel, label);
            TextViewBindingAdapter.setText(this.secondLabel, valueWithHint);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0x0L;
        }
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object o, final int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return this.onChangeParam((RegisterItem)o, fieldId);
    }

    private boolean onChangeParam(final RegisterItem registerItem, final int fieldId) {
        // fieldId 0 is the library's id for a change to all properties; any other id is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setParam(final RegisterItem param) {
        // updateRegistration swaps the item observed in slot 0, dropping the listener on the
        // previous one, before the field is assigned in the superclass.
        this.updateRegistration(0, param);
        super.param = param;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(13);
        this.requestRebind();
    }
}
