/*
 * Declares a binding with one label and a BeanGroup.Item status slot. The slot is filled through
 * the abstract setStatus, which a concrete subclass implements to show it.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.beans.BeanGroup;

public abstract class StatusTextBinding extends ViewDataBinding {

    public final AppCompatTextView label;

    /**
     * Set through setStatus. The constructor leaves it null.
     */
    public BeanGroup.Item status;

    public StatusTextBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.label = label;
    }

    public abstract void setStatus(BeanGroup.Item status);

}
