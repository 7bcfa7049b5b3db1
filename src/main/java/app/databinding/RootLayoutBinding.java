/*
 * Stores a layout's root ConstraintLayout for typed access and adds no variables or binding logic.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class RootLayoutBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;

    public RootLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
    }

}
