/*
 * Holds the views of a list page: a title layout with a back button and title, plus an
 * EmptyRecyclerView and a TextView, ready for a concrete binding to use.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zenlelia.powerinsight.widget.EmptyRecyclerView;
import com.zenlelia.powerinsight.widget.MyAlphaImgButton;

public abstract class ListPageBinding3 extends ViewDataBinding
{
    public final MyAlphaImgButton backButton;
    public final EmptyRecyclerView emptyRecyclerView;
    public final TextView emptyView;
    public final AppCompatTextView titleView;
    public final ConstraintLayout titleLayout;

    /**
     * The parameter order differs from the field order, with titleLayout coming second, so callers
     * must pass views in parameter order.
     */
    public ListPageBinding3(Object bindingComponent, View root, int localFieldCount, MyAlphaImgButton backButton, ConstraintLayout titleLayout, EmptyRecyclerView emptyRecyclerView, TextView emptyView, AppCompatTextView titleView)
    {
        // localFieldCount is passed through so the base class can size its table of observed
        // fields.
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.emptyRecyclerView = emptyRecyclerView;
        this.emptyView = emptyView;
        this.titleView = titleView;
        this.titleLayout = titleLayout;
    }
}
