/*
 * Declares a list-item binding with a container and a label, bound to one RegisterItem through the
 * abstract setItem.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.layout.QMUIConstraintLayout;

import app.model.RegisterItem;

public abstract class ItemBinding2 extends ViewDataBinding {

    public final QMUIConstraintLayout container;

    public final AppCompatTextView label;

    /**
     * Set through setItem. The subclass decides which views show it.
     */
    public RegisterItem item;

    public ItemBinding2(Object _bindingComponent, View _root, int _localFieldCount, QMUIConstraintLayout container, AppCompatTextView label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.label = label;
    }

    public abstract void setItem(RegisterItem item);

}
