/*
 * Binds one diagnosis entry to a row with two texts, a progress bar and a status icon. Replacing
 * the entry, or a change notice from it, ORs a bit into dirtyFlags and requests a rebind.
 * executeBindings then snapshots and clears the flags under the lock and refreshes only the views
 * whose masks match those bits. The entry's status number decides whether the progress bar or the
 * icon is visible, and which drawable the icon loads.
 */
package app.databinding;

import androidx.appcompat.content.res.AppCompatResources;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.library.R;

import com.zenlelia.powerinsight.bean.NetworkDiagnosisBean;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.format.StringFormatter;

public class DiagnosisItemBinding extends ItemNetworkDiagnosisBinding {
    /**
     * Bits: 1 means the childDiagnosis was replaced, 2 field 21, 4 field 26, 8 field 79, and 16 the initial
     * pass. Bits from 32 up are set only inside executeBindings.
     */
    public long dirtyFlags = -1L;


    public DiagnosisItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null));
    }

    private DiagnosisItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // mapBindings filled five slots: 0 is the ConstraintLayout, 1 the ProgressBar, 2 the image
        // view, and 3 and 4 the text views. A localFieldCount of 1 leaves room for the single
        // observed field, local field 0 in updateRegistration.
        super(bindingComponent, root, 1, (ProgressBar) bindings[1], (AppCompatImageView) bindings[2],
                (ConstraintLayout) bindings[0], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[4]);
        progressBar.setTag(null);
        iconView.setTag(null);
        rootLayout.setTag(null);
        titleText.setTag(null);
        valueText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Replacing the -1 initializer with 16 makes the first pass match every mask, since
            // each one includes the initial-pass bit, while the higher branch bits start clear.
            dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and zeroing under one lock means a bit set by a notice during this pass
            // lands in the field and causes another pass instead of being wiped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        NetworkDiagnosisBean.ChildDiagnosis itemProperty0 = childDiagnosis;
        String name;
        String diagnosisText;
        int childStatus;
        boolean childStatusUnknown;
        int progressVisibility;
        int iconVisibility;
        // When none of the five input bits is set, the defaults in the else branch are never
        // shown, because each view setter below sits behind a mask inside 0x1f.
        if ((dirtyFlags & 0x1fL) != 0) {
            // The title depends only on the childDiagnosis itself or the initial pass (0x11), so field
            // changes don't reload it.
            name = (dirtyFlags & 0x11L) != 0 && itemProperty0 != null
                    ? itemProperty0.getRealName(mRoot.getContext()) : null;
            // The value text reacts to the childDiagnosis, fields 26 and 79, or the initial pass (0x1d =
            // 1|4|8|16), but not to field 21.
            if ((dirtyFlags & 0x1dL) != 0) {
                String diagnosisValue;
                String unitresname;
                if (itemProperty0 != null) {
                    diagnosisValue = itemProperty0.getDiagnosisValue();
                    unitresname = itemProperty0.getUnitresname();
                } else {
                    diagnosisValue = null;
                    unitresname = null;
                }
                diagnosisText = StringFormatter.concat(diagnosisValue, unitresname);
            } else {
                diagnosisText = null;
            }
            // Status visuals react to the childDiagnosis, field 21, or the initial pass (0x13 = 1|2|16).
            long dirtyFlagsProperty0 = dirtyFlags & 0x13L;
            if (dirtyFlagsProperty0 != 0) {
                // A null childDiagnosis counts as status 0, the unknown case.
                childStatus = itemProperty0 != null ? itemProperty0.getChildStatus() : 0;
                childStatusUnknown = childStatus == 0;
                boolean childStatusRunning = childStatus == 1;
                // These ORs record which way each test went; later steps read only 0x2000 (status
                // known) and 0x200 (not alarm) to decide whether to build the icon choice.
                if (dirtyFlagsProperty0 != 0) {
                    dirtyFlags |= childStatusUnknown ? 0x4000L : 0x2000L;
                }
                if ((dirtyFlags & 0x13L) != 0) {
                    dirtyFlags |= childStatusRunning ? 4096L : 2048L;
                }
                if ((dirtyFlags & 0x13L) != 0) {
                    dirtyFlags |= !childStatusRunning ? 64L : 32L;
                }
                // the progress bar shows while running, the icon otherwise
                progressVisibility = childStatusRunning ? 0 : 8;
                // Running makes the icon INVISIBLE (4), so it keeps its space, while a progress
                // bar outside the running state is GONE (8) and takes no space.
                iconVisibility = !childStatusRunning ? 0 : 4;
            } else {
                progressVisibility = 0;
                childStatus = 0;
                childStatusUnknown = false;
                iconVisibility = 0;
            }
        } else {
            name = null;
            diagnosisText = null;
            progressVisibility = 0;
            childStatus = 0;
            childStatusUnknown = false;
            iconVisibility = 0;
        }
        boolean childStatusAlarm;
        if ((dirtyFlags & 0x2000L) != 0) {
            if (itemProperty0 != null) {
                childStatus = itemProperty0.getChildStatus();
            }
            childStatusAlarm = childStatus == 2;
            dirtyFlags |= childStatusAlarm ? 0x400L : 0x200L;
        } else {
            childStatusAlarm = false;
        }
        int otherStatusIcon;
        // Only a known status other than 2 gets here; 3 picks its own drawable, and every other
        // value, such as running status 1, gets the fallback.
        if ((dirtyFlags & 0x200L) != 0) {
            boolean childStatusFunc = childStatus == 3;
            dirtyFlags |= childStatusFunc ? 256L : 128L;
            otherStatusIcon = childStatusFunc ? 2131230862 : 2131230841;
        } else {
            otherStatusIcon = 0;
        }
        int statusIcon = 0;
        if ((dirtyFlags & 0x2000L) != 0) {
            // Worked through: status 2 yields the alarm drawable, 3 the drawable picked above, and
            // 1 or 5 the fallback. Status 0 never reaches this line, because 0x2000 stays clear
            // for it.
            statusIcon = childStatusAlarm ? 2131230861 : otherStatusIcon;
        }
        long dirtyFlagsProperty1 = dirtyFlags & 0x13L;
        Drawable statusDrawable;
        if (dirtyFlagsProperty1 != 0) {
            // A null entry or status 0 takes the unknown drawable. For a known status, statusIcon
            // is already set from the branches above, because 0x2000 is ORed in whenever 0x13
            // matched.
            int iconRes = childStatusUnknown ? 2131230864 : statusIcon;
            Context context = mRoot.getContext();
            statusDrawable = AppCompatResources.getDrawable(context, iconRes);
        } else {
            statusDrawable = null;
        }
        // Visibility and image change together under the status mask, so a change to field 26 or
        // 79 alone leaves the progress bar and icon as they were.
        if (dirtyFlagsProperty1 != 0) {
            progressBar.setVisibility(progressVisibility);
            iconView.setVisibility(iconVisibility);
            iconView.setImageDrawable(statusDrawable);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            TextViewBindingAdapter.setText(titleText, name);
        }
        if ((dirtyFlags & 0x1dL) != 0) {
            TextViewBindingAdapter.setText(valueText, diagnosisText);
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
            return onChangeChildDiagnosis(((NetworkDiagnosisBean.ChildDiagnosis) _variable), _variable_value);
        }
        return false;
    }
    private boolean onChangeChildDiagnosis(NetworkDiagnosisBean.ChildDiagnosis childDiagnosis, int _variable_value) {
        // Id 0 means the whole entry changed and sets the same bit as replacing it. Ids 21, 26 and
        // 79 each set their own bit, and any other id returns false, so no rebind follows.
        switch(_variable_value) {
        case 0: {
                synchronized (this) {
                    dirtyFlags |= 1;
                }
                return true;
        }
        case 21: {
                synchronized (this) {
                    dirtyFlags |= 2;
                }
                return true;
        }
        case 26: {
                synchronized (this) {
                    dirtyFlags |= 4;
                }
                return true;
        }
        case 79: {
                synchronized (this) {
                    dirtyFlags |= 8;
                }
                return true;
        }
        }
        return false;
    }

    /**
     * Replacing the childDiagnosis sets bit 1, which every mask includes, so all views refresh.
     */
    @Override
    public void setChildDiagnosis(NetworkDiagnosisBean.ChildDiagnosis childDiagnosis) {
        // updateRegistration drops the listener on the previous entry and listens to the new one
        // as local field 0, so only the current entry's notices reach onFieldChange.
        updateRegistration(0, childDiagnosis);
        this.childDiagnosis = childDiagnosis;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(13);
        requestRebind();
    }
}
