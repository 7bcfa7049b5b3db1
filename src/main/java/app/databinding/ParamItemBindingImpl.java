/*
 * Binds one parameter row. An enable switch is driven by a DeviceParamListItem and its
 * RegisterItem, and a name, description and unit come from three other RegisterItems. A title line
 * is driven by a RecordListValue. Each bound object owns one dirty bit and one observable slot,
 * and the constructor adds 0x40 so the first pass fills everything. executeBindings snapshots and
 * clears the bits, recomputes only the values whose masks hit, and updates each view group under
 * the same mask it was computed with. The list item's nested RegisterItem has no setter and is
 * registered in slot 4 during each pass.
 */
package app.databinding;

import androidx.appcompat.content.res.AppCompatResources;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.zenlelia.baselibrary.utils.LogUtils;
import com.zenlelia.powerinsight.bean.DeviceParamListItem;

import java.util.ArrayList;

import androidx.databinding.adapters.TextViewBindingAdapter;
import strings.StringDecoder;
import app.model.RegisterItem;
import app.model.RecordListValue;

public class ParamItemBindingImpl extends DeviceParamListBinding2 {

    /**
     * View-id to bindings-slot map for mapBindings; slots 6 through 14 are filled from it.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bits: 0x1 list item, 0x2 paramTwo, 0x4 paramThree, 0x8 paramOne, 0x10 nested param, 0x20
     * stepInfo, 0x40 initial pass. Higher bits are only set on the local copy inside
     * executeBindings.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(2131296703, 6);
        sViewsWithIds.put(2131296676, 7);
        sViewsWithIds.put(2131296597, 8);
        sViewsWithIds.put(2131296729, 9);
        sViewsWithIds.put(2131297067, 10);
        sViewsWithIds.put(2131296462, 11);
        sViewsWithIds.put(2131297184, 12);
        sViewsWithIds.put(2131297190, 13);
        sViewsWithIds.put(2131296888, 14);
    }

    public ParamItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Walks the root into a 15-slot array, which the private constructor casts to the row's
        // views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sViewsWithIds));
    }
    private ParamItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six observable slots, one per case in the onFieldChange switch.
        super(bindingComponent, root, 6
            , (android.view.View) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (com.qmuiteam.qmui.layout.QMUIConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.Switch) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.enableSwitch.setTag(null);
        this.titleView.setTag(null);
        this.unitView.setTag(null);
        this.nameView.setTag(null);
        this.descView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                // 0x40 sits in every mask executeBindings uses (0x51, 0x42, 0x44, 0x48, 0x60), so
                // the first pass computes and sets every view.
                mDirtyFlags = 0x40L;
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
        // Each slot maps to the bit its setter sets. Slot 4 is the list item's own param,
        // registered in executeBindings, so changes inside it also reach the switch.
        switch (localFieldId) {
            case 0 :
                return onChangeDeviceParam((DeviceParamListItem) object, fieldId);
            case 1 :
                return onChangeParamTwo((RegisterItem) object, fieldId);
            case 2 :
                return onChangeParamThree((RegisterItem) object, fieldId);
            case 3 :
                return onChangeParamOne((RegisterItem) object, fieldId);
            case 4 :
                return onChangeDeviceParamParam((RegisterItem) object, fieldId);
            case 5 :
                return onChangeStepInfo((RecordListValue) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDeviceParam(DeviceParamListItem DeviceParam, int fieldId) {
        // As in each handler below, only fieldId 0 sets the bit and returns true; other field ids
        // are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeParamTwo(RegisterItem ParamTwo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeParamThree(RegisterItem ParamThree, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeParamOne(RegisterItem ParamOne, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 is inside mask 0x51, so a change to the nested param re-reads the list item and
     * refreshes the switch.
     */
    private boolean onChangeDeviceParamParam(RegisterItem DeviceParamParam, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStepInfo(RecordListValue stepInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setDeviceParam(DeviceParamListItem DeviceParam) {
        // Slot 0 must be registered so list-item changes arrive as localFieldId 0 and set 0x1.
        updateRegistration(0, DeviceParam);
        this.deviceParam = DeviceParam;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(56);
        requestRebind();
    }
    @Override
    public void setParamTwo(RegisterItem ParamTwo) {
        // paramTwo feeds only the name view, through bit 0x2 and mask 0x42.
        updateRegistration(1, ParamTwo);
        this.paramTwo = ParamTwo;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(53);
        requestRebind();
    }
    @Override
    public void setParamThree(RegisterItem ParamThree) {
        // paramThree feeds only the description, through mask 0x44.
        updateRegistration(2, ParamThree);
        this.paramThree = ParamThree;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(68);
        requestRebind();
    }
    @Override
    public void setParamOne(RegisterItem ParamOne) {
        // paramOne feeds only the unit text and its visibility, through mask 0x48.
        updateRegistration(3, ParamOne);
        this.paramOne = ParamOne;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(48);
        requestRebind();
    }
    @Override
    public void setStepInfo(RecordListValue StepInfo) {
        // stepInfo feeds only the title line, through mask 0x60.
        updateRegistration(5, StepInfo);
        this.stepInfo = StepInfo;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(65);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copy-and-clear under the lock, so bits set during this pass schedule a later pass
            // instead of being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        DeviceParamListItem deviceParam = this.deviceParam;
        RegisterItem paramTwo = this.paramTwo;
        RegisterItem paramThree = this.paramThree;
        RegisterItem paramOne = this.paramOne;
        RecordListValue stepInfo = this.stepInfo;

        short[] newValue;
        RegisterItem deviceParamParam;
        // 0x51 covers the list item, its nested param and the initial bit; e.g. after
        // setDeviceParam the flags are 0x1, 0x1 & 0x51 is nonzero, and the switch is recomputed.
        if ((dirtyFlags & 0x51L) != 0) {
            if (deviceParam != null) {
                newValue = deviceParam.getNewValue();
                deviceParamParam = deviceParam.getParam();
            } else {
                deviceParamParam = null;
                newValue = null;
            }
            // Re-registering slot 4 on each pass keeps the listener on whichever param the list
            // item currently returns.
            updateRegistration(4, deviceParamParam);
        } else {
            deviceParamParam = null;
            newValue = null;
        }

        long paramTwoFlags = dirtyFlags & 0x42L;
        boolean paramTwoTextIsNull;
        String paramTwoText;
        if (paramTwoFlags != 0) {
            if (paramTwo != null) {
                paramTwoText = paramTwo.getValueText();
            } else {
                paramTwoText = null;
            }
            // The null test is taken here, before any substitution; the name text is replaced
            // later, at the 0x42 step, only when it was null.
            paramTwoTextIsNull = paramTwoText == null;
            if (paramTwoFlags != 0) {
                dirtyFlags |= paramTwoTextIsNull ? 0x100L : 0x80L;
            }
        } else {
            paramTwoText = null;
            paramTwoTextIsNull = false;
        }

        long paramThreeFlags = dirtyFlags & 0x44L;
        String paramThreeText;
        boolean paramThreeTextIsNull;
        if (paramThreeFlags != 0) {
            if (paramThree != null) {
                paramThreeText = paramThree.getValueText();
            } else {
                paramThreeText = null;
            }
            paramThreeTextIsNull = paramThreeText == null;
            if (paramThreeFlags != 0) {
                dirtyFlags |= paramThreeTextIsNull ? 0x10000L : 0x8000L;
            }
        } else {
            paramThreeText = null;
            paramThreeTextIsNull = false;
        }

        long paramOneFlags = dirtyFlags & 0x48L;
        String paramOneText;
        boolean paramOneTextIsNull;
        int unitVisibility;
        if (paramOneFlags != 0) {
            if (paramOne != null) {
                paramOneText = paramOne.getValueText();
            } else {
                paramOneText = null;
            }
            paramOneTextIsNull = paramOneText == null;
            // TextUtils.isEmpty is true for both null and "", so either one hides the unit view;
            // e.g. "kW" keeps it visible.
            boolean paramOneTextIsEmpty = TextUtils.isEmpty(paramOneText);
            if (paramOneFlags != 0) {
                dirtyFlags |= paramOneTextIsNull ? 0x100000L : 0x80000L;
            }
            if ((dirtyFlags & 0x48L) != 0) {
                dirtyFlags |= paramOneTextIsEmpty ? 0x4000L : 0x2000L;
            }
            unitVisibility = paramOneTextIsEmpty ? View.GONE : View.VISIBLE;
        } else {
            paramOneText = null;
            paramOneTextIsNull = false;
            unitVisibility = 0;
        }

        long stepFlags = dirtyFlags & 0x60L;
        int titleVisibility;
        String titleText;
        Drawable titleDrawable;
        if (stepFlags != 0) {
            int updateCount;
            ArrayList records;
            if (stepInfo != null) {
                updateCount = stepInfo.updateCount;
                records = stepInfo.records;
            } else {
                records = null;
                updateCount = 0;
            }
            // An updateCount of 0 hides the title view; any other count shows it.
            boolean noUpdates = updateCount == 0;
            if (stepFlags != 0) {
                dirtyFlags |= noUpdates ? 0x40000L : 0x20000L;
            }
            // A null record list counts as size 0, so it takes the same drawable and string as an
            // empty one; e.g. three records select the second pair.
            int recordCount = records != null ? records.size() : 0;
            titleVisibility = noUpdates ? View.GONE : View.VISIBLE;
            boolean noRecords = recordCount == 0;
            if ((dirtyFlags & 0x60L) != 0) {
                if (noRecords) {
                    dirtyFlags |= 0x400L | 0x1000L;
                } else {
                    dirtyFlags |= 0x200L | 0x800L;
                }
            }
            int drawableId = noRecords ? 2131623947 : 2131624017;
            Resources resources;
            int stringId;
            if (noRecords) {
                resources = titleView.getResources();
                stringId = 2131821556;
            } else {
                resources = titleView.getResources();
                stringId = 2131821004;
            }
            titleText = resources.getString(stringId);
            // The drawable is loaded through AppCompatResources with the root view's context,
            // while the string comes from the title view's resources.
            Context context = mRoot.getContext();
            titleDrawable = AppCompatResources.getDrawable(context, drawableId);
        } else {
            // Fallbacks for when 0x60 is clear; the title update below tests the same mask and is
            // skipped then.
            titleText = null;
            titleDrawable = null;
            titleVisibility = 0;
        }

        long nameFlags = dirtyFlags & 0x42L;
        if (nameFlags != 0) {
            // Only a null value text is replaced via StringDecoder; a non-null one, even empty, is
            // shown as is.
            if (paramTwoTextIsNull) {
                paramTwoText = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        } else {
            paramTwoText = null;
        }

        long descFlags = dirtyFlags & 0x44L;
        String descText;
        if (descFlags != 0) {
            // The description is a resource string with the value text appended; e.g. a value text
            // of "50" ends the description with "50". A null value text is replaced via
            // StringDecoder first.
            String valueText = paramThreeTextIsNull ? StringDecoder.decode(new byte[]{42, 66}, new byte[]{7, 111}) : paramThreeText;
            descText = descView.getResources().getString(2131822072) + valueText;
        } else {
            descText = null;
        }

        long unitFlags = dirtyFlags & 0x48L;
        // Null unless 0x48 is set; then a null paramOne text is replaced via StringDecoder and any
        // other text is used unchanged.
        String unitText = unitFlags != 0 ? (paramOneTextIsNull ? StringDecoder.decode(new byte[]{}, new byte[]{}) : paramOneText) : null;

        if ((dirtyFlags & 0x51L) != 0) {
            Switch enableSwitch = this.enableSwitch;
            // any failure while formatting the value leaves the switch unchecked
            String switchValue;
            try {
                StringDecoder.decode(new byte[]{}, new byte[]{-85, -94});
                int logLevel = LogUtils.level;
                // With no pending newValue the param's current value text is used; otherwise the
                // pending shorts are formatted through the param with 0 as the second argument.
                switchValue = newValue == null ? deviceParamParam.getValueText() : deviceParamParam.formatValue(newValue, 0);
            } catch (Exception e) {
                switchValue = "";
            }
            // The switch is checked only when the value text equals the StringDecoder result
            // exactly under String.equals, so any other text, including the "" from the catch,
            // unchecks it.
            if (StringDecoder.decode(new byte[]{3}, new byte[]{}).equals(switchValue)) {
                enableSwitch.setChecked(true);
            } else {
                enableSwitch.setChecked(false);
            }
        }
        if ((dirtyFlags & 0x60L) != 0) {
            TextViewBindingAdapter.setDrawableStart(titleView, titleDrawable);
            TextViewBindingAdapter.setText(titleView, titleText);
            titleView.setVisibility(titleVisibility);
        }
        // Reuses the mask taken before the unit text was built, so the unit text and its
        // visibility always update together.
        if (unitFlags != 0) {
            TextViewBindingAdapter.setText(unitView, unitText);
            unitView.setVisibility(unitVisibility);
        }
        if (nameFlags != 0) {
            TextViewBindingAdapter.setText(nameView, paramTwoText);
        }
        if (descFlags != 0) {
            TextViewBindingAdapter.setText(descView, descText);
        }
    }

}
