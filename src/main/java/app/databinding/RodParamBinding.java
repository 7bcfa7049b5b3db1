/*
 * Declares the views of one rod-parameter list row (an icon, an edit field, name, value and unit
 * texts) and its RodParamListItem slot. The item is set through the abstract setRodParam, which a
 * concrete subclass implements.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.zenlelia.powerinsight.bean.RodParamListItem;

public abstract class RodParamBinding extends ViewDataBinding {

    public final AppCompatImageView icon;

    public final AppCompatEditText inputField;

    public final QMUIConstraintLayout container;

    public final AppCompatTextView nameText;

    public final AppCompatTextView valueText;

    public final AppCompatTextView unitText;

    /**
     * Filled through setRodParam. The constructor leaves it null.
     */
    public RodParamListItem rodParam;

    public final ConstraintLayout spanHeader;

    /**
     * spanHeader comes second among the parameters but is assigned last. Subclasses must follow
     * the parameter order.
     */
    public RodParamBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView icon, ConstraintLayout spanHeader,
            QMUIConstraintLayout container, AppCompatTextView nameText, AppCompatTextView valueText, AppCompatTextView unitText, AppCompatEditText inputField) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.container = container;
        this.nameText = nameText;
        this.valueText = valueText;
        this.unitText = unitText;
        this.inputField = inputField;
        this.spanHeader = spanHeader;
    }

    public abstract void setRodParam(RodParamListItem param);

}
