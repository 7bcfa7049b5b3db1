/*
 * Declares the views of a parameter row: an icon, name, value and unit texts, an edit field and
 * two nested layouts, plus the TcpRodParamListItem variable shown in them. A subclass passes the
 * inflated views to the constructor, which stores each in a final field. The setter is abstract,
 * and its name, setTcpRodParamListItem, differs from the field name item, so callers must use the
 * setter's name.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.zenlelia.powerinsight.bean.TcpRodParamListItem;

public abstract class ItemTcpRodParamBinding extends ViewDataBinding  {

    public TcpRodParamListItem item;
    public final AppCompatImageView iconView;
    public final QMUIConstraintLayout rootLayout;
    public final AppCompatTextView nameText;
    public final AppCompatEditText inputText;
    public final AppCompatTextView valueText;
    public final AppCompatTextView unitText;


    public final ConstraintLayout contentLayout;

    /**
     * contentLayout is second in the parameter list but declared last among the fields. Subclasses
     * must follow the parameters, where the three AppCompatTextView arguments can be swapped
     * unnoticed.
     */
    public ItemTcpRodParamBinding(Object bindingComponent, View root, int localFieldCount
         , AppCompatImageView iconView
         , ConstraintLayout contentLayout
         , QMUIConstraintLayout rootLayout
         , AppCompatTextView nameText
         , AppCompatTextView valueText
         , AppCompatTextView unitText
         , AppCompatEditText inputText) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.rootLayout = rootLayout;
        this.nameText = nameText;
        this.inputText = inputText;
        this.valueText = valueText;
        this.unitText = unitText;
        this.contentLayout = contentLayout;
    }

    public abstract void setTcpRodParamListItem(TcpRodParamListItem tcpRodParamListItem);
}
