/*
 * Abstract base for a parameter row. The constructor stores seven views (icon, content and root
 * layouts, name, value and unit text, and an edit field), and the item field, which the
 * constructor leaves null, is changed through the abstract setItem.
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

public abstract class TcpRodParamItemBinding extends ViewDataBinding
{
    public final AppCompatEditText inputEdit;
    public final AppCompatImageView iconView;
    public final AppCompatTextView nameView;
    public final QMUIConstraintLayout rootLayout;
    public final AppCompatTextView unitView;
    public final AppCompatTextView valueView;

    public TcpRodParamListItem item;
    public final ConstraintLayout contentLayout;

    /**
     * The parameter order differs from the field order, and nameView, valueView and unitView share
     * a type, so swapping them in the call would still compile.
     */
    public TcpRodParamItemBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageView iconView, ConstraintLayout contentLayout, QMUIConstraintLayout rootLayout, AppCompatTextView nameView, AppCompatTextView valueView, AppCompatTextView unitView, AppCompatEditText inputEdit)
    {
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.rootLayout = rootLayout;
        this.nameView = nameView;
        this.valueView = valueView;
        this.unitView = unitView;
        this.inputEdit = inputEdit;
        this.contentLayout = contentLayout;
    }

    /**
     * Abstract, so the concrete binding decides how the item is shown in these views.
     */
    public abstract void setItem(TcpRodParamListItem item);
}
