/*
 * Binds one device parameter row from a DeviceParamListItem. Its RegisterItem supplies the label,
 * hint, description and value text, and its pending new value drives a marker image and the edit
 * field. setDeviceParam and change callbacks on the item (local field 0) or its nested
 * RegisterItem (local field 1) set bits 0x1 and 0x2 of mDirtyFlags, while 0x4 marks the
 * constructor's first bind. executeBindings takes and clears those bits, re-registers the current
 * RegisterItem, computes texts and visibilities, and finally passes the new value and RegisterItem
 * to ChartBinder.setEditTextValue.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.zenlelia.powerinsight.bean.DeviceParamListItem;

import androidx.databinding.adapters.TextViewBindingAdapter;
import strings.StringDecoder;
import app.model.RegisterItem;
import app.ui.ChartBinder;

public class DeviceParamItemBinding5 extends DeviceParamItemBinding4 {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only the two views without bindings are looked up by id, landing in slots 6 and 7. Slots
        // 0 to 5 are the tagged views that carry bindings.
        sViewsWithIds.put(2131296671, 6);
        sViewsWithIds.put(2131296601, 7);
    }
    /**
     * The view in slot 1 has no superclass field, so this binding keeps it here in order to toggle
     * its visibility.
     */
    public final AppCompatImageView mboundView3;
    public long mDirtyFlags = -1L;

    public DeviceParamItemBinding5(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sViewsWithIds));
    }
    private DeviceParamItemBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are observed: 0 is the item and 1 its nested RegisterItem.
        super(bindingComponent, root, 2
            , (AppCompatImageView) bindings[7]
            , (ConstraintLayout) bindings[6]
            , (QMUIConstraintLayout) bindings[0]
            , (ExpandableTextView) bindings[5]
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[4]
            , (AppCompatEditText) bindings[3]
            );
        this.container.setTag(null);
        this.mboundView3 = (AppCompatImageView) bindings[1];
        this.mboundView3.setTag(null);
        this.expandableText.setTag(null);
        this.titleView.setTag(null);
        this.valueView.setTag(null);
        this.inputEdit.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 0x4 forces every masked block in executeBindings to run on the first pass.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setDeviceParam(DeviceParamListItem DeviceParam) {
        // Observing the new item routes its whole-object change notifications to
        // onChangeDeviceParam.
        updateRegistration(0, DeviceParam);
        this.mDeviceParam = DeviceParam;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDeviceParam((DeviceParamListItem) object, fieldId);
            case 1 :
                return onChangeDeviceParamParam((RegisterItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDeviceParam(DeviceParamListItem deviceParam, int fieldId) {
        // Only field id 0, used by the library for a whole-object change, sets the dirty bit.
        // Other ids return false.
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

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DeviceParamListItem deviceParam = this.mDeviceParam;
        boolean deviceParamParamGetValueTextIsNull = false;
        short[] deviceParamGetNewValue;
        RegisterItem deviceParamParam;
        int newValueVisibility;
        String deviceParamParamGetValueText;
        int descriptionVisibility;
        String deviceParamParamHint;
        String deviceParamParamLabel;
        int hintVisibility;

        if ((dirtyFlags & 0x7L) != 0) {
            if (deviceParam != null) {
                deviceParamGetNewValue = deviceParam.getNewValue();
                deviceParamParam = deviceParam.getParam();
            } else {
                deviceParamParam = null;
                deviceParamGetNewValue = null;
            }
            // The RegisterItem is re-registered on every pass, so its notifications follow the
            // item currently set.
            updateRegistration(1, deviceParamParam);

            // The new value depends only on the item itself, so the mask is 0x1 plus the initial
            // 0x4. A change inside the RegisterItem alone (0x2) does not re-evaluate it.
            long newValueFlags = dirtyFlags & 0x5L;
            if (newValueFlags != 0) {
                boolean deviceParamGetNewValueIsNull = deviceParamGetNewValue == null;
                if (newValueFlags != 0) {
                    if (deviceParamGetNewValueIsNull) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                // the marker is hidden while no new value is set
                newValueVisibility = deviceParamGetNewValueIsNull ? View.GONE : View.VISIBLE;
            } else {
                // This placeholder is never applied, because the view is only updated under the
                // same 0x5 mask that computes the real value.
                newValueVisibility = 0;
            }

            String deviceParamParamGetDescription;
            if (deviceParamParam != null) {
                deviceParamParamHint = deviceParamParam.getHint();
                deviceParamParamGetDescription = deviceParamParam.getDescription();
                deviceParamParamLabel = deviceParamParam.getLabel();
                deviceParamParamGetValueText = deviceParamParam.getValueText();
            } else {
                deviceParamParamHint = null;
                deviceParamParamGetDescription = null;
                deviceParamParamLabel = null;
                deviceParamParamGetValueText = null;
            }
            // TextUtils.isEmpty treats null and empty alike, so a missing RegisterItem hides both
            // the hint and the description.
            boolean deviceParamParamHintIsEmpty = TextUtils.isEmpty(deviceParamParamHint);
            boolean deviceParamParamGetDescriptionIsEmpty = TextUtils.isEmpty(deviceParamParamGetDescription);
            deviceParamParamGetValueTextIsNull = deviceParamParamGetValueText == null;

            if ((dirtyFlags & 0x7L) != 0) {
                if(deviceParamParamHintIsEmpty) {
                        // Pairs of bits record which branch each value took: 0x40 or 0x20 for the
                        // hint, 0x400 or 0x200 for the description, 0x10 or 0x8 for the value
                        // text.
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if(deviceParamParamGetDescriptionIsEmpty) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if(deviceParamParamGetValueTextIsNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

            // For example, a null or empty hint gives View.GONE and hides the value view, while
            // any text shows it.
            hintVisibility = deviceParamParamHintIsEmpty ? View.GONE : View.VISIBLE;
            descriptionVisibility = deviceParamParamGetDescriptionIsEmpty ? View.GONE : View.VISIBLE;
        } else {
            hintVisibility = 0;
            newValueVisibility = 0;
            descriptionVisibility = 0;
            deviceParamParam = null;
            deviceParamGetNewValue = null;
            deviceParamParamHint = null;
            deviceParamParamGetValueText = null;
            deviceParamParamLabel = null;
        }

        // Bits 0x1, 0x2 and 0x4 together gate everything that comes from the RegisterItem.
        long bindingFlags = dirtyFlags & 0x7L;
        // falls back to a fixed hint when the parameter has no value text
        String inputEditHint = bindingFlags != 0
                ? (deviceParamParamGetValueTextIsNull
                        ? StringDecoder.decode(new byte[]{-97, 4}, new byte[]{-78, 41})
                        : deviceParamParamGetValueText)
                : null;
        if ((dirtyFlags & 0x5L) != 0) {
            this.mboundView3.setVisibility(newValueVisibility);
        }
        if (bindingFlags != 0) {
            // All views driven by the RegisterItem are written together whenever any of the three
            // low bits is set.
            this.expandableText.setVisibility(descriptionVisibility);
            TextViewBindingAdapter.setText(this.titleView, deviceParamParamLabel);
            TextViewBindingAdapter.setText(this.valueView, deviceParamParamHint);
            this.valueView.setVisibility(hintVisibility);
            this.inputEdit.setHint(inputEditHint);
            // Passes the pending value and the RegisterItem to ChartBinder for the edit field.
            // Either may be null when the item or its param is missing.
            ChartBinder.setEditTextValue(this.inputEdit, deviceParamGetNewValue, deviceParamParam);
        }
    }
}
