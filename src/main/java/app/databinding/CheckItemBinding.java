/*
 * Holds the views of one list row so callers can reach them directly, and its two constructors
 * fill the same fields from two different layouts. In the first, container is a check box,
 * secondaryView a second image view and titleView a text view. In the second, container is a
 * QMUIConstraintLayout, secondaryView a RecyclerView and titleView is never assigned, so it stays
 * null.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.layout.QMUIConstraintLayout;

public abstract class CheckItemBinding extends ViewDataBinding {
    public final AppCompatImageView iconView;
    public final ConstraintLayout rootLayout;
    /**
     * Not final, unlike its neighbours, because the second constructor leaves it unassigned; a
     * final field would have to be set by both constructors.
     */
    public Object titleView;
    /**
     * Typed Object because the two constructors store unrelated view classes here, so a caller
     * must cast to whatever its layout supplies.
     */
    public final Object container;
    public final Object secondaryView;

    public final AppCompatTextView appCompatTextView;

    public CheckItemBinding(Object bindingComponent, View view, int localFieldCount, AppCompatCheckBox appCompatCheckBox, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, ConstraintLayout constraintLayout, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2) {
        super(bindingComponent, view, localFieldCount);
        this.container = appCompatCheckBox;
        this.iconView = appCompatImageView;
        this.secondaryView = appCompatImageView2;
        this.rootLayout = constraintLayout;
        this.titleView = appCompatTextView2;
        this.appCompatTextView = appCompatTextView;
    }

    /**
     * Sets five of the six view fields; appCompatTextView is the only text view this layout
     * provides.
     */
    public CheckItemBinding(Object bindingComponent, View view, int localFieldCount, AppCompatImageView appCompatImageView, QMUIConstraintLayout qMUIConstraintLayout, ConstraintLayout constraintLayout, RecyclerView recyclerView, AppCompatTextView appCompatTextView) {
        super(bindingComponent, view, localFieldCount);
        this.iconView = appCompatImageView;
        this.container = qMUIConstraintLayout;
        this.rootLayout = constraintLayout;
        this.secondaryView = recyclerView;
        this.appCompatTextView = appCompatTextView;
    }
}
