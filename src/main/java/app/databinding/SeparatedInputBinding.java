/*
 * Abstract binding for a code-entry form, holding a MySeparatedEditText input, its container,
 * title and subtitle, a submit button, a device type label and the enclosing linear layout.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.zenlelia.powerinsight.widget.MySeparatedEditText;

public abstract class SeparatedInputBinding extends ViewDataBinding {
    public final MySeparatedEditText codeInput;
    public final QMUIConstraintLayout container;
    public final TextView subtitle;
    public final TextView title;

    public final LinearLayout parentLayout;

    public final AppCompatTextView submitButton;

    public final AppCompatTextView deviceTypeText;

    /**
     * Takes codeInput, container, parentLayout, subtitle, submitButton, title and deviceTypeText
     * in that order, which differs from the field order; each reference is stored as given.
     */
    public SeparatedInputBinding(Object bindingComponent, View root, int localFieldCount, MySeparatedEditText codeInput, QMUIConstraintLayout container, LinearLayout parentLayout, TextView subtitle, AppCompatTextView submitButton, TextView title, AppCompatTextView deviceTypeText) {
        super(bindingComponent, root, localFieldCount);
        this.codeInput = codeInput;
        this.container = container;
        this.subtitle = subtitle;
        this.title = title;
        this.parentLayout = parentLayout;
        this.submitButton = submitButton;
        this.deviceTypeText = deviceTypeText;
    }
}
