/*
 * Binds a settings form whose views are inherited fields. Ten observed objects are tracked through
 * one set of bits. onFieldChange turns a whole-object change on local field N into bit 1<<N, and
 * the constructor's 0x400 bit forces a first full pass. executeBindings takes a snapshot of those
 * bits, clears them, and tests five masks. Each mask pairs one RegisterItem field with one
 * DeviceParamListItem field plus 0x400, and only the views tied to a dirty group are rewritten.
 * requestRebind schedules that pass, and hasPendingBindings reports whether any bit is still
 * waiting.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import com.zenlelia.powerinsight.bean.DeviceParamListItem;
import strings.StringDecoder;
import app.model.RegisterItem;
import text.TextBuilderHelper;

public class DeviceParamBinding extends SettingsFormBinding {

    /**
     * Maps a view id from the layout to its slot in the bindings array filled by mapBindings; it
     * covers slots 11 to 25, while slots 0 to 10 are not listed here.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(2131296713, 11);
        viewIds.put(2131296357, 12);
        viewIds.put(2131296456, 13);
        viewIds.put(2131296686, 14);
        viewIds.put(2131296358, 15);
        viewIds.put(2131296457, 16);
        viewIds.put(2131296677, 17);
        viewIds.put(2131296601, 18);
        viewIds.put(2131296459, 19);
        viewIds.put(2131296701, 20);
        viewIds.put(2131297252, 21);
        viewIds.put(2131297148, 22);
        viewIds.put(2131296458, 23);
        viewIds.put(2131296654, 24);
        viewIds.put(2131296888, 25);
    }

    /**
     * Pending-change bits, guarded by synchronizing on this binding: bits 0 to 9 mark local fields
     * 0 to 9 and bit 10 (0x400) marks the initial pass; the starting value -1 has every bit set
     * until the constructor replaces it with 0x400.
     */
    public long dirtyFlags = -1L;

    public DeviceParamBinding(DataBindingComponent bindingComponent, View root) {
        // Asks mapBindings for 26 slots, one for each index 0 to 25 used by the casts below, then
        // hands the filled array to the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 26, viewIds));
    }

    private DeviceParamBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 10 as the local field count, matching the ids 0 to 9 that onFieldChange handles;
        // each cast picks a view out of the bindings array by its slot, so the order here must
        // match the super constructor's parameters.
        super(bindingComponent, root, 10,
                (Barrier) bindings[12],
                (Barrier) bindings[15],
                (TextView) bindings[13],
                (TextView) bindings[16],
                (TextView) bindings[23],
                (TextView) bindings[19],
                (AppCompatEditText) bindings[4],
                (AppCompatImageView) bindings[18],
                (ConstraintLayout) bindings[24],
                (ConstraintLayout) bindings[0],
                (ConstraintLayout) bindings[17],
                (ConstraintLayout) bindings[14],
                (ConstraintLayout) bindings[20],
                (ConstraintLayout) bindings[11],
                (RecyclerView) bindings[25],
                (Switch) bindings[2],
                (AppCompatTextView) bindings[10],
                (AppCompatTextView) bindings[9],
                (AppCompatTextView) bindings[22],
                (AppCompatTextView) bindings[6],
                (AppCompatTextView) bindings[7],
                (AppCompatTextView) bindings[3],
                (AppCompatTextView) bindings[8],
                (AppCompatTextView) bindings[21],
                (AppCompatTextView) bindings[1],
                (AppCompatTextView) bindings[5]);
        // Clears the tags the layout used to mark these views for binding, now that each view is
        // held in a field.
        this.inputText.setTag(null);
        this.contentLayout.setTag(null);
        this.enableSwitch.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.valueText.setTag(null);
        this.unitText.setTag(null);
        this.labelText.setTag(null);
        this.statusText.setTag(null);
        this.footerText.setTag(null);
        this.actionText.setTag(null);
        // Stores this binding on the root under the data binding tag id, which is how the library
        // later finds the binding for that view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            // Only bit 0x400 is set, and every group mask includes 0x400, so the first
            // executeBindings rewrites every group as well as the title.
            dirtyFlags = 1024L;
        }
        // Schedules executeBindings rather than running it now.
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0L;
        // Copies and clears the pending bits in one locked step; a change that arrives while views
        // are being written sets a fresh bit in the field and gets its own pass instead of being
        // wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // 0x409 is bits 0, 3 and 10: RegisterItem field 0, DeviceParamListItem field 3 and the
        // initial pass, driving the switch listeners and footer text. For example a change on
        // field 3 alone gives dirtyFlags 0x8, and 0x409 & 0x8 is non-zero.
        long switchDirty = 0x409L & dirtyFlags;
        long emptyFlag = 1048576L;
        int hasInputHint = 0;
        if (switchDirty != 0L) {
            updateRegistration(0, (RegisterItem) null);
            boolean isEmptyValue = TextUtils.isEmpty(null);
            if (switchDirty != 0L) {
                // The branch bits ORed in here and in the later groups all lie above bit 10, so
                // they alter no later mask test in this pass; since the field is already cleared
                // they do not carry into the next pass either.
                dirtyFlags |= !isEmptyValue ? 524288L : emptyFlag;
            }
        }
        // 0x442 is bits 1, 6 and 10, pairing RegisterItem field 1 with DeviceParamListItem field 6
        // for the subtitle hint and watcher.
        long subtitleDirty = dirtyFlags & 0x442L;
        int hasSubtitleHint;
        if (subtitleDirty != 0L) {
            updateRegistration(1, (RegisterItem) null);
            if (subtitleDirty != 0L) {
                dirtyFlags |= 0x4000L;
            }
            // Set whenever the group is dirty, so the later subtitleHint test reduces to the mask
            // test alone; hasStatusHint and hasUnitHint follow the same pattern.
            hasSubtitleHint = 1;
        } else {
            hasSubtitleHint = 0;
        }
        // 0x490 is bits 4, 7 and 10, RegisterItem field 4 with DeviceParamListItem field 7,
        // feeding statusText.
        long statusDirty = 0x490L & dirtyFlags;
        int hasStatusHint;
        if (statusDirty != 0L) {
            updateRegistration(4, (RegisterItem) null);
            if (statusDirty != 0L) {
                dirtyFlags |= 0x400000L;
            }
            hasStatusHint = 1;
        } else {
            hasStatusHint = 0;
        }
        // 0x504 is bits 2, 8 and 10, RegisterItem field 2 with DeviceParamListItem field 8,
        // feeding valueText and unitText.
        long unitDirty = dirtyFlags & 0x504L;
        int hasUnitHint;
        if (unitDirty != 0L) {
            updateRegistration(2, (RegisterItem) null);
            boolean isEmptyValue = TextUtils.isEmpty(null);
            if (unitDirty != 0L) {
                if (isEmptyValue) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }
            if ((dirtyFlags & 0x504L) != 0L) {
                dirtyFlags |= 0x1000000L;
            }
            hasUnitHint = 1;
        } else {
            hasUnitHint = 0;
        }
        // 0x620 is bits 5, 9 and 10, RegisterItem field 5 with DeviceParamListItem field 9; this
        // group writes inputText, labelText and actionText.
        long inputDirty = dirtyFlags & 0x620L;
        String actionLabel;
        int actionVisibility;
        if (inputDirty != 0L) {
            updateRegistration(5, (RegisterItem) null);
            boolean isEmptyValue = TextUtils.isEmpty(null);
            if (inputDirty != 0L) {
                if (isEmptyValue) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
            String labelPrefix = StringDecoder.decode(new byte[]{}, new byte[]{}) + (String) null;
            boolean isEmptyLabel = TextUtils.isEmpty(null);
            if ((dirtyFlags & 0x620L) != 0L) {
                dirtyFlags |= isEmptyLabel ? 65536L : 32768L;
            }
            if ((dirtyFlags & 0x620L) != 0L) {
                dirtyFlags |= 0x4000000L;
            }
            StringBuilder builder = new StringBuilder().append(labelPrefix);
            // actionLabel comes from TextBuilderHelper.build applied to a builder that already
            // holds labelPrefix.
            actionLabel = TextBuilderHelper.build(new byte[]{-74}, new byte[]{-97, -12}, builder);
            hasInputHint = 1;
            // 8 and 0 are View.GONE and View.VISIBLE: the action text is hidden when the label
            // check reports empty and shown otherwise.
            actionVisibility = isEmptyLabel ? 8 : 0;
        } else {
            // These defaults only satisfy definite assignment; actionText reads them only under
            // inputBindDirty, which equals inputDirty because no branch bit overlaps 0x620.
            actionVisibility = 0;
            actionLabel = null;
        }
        // Each group mask is applied again to the updated local copy, and each result matches the
        // earlier test because the added bits sit outside every mask.
        long subtitleBindDirty = 0x442L & dirtyFlags;
        String subtitleHint = subtitleBindDirty != 0L && hasSubtitleHint != 0
                ? StringDecoder.decode(new byte[]{}, new byte[]{}) : null;
        long statusBindDirty = dirtyFlags & 0x490L;
        String statusHint = statusBindDirty != 0L && hasStatusHint != 0
                ? StringDecoder.decode(new byte[]{}, new byte[]{}) : null;
        long unitBindDirty = 0x504L & dirtyFlags;
        String unitHint = unitBindDirty != 0L && hasUnitHint != 0
                ? StringDecoder.decode(new byte[]{}, new byte[]{}) : null;
        long inputBindDirty = 0x620L & dirtyFlags;
        String inputHint = inputBindDirty != 0L && hasInputHint != 0
                ? StringDecoder.decode(new byte[]{}, new byte[]{}) : null;
        long switchBindDirty = 0x409L & dirtyFlags;
        // Only the 0x620 group reaches here: inputText gets its hint and watcher, labelText its
        // text, and actionText the built label and its visibility.
        if (inputBindDirty != 0L) {
            inputText.setHint(inputHint);
            TextViewBindingAdapter.setTextWatcher(inputText, null, null, null, null);
            TextViewBindingAdapter.setText(labelText, null);
            TextViewBindingAdapter.setText(actionText, actionLabel);
            actionText.setVisibility(actionVisibility);
        }
        if (switchBindDirty != 0L) {
            // Passing null for both arguments leaves the switch with no checked-change listener.
            CompoundButtonBindingAdapter.setListeners(enableSwitch, null, null);
            TextViewBindingAdapter.setText(footerText, null);
        }
        // 0x400 is only set by the initial invalidation in the constructor
        if ((dirtyFlags & 0x400L) != 0L) {
            // The title is the resource string with every occurrence of the two decoded strings
            // removed; it depends on no observed field, so it is written only on the initial pass.
            TextView view = titleText;
            TextViewBindingAdapter.setText(view,
                    view.getResources().getString(2131820818)
                    .replace(StringDecoder.decode(new byte[]{}, new byte[]{}), "")
                    .replace(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
        }
        if (subtitleBindDirty != 0L) {
            subtitleText.setHint(subtitleHint);
            TextViewBindingAdapter.setTextWatcher(subtitleText, null, null, null, null);
        }
        // valueText's text and unitText's hint and watcher are refreshed together because both
        // belong to the 0x504 group.
        if (unitBindDirty != 0L) {
            TextViewBindingAdapter.setText(valueText, null);
            unitText.setHint(unitHint);
            TextViewBindingAdapter.setTextWatcher(unitText, null, null, null, null);
        }
        if (statusBindDirty != 0L) {
            statusText.setHint(statusHint);
            TextViewBindingAdapter.setTextWatcher(statusText, null, null, null, null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings clears bit 0x400, and again
            // whenever onFieldChange sets a bit.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case maps local field N to bit 1<<N, from 0 to 1 up to 9 to 512. Cases 0, 1, 2, 4
        // and 5 receive RegisterItem objects; cases 3 and 6 to 9 receive DeviceParamListItem. Only
        // fieldId 0, the data binding id for a whole-object change, marks the field.
        switch (localFieldId) {
            case 0: {
                RegisterItem registerItem = (RegisterItem) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 1L;
                    }
                    // Returning true tells ViewDataBinding the change matters, so it requests a
                    // rebind; any other fieldId returns false and schedules nothing.
                    return true;
                }
                return false;
            }
            case 1: {
                RegisterItem registerItem = (RegisterItem) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 2L;
                    }
                    return true;
                }
                return false;
            }
            case 2: {
                RegisterItem registerItem = (RegisterItem) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 4L;
                    }
                    return true;
                }
                return false;
            }
            case 3: {
                DeviceParamListItem deviceParamListItem = (DeviceParamListItem) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 8L;
                    }
                    return true;
                }
                return false;
            }
            case 4: {
                RegisterItem registerItem = (RegisterItem) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 16L;
                    }
                    return true;
                }
                return false;
            }
            case 5: {
                RegisterItem registerItem = (RegisterItem) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 32L;
                    }
                    return true;
                }
                return false;
            }
            case 6: {
                DeviceParamListItem deviceParamListItem = (DeviceParamListItem) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 64L;
                    }
                    return true;
                }
                return false;
            }
            case 7: {
                DeviceParamListItem deviceParamListItem = (DeviceParamListItem) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 128L;
                    }
                    return true;
                }
                return false;
            }
            case 8: {
                DeviceParamListItem deviceParamListItem = (DeviceParamListItem) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 256L;
                    }
                    return true;
                }
                return false;
            }
            case 9: {
                DeviceParamListItem deviceParamListItem = (DeviceParamListItem) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 512L;
                    }
                    return true;
                }
                return false;
            }
            default:
                // Ids other than 0 to 9 set no bit and return false.
                return false;
        }
    }
}
