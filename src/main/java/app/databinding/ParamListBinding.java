/*
 * Abstract binding base for a parameter list layout: it holds the root layout, a
 * RecyclerForScrollView, a title view and a value view, and leaves setParam to the implementing
 * class, which binds a ParamBean.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.zenlelia.powerinsight.bean.ParamBean;
import com.zenlelia.powerinsight.widget.RecyclerForScrollView;

public abstract class ParamListBinding extends ViewDataBinding {

    public final RecyclerForScrollView recyclerView;

    public final QMUIConstraintLayout rootLayout;

    public final androidx.appcompat.widget.AppCompatTextView titleView;

    public final androidx.appcompat.widget.AppCompatTextView valueView;

    public ParamListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , QMUIConstraintLayout rootLayout
        , RecyclerForScrollView recyclerView
        , androidx.appcompat.widget.AppCompatTextView titleView
        , androidx.appcompat.widget.AppCompatTextView valueView
    ) {
        // Only stores the views passed in; the superclass receives the component, the root and the
        // observable slot count.
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.valueView = valueView;
    }

    public abstract void setParam(ParamBean Param);

}
