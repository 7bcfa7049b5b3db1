/*
 * Holds the parent layout, title and description views of a text row plus a bindable String.
 * Subclasses implement setText, and the constructor leaves the String null.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class TextItemBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout parent;
    @NonNull
    public final TextView title;
    @NonNull
    public final AppCompatTextView desc;

    @Bindable
    public String mText;

    /**
     * parent, title and desc are passed in that order, which matches the field order.
     */
    public TextItemBinding(Object bindingComponent, View root, int localFieldCount,
            ConstraintLayout parent, TextView title, AppCompatTextView desc) {
        super(bindingComponent, root, localFieldCount);
        this.parent = parent;
        this.title = title;
        this.desc = desc;
    }

    public abstract void setText(@Nullable String text);
}
