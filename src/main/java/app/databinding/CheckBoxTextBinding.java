/*
 * Abstract binding that exposes a layout's root ConstraintLayout and its text view as final fields
 * and holds a CheckBoxTextBean variable; a concrete subclass passes the views to the constructor
 * and implements setCheckBoxText to bind the bean.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zenlelia.powerinsight.bean.CheckBoxTextBean;

public abstract class CheckBoxTextBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppCompatTextView textView;
    public CheckBoxTextBean checkBoxText;

    public CheckBoxTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout rootLayout, AppCompatTextView textView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.textView = textView;
    }

    /**
     * Takes the bean to display; null is allowed.
     */
    public abstract void setCheckBoxText(@Nullable CheckBoxTextBean checkBoxText);

}
