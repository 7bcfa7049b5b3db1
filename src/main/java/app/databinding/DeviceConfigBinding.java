/*
 * Declares the shape of a list-item binding with a container and one label, plus two bean slots (a
 * dry-contact config and a device parameter). Each slot is filled through an abstract setter that
 * a concrete subclass implements.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zenlelia.powerinsight.bean.DeviceParamListItem;
import com.zenlelia.powerinsight.bean.DryContactConfigBean;

public abstract class DeviceConfigBinding extends ViewDataBinding {

    public final ConstraintLayout container;

    public final AppCompatTextView label;

    /**
     * Set through setDryContact. The subclass decides how it reaches the label.
     */
    public DryContactConfigBean dryContact;

    public DeviceParamListItem deviceParam;

    public DeviceConfigBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout container, AppCompatTextView label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.label = label;
    }

    /**
     * Implementations are expected to store the bean and schedule a rebind, as the concrete
     * bindings in this package do.
     */
    public abstract void setDryContact(DryContactConfigBean dryContact);

    public abstract void setDeviceParam(DeviceParamListItem deviceParam);

}
