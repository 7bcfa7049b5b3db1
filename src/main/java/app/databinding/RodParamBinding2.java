/*
 * Abstract holder for a row with a label and a Switch inside a layout, plus a RodParamListItem
 * variable. setRodItem is left abstract for a subclass to assign and show that item.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zenlelia.powerinsight.bean.RodParamListItem;

public abstract class RodParamBinding2 extends ViewDataBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout rodLayout;
    public final androidx.appcompat.widget.AppCompatTextView rodLabel;
    public final android.widget.Switch rodSwitch;
    public RodParamListItem rodItem;

    /**
     * The Switch comes before the label in the parameters, which is the reverse of the field
     * declarations.
     */
    public RodParamBinding2(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout rodLayout, android.widget.Switch rodSwitch, androidx.appcompat.widget.AppCompatTextView rodLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rodLayout = rodLayout;
        this.rodSwitch = rodSwitch;
        this.rodLabel = rodLabel;
    }

    public abstract void setRodItem(RodParamListItem rodItem);
}
