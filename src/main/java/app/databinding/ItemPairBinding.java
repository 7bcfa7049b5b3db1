/*
 * Keeps the icon, container and title, subtitle and value texts of a row that pairs two items of
 * different types, a PeriodEntry as the first and an ItemInfo as the second. The constructor only
 * stores the views, and subclasses implement both setters.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.layout.QMUIConstraintLayout;

import app.model.ItemInfo;
import app.model.PeriodEntry;

public abstract class ItemPairBinding extends ViewDataBinding {

    public final AppCompatImageView iconView;
    public final QMUIConstraintLayout container;
    public final AppCompatTextView titleView;
    public final AppCompatTextView subtitleView;
    public final AppCompatTextView valueView;

    /**
     * Both items start null and are not set by the constructor.
     */
    public ItemInfo mSecondItem;
    public PeriodEntry mFirstItem;

    public ItemPairBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView iconView, QMUIConstraintLayout qmuiConstraintLayout, AppCompatTextView titleTextView, AppCompatTextView subtitleTextView, AppCompatTextView valueTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.container = qmuiConstraintLayout;
        this.titleView = titleTextView;
        this.subtitleView = subtitleTextView;
        this.valueView = valueTextView;
    }

    public abstract void setSecondItem(ItemInfo secondItem);

    public abstract void setFirstItem(PeriodEntry firstItem);

}
