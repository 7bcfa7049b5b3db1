/*
 * Holds typed references to the views of an input form: an edit field, its TextInputLayout
 * wrapper, a container and three text views. It binds no variables, so a subclass only has to pass
 * the views in.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;

public abstract class InputFormBinding3 extends ViewDataBinding {

    public final AppCompatEditText inputField;

    public final QMUIConstraintLayout container;

    public final TextInputLayout textInputLayout;

    public final AppCompatTextView hintText;

    public final AppCompatTextView labelText;

    public final AppCompatTextView valueText;

    /**
     * The parameter order differs from the field declaration order. Subclasses must pass views in
     * this parameter order, or the references land in the wrong fields.
     */
    public InputFormBinding3(Object _bindingComponent, View _root, int _localFieldCount, AppCompatEditText inputField,
            QMUIConstraintLayout container, TextInputLayout textInputLayout, AppCompatTextView hintText,
            AppCompatTextView labelText, AppCompatTextView valueText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.inputField = inputField;
        this.container = container;
        this.textInputLayout = textInputLayout;
        this.hintText = hintText;
        this.labelText = labelText;
        this.valueText = valueText;
    }
}
