/*
 * Abstract binding that holds a root layout, a RecyclerView and an empty-state text view, with no
 * bindable variables. The constructor stores the root2 argument as root, separate from the View
 * given to the superclass.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.layout.QMUIConstraintLayout;

public abstract class RecyclerBinding3 extends ViewDataBinding {
    public final QMUIConstraintLayout root;
    public final RecyclerView list;
    public final AppCompatTextView emptyText;

    public RecyclerBinding3(Object bindingComponent, View root, int localFieldCount, QMUIConstraintLayout root2, RecyclerView list, AppCompatTextView emptyText) {
        super(bindingComponent, root, localFieldCount);
        this.root = root2;
        this.list = list;
        this.emptyText = emptyText;
    }

}
