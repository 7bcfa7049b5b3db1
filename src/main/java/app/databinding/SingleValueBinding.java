/*
 * Abstract holder for one text view and a RegisterItem variable, paramValue. The constructor
 * stores the view, and a subclass implements setParamValue.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SingleValueBinding extends ViewDataBinding {
    public final androidx.appcompat.widget.AppCompatTextView valueText;
    public app.model.RegisterItem paramValue;

    public SingleValueBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatTextView valueText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.valueText = valueText;
    }

    public abstract void setParamValue(app.model.RegisterItem paramValue);
}
