/*
 * Abstract binding base with final references to a container layout, a RecyclerView and a title
 * text view, all set once through the constructor; it declares no bound variables of its own.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.layout.QMUIConstraintLayout;

public abstract class ListLayoutBinding extends ViewDataBinding {

    public final QMUIConstraintLayout containerLayout;
    public final RecyclerView recyclerView;
    public final AppCompatTextView titleText;

    /**
     * Views are stored in argument order, so a subclass must pass them in this same order.
     */
    public ListLayoutBinding(Object bindingComponent, View root, int localFieldCount
            , QMUIConstraintLayout containerLayout
            , RecyclerView recyclerView
            , AppCompatTextView titleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.containerLayout = containerLayout;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }
}
