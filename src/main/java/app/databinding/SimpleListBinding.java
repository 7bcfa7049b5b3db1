/*
 * Holds a RecyclerView and an empty-state text view for a plain list layout, storing the two views
 * given to its constructor and binding no data.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SimpleListBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;

    public final AppCompatTextView emptyText;

    public SimpleListBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, AppCompatTextView emptyText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
    }
}
