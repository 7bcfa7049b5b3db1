/*
 * Abstract binding base with final references to two image views, a constraint layout and a text
 * label, all set once through the constructor; it declares no bound variables of its own.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class IconPairBinding extends ViewDataBinding {

    public final AppCompatImageView firstIcon;
    public final AppCompatImageView secondIcon;
    public final ConstraintLayout rootLayout;
    public final AppCompatTextView label;

    /**
     * localFieldCount goes straight to the base class and sets how many observable fields the
     * binding can register.
     */
    public IconPairBinding(Object bindingComponent, View root, int localFieldCount
            , AppCompatImageView firstIcon
            , AppCompatImageView secondIcon
            , ConstraintLayout rootLayout
            , AppCompatTextView label
    ) {
        super(bindingComponent, root, localFieldCount);
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.rootLayout = rootLayout;
        this.label = label;
    }
}
