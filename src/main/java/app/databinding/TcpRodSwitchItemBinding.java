/*
 * Abstract base for a switch row that holds the root layout, a Switch and its label, with the item
 * supplied through the abstract setItem.
 */
package app.databinding;

import android.view.View;
import android.widget.Switch;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zenlelia.powerinsight.bean.TcpRodParamListItem;

public abstract class TcpRodSwitchItemBinding extends ViewDataBinding
{
    public final AppCompatTextView labelView;
    public final ConstraintLayout rootLayout;
    public final Switch switchView;
    public TcpRodParamListItem item;
    /**
     * Views arrive as rootLayout, switchView, labelView, and the constructor leaves item null.
     */
    public TcpRodSwitchItemBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout rootLayout, Switch switchView, AppCompatTextView labelView)
    {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.switchView = switchView;
        this.labelView = labelView;
    }

    public abstract void setItem(TcpRodParamListItem item);
}
