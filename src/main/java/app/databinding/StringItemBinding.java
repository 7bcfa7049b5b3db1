/*
 * Abstract binding for a single text row. It holds the root layout and a label text view, plus the
 * text string that subclasses set and display through setText.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class StringItemBinding extends ViewDataBinding {
    public final ConstraintLayout root;
    public final AppCompatTextView label;
    public String text;

    public StringItemBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout root2, TextView text, AppCompatTextView label) {
        super(bindingComponent, root, localFieldCount);
        this.root = root2;
        // The label field receives the last parameter.
        this.label = label;
    }

    public abstract void setText(String text);
}
