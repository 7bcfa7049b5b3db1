/*
 * Shows a device's type name and serial number from a DeviceInformation variable in two text
 * views. setDeviceInfo, and change callbacks from the observed DeviceInformation (local field 1)
 * and its nested DevInfo (local field 0), set bits in mDirtyFlags. executeBindings takes and
 * clears those bits under the lock, reads the nested DevInfo, re-registers it and writes both
 * texts. Bit 0x4 is the initial bind set by the constructor, so the first executeBindings fills
 * both views.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import com.zenlelia.powerinsight.bean.DevInfo;
import com.zenlelia.powerinsight.bean.DeviceInformation;

import androidx.databinding.adapters.TextViewBindingAdapter;
import strings.StringDecoder;
import app.ui.StringResolver;

public class DeviceInfoBinding4 extends DeviceInfoBinding3 {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only the third text view is found by id. Slots 1 and 2 hold the two bound text views,
        // which mapBindings finds by their view tags.
        sViewsWithIds.put(2131297229, 3);
    }
    public long mDirtyFlags = -1L;
    public DeviceInfoBinding4(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sViewsWithIds));
    }
    private DeviceInfoBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are observed: 0 for the nested DevInfo and 1 for the DeviceInformation
        // itself.
        super(bindingComponent, root, 2
            , (AppCompatTextView) bindings[1]
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[3]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.nameView.setTag(null);
        this.valueView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // 0x4 is included in the 0x7 masks below, so the first pass binds every view.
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
    public void setDeviceInfo(DeviceInformation DeviceInfo) {
        // Registering local field 1 routes later change notifications from the new object to
        // onChangeDeviceInfo.
        updateRegistration(1, DeviceInfo);
        this.mDeviceInfo = DeviceInfo;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDeviceInfoDevInfo((DevInfo) object, fieldId);
            case 1 :
                return onChangeDeviceInfo((DeviceInformation) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDeviceInfoDevInfo(DevInfo deviceInfoDevInfo, int fieldId) {
        // Only field id 0, which the data binding library uses for a change to the whole object,
        // sets bit 0x1. Any other id is reported as not handled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDeviceInfo(DeviceInformation deviceInfo, int fieldId) {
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
        DeviceInformation deviceInfo = this.mDeviceInfo;
        // Any of bits 0x1, 0x2 or 0x4 means the displayed text may be stale, so the whole chain
        // from DeviceInformation to DevInfo is re-read.
        long deviceInfoFlags = dirtyFlags & 0x7L;
        String nameText = null;
        String deviceInfoDevInfoSn;
        String deviceInfoDevInfoDevType;
        boolean deviceInfoDevInfoDevTypeIsEmpty;

        if (deviceInfoFlags != 0) {
            DevInfo deviceInfoDevInfo;
            if (deviceInfo != null) {
                deviceInfoDevInfo = deviceInfo.getDevInfo();
            } else {
                deviceInfoDevInfo = null;
            }
            // Re-registering on each pass moves the listener to whichever DevInfo the current
            // DeviceInformation holds.
            updateRegistration(0, deviceInfoDevInfo);

            if (deviceInfoDevInfo != null) {
                deviceInfoDevInfoSn = deviceInfoDevInfo.getSn();
                deviceInfoDevInfoDevType = deviceInfoDevInfo.getDevType();
            } else {
                deviceInfoDevInfoDevType = null;
                deviceInfoDevInfoSn = null;
            }

            // A null type counts as empty here, which later yields an empty name.
            deviceInfoDevInfoDevTypeIsEmpty = TextUtils.isEmpty(deviceInfoDevInfoDevType);
            if (deviceInfoFlags != 0) {
                if(deviceInfoDevInfoDevTypeIsEmpty) {
                        // Bit 0x10 marks the empty-type branch and 0x8 the non-empty one. Only 0x8
                        // lets the name lookup below run.
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        } else {
            deviceInfoDevInfoDevTypeIsEmpty = false;
            deviceInfoDevInfoDevType = null;
            deviceInfoDevInfoSn = null;
        }

        String deviceTypeName;
        if ((dirtyFlags & 0x8L) != 0) {
            // The decoded text is stripped from the type before the lookup.
            String deviceInfoDevInfoDevTypeReplaced = deviceInfoDevInfoDevType != null
                    ? deviceInfoDevInfoDevType.replace(StringDecoder.decode(new byte[]{96}, new byte[]{}), "")
                    : null;
            // Resolves the stripped type through the root view's context. This runs only for a
            // non-empty type.
            deviceTypeName = StringResolver.getResourceString(mRoot.getContext(), deviceInfoDevInfoDevTypeReplaced);
        } else {
            deviceTypeName = null;
        }

        long bindingFlags = dirtyFlags & 0x7L;
        if (bindingFlags != 0) {
            // For example, an empty or null type gives the name view an empty string, while a
            // non-empty type gives it the resolved string.
            nameText = deviceInfoDevInfoDevTypeIsEmpty ? "" : deviceTypeName;
        }
        if (bindingFlags != 0) {
            TextViewBindingAdapter.setText(this.nameView, nameText);
            // The serial passes through unchanged, so a missing DevInfo leaves the value view with
            // null text.
            TextViewBindingAdapter.setText(this.valueView, deviceInfoDevInfoSn);
        }
    }
}
