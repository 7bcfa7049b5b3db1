/*
 * Declares a value view and a hint view with the two nullable strings bound to them; a concrete
 * subclass passes both views to the constructor, which only stores them, and implements the two
 * setters.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class ValueTextBinding extends ViewDataBinding {

    public @Nullable String valueText;
    public @Nullable String hintText;
    public @NonNull final AppCompatTextView valueView;
    public @NonNull final AppCompatTextView hintView;

    public ValueTextBinding(Object bindingComponent, View root, int localFieldCount,
                            AppCompatTextView valueView, AppCompatTextView hintView) {
        super(bindingComponent, root, localFieldCount);
       this.valueView =  valueView;
       this.hintView=   hintView;
    }

    /**
     * Both setters are abstract and accept null.
     */
    public abstract void setValue(@Nullable String valueText);

    public abstract void setHintText(@Nullable String hintText);
}
