/*
 * Keeps the name, value and key text views of a device-information row plus the DeviceInformation
 * they show; subclasses implement setDeviceInfo to supply it.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.zenlelia.powerinsight.bean.DeviceInformation;

public abstract class DeviceInfoBinding3 extends ViewDataBinding {

    public final AppCompatTextView nameView;

    public final AppCompatTextView valueView;
    /**
     * Not set by the constructor, so it stays null until assigned.
     */
    public DeviceInformation mDeviceInfo;

    public final AppCompatTextView keyTextView;

    public DeviceInfoBinding3(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView nameTextView, AppCompatTextView valueTextView, AppCompatTextView keyTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameView = nameTextView;
        this.valueView = valueTextView;
        this.keyTextView = keyTextView;
    }

    public abstract void setDeviceInfo(DeviceInformation deviceInfo);

}
