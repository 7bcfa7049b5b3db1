/*
 * Abstract binding for a layout with a check box, an edit text, a TextInputLayout and a root
 * constraint layout, holding a ServiceAddrBean variable that a subclass binds through
 * setServiceAddr.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.zenlelia.powerinsight.bean.ServiceAddrBean;

public abstract class ServiceAddrBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatCheckBox checkBox;
    @NonNull
    public final AppCompatEditText addressEdit;
    @NonNull
    public final TextInputLayout inputLayout;
    public ServiceAddrBean serviceAddr;
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Constructor order is checkBox, addressEdit, rootLayout, inputLayout, which differs from the
     * field declaration order.
     */
    public ServiceAddrBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatCheckBox checkBox, AppCompatEditText addressEdit
        , ConstraintLayout rootLayout, TextInputLayout inputLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.addressEdit = addressEdit;
        this.rootLayout = rootLayout;
        this.inputLayout = inputLayout;
    }

    /**
     * Takes the bean to bind; null is allowed.
     */
    public abstract void setServiceAddr(@Nullable ServiceAddrBean serviceAddr);

}
