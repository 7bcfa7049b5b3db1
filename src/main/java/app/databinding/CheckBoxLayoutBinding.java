/*
 * Abstract binding base that holds a checkbox and its content layout as final view references, so
 * a subclass hands them over once and callers reach the views without lookups.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CheckBoxLayoutBinding extends ViewDataBinding {
    public final AppCompatCheckBox checkBox;
    public final ConstraintLayout contentLayout;

    public CheckBoxLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatCheckBox checkBox, ConstraintLayout contentLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.contentLayout = contentLayout;
    }
}
