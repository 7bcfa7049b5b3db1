/*
 * Abstract holder for a layout with a RecyclerView and an empty-state text view inside a content
 * layout, with no variables; the constructor stores only these three views.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class RecyclerPanelBinding4 extends ViewDataBinding {
    public final androidx.appcompat.widget.AppCompatTextView emptyText;
    public final androidx.recyclerview.widget.RecyclerView itemList;

    public final com.qmuiteam.qmui.layout.QMUIConstraintLayout contentLayout;

    /**
     * The parameter order (layout, list, text) differs from the field order, so arguments must be
     * matched by position.
     */
    public RecyclerPanelBinding4(Object _bindingComponent, View _root, int _localFieldCount, com.qmuiteam.qmui.layout.QMUIConstraintLayout contentLayout, androidx.recyclerview.widget.RecyclerView itemList, androidx.appcompat.widget.AppCompatTextView emptyText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemList = itemList;
        this.emptyText = emptyText;
        this.contentLayout = contentLayout;
    }

}
