/*
 * Declares the views of a record list screen for a concrete binding: a root layout, two
 * toolbar-like layouts, a RecyclerView with an empty-state list, and four text views. It also
 * holds the RegisterItem that setItem must store.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.zenlelia.powerinsight.widget.EmptyRecyclerView;

import app.model.RegisterItem;

public abstract class RecordListBinding extends ViewDataBinding {

    public RegisterItem mItem;
    public final ConstraintLayout rootLayout;
    public final QMUIConstraintLayout toolbarLayout;
    public final RecyclerView recordList;
    public final EmptyRecyclerView emptyRecordList;
    public final TextView headerText;
    public final TextView footerText;

    public final QMUIConstraintLayout settingHeaderLayout;

    public final TextView hintText;

    public final TextView bottomText;

    /**
     * Parameter order differs from field order: the second argument fills settingHeaderLayout, the
     * third fills toolbarLayout, and the sixth fills hintText, so callers must pass the views in
     * parameter order.
     */
    public RecordListBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout rootLayout, QMUIConstraintLayout settingHeaderLayout, QMUIConstraintLayout settingBottomLayout, RecyclerView recordList, EmptyRecyclerView emptyRecordList, TextView hintText, TextView headerText, TextView footerText, TextView bottomText) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.toolbarLayout = settingBottomLayout;
        this.recordList = recordList;
        this.emptyRecordList = emptyRecordList;
        this.headerText = headerText;
        this.footerText = footerText;
        this.settingHeaderLayout = settingHeaderLayout;
        this.hintText = hintText;
        this.bottomText = bottomText;
    }

    public abstract void setItem(RegisterItem item);

}
